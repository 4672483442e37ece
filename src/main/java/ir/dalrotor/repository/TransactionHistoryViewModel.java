/*
 * Loads one page of transaction history and reports it through a single LiveData holder as Result
 * values. loadTransactions posts Idle, sends the page number in a request map through the generic
 * postToUrl call, then posts Success with the raw JSON body or a Failure.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.HashMap;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionHistoryViewModel {
    private final MutableLiveData<Result<JsonObject>> transactions = new MutableLiveData<>();
    private ApiService apiService;

    public TransactionHistoryViewModel() {
        ApiService session = App.get().getApiService();
        this.apiService = session;
    }

    public final LiveData<Result<JsonObject>> getTransactions() {
        return this.transactions;
    }

    /**
     * Each call replaces the previous result, so observers see only the latest page, not an
     * accumulated list; for page 2 the request map is {page=2}.
     */
    public final void loadTransactions(int page) {
        this.transactions.postValue(Result.Idle.INSTANCE);
        HashMap hashMap = new HashMap();
        hashMap.put("page", Integer.valueOf(page));
        this.apiService.postToUrl("https://testnet-api.exchange.example/users/transactions-history", hashMap).enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // 4 marks the third constructor argument as defaulted
                TransactionHistoryViewModel.this.transactions.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // ApiResponse decides success here instead of a direct HTTP check. On failure the
                // text is a fixed localized string from resources, not text read from the error
                // body.
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    JsonObject body = apiResponse.getBody();
                    TransactionHistoryViewModel.this.transactions.postValue(new Result.Success(body));
                    return;
                }
                int httpCode = apiResponse.getHttpCode();
                String message = App.get().getString(R.string.request_faild);
                TransactionHistoryViewModel.this.transactions.postValue(new Result.Failure(httpCode, message, null, 4, null));
            }
        });
    }
}
