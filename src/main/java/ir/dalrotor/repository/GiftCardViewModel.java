package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;

import g.i.e.i_2;
import g.i.e.l_2;
import g.i.e.o_2;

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

import k.k0.j_2;

import r.d;
import r.f_2;
import r.t_2;

public final class GiftCardViewModel {
    /**
     * giftHistory, redeemResult and confirmGiftResult keep their last value for new observers. The
     * SingleLiveEvent fields are for one-shot outcomes.
     */
    private final androidx.lifecycle.i0<Result<GiftCardHistory>> giftHistory;
    private final androidx.lifecycle.i0<OneTimeEvent<Result<Redeem>>> redeemResult;
    private final androidx.lifecycle.i0<Result<ConfirmGiftWithdraw>> confirmGiftResult;
    private final SingleLiveEvent<Result<ConfirmGiftWithdraw>> confirmBatchResult;
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByOtpResult;
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByPasswordResult;
    private final AppPreferences sessionManager;
    private final SingleLiveEvent<Result<CreateGiftResponse>> createGiftResult;
    private final SingleLiveEvent<Result<ConfirmGiftWithdraw>> withdrawResult;
    private final SingleLiveEvent<Result<RedeemRecive>> redeemByCodeResult;
    private ApiService apiService;

    /**
     * The smallest withdraw minimum among usable networks of a currency, or 0.0 when none applies.
     */
    private final SingleLiveEvent<Double> minWithdrawFee;

    /**
     * The API service is taken once from App at construction. All calls in this view model then go
     * through that instance.
     */
    public GiftCardViewModel(AppPreferences sessionManager) {
        this.sessionManager = sessionManager;
        this.createGiftResult = new SingleLiveEvent<>();
        this.withdrawResult = new SingleLiveEvent<>();
        this.confirmGiftResult = new androidx.lifecycle.i0<>();
        this.confirmBatchResult = new SingleLiveEvent<>();
        this.giftHistory = new androidx.lifecycle.i0<>();
        this.redeemResult = new androidx.lifecycle.i0<>();
        this.redeemByPasswordResult = new SingleLiveEvent<>();
        this.redeemByOtpResult = new SingleLiveEvent<>();
        this.redeemByCodeResult = new SingleLiveEvent<>();
        this.minWithdrawFee = new SingleLiveEvent<>();

        ApiService service = App.get().getApiService();
        this.apiService = service;
    }

    public final void loadGiftCardHistory() {
        giftHistory.setValue(Result.Idle.INSTANCE);

        apiService.getUserGifts().W(new f_2<GiftCardHistory>() {
            @Override
            public void onResponse(d<GiftCardHistory> call, t_2<GiftCardHistory> response) {
                // On failure this uses response.g() as the message directly, unlike the gift-card
                // calls, which parse the error body with extractErrorMessage.
                if (!response.f()) {
                    giftHistory.setValue(new Result.Failure(
                            response.b(),
                            response.g(),
                            null
                    ));
                    return;
                }

                giftHistory.setValue(new Result.Success<>(response.a()));
            }

            @Override
            public void onFailure(d<GiftCardHistory> call, Throwable t) {
                giftHistory.setValue(new Result.Failure(
                        0,
                        ErrorMessages.getErrorMessage(t),
                        null
                ));
            }
        });
    }


    /**
     * otp must be non-null because isEmpty is called on it. An empty otp leaves the key out of the
     * request entirely, while the other values are put even when null.
     */
    public final void redeemByOtp(String redeemCode, String password, String otp,
                                  String captcha, String key) {
        Map<String, String> params = new HashMap();
        params.put("redeem_code", redeemCode);
        params.put("password", password);
        // If OTP is not empty, add it to the map
        if (!otp.isEmpty()) {
            params.put("otp", otp);
        }
        params.put("captcha", captcha);
        // The client value is a fixed literal sent with every captcha-protected redeem, alongside
        // the caller's captcha answer and key.
        params.put("client", "django-captcha");
        params.put("key", key);

        // Idle is emitted before the request so an observer can clear the previous outcome before
        // this call's result arrives.
        redeemByOtpResult.setValue(Result.Idle.INSTANCE);

        apiService.redeemByOtp(params)
                .W(new f_2<o_2>() {
                    @Override
                    public void onResponse(d<o_2> call, t_2<o_2> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemByOtpResult.setValue(new Result.Failure(res.getCode(), res.getNewCode(), null));
                            return;
                        }

                        RedeemRecive data = new g.i.e.f_2().g(res.getData(), RedeemRecive.class);
                        redeemByOtpResult.setValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(d<o_2> call, Throwable t) {
                        redeemByOtpResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }

    /**
     * Builds the same parameters as redeemByOtp, with otp omitted when empty, but posts them
     * through redeemByPassword and reports to a separate result.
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

        redeemByPasswordResult.setValue(Result.Idle.INSTANCE);

        apiService.redeemByPassword(params)
                .W(new f_2<o_2>() {
                    @Override
                    public void onResponse(d<o_2> call, t_2<o_2> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemByPasswordResult.setValue(new Result.Failure(res.getCode(), res.getNewCode(), null));
                            return;
                        }

                        RedeemRecive data = new g.i.e.f_2().g(res.getData(), RedeemRecive.class);
                        redeemByPasswordResult.setValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(d<o_2> call, Throwable t) {
                        redeemByPasswordResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }

    public final void redeemByCode(String redeemCode) {
        redeemByCodeResult.setValue(Result.Idle.INSTANCE);

        apiService.redeemByCode(redeemCode)
                .W(new f_2<o_2>() {
                    @Override
                    public void onResponse(d<o_2> call, t_2<o_2> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemByCodeResult.setValue(new Result.Failure(res.getCode(), res.getNewCode(), null));
                            return;
                        }

                        RedeemRecive data = new g.i.e.f_2().g(res.getData(), RedeemRecive.class);
                        redeemByCodeResult.setValue(new Result.Success<>(data));
                    }

                    @Override
                    public void onFailure(d<o_2> call, Throwable t) {
                        redeemByCodeResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        ));
                    }
                });
    }


    /**
     * Each outcome is wrapped in a new OneTimeEvent, so a re-attached observer of this plain
     * holder sees the last event object but can tell whether it was already consumed.
     */
    public final void redeem(String redeemCode) {
        redeemResult.setValue(new OneTimeEvent<>(Result.Idle.INSTANCE));

        apiService.getRedeem(redeemCode)
                .W(new f_2<o_2>() {
                    @Override
                    public void onResponse(d<o_2> call, t_2<o_2> response) {
                        ApiResponse res = new ApiResponse(response);
                        if (!res.isSuccess()) {
                            redeemResult.setValue(new OneTimeEvent<>(new Result.Failure(res.getCode(), res.getNewCode(), null)));
                            return;
                        }

                        // The payload is read from the response data as a Redeem. The three other
                        // redeem calls read it as RedeemRecive.
                        Redeem data = new g.i.e.f_2().g(res.getData(), Redeem.class);
                        redeemResult.setValue(new OneTimeEvent<>(new Result.Success<>(data)));
                    }

                    @Override
                    public void onFailure(d<o_2> call, Throwable t) {
                        redeemResult.setValue(new OneTimeEvent<>(new Result.Failure(
                                0,
                                ErrorMessages.getErrorKey(t),
                                null
                        )));
                    }
                });
    }

    /**
     * The batch id is sent as its decimal text, for example 42 becomes "42".
     */
    public final void confirmGiftBatch(int batchId, String otp) {
        n.b0.a builder = new n.b0.a(null, 1, null);
        builder.e(n.b0.h);
        builder.a("otp", otp);
        builder.a("batch_id", String.valueOf(batchId));
        n.b0 requestBody = builder.d();

        confirmBatchResult.setValue(Result.Idle.INSTANCE);

        apiService.confirmGiftBatch(requestBody)
                .W(new f_2<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(d<ConfirmGiftWithdraw> call, t_2<ConfirmGiftWithdraw> response) {
                        if (!response.f()) {
                            confirmBatchResult.setValue(new Result.Failure(
                                    response.b(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        confirmBatchResult.setValue(new Result.Success<>(response.a()));
                    }

                    @Override
                    public void onFailure(d<ConfirmGiftWithdraw> call, Throwable t) {
                        confirmBatchResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    /**
     * The withdrawal id goes out under the part name "withdraw", and the otp comes from the same
     * object that is later returned on success.
     */
    public final void withdrawGift(ConfirmGiftWithdraw confirmGiftWithdraw) {
        n.b0.a builder = new n.b0.a(null, 1, null);

        builder.e(n.b0.h);
        builder.a("otp", confirmGiftWithdraw.getOtp());
        builder.a("withdraw", String.valueOf(confirmGiftWithdraw.getGift_withdraw_id()));
        n.b0 requestBody = builder.d();

        withdrawResult.setValue(Result.Idle.INSTANCE);

        apiService.withdrawGift(requestBody)
                .W(new f_2<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(d<ConfirmGiftWithdraw> call, t_2<ConfirmGiftWithdraw> response) {
                        if (!response.f()) {
                            withdrawResult.setValue(new Result.Failure(
                                    response.b(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        withdrawResult.setValue(new Result.Success<>(response.a()));
                    }

                    @Override
                    public void onFailure(d<ConfirmGiftWithdraw> call, Throwable t) {
                        withdrawResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    /**
     * The otp is passed to createGift apart from the multipart body, and only the GiftCard fields
     * go into the form parts.
     */
    public final void createGift(String otp, GiftCard body) {
        n.b0.a builder = new n.b0.a(null, 1, null);
        builder.e(n.b0.h);
        // String.valueOf turns a null field into the text "null", so every part below is always
        // sent, even when the card leaves the field unset.
        builder.a("amount", String.valueOf(body.getAmount()));
        builder.a("currency", String.valueOf(body.getCurrency()));
        builder.a("gift_type", String.valueOf(body.getGift_type()));
        builder.a("card_design", String.valueOf(body.getCard_design()));
        builder.a("package_type", String.valueOf(body.getPackage_type()));
        builder.a("gift_sentence", String.valueOf(body.getGift_sentence()));
        builder.a("receiver_full_name", String.valueOf(body.getReceiver_full_name()));
        builder.a("receiver_address", String.valueOf(body.getReceiver_address()));
        builder.a("email", String.valueOf(body.getEmail()));
        builder.a("receiver_postal_code", String.valueOf(body.getReceiver_postal_code()));
        builder.a("mobile", String.valueOf(body.getMobile()));
        builder.a("password", String.valueOf(body.getPassword()));
        builder.a("redeem_type", String.valueOf(body.getRedeem_type()));
        builder.a("redeem_date", String.valueOf(body.getRedeem_date()));
        builder.a("otp_enabled", String.valueOf(body.getOtp_enabled()));

        n.b0 requestBody = builder.d();

        createGiftResult.setValue(Result.Idle.INSTANCE);

        apiService.createGift(otp, requestBody)
                .W(new f_2<CreateGiftResponse>() {
                    @Override
                    public void onResponse(d<CreateGiftResponse> call,
                                           t_2<CreateGiftResponse> response) {
                        if (!response.f()) {
                            createGiftResult.setValue(new Result.Failure(
                                    response.b(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        createGiftResult.setValue(new Result.Success<>(response.a()));
                    }

                    @Override
                    public void onFailure(d<CreateGiftResponse> call, Throwable t) {
                        createGiftResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }


    /**
     * totalAmount is a long sent as plain decimal text, for example 1500000 becomes "1500000", and
     * giftCardType is passed through unchanged.
     */
    public final void requestGiftCards(int number, long totalAmount, String giftCardType) {
        n.b0.a builder = new n.b0.a(null, 1, null);
        builder.e(n.b0.h);
        builder.a("number ", String.valueOf(number));
        builder.a("total_amount", String.valueOf(totalAmount));
        builder.a("gift_type", giftCardType);
        n.b0 requestBody = builder.d();

        // This result uses a plain holder rather than SingleLiveEvent, so an observer that
        // subscribes later still receives the last state.
        confirmGiftResult.setValue(Result.Idle.INSTANCE);
        apiService.requestGiftCards(requestBody)
                .W(new f_2<ConfirmGiftWithdraw>() {
                    @Override
                    public void onResponse(d<ConfirmGiftWithdraw> call,
                                           t_2<ConfirmGiftWithdraw> response) {
                        if (!response.f()) {
                            confirmGiftResult.setValue(new Result.Failure(
                                    response.b(),
                                    extractErrorMessage(response),
                                    null
                            ));
                            return;
                        }

                        confirmGiftResult.setValue(new Result.Success<>(response.a()));
                    }

                    @Override
                    public void onFailure(d<ConfirmGiftWithdraw> call, Throwable t) {
                        confirmGiftResult.setValue(new Result.Failure(
                                0,
                                ErrorMessages.getErrorMessage(t),
                                null
                        ));
                    }
                });
    }

    public final LiveData<OneTimeEvent<Result<Redeem>>> getRedeemResult() {
        return redeemResult;
    }

    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmBatchResult() {
        return confirmBatchResult;
    }

    public final LiveData<Result<ConfirmGiftWithdraw>> getWithdrawResult() {
        return withdrawResult;
    }

    public final LiveData<Result<CreateGiftResponse>> getCreateGiftResult() {
        return createGiftResult;
    }

    public final LiveData<Result<ConfirmGiftWithdraw>> getConfirmGiftResult() {
        return confirmGiftResult;
    }

    /**
     * Returns the error body's "message" first, then "all". Otherwise it returns the fixed key
     * "networkError", which is also the result when reading or parsing the body throws. Callers
     * therefore get either server text or that key, never null.
     */
    public final <T> String extractErrorMessage(t_2<T> errorResponse) {
        try {
            n.h0 errorBody = errorResponse.d();

            o_2 body = AppUtils.fromJson(errorBody.o(), o_2.class);

            if (body.w("message") != null) {
                return body.w("message").m();
            } else if (body.w("all") != null) {
                return body.w("all").m();
            }

            return "networkError";
        } catch (Exception e) {
            return "networkError";
        }
    }

    public final LiveData<Result<GiftCardHistory>> getGiftHistory() {
        return this.giftHistory;
    }

    /**
     * The first options entry whose "coin" matches currency supplies its networkList, and the
     * search stops there. A currency with no matching entry, or whose networks are all filtered
     * out, reports 0.0. Observers cannot tell that apart from a real zero minimum.
     */
    public final void loadMinWithdrawFee(String currency) {
        // Smallest withdraw minimum (or fee) among the enabled, non-beta networks of the currency
        List<Double> fees = new ArrayList<>();

        o_2 global = null;
        for (l_2 obj : new g.i.e.f_2().k(sessionManager.getOptionsV2(), i_2.class)) {
            o_2 coin = obj.j();
            if (coin.w("coin") != null) {
                if (j_2.p(currency, coin.w("coin").m(), true)) {
                    global = coin.y("networkList");
                    break;
                }
            }
        }
        if (global == null) {
            minWithdrawFee.setValue(0.0);
            return;
        }
        // For each network, a missing withdrawEnable counts as enabled and a missing beta counts
        // as not beta. Only enabled, non-beta networks add a value. For them, withdrawMin when
        // present replaces withdrawFee, and with neither field present they add 0.0. Example: A
        // {withdrawMin 5, withdrawFee 1}, B {withdrawFee 2} and C {beta true, withdrawMin 0.5}
        // give [5.0, 2.0], so the result is 2.0.
        for (String network : global.C()) {
            boolean nEnable = true;
            if (global.y(network).w("withdrawEnable") != null) {
                nEnable = global.y(network).w("withdrawEnable").d();
            }
            boolean nIsBeta = false;
            if (global.y(network).w("beta") != null) {
                nIsBeta = global.y(network).w("beta").d();
            }
            double nFee = 0.0;
            if (global.y(network).w("withdrawFee") != null) {
                nFee = global.y(network).w("withdrawFee").f();
            }
            if (nEnable && !nIsBeta) {
                if (global.y(network).w("withdrawMin") != null) {
                    nFee = global.y(network).w("withdrawMin").f();
                }
                fees.add(nFee);
            }
        }
        if (fees.isEmpty()) {
            minWithdrawFee.setValue(0.0);
        } else {
            minWithdrawFee.setValue(Collections.min(fees));
        }
    }


    public final LiveData<Double> getMinWithdrawFee() {
        return minWithdrawFee;
    }
    public final LiveData<Result<RedeemRecive>> getRedeemByOtpResult() {
        return redeemByOtpResult;
    }

    public final LiveData<Result<RedeemRecive>> getRedeemByPasswordResult() {
        return redeemByPasswordResult;
    }

    public final LiveData<Result<RedeemRecive>> getRedeemByCodeResult() {
        return redeemByCodeResult;
    }

}
