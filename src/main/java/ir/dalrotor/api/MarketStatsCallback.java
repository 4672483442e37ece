/*
 * Receives either a list of market statistics or an error message.
 */
package ir.dalrotor.api;

import ir.dalrotor.models.MarketStat;

import java.util.List;

public interface MarketStatsCallback {
    void onStats(List<MarketStat> stats);
    void onError(String error);
}
