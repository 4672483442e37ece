/*
 * Drives the gift-card screens. Each network action builds its parameters, posts Result.Idle to
 * its own feed, then enqueues an asynchronous Retrofit call whose callback posts Result.Success
 * with the body or Result.Failure with a code and message. Transport failures always report code
 * 0, while HTTP failures report the response code. The four redeem calls parse their JsonObject
 * replies through ApiResponse and Gson, history uses the HTTP status message, and the other gift
 * calls read the server's error body with extractErrorMessage. loadMinWithdrawFee is the one local
 * path: it reads cached coin options from AppPreferences and makes no request.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;
import ir.dalrotor.utils.OneTimeEvent;
import ir.dalrotor.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GiftCardViewModel {
    /**
     * Feed for loadGiftCardHistory; a plain MutableLiveData, so it keeps its last value for later
     * observers.
     */
    private final androidx.lifecycle.MutableLiveData<Result<GiftCardHistory>> giftHistory;
    /**
     * Feed for redeem; each posted Result is wrapped in a new OneTimeEvent.
     */
    private final androidx.lifecycle.MutableLiveData<OneTimeEvent<Result<Redeem>>> redeemResult;
    /**
     * Feed for requestGiftCards, exposed through getConfirmGiftOtpLiveData.
     */
    private final androidx.lifecycle.MutableLiveData<Result<ConfirmGiftWithdraw>> confirmGiftResult;
    /**
     * Feed for confirmGiftBatch, exposed through getConfirmGiftCancelLiveData.
     */
    private final SingleLiveEvent<Result<ConfirmGiftWithdraw>> confirmBatchResult;
    /**
     * Feed for redeemByOtp, exposed through getRedeemReceiveStatusLiveData.
     */
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByOtpResult;
    /**
     * Feed for redeemByPassword, exposed through getRedeemReceiveLiveData.
     */
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByPasswordResult;
    /**
     * Source of the cached coin options JSON that loadMinWithdrawFee scans.
     */
    private final AppPreferences sessionManager;
    /**
     * Feed for createGift, exposed through getCreateGiftLiveData.
     */
    private final SingleLiveEvent<Result<CreateGiftResponse>> createGiftResult;
    /**
     * Feed for withdrawGift, exposed through getConfirmGiftLiveData.
     */
    private final SingleLiveEvent<Result<ConfirmGiftWithdraw>> withdrawResult;
    /**
     * Feed for redeemByCode, exposed through getRedeemReceiveHistoryLiveData.
     */
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByCodeResult;
    /**
     * Retrofit service that every network action in this class calls.
     */
    private ApiService apiService;

    /**
     * Smallest qualifying withdraw amount found by loadMinWithdrawFee, exposed through
     * getBalanceLiveData; it is 0.0 when nothing qualifies.
     */
    private final SingleLiveEvent<Double> minWithdrawFee;

    public GiftCardViewModel(AppPreferences sessionManager) {
        this.sessionManager = sessionManager;
        this.createGiftResult = new SingleLiveEvent<>();
        this.withdrawResult = new SingleLiveEvent<>();
        this.confirmGiftResult = new androidx.lifecycle.MutableLiveData<>();
        this.confirmBatchResult = new SingleLiveEvent<>();
        this.giftHistory = new androidx.lifecycle.MutableLiveData<>();
        this.redeemResult = new androidx.lifecycle.MutableLiveData<>();
        this.redeemByPasswordResult = new SingleLiveEvent<>();
        this.redeemByOtpResult = new SingleLiveEvent<>();
        this.redeemByCodeResult = new SingleLiveEvent<>();
        this.minWithdrawFee = new SingleLiveEvent<>();

        // The service comes from the App singleton, so App.get() must already return a ready
        // application when this object is built.
        ApiService service = App.get().getApiService();
        this.apiService = service;
    }

    public final void loadGiftCardHistory() {
        // Idle is posted before the request, so observers see Idle first and then exactly one
        // Success or Failure from the callback.
        giftHistory.postValue(Result.Idle.INSTANCE);

        apiService.getUserGifts().enqueue(new Callback<GiftCardHistory>() {
            @Override
            public void onResponse(Call<GiftCardHistory> call, Response<GiftCardHistory> response) {
                // On failure this uses response.message() as the message directly, unlike the gift-card
                // calls, which parse the error body with extractErrorMessage.
                if (!response.isSuccessful()) {
                    // The Failure carries the HTTP code and status text; the error body is not
                    // read here.
                    giftHistory.postValue(new Result.Failure(
                            response.code(),
                            response.message(),
                            null
                    ));
                    return;
                }

                // The body is passed on as Retrofit parsed it, with no null check.
                giftHistory.postValue(new Result.Success<>(response.body()));
            }

            @Override
            public void onFailure(Call<GiftCardHistory> call, Throwable t) {
                // Code 0 marks a failure with no HTTP response, such as a connection or parse
                // error.
                giftHistory.postValue(new Result.Failure(
                        0,
                        ErrorMessages.getErrorMessage(t),
                        null
                ));
            }
        });
    }


    /**
     * Sends the redeem form to the redeemLightningGift endpoint; otp must not be null because
     * isEmpty is called on it.
     */
    public final void redeemByOtp(String redeemCode, String password, String otp,
                                  String captcha, String key) {
        // The map becomes the request fields, so only keys put here are sent.
        Map<String, String> params = new HashMap();
        params.put("redeem_code", redeemCode);
        params.put("password", password);
        // If OTP is not empty, add it to the map
        if (!otp.isEmpty()) {
            params.put("otp", otp);
        }
        params.put("captcha", captcha);
        // The client field is the fixed text django-captcha and pairs with the captcha answer and
        // its key.
        params.put("client", "django-captcha");
        params.put("key", key);

        // Reset to Idle before enqueueing so an earlier result is replaced while this request is
        // pending.
        redeemByOtpResult.postValue(Result.Idle.INSTANCE);

        apiService.redeemLightningGift(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // ApiResponse wraps the raw response and decides success, the HTTP code
                        // and the error key.
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            // The error key from ApiResponse goes in the message slot of
                            // Result.Failure.
                            redeemByOtpResult.postValue(new Result.Failure(res.getHttpCode(), res.getNetworkErrorCode(), null));
                            return;
                        }

                        // The JSON body is mapped onto RedeemRecive by field name; fields missing
                        // from the reply keep their default values.
                        RedeemRecive data = new Gson().fromJson(res.getBody(), RedeemRecive.class);
                        redeemByOtpResult.postValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Redeem calls use ErrorMessages.getErrorKey for transport errors, while
                        // the gift calls below use getErrorMessage.
                        redeemByOtpResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Builds the same fields as redeemByOtp but posts them to the redeemGift endpoint and reports
     * on redeemByPasswordResult.
     */
    public final void redeemByPassword(String redeemCode, String password, String otp,
                                       String captcha, String key) {
        Map<String, String> params = new HashMap();
        params.put("redeem_code", redeemCode);
        params.put("password", password);
        // If OTP is not empty, add it to the map
        if (!otp.isEmpty()) {
            params.put("otp", otp);
        }
        params.put("captcha", captcha);
        params.put("client", "django-captcha");
        params.put("key", key);

        redeemByPasswordResult.postValue(Result.Idle.INSTANCE);

        apiService.redeemGift(params)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemByPasswordResult.postValue(new Result.Failure(res.getHttpCode(), res.getNetworkErrorCode(), null));
                            return;
                        }

                        RedeemRecive data = new Gson().fromJson(res.getBody(), RedeemRecive.class);
                        redeemByPasswordResult.postValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        redeemByPasswordResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Sends only the redeem code to resendGiftOtp; the reply is parsed as RedeemRecive like the
     * other redeem results.
     */
    public final void redeemByCode(String redeemCode) {
        redeemByCodeResult.postValue(Result.Idle.INSTANCE);

        apiService.resendGiftOtp(redeemCode)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemByCodeResult.postValue(new Result.Failure(res.getHttpCode(), res.getNetworkErrorCode(), null));
                            return;
                        }

                        RedeemRecive data = new Gson().fromJson(res.getBody(), RedeemRecive.class);
                        redeemByCodeResult.postValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        redeemByCodeResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }


    /**
     * Looks up a gift by its code and posts a Redeem on redeemResult, with each state wrapped in
     * its own OneTimeEvent.
     */
    public final void redeem(String redeemCode) {
        redeemResult.postValue(new OneTimeEvent<>(Result.Idle.INSTANCE));

        apiService.getGift(redeemCode)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemResult.postValue(new OneTimeEvent<>(new Result.Failure(res.getHttpCode(), res.getNetworkErrorCode(), null)));
                            return;
                        }

                        // A successful lookup is parsed into Redeem, not RedeemRecive as in the
                        // other redeem calls.
                        Redeem data = new Gson().fromJson(res.getBody(), Redeem.class);
                        redeemResult.postValue(new OneTimeEvent<>(new Result.Success<>(data)));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        redeemResult.postValue(new OneTimeEvent<>(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        )));
                    }
                });
    }

    /**
     * Confirms a gift batch by sending the otp and the batch id as a multipart form.
     */
    public final void confirmGiftBatch(int batchId, String otp) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("otp", otp);
        // The int id is sent as decimal text, so a batchId of 12 becomes the part value 12.
        builder.addFormDataPart("batch_id", String.valueOf(batchId));
        MultipartBody requestBody = builder.build();

        confirmBatchResult.postValue(Result.Idle.INSTANCE);

        apiService.confirmGiftBatch(requestBody)
                .enqueue(new Callback<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(Call<ConfirmGiftWithdraw> call, Response<ConfirmGiftWithdraw> response) {
                        if (!response.isSuccessful()) {
                            // extractErrorMessage reads the server's JSON error body and falls
                            // back to networkError.
                            confirmBatchResult.postValue(new Result.Failure(
                                    response.code(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        confirmBatchResult.postValue(new Result.Success<>(response.body()));
                    }

                    @Override
                    public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                        confirmBatchResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Confirms a pending gift withdrawal using the otp and withdraw id carried in the given
     * ConfirmGiftWithdraw.
     */
    public final void withdrawGift(ConfirmGiftWithdraw confirmGiftWithdraw) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("otp", confirmGiftWithdraw.getOtp());
        // The id goes in a part named withdraw, which is the name the form expects for it.
        builder.addFormDataPart("withdraw", String.valueOf(confirmGiftWithdraw.getGift_withdraw_id()));
        MultipartBody requestBody = builder.build();

        withdrawResult.postValue(Result.Idle.INSTANCE);

        apiService.confirmGiftWithdraw(requestBody)
                .enqueue(new Callback<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(Call<ConfirmGiftWithdraw> call, Response<ConfirmGiftWithdraw> response) {
                        if (!response.isSuccessful()) {
                            withdrawResult.postValue(new Result.Failure(
                                    response.code(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        withdrawResult.postValue(new Result.Success<>(response.body()));
                    }

                    @Override
                    public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                        withdrawResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Creates a single gift card: the otp travels as a separate API argument, and every GiftCard
     * field goes into the form.
     */
    public final void createGift(String otp, GiftCard body) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each value goes through String.valueOf, so a null object reference becomes the text null
        // instead of leaving the part out.
        builder.addFormDataPart("amount", String.valueOf(body.getAmount()));
        builder.addFormDataPart("currency", String.valueOf(body.getCurrency()));
        builder.addFormDataPart("gift_type", String.valueOf(body.getGift_type()));
        builder.addFormDataPart("card_design", String.valueOf(body.getCard_design()));
        builder.addFormDataPart("package_type", String.valueOf(body.getPackage_type()));
        builder.addFormDataPart("gift_sentence", String.valueOf(body.getGift_sentence()));
        builder.addFormDataPart("receiver_full_name", String.valueOf(body.getReceiver_full_name()));
        builder.addFormDataPart("receiver_address", String.valueOf(body.getReceiver_address()));
        builder.addFormDataPart("email", String.valueOf(body.getEmail()));
        builder.addFormDataPart("receiver_postal_code", String.valueOf(body.getReceiver_postal_code()));
        builder.addFormDataPart("mobile", String.valueOf(body.getMobile()));
        builder.addFormDataPart("password", String.valueOf(body.getPassword()));
        builder.addFormDataPart("redeem_type", String.valueOf(body.getRedeem_type()));
        builder.addFormDataPart("redeem_date", String.valueOf(body.getRedeem_date()));
        builder.addFormDataPart("otp_enabled", String.valueOf(body.getOtp_enabled()));

        MultipartBody requestBody = builder.build();

        createGiftResult.postValue(Result.Idle.INSTANCE);

        // Unlike the other gift calls, the otp is passed beside the form body rather than inside
        // it.
        apiService.createGift(otp, requestBody)
                .enqueue(new Callback<CreateGiftResponse>() {
                    @Override
                    public void onResponse(Call<CreateGiftResponse> call,
                                           Response<CreateGiftResponse> response) {
                        if (!response.isSuccessful()) {
                            createGiftResult.postValue(new Result.Failure(
                                    response.code(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        createGiftResult.postValue(new Result.Success<>(response.body()));
                    }

                    @Override
                    public void onFailure(Call<CreateGiftResponse> call, Throwable t) {
                        createGiftResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }


    /**
     * Asks the server to create a batch of gift cards from a count, a total amount and a type; the
     * reply is posted on confirmGiftResult.
     */
    public final void requestGiftCards(int number, long totalAmount, String giftCardType) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("number", String.valueOf(number));
        // For example, number 5 and totalAmount 50000 are sent as the texts 5 and 50000; this code
        // does not split the amount per card.
        builder.addFormDataPart("total_amount", String.valueOf(totalAmount));
        builder.addFormDataPart("gift_type", giftCardType);
        MultipartBody requestBody = builder.build();

        // Idle and the result share confirmGiftResult, a plain MutableLiveData, so a screen that
        // resubscribes later still gets the last value.
        confirmGiftResult.postValue(Result.Idle.INSTANCE);
        apiService.createGiftBatch(requestBody)
                .enqueue(new Callback<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(Call<ConfirmGiftWithdraw> call,
                                           Response<ConfirmGiftWithdraw> response) {
                        if (!response.isSuccessful()) {
                            confirmGiftResult.postValue(new Result.Failure(
                                    response.code(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        confirmGiftResult.postValue(new Result.Success<>(response.body()));
                    }

                    @Override
                    public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                        confirmGiftResult.postValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Exposes the feed filled by redeem.
     */
    public final LiveData<OneTimeEvent<Result<Redeem>>> getRedeemLiveData() {
        return redeemResult;
    }

    /**
     * Exposes the feed filled by confirmGiftBatch.
     */
    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftCancelLiveData() {
        return confirmBatchResult;
    }

    /**
     * Exposes the feed filled by withdrawGift.
     */
    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftLiveData() {
        return withdrawResult;
    }

    /**
     * Exposes the feed filled by createGift.
     */
    public final LiveData<Result<CreateGiftResponse>> getCreateGiftLiveData() {
        return createGiftResult;
    }

    /**
     * Exposes the feed filled by requestGiftCards.
     */
    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftOtpLiveData() {
        return confirmGiftResult;
    }

    /**
     * Turns a failed Retrofit response into a message by reading its error body as a JSON object.
     */
    public final <T> String extractErrorMessage(Response<T> errorResponse) {
        try {
            ResponseBody errorBody = errorResponse.errorBody();

            // OkHttp's error body can be read only once, so this consumes it; a null body or
            // invalid JSON throws and falls to the catch.
            JsonObject body = AppUtils.fromJson(errorBody.string(), JsonObject.class);

            // message takes priority over all; a body of {"all":"x"} gives x, and a body with
            // neither key gives networkError.
            if (body.get("message") != null) {
                return body.get("message").getAsString();
            } else if (body.get("all") != null) {
                return body.get("all").getAsString();
            }

            return "networkError";
        } catch (Exception e) {
            // Any failure while reading or parsing gives the same networkError text as a body with
            // no known key.
            return "networkError";
        }
    }

    /**
     * Exposes the feed filled by loadGiftCardHistory.
     */
    public final LiveData<Result<GiftCardHistory>> getGiftCardHistoryLiveData() {
        return this.giftHistory;
    }

    /**
     * Runs on the calling thread with no request and posts one value to minWithdrawFee when done.
     */
    public final void loadMinWithdrawFee(String currency) {
        // Smallest withdraw minimum (or fee) among the enabled, non-beta networks of the currency
        List<Double> fees = new ArrayList<>();

        JsonObject global = null;
        // Options are stored as a JSON array of coin objects; the first entry whose coin matches
        // the currency wins, ignoring case.
        for (JsonElement obj : new Gson().fromJson(sessionManager.getOptionsV2(), JsonArray.class)) {
            JsonObject coin = obj.getAsJsonObject();
            if (coin.get("coin") != null) {
                // The third argument makes the comparison ignore case, so currency usdt matches
                // the coin USDT.
                if (StringsKt.equals(currency, coin.get("coin").getAsString(), true)) {
                    global = coin.getAsJsonObject("networkList");
                    break;
                }
            }
        }
        // An unknown currency, or a match with no networkList, posts 0.0 and stops.
        if (global == null) {
            minWithdrawFee.postValue(0.0);
            return;
        }
        for (String network : global.keySet()) {
            // A network counts as enabled unless withdrawEnable is present and false.
            boolean nEnable = true;
            if (global.getAsJsonObject(network).get("withdrawEnable") != null) {
                nEnable = global.getAsJsonObject(network).get("withdrawEnable").getAsBoolean();
            }
            // A network counts as not beta unless beta is present and true.
            boolean nIsBeta = false;
            if (global.getAsJsonObject(network).get("beta") != null) {
                nIsBeta = global.getAsJsonObject(network).get("beta").getAsBoolean();
            }
            // nFee starts from withdrawFee, defaulting to 0.0 when absent.
            double nFee = 0.0;
            if (global.getAsJsonObject(network).get("withdrawFee") != null) {
                nFee = global.getAsJsonObject(network).get("withdrawFee").getAsDouble();
            }
            // Only enabled, non-beta networks add a value; for them withdrawMin, when present,
            // replaces withdrawFee.
            if (nEnable && !nIsBeta) {
                if (global.getAsJsonObject(network).get("withdrawMin") != null) {
                    nFee = global.getAsJsonObject(network).get("withdrawMin").getAsDouble();
                }
                // Example: network A with withdrawMin 5, network B with only withdrawFee 2, and
                // beta network C with withdrawMin 1 give the list [5.0, 2.0].
                fees.add(nFee);
            }
        }
        // An empty list, where every network is disabled or beta, posts 0.0 instead of letting
        // Collections.min throw.
        if (fees.isEmpty()) {
            minWithdrawFee.postValue(0.0);
        } else {
            // Collections.min picks the smallest value, so the example list [5.0, 2.0] posts 2.0.
            minWithdrawFee.postValue(Collections.min(fees));
        }
    }


    /**
     * Exposes the value computed by loadMinWithdrawFee.
     */
    public final LiveData<Double> getBalanceLiveData() {
        return minWithdrawFee;
    }
    /**
     * Exposes the feed filled by redeemByOtp.
     */
    public final LiveData<Result<RedeemRecive>> getRedeemReceiveStatusLiveData() {
        return redeemByOtpResult;
    }

    /**
     * Exposes the feed filled by redeemByPassword.
     */
    public final LiveData<Result<RedeemRecive>> getRedeemReceiveLiveData() {
        return redeemByPasswordResult;
    }

    /**
     * Exposes the feed filled by redeemByCode.
     */
    public final LiveData<Result<RedeemRecive>> getRedeemReceiveHistoryLiveData() {
        return redeemByCodeResult;
    }

}
