/*
 * Declares one LiveData query of Order rows for a currency pair.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.Order;

import java.util.List;

public abstract class OrderDao {
    public abstract LiveData<List<Order>> getOrdersByCurrencies(String srcCurrency, String dstCurrency);
}
