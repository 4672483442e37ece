/*
 * Collects one market's order book as two lists of bid/ask entries plus the latest price as text,
 * filled entry by entry through the add methods or replaced whole through the setters.
 */
package ir.dalrotor.models;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Depth {
    /**
     * Both lists start empty and the price starts as an empty string, so a fresh Depth never
     * yields null.
     */
    private ArrayList<BidAsk> asks = new ArrayList<>();
    private ArrayList<BidAsk> bids = new ArrayList<>();
    private String currentPrice = "";

    public final void addToAsks(BidAsk bidAsk) {
        Intrinsics.checkNotNullParameter(bidAsk, "bidAsk");
        this.asks.add(bidAsk);
    }

    public final void addToBids(BidAsk bidAsk) {
        Intrinsics.checkNotNullParameter(bidAsk, "bidAsk");
        this.bids.add(bidAsk);
    }

    public final ArrayList<BidAsk> getAsks() {
        // Returns the list itself, not a copy, so a caller that modifies it changes this order
        // book.
        return this.asks;
    }

    public final ArrayList<BidAsk> getBids() {
        return this.bids;
    }

    public final String getCurrentPrice() {
        return this.currentPrice;
    }

    public final void setAsks(ArrayList<BidAsk> asks) {
        Intrinsics.checkNotNullParameter(asks, "<set-?>");
        this.asks = asks;
    }

    public final void setBids(ArrayList<BidAsk> bids) {
        Intrinsics.checkNotNullParameter(bids, "<set-?>");
        this.bids = bids;
    }

    public final void setCurrentPrice(String currentPrice) {
        Intrinsics.checkNotNullParameter(currentPrice, "<set-?>");
        this.currentPrice = currentPrice;
    }

    public final void updateCurrentPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.currentPrice = price;
    }
}
