/*
 * Fetches the order book for one market pair and publishes it as a Result through a single
 * LiveData. fetchDepth builds the market symbol, enqueues an asynchronous request, and its
 * callback posts either a Failure or a Success holding a Depth with the last trade price and both
 * sides of the book. Observers read getDepth. Because results arrive on a callback thread, every
 * write goes through postValue.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.BidAsk;
import ir.dalrotor.models.Depth;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.Locale;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepthViewModel2 {
    /**
     * Holds the latest depth result. The anonymous callback writes it through getDepthLiveData.
     */
    private final MutableLiveData<Result<Depth>> depthLiveData;

    public final LiveData<Result<Depth>> getDepth() {
        return this.depthLiveData;
    }

    /**
     * A null src or dst throws NullPointerException from toUpperCase before any request is sent.
     * Example: src "btc", dst "usdt" gives market "BTCUSDT".
     */
    public final void fetchDepth(String src, String dst) {
        // Upper-casing uses the root locale, so the symbol does not depend on the device's locale.
        String source = src.toUpperCase(Locale.ROOT);
        String destination = dst.toUpperCase(Locale.ROOT);
        String quote;
        // RLS is mapped to the IRT quote, so src "btc", dst "rls" gives market "BTCIRT". Any other
        // destination is used as given after upper-casing.
        if (destination.equals("RLS")) {
            quote = "IRT";
        } else {
            quote = dst.toUpperCase(Locale.ROOT);
        }
        String market = source + quote;
        // The request runs asynchronously. fetchDepth returns at once, and the result only appears
        // later in the LiveData.
        App.getInstance().getApiService().fetchFromAddress("https://testnetapi.exchange.example/v2/depth/" + market).enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                // No HTTP response exists here, so 0 takes the place of the status code. The
                // message is built from the throwable.
                DepthViewModel2.getDepthLiveData(DepthViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                Boolean forbidden = apiResponse.isForbidden();
                // The forbidden, unsuccessful and empty-body cases are checked in this order. Each
                // posts the same generic failed string with the HTTP code, so observers can tell
                // them apart only by the code. Each returns early, so parsing below runs only on a
                // non-null successful body.
                if (forbidden) {
                    MutableLiveData mutableLiveData = DepthViewModel2.getDepthLiveData(DepthViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    String message = App.getInstance().getString(R.string.failed);
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                if (!apiResponse.isSuccessful()) {
                    MutableLiveData mutableLiveData = DepthViewModel2.getDepthLiveData(DepthViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    String message = App.getInstance().getString(R.string.failed);
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                if (apiResponse.getBody() == null) {
                    MutableLiveData mutableLiveData = DepthViewModel2.getDepthLiveData(DepthViewModel2.this);
                    int code = apiResponse.getHttpCode();
                    String message = App.getInstance().getString(R.string.failed);
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                // If the body has no lastTradePrice field, Gson's get returns null and the
                // following getAsString throws inside the callback, so nothing is posted.
                JsonElement lastTradePrice = apiResponse.getBody().get("lastTradePrice");
                Depth depth = new Depth();
                String currentPrice = lastTradePrice.getAsString();
                depth.setCurrentPrice(currentPrice);
                // Bid entries are stored as asks and ask entries as bids.
                for (JsonElement element : apiResponse.getBody().getAsJsonArray("bids")) {
                    if (element == null) {
                        continue;
                    }
                    // Each entry is expected to be a JSON array of [price, amount]. For example,
                    // ["100", "0.5"] becomes BidAsk("100", "0.5"). The cast throws if an element
                    // is not an array.
                    JsonArray entry = (JsonArray) element;
                    String priceAsks = entry.get(0).getAsString();
                    String amountAsks = entry.get(1).getAsString();
                    depth.addToAsks(new BidAsk(priceAsks, amountAsks));
                }
                for (JsonElement element : apiResponse.getBody().getAsJsonArray("asks")) {
                    if (element == null) {
                        continue;
                    }
                    JsonArray entry = (JsonArray) element;
                    String priceBids = entry.get(0).getAsString();
                    String amountBids = entry.get(1).getAsString();
                    depth.addToBids(new BidAsk(priceBids, amountBids));
                }
                // Success is posted only after both sides are fully parsed, so observers never see
                // a half-filled Depth.
                DepthViewModel2.getDepthLiveData(DepthViewModel2.this).postValue(new Result.Success<>(depth));
            }
        });
    }

    /**
     * Static accessor that lets the anonymous callbacks reach the private LiveData.
     */
    public static final MutableLiveData getDepthLiveData(DepthViewModel2 depthViewModel2) {
        return depthViewModel2.depthLiveData;
    }

    /**
     * The LiveData starts with no value, so observers receive nothing until the first fetchDepth
     * callback posts.
     */
    public DepthViewModel2(AppPreferences sessionManager) {
        this.depthLiveData = new MutableLiveData<>();
        App.getInstance().getApiService();
    }

}
