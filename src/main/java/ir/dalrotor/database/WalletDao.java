/*
 * Declares wallet and network-detail storage: bulk inserts and deletes, an update returning an
 * int, lookups by currency code or address, and LiveData variants. replaceAllWallets and
 * replaceNetworkDetails each delete before inserting, with no transaction at this level.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.Wallet;

import java.util.List;

public abstract class WalletDao {
    abstract void insertWallets(List<Wallet> wallets);

    public abstract void deleteWallets();

    public abstract int updateWallet(Wallet wallet);

    abstract void insertNetworkDetails(List<NetworkDetail> details);

    public abstract void deleteNetworkDetails();

    public abstract LiveData<List<Wallet>> getLiveAllWallets();

    public abstract List<Wallet> getAllWallets();

    public abstract LiveData<Wallet> getLiveWallet(String currencyCode);

    public abstract Wallet getWalletByCode(String currencyCode);

    public abstract Wallet getWalletByAddress(String address);

    public abstract LiveData<List<Wallet>> getWalletsByCodes(List<String> currencyCodes);

    public abstract List<NetworkDetail> getNetworkDetails(String currencyCode);

    /**
     * Empties every table of the database, as on logout.
     */
    public abstract void clearAll();

    /**
     * The order matters: the delete runs first so it cannot remove the list being inserted; with
     * an empty list, only the delete has an effect.
     */
    public void replaceAllWallets(List<Wallet> wallets) {
        deleteWallets();
        insertWallets(wallets);
    }

    public void replaceNetworkDetails(List<NetworkDetail> details) {
        deleteNetworkDetails();
        insertNetworkDetails(details);
    }
}
