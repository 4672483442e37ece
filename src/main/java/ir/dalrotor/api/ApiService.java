package ir.dalrotor.api;

import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.models.TFAEnabel;
import ir.dalrotor.models.TFAEnabelConfirm;
import ir.dalrotor.models.TradeHistory;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.TopicsData;

import java.util.List;
import java.util.Map;

import n.b0;
import n.f0;

import r.b0.a;
import r.b0.l_2;
import r.b0.o_2;
import r.b0.q_2;
import r.b0.s_2;
import r.b0.x;
import r.t_2;

/**
 * Most paths start with a slash. The few that do not are noted below, so keep each form as it is.
 */
public interface ApiService {
    @o_2("/auth/registration/")
    r.d<g.i.e.o_2> register(@a Map<String, String> params);


    /**
     * login, loginWithGoogle, withdraw, withdrawAsync and createGift send the TOTP code in an
     * X-TOTP header, apart from the params map.
     */
    @o_2("/auth/login/")
    r.d<g.i.e.o_2> login(@r.b0.i_2("X-TOTP") String totp, @a Map<String, String> params);

    @o_2("/auth/google/")
    r.d<g.i.e.o_2> loginWithGoogle(@r.b0.i_2("X-TOTP") String totp, @a Map<String, String> params);


    @o_2("/otp/request")
    r.d<g.i.e.o_2> postOtpRequest(@a Map<String, String> params);

    @o_2("/check/token")
    r.d<g.i.e.o_2> checkToken();

    @o_2("/auth/user/change-password")
    r.d<g.i.e.o_2> changePassword(@a Map<String, String> params);

    @o_2("/auth/forget-password/")
    r.d<g.i.e.o_2> forgetPassword(@a Map<String, String> params);

    @o_2("/auth/forget-password-commit/")
    r.d<g.i.e.o_2> commitForgetPassword(@a Map<String, String> params);


    @o_2("/users/verify-mobile")
    r.d<g.i.e.o_2> verifyMobile(@a Map<String, String> params);

    @o_2("/users/verify-email")
    r.d<g.i.e.o_2> verifyEmail(@a Map<String, String> params);

    @r.b0.f_2("/users/feature/add-request/{feature}")
    r.d<BaseModelFeature<FeatureRequest>> addFeatureRequest(@s_2("feature") String feature);

    @r.b0.f_2("/users/feature/request-status/{feature}")
    r.d<BaseModelFeature<FeatureRequest>> getFeatureRequestStatus(@s_2("feature") String feature);

    /**
     * This is the same path as verifyMobile under a different annotation, with otp as a single
     * named value.
     */
    @r.b0.f_2("/users/verify-mobile")
    r.d<BaseModelChangeMobile> verifyMobileOtp(@r.b0.t_2("otp") String otp);

    /**
     * It shares its path with editProfile but uses a different annotation and takes only mobile.
     */
    @r.b0.f_2("/users/profile-edit")
    r.d<BaseModelChangeMobile> changeMobile(@r.b0.t_2("mobile") String mobile);

    @o_2("/users/verify")
    r.d<g.i.e.o_2> verifyUser(@a Map<String, String> params);


    @o_2("/users/verify-phone")
    r.d<g.i.e.o_2> verifyPhone(@a Map<String, String> params);


    @o_2("/users/set-preference")
    r.d<g.i.e.o_2> setPreference(@a Map<String, String> params);

    @o_2("/users/profile-edit")
    r.d<g.i.e.o_2> editProfile(@a Map<String, String> params);

    /**
     * This is the same path as getProfile. Here the caller supplies Authorization, while
     * NetworkInterceptor also writes one whenever the session is logged in.
     */
    @o_2("/users/profile")
    r.d<g.i.e.o_2> getProfileWithToken(@r.b0.i_2("Authorization") String token);

    @o_2("/users/profile")
    r.d<g.i.e.o_2> getProfile();


    @o_2("/users/tfa/confirm")
    r.d<g.i.e.o_2> confirmTfa(@a TFAEnabel params);

    @o_2("/users/tfa/request")
    r.d<g.i.e.o_2> requestTfa(@a TFAEnabelConfirm params);


    /**
     * Unlike most maps here, this one and the delete, transactions and notifications calls take
     * Integer values.
     */
    @o_2("/users/tfa/disable")
    r.d<g.i.e.o_2> disableTfa(@a Map<String, Integer> params);

    @r.b0.f_2("/security/emergency-cancel/get-code")
    r.d<EmergencyCancelResponse> getEmergencyCancelCode();

    /**
     * This path has no leading slash, unlike get-code above it.
     */
    @r.b0.f_2("security/emergency-cancel/activate")
    r.d<EmergencyCancelResponse> activateEmergencyCancel();

    @o_2("/users/wallets/deposit/shetab")
    r.d<g.i.e.o_2> depositShetab(@a Map<String, String> params);

    @o_2("/users/wallets/generate-address")
    r.d<g.i.e.o_2> generateAddress(@a Map<String, String> params);

    /**
     * It uses the same path as generateAddress but takes a trailing extra parameter and returns
     * Object, as the other Object-returning methods do.
     */
    @o_2("/users/wallets/generate-address")
    Object generateAddressAsync(@a Map<String, String> params, k.b0.d<? super t_2<g.i.e.o_2>> c);


    @o_2("/users/wallets/withdraw")
    r.d<g.i.e.o_2> withdraw(@r.b0.i_2("X-TOTP") String totp, @a Map<String, String> params);

    @o_2("/users/wallets/withdraw")
    Object withdrawAsync(@r.b0.i_2("X-TOTP") String totp,@a Map<String, String> params, k.b0.d<? super t_2<g.i.e.o_2>> c);

    @o_2("/users/wallets/withdraw-confirm")
    r.d<g.i.e.o_2> confirmWithdraw(@a Map<String, String> params);

    @o_2("/users/wallets/withdraw-cancel")
    r.d<g.i.e.o_2> cancelWithdraw(@a Map<String, String> params);

    /**
     * withdrawId is the only path value marked encoded.
     */
    @r.b0.f_2("/withdraws/{withdraw_id}")
    r.d<g.i.e.o_2> getWithdraw(@s_2(encoded = true, value = "withdraw_id") String withdrawId);


    @o_2("/users/wallets/convert")
    r.d<g.i.e.o_2> convertWallet(@a f0 params);

    @o_2("/gift/create-gift")
    r.d<CreateGiftResponse> createGift(@r.b0.i_2("X-TOTP") String totp, @a f0 params);

    @o_2("/gift/confirm-gift-batch")
    r.d<ConfirmGiftWithdraw> confirmGiftBatch(@a f0 params);

    @o_2("/gift/create-gift-batch")
    r.d<ConfirmGiftWithdraw> createGiftBatch(@a f0 params);

    /**
     * redeem_code is sent as a single field under e_2, not in a map.
     */
    @o_2("/gift/resend-gift-otp")
    @r.b0.e_2
    r.d<g.i.e.o_2> resendGiftOtp(@r.b0.c("redeem_code") String redeemCode);

    @o_2("/gift/redeem")
    r.d<g.i.e.o_2> redeemGift(@a Map<String, String> params);


    @o_2("/gift/redeem-lightning")
    r.d<g.i.e.o_2> redeemLightningGift(@a Map<String, String> params);

    @r.b0.f_2("/gift/user-gifts")
    r.d<GiftCardHistory> getUserGifts();

    /**
     * This is the same path as confirmWithdraw, but it takes an f0 body and yields
     * ConfirmGiftWithdraw.
     */
    @o_2("/users/wallets/withdraw-confirm")
    r.d<ConfirmGiftWithdraw> confirmGiftWithdraw(@a f0 body);

    @r.b0.f_2("/gift/{redeem-code}")
    r.d<g.i.e.o_2> getGift(@s_2("redeem-code") String redeemCode);

    /**
     * This path has no leading slash, unlike decodeInvoice.
     */
    @o_2("users/wallets/invoice/generate")
    Object generateInvoice(@a Map<String, String> params, k.b0.d<? super t_2<g.i.e.o_2>> c);

    @o_2("/users/wallets/invoice/decode")
    Object decodeInvoice(@a Map<String, String> params, k.b0.d<? super t_2<g.i.e.o_2>> c);


    @o_2("/market/orders/add")
    r.d<g.i.e.o_2> addOrder(@a Map<String, String> params);

    @o_2("/market/orders/list")
    r.d<g.i.e.o_2> getOrders(@a Map<String, String> params);

    @o_2("/market/orders/update-status")
    r.d<g.i.e.o_2> updateOrderStatus(@a Map<String, String> params);

    @o_2("/market/trades/list")
    r.d<g.i.e.o_2> getMarketTrades(@a Map<String, String> params);



    @o_2("/users/wallets/list")
    r.d<g.i.e.o_2> getWallets();

    @o_2("/v2/wallets")
    r.d<g.i.e.o_2> getWalletsV2(@a Map<String, String> params);

    @o_2("/users/accounts-add")
    r.d<g.i.e.o_2> addAccount(@a Map<String, String> params);

    @o_2("/users/accounts-delete")
    r.d<g.i.e.o_2> deleteAccount(@a Map<String, Integer> params);

    @o_2("/users/cards-add")
    r.d<g.i.e.o_2> addCard(@a Map<String, String> params);

    @o_2("/users/cards-delete")
    r.d<g.i.e.o_2> deleteCard(@a Map<String, Integer> params);


    @r.b0.f_2("/ticketing/tickets")
    r.d<BaseModelTicket<TicketsData>> getTickets();

    /**
     * topic and content are separate named f0 parts; images is an unnamed list of b0.c parts.
     */
    @l_2
    @o_2("/ticketing/tickets/create")
    r.d<BaseModelTicket<TicketsData>> createTicket(@q_2("topic") f0 topic, @q_2("content") f0 content, @q_2 List<b0.c> images);

    @r.b0.f_2("/ticketing/topics")
    r.d<BaseModelTicket<TopicsData>> getTicketTopics();


    /**
     * closeTicket takes int while getTicket takes Integer, so only getTicket can be passed null.
     */
    @o_2("/ticketing/tickets/{id}/close")
    r.d<BaseModelTicket<TicketData>> closeTicket(@s_2("id") int id);

    @r.b0.f_2("/ticketing/tickets/{id}")
    r.d<BaseModelTicket<TicketData>> getTicket(@s_2("id") Integer id);

    @l_2
    @o_2("/ticketing/comments/create")
    r.d<BaseModelTicket<TicketsData>> createTicketComment(@q_2("ticket") f0 ticketId, @q_2("content") f0 content, @q_2 List<b0.c> images);

    /**
     * rating and rating_note go as two separate fields.
     */
    @r.b0.e_2
    @o_2("/ticketing/tickets/{id}/rate")
    r.d<BaseModelTicket<TicketData>> rateTicket(@s_2("id") int id, @r.b0.c("rating") int rating, @r.b0.c("rating_note") String note);

    /**
     * The annotation has no path. The target is the url argument, with srcCurrency and dstCurrency
     * added as named values.
     */
    @r.b0.f_2
    r.d<g.i.e.o_2> getPairFromUrl(@x String url, @r.b0.t_2("srcCurrency") String srcCurrency, @r.b0.t_2("dstCurrency") String dstCurrency);
    /**
     * getUrl, getFromUrl, loadUrl, getVersion, requestUrl and fetchUrl share one shape: a single
     * url argument and no fixed path.
     */
    @r.b0.f_2
    r.d<g.i.e.o_2> getUrl(@x String url);

    @r.b0.f_2
    r.d<g.i.e.o_2> getFromUrl(@x String url);
    @r.b0.f_2
    r.d<g.i.e.o_2> loadUrl(@x String url);
    @r.b0.f_2
    r.d<g.i.e.o_2> getVersion(@x String url);

    @r.b0.f_2
    r.d<g.i.e.o_2> requestUrl(@x String url);

    @o_2("/users/wallets/transactions/list")
    r.d<WalletTransactions> getWalletTransactions(@a Map<String, Integer> body);

    @o_2("/users/referral/links-list")
    r.d<g.i.e.o_2> getReferralLinks();

    @o_2("/users/wallets/deposits/list")
    r.d<g.i.e.o_2> getDeposits(@a Map<String, String> params);

    @o_2("/users/referral/links-add")
    r.d<g.i.e.o_2> addReferralLink(@a Map<String, String> params);

    @r.b0.f_2("/users/set-national-serial-number")
    r.d<BaseModelFeature<Object>> setNationalSerialNumber(@r.b0.t_2("national_serial_number") String nationalSerialNumber);

    @o_2("/users/get-referral-code")
    r.d<g.i.e.o_2> getReferralCode();

    /**
     * Three methods share /v2/price-alerts: add under o_2, list under f_2, and delete under b with
     * delete_item.
     */
    @o_2("/v2/price-alerts")
    r.d<g.i.e.o_2> addPriceAlert(@a Map<String, String> body);

    @r.b0.f_2
    r.d<g.i.e.o_2> fetchUrl(@x String url);

    @o_2
    r.d<g.i.e.o_2> postUrl(@x String url);

    /**
     * This works like postUrl but also sends an Integer-valued map.
     */
    @o_2
    r.d<g.i.e.o_2> postUrlWithBody(@x String url,@a Map<String, Integer> body);

    @r.b0.f_2("/v2/price-alerts")
    r.d<g.i.e.o_2> getPriceAlerts();

    @r.b0.b("/v2/price-alerts")
    r.d<g.i.e.o_2> deletePriceAlert(@r.b0.t_2("delete_item") String deleteId);

    @r.b0.e_2
    @o_2("/captcha/select")
    r.d<g.i.e.o_2> selectCaptcha(@r.b0.c("device") String device);

    @r.b0.f_2("/captcha/get-captcha-key")
    r.d<g.i.e.o_2> getCaptchaKey();

    @o_2("/users/limitations")
    r.d<g.i.e.o_2> getLimitations();

    /**
     * This path has no leading slash.
     */
    @o_2("notifications/read")
    r.d<g.i.e.o_2> markNotificationsRead(@a Map<String, Integer> params);

    /**
     * This is the same path as postOtpRequest under f_2. The parameter is named otp but is sent as
     * "type".
     */
    @r.b0.f_2("/otp/request")
    r.d<BaseModelChangeMobile> requestOtp(@r.b0.t_2("type") String otp);

    @r.b0.f_2("/v2/options")
    r.d<g.i.e.o_2> getOptions();

    /**
     * The exchange/options, create-trade and estimate paths have no leading slash, unlike
     * /exchange/trades-list.
     */
    @r.b0.f_2("exchange/options")
    Object getExchangeOptions(k.b0.d<? super t_2<g.i.e.o_2>> c);

    @r.b0.f_2("/v2/options")
    Object getOptionsAsync(k.b0.d<? super t_2<g.i.e.o_2>> c);
    @o_2("exchange/create-trade")
    r.d<g.i.e.o_2> createTrade(@a Map<String, String> params);

    @o_2("exchange/estimate")
    Object estimateExchange(@a Map<String, String> params, k.b0.d<? super t_2<g.i.e.o_2>> c);

    /**
     * getTradeHistory and getTradesList share a path; only getTradesList sends pageSize.
     */
    @r.b0.f_2("/exchange/trades-list")
    r.d<TradeHistory> getTradeHistory(@r.b0.t_2("page") int page);

    @r.b0.f_2("/exchange/trades-list")
    Object getTradesList(@r.b0.t_2("page") int page,@r.b0.t_2("pageSize") int pageSize, k.b0.d<? super t_2<g.i.e.o_2>> c);

    @r.b0.f_2("/users/login-attempts")
    r.d<g.i.e.o_2> getLoginAttempts();

    @r.b0.f_2("/users/portfolio/last-week-daily-profit")
    r.d<g.i.e.o_2> getDailyProfit(@r.b0.t_2("monthly") boolean monthly);

    /**
     * file is an unnamed part; params goes under the name "tp".
     */
    @l_2
    @o_2("/users/upload-file")
    r.d<g.i.e.o_2> uploadFile(@q_2 b0.c file, @q_2("tp") f0 params);

}
