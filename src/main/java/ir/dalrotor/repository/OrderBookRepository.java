/*
 * Fetches a market's order book from a fixed testnet endpoint and turns its asks and bids into
 * Order objects. The list and the last trade price go to an OrdersCallback. getOrders reads
 * separately from the local OrderDao, and fetchOrderBook does not write to that DAO. A single
 * lazily created instance is held in a public static field.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.OrdersCallback;
import ir.dalrotor.database.OrderDao;
import ir.dalrotor.models.Order;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderBookRepository {
    public static OrderBookRepository instance;

    private OrderDao orderDao;

    OrderBookRepository() {
        orderDao = App.getInstance().getDatabase().orderDao();
    }

    /**
     * Creates the instance on first use. Later calls return that same object.
     */
    public static OrderBookRepository getInstance() {
        if (instance == null) {
            instance = new OrderBookRepository();
        }
        return instance;
    }

    public void fetchOrderBook(String srcCurrency, String dstCurrency, final OrdersCallback callback) {
        // Builds the market symbol from the upper-cased source currency followed by the
        // destination, with RLS shown as IRT. For example, "btc"/"rls" gives "BTCIRT" and
        // "eth"/"usdt" gives "ETHUSDT".
        String market = srcCurrency.toUpperCase().concat(dstCurrency.toUpperCase().equals("RLS")
                ? "IRT"
                : dstCurrency.toUpperCase());
        Call<JsonObject> responseCall = App.getInstance().getSessionStore().fetchFromAddress("https://testnetapi.exchange.example/v2/orderbook/" +market );
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // Forbidden, unsuccessful or bodiless responses return without calling the
                // callback, so the caller receives nothing in those cases.
                if(apiResponse.isForbidden()){
                    return;
                }
                if(!apiResponse.isSuccessful()){
                    return;
                }
                if(apiResponse.getBody()==null){
                    return;
                }
                List<Order> orders = new ArrayList<>();
                // Each entry is a [price, amount] pair
                for (JsonElement ask : apiResponse.getBody().getAsJsonArray("asks")){
                    if(ask == null){
                        continue;
                    }
                    Order order = new Order();
                    JsonArray askEntry = (JsonArray) ask;
                    // toString on a JSON string keeps its quotes, so "\"123.5\"" becomes 123.5
                    // only after the quotes are removed. Plain numeric entries pass through
                    // unchanged.
                    order.setPrice(Double.parseDouble(askEntry.get(0).toString().replaceAll("\"","")));
                    order.setAmount(Double.valueOf(askEntry.get(1).toString().replaceAll("\"","")));
                    order.setSrcCurrency(srcCurrency);
                    order.setDstCurrency(dstCurrency);
                    // Asks are tagged buy and bids below are tagged sell. The list holds every ask
                    // first, then every bid.
                    order.setSide(Order.SIDES.buy);
                    orders.add(order);
                }
                for (JsonElement bid: apiResponse.getBody().getAsJsonArray("bids")){
                    if(bid == null){
                        continue;
                    }
                    Order order = new Order();
                    JsonArray bidEntry = (JsonArray) bid;
                    order.setPrice(Double.parseDouble(bidEntry.get(0).toString().replaceAll("\"","")));
                    order.setAmount(Double.valueOf(bidEntry.get(1).toString().replaceAll("\"","")));
                    order.setSrcCurrency(srcCurrency);
                    order.setDstCurrency(dstCurrency);
                    order.setSide(Order.SIDES.sell);
                    orders.add(order);
                }
                // Stays 0 when lastTradePrice is absent or cannot be parsed as a number.
                double lastPrice = 0;
                if (apiResponse.getBody().get("lastTradePrice") != null) {

                    try {
                        // getAsDouble also parses numeric strings such as "123.4". A
                        // NumberFormatException is swallowed and leaves the 0 default.
                        lastPrice = apiResponse.getBody().get("lastTradePrice").getAsDouble();
                    }catch (NumberFormatException e){

                    }
                }
                // Callback may be null, in which case the parsed orders are dropped.
                if(callback != null) {
                    callback.onOrders(orders,lastPrice);
                }
            }

            // Network failures are ignored, so the callback is not invoked.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    /**
     * Returns the Room-style LiveData for stored orders of the given currency pair. It does not
     * trigger a network fetch.
     */
    public LiveData<List<Order>> getOrders(String srcCurrency, String dstCurrency) {
        return orderDao.getOrdersByCurrencies(srcCurrency, dstCurrency);
    }

}
