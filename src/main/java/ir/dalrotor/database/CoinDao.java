/*
 * Abstract coin and network DAO that also implements NetworkDao. Its two concrete replace methods
 * reject a null list, then delete every row of the matching table before inserting the new list.
 */
package ir.dalrotor.database;

import ir.dalrotor.models.Coin;
import ir.dalrotor.models.CoinWithNetworks;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.NetworkDetail;

import java.util.List;

public abstract class CoinDao implements NetworkDao {

    public abstract void insertCoins(List<Coin> coins);

    public abstract void deleteAllCoins();

    public abstract void insertNetworks(List<Network> networks);

    public abstract void deleteAllNetworks();

    public abstract int updateNetwork(String coin, String network, String key, String value);

    public abstract CoinWithNetworks getCoinWithNetworks(String coin);

    /**
     * The null check throws before deleteAllCoins runs, so a null list leaves the table untouched.
     * Deleting first makes the table end up holding only the given coins.
     */
    public void replaceCoins(List<Coin> coins) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coins, "coins");
        deleteAllCoins();
        insertCoins(coins);
    }

    /**
     * Same order as replaceCoins: check for null, clear every network row, then insert the new
     * list.
     */
    public void replaceNetworks(List<Network> networks) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(networks, "networks");
        deleteAllNetworks();
        insertNetworks(networks);
    }


    public abstract void insertNetworkDetail(NetworkDetail detail);


    public abstract NetworkDetail getNetworkDetail(String coin, String network);


    public abstract Network getNetwork(String coin, String network);

}
