/*
 * Receives a list of orders together with a single buy price.
 */
package ir.dalrotor.api;

import ir.dalrotor.models.Order;

import java.util.List;

public interface OrdersCallback {
    void onOrders(List<Order> orders, Double buyPrice);
}
