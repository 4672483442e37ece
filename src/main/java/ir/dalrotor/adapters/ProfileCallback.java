/*
 * Handles the profile reply requested after a card removal. On success it parses "profile" into a
 * User, marks it as having traded when "tradeStats.monthTradesCount" is above zero, and saves it
 * to the user session. Unsuccessful replies and failures are ignored.
 */
package ir.dalrotor.adapters;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<JsonObject> {
    /**
     * Package-private, so only code in this package, such as BankCardAdapter, creates it.
     */
    ProfileCallback() {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ApiResponse apiResponse = new ApiResponse(response);
        if (!apiResponse.isSuccess()) {
            return;
        }
        User user = App.getInstance().createGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class);
        // hasTrade is only ever set to true here; with a count of 0 the parsed value is kept.
        if (apiResponse.getBody().getAsJsonObject("tradeStats").get("monthTradesCount").getAsInt() > 0) {
            user.setHasTrade(true);
        }
        App.getInstance().getUserSession().saveUser(user);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}
