/*
 * Fetches the news feed from a fixed JSON address and publishes it as a Result in one LiveData.
 * Each fetch posts Idle when it starts, then either Success with the parsed News list or Failure
 * with a code and message. fetchNews can be called again; each call resets the value to Idle
 * before its own response arrives.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.activities.notifcenter.models.News;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.Arrays;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsRepository {
    private ApiService apiService;
    private final MutableLiveData<Result<ArrayList<News>>> newsData;

    public NewsRepository() {
        this.apiService = App.get().getApiService();
        this.newsData = new MutableLiveData<Result<ArrayList<News>>>();
    }

    public final LiveData<Result<ArrayList<News>>> getNews() {
        return this.newsData;
    }

    public final void fetchNews() {
        // Idle is posted before the request, so the previous result is replaced while the new one
        // is in flight.
        this.newsData.postValue(Result.Idle.INSTANCE);
        this.apiService.fetchFromLink("https://exchange.example/api/news.json").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // The "news" array is converted to News objects with the app's Gson and copied
                    // into a new ArrayList before posting.
                    JsonArray newsArray = res.getBody().get("news").getAsJsonArray();
                    ArrayList newsList = new ArrayList();
                    News[] newsItems = App.get().createGson().fromJson(newsArray, News[].class);
                    newsList.addAll(Arrays.asList(Arrays.copyOf(newsItems, newsItems.length)));
                    newsData.postValue(new Result.Success(newsList));
                } else {
                    int httpCode = res.getHttpCode();
                    String message = App.get().getString(R.string.request_faild);
                    // HTTP failures keep the code from ApiResponse but use a generic
                    // request-failed string instead of the server's message.
                    newsData.postValue(new ir.dalrotor.result.Result.Failure(httpCode, message, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors use code 0, which separates them from HTTP failures, and carry
                // a message derived from the throwable.
                newsData.postValue(new ir.dalrotor.result.Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });
    }
}
