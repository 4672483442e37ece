/*
 * Declares storage for open orders, read back as an observable list. replaceAll swaps the stored
 * set by calling deleteAll and then insertAll with the new items.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.OpenOrder;

import java.util.List;

/**
 * DAO for open orders.
 */
public abstract class OpenOrderDao {

    abstract void insertAll(List<OpenOrder> items);

    abstract void deleteAll();

    public abstract LiveData<List<OpenOrder>> observeAll();

    public void replaceAll(List<OpenOrder> items) {
        deleteAll();
        insertAll(items);
    }
}
