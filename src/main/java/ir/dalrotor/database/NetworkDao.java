package ir.dalrotor.database;

import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;

import java.util.List;

/**
 * The Network and NetworkDetail part of the coin tables; CoinDao implements it.
 */
public interface NetworkDao {

    void insertNetworks(List<Network> networks);

    void deleteAllNetworks();

    void replaceNetworks(List<Network> networks);

    int updateNetwork(String coin, String network, String key, String value);

    void insertNetworkDetail(NetworkDetail detail);

    NetworkDetail getNetworkDetail(String coin, String network);

    Network getNetwork(String coin, String network);
}
