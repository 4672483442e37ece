/*
 * Declares the backend HTTP API as a Retrofit service interface; ApiClient.getApiService turns it
 * into an implementation whose calls run through the OkHttp client and NetworkInterceptor built
 * there. Annotated paths resolve against the base URL, while @Url methods take a full or relative
 * address per call. Most methods return a Call to run with execute or enqueue; Retrofit treats
 * those taking a trailing Continuation and returning Object as Kotlin suspend calls.
 * Call<JsonObject> results give Response<JsonObject>, the type ApiResponse wraps.
 */
package ir.dalrotor.api;

import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.models.AntiPhishingRequest;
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

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Gson, registered in ApiClient, writes Map bodies as JSON objects and decodes replies into
 * JsonObject or the named model classes.
 */
public interface ApiService {
    @POST("/auth/registration/")
    Call<JsonObject> registerUser(@Body Map<String, String> params);


    /**
     * Retrofit leaves out a header whose value is null, so a null totp sends no X-TOTP header at
     * all.
     */
    @POST("/auth/login/")
    Call<JsonObject> login(@Header("X-TOTP") String totp, @Body Map<String, String> params);

    /**
     * X-TOTP is handled as in login; params becomes the JSON body.
     */
    @POST("/auth/google/")
    Call<JsonObject> authGoogle(@Header("X-TOTP") String totp, @Body Map<String, String> params);


    @POST("/otp/request")
    Call<JsonObject> submitOtpRequest(@Body Map<String, String> params);

    @POST("/check/token")
    Call<JsonObject> checkSession();

    @POST("/auth/user/change-password")
    Call<JsonObject> changePassword(@Body Map<String, String> params);

    @POST("/auth/forget-password/")
    Call<JsonObject> forgetPassword(@Body Map<String, String> params);

    @POST("/auth/forget-password-commit/")
    Call<JsonObject> commitForgetPassword(@Body Map<String, String> params);


    @POST("/users/verify-mobile")
    Call<JsonObject> verifyMobile(@Body Map<String, String> params);

    @POST("/users/verify-email")
    Call<JsonObject> verifyEmail(@Body Map<String, String> params);

    /**
     * feature is URL-encoded into the path and must not be null, or Retrofit throws; the reply
     * decodes into BaseModelFeature<FeatureRequest>.
     */
    @GET("/users/feature/add-request/{feature}")
    Call<BaseModelFeature<FeatureRequest>> addFeatureRequest(@Path("feature") String feature);

    @GET("/users/feature/request-status/{feature}")
    Call<BaseModelFeature<FeatureRequest>> getFeatureRequestStatus(@Path("feature") String feature);

    /**
     * A GET to the same path that verifyMobile POSTs to, carrying otp in the query; a null otp
     * drops that parameter.
     */
    @GET("/users/verify-mobile")
    Call<BaseModelChangeMobile> verifyMobileOtp(@Query("otp") String otp);

    /**
     * It shares its path with updateProfile but uses a different annotation and takes only mobile.
     */
    @GET("/users/profile-edit")
    Call<BaseModelChangeMobile> getProfileEdit(@Query("mobile") String mobile);

    @POST("/users/verify")
    Call<JsonObject> verifyUser(@Body Map<String, String> params);


    @POST("/users/verify-phone")
    Call<JsonObject> verifyPhone(@Body Map<String, String> params);


    @POST("/users/set-preference")
    Call<JsonObject> setUserPreference(@Body Map<String, String> params);

    @POST("/users/profile-edit")
    Call<JsonObject> updateProfile(@Body Map<String, String> params);

    /**
     * For a logged-in session NetworkInterceptor calls header("Authorization", ...), which
     * replaces this value with the stored token, so the argument only reaches the server when the
     * session is not logged in.
     */
    @POST("/users/profile")
    Call<JsonObject> getProfile(@Header("Authorization") String token);

    /**
     * Same request as the overload above, without an Authorization value of its own.
     */
    @POST("/users/profile")
    Call<JsonObject> getProfile();


    /**
     * Gson serializes the TFAEnabel object's fields into the JSON body; requestTfa does the same
     * with TFAEnabelConfirm.
     */
    @POST("/users/tfa/confirm")
    Call<JsonObject> confirmTfa(@Body TFAEnabel params);

    @POST("/users/tfa/request")
    Call<JsonObject> requestTfa(@Body TFAEnabelConfirm params);


    /**
     * Integer map values are written as JSON numbers, unlike the String maps of most other calls.
     */
    @POST("/users/tfa/disable")
    Call<JsonObject> disableTfa(@Body Map<String, Integer> params);

    @GET("/security/emergency-cancel/get-code")
    Call<EmergencyCancelResponse> getEmergencyCode();

    /**
     * Without a leading slash this path resolves against the base URL's path, while
     * getEmergencyCode resolves from the host root; with a base URL that has no path, both resolve
     * to the same place.
     */
    @GET("security/emergency-cancel/activate")
    Call<EmergencyCancelResponse> activateEmergencyCancel();

    @POST("/users/wallets/deposit/shetab")
    Call<JsonObject> depositShetab(@Body Map<String, String> params);

    @POST("/users/wallets/generate-address")
    Call<JsonObject> requestAddress(@Body Map<String, String> params);

    /**
     * It uses the same path as requestAddress but takes a trailing extra parameter and returns
     * Object, as the other Object-returning methods do.
     */
    @POST("/users/wallets/generate-address")
    Object generateWalletAddressAsync(@Body Map<String, String> params, Continuation<? super Response<JsonObject>> c);


    @POST("/users/wallets/withdraw")
    Call<JsonObject> withdraw(@Header("X-TOTP") String totp, @Body Map<String, String> params);

    /**
     * Sends the same request as withdraw, but as a suspend call whose Response arrives through the
     * Continuation.
     */
    @POST("/users/wallets/withdraw")
    Object withdrawAsync(@Header("X-TOTP") String totp,@Body Map<String, String> params, Continuation<? super Response<JsonObject>> c);

    @POST("/users/wallets/withdraw-confirm")
    Call<JsonObject> confirmWithdraw(@Body Map<String, String> params);

    @POST("/users/wallets/withdraw-cancel")
    Call<JsonObject> cancelWithdraw(@Body Map<String, String> params);

    /**
     * encoded = true puts withdrawId into the path as given, skipping URL-encoding, so reserved
     * characters in it reach the URL unchanged.
     */
    @GET("/withdraws/{withdraw_id}")
    Call<JsonObject> getWithdraw(@Path(encoded = true, value = "withdraw_id") String withdrawId);


    /**
     * A prebuilt RequestBody bypasses the Gson converter, so the caller fixes both the bytes and
     * the content type.
     */
    @POST("/users/wallets/convert")
    Call<JsonObject> fastConvert(@Body RequestBody params);

    /**
     * X-TOTP works as in login; the raw RequestBody is sent as is and the reply decodes into
     * CreateGiftResponse.
     */
    @POST("/gift/create-gift")
    Call<CreateGiftResponse> createGift(@Header("X-TOTP") String totp, @Body RequestBody params);

    @POST("/gift/confirm-gift-batch")
    Call<ConfirmGiftWithdraw> confirmGiftBatch(@Body RequestBody params);

    /**
     * Decodes into the same ConfirmGiftWithdraw type as confirmGiftBatch.
     */
    @POST("/gift/create-gift-batch")
    Call<ConfirmGiftWithdraw> createGiftBatch(@Body RequestBody params);

    /**
     * redeem_code is sent as a single field under @FormUrlEncoded, not in a map.
     */
    @POST("/gift/resend-gift-otp")
    @FormUrlEncoded
    Call<JsonObject> resendGiftOtp(@Field("redeem_code") String redeemCode);

    @POST("/gift/redeem")
    Call<JsonObject> redeemGift(@Body Map<String, String> params);


    @POST("/gift/redeem-lightning")
    Call<JsonObject> redeemLightningGift(@Body Map<String, String> params);

    @GET("/gift/user-gifts")
    Call<GiftCardHistory> getUserGifts();

    /**
     * This is the same path as confirmWithdraw, but it takes a RequestBody and yields
     * ConfirmGiftWithdraw.
     */
    @POST("/users/wallets/withdraw-confirm")
    Call<ConfirmGiftWithdraw> confirmGiftWithdraw(@Body RequestBody body);

    /**
     * The {redeem-code} segment is filled from redeemCode with URL-encoding; a null value makes
     * Retrofit throw.
     */
    @GET("/gift/{redeem-code}")
    Call<JsonObject> getGift(@Path("redeem-code") String redeemCode);

    /**
     * It has no leading slash, unlike decodeInvoiceAsync below, so it resolves against the base
     * URL's path; the reply arrives through the Continuation.
     */
    @POST("users/wallets/invoice/generate")
    Object generateInvoiceAsync(@Body Map<String, String> params, Continuation<? super Response<JsonObject>> c);

    @POST("/users/wallets/invoice/decode")
    Object decodeInvoiceAsync(@Body Map<String, String> params, Continuation<? super Response<JsonObject>> c);


    /**
     * With Map<String, String> every value, numbers included, is written as a JSON string.
     */
    @POST("/market/orders/add")
    Call<JsonObject> addOrder(@Body Map<String, String> params);

    @POST("/market/orders/list")
    Call<JsonObject> listOrders(@Body Map<String, String> params);

    @POST("/market/orders/update-status")
    Call<JsonObject> updateOrderStatus(@Body Map<String, String> params);

    @POST("/market/trades/list")
    Call<JsonObject> listTrades(@Body Map<String, String> params);



    /**
     * Same path as getWalletsOfType, but sent with an empty body instead of a JSON map.
     */
    @POST("/users/wallets/list")
    Call<JsonObject> getWalletList();

    @POST("/v2/wallets")
    Call<JsonObject> addWallets(@Body Map<String, String> params);

    /** The earn balances (staking, liquidity pool, yield farming) by coin. */
    @GET("/earn/balances")
    Call<JsonObject> getNobifiBalances();

    @POST("/users/accounts-add")
    Call<JsonObject> addAccount(@Body Map<String, String> params);

    /**
     * Builds exactly the same request as addAccount.
     */
    @POST("/users/accounts-add")
    Call<JsonObject> addBankAccount(@Body Map<String, String> params);

    @POST("/users/accounts-delete")
    Call<JsonObject> deleteBankAccount(@Body Map<String, Integer> params);

    @POST("/users/cards-add")
    Call<JsonObject> addCard(@Body Map<String, String> params);

    /**
     * Builds exactly the same request as addCard.
     */
    @POST("/users/cards-add")
    Call<JsonObject> submitBankCard(@Body Map<String, String> params);

    @POST("/users/cards-delete")
    Call<JsonObject> deleteBankCard(@Body Map<String, Integer> params);


    @GET("/ticketing/tickets")
    Call<BaseModelTicket<TicketsData>> getTickets();

    /**
     * topic and content are separate named RequestBody parts; images is an unnamed list of
     * MultipartBody.Part parts.
     */
    @Multipart
    @POST("/ticketing/tickets/create")
    Call<BaseModelTicket<TicketsData>> createTicket(@Part("topic") RequestBody topic, @Part("content") RequestBody content, @Part List<MultipartBody.Part> images);

    @GET("/ticketing/topics")
    Call<BaseModelTicket<TopicsData>> getTicketTopics();


    @POST("/ticketing/tickets/{id}/close")
    Call<BaseModelTicket<TicketData>> closeTicket(@Path("id") int id);

    /**
     * Unlike closeTicket's int, an Integer id can be null, and Retrofit throws for a null path
     * value.
     */
    @GET("/ticketing/tickets/{id}")
    Call<BaseModelTicket<TicketData>> getTicket(@Path("id") Integer id);

    /**
     * ticketId travels as the part named ticket; as in createTicket, each image part names itself.
     */
    @Multipart
    @POST("/ticketing/comments/create")
    Call<BaseModelTicket<TicketsData>> createTicketComment(@Part("ticket") RequestBody ticketId, @Part("content") RequestBody content, @Part List<MultipartBody.Part> images);

    @FormUrlEncoded
    @POST("/ticketing/tickets/{id}/rate")
    Call<BaseModelTicket<TicketData>> rateTicket(@Path("id") int id, @Field("rating") int rating, @Field("rating_note") String note);

    /**
     * url is resolved against the base URL, and an absolute one replaces it entirely; both
     * currencies are appended as query parameters, and a null one is dropped.
     */
    @GET
    Call<JsonObject> fetchPairRate(@Url String url, @Query("srcCurrency") String srcCurrency, @Query("dstCurrency") String dstCurrency);

    /**
     * Builds the same request as fetchPairRate for the same arguments.
     */
    @GET
    Call<JsonObject> getMarketStats(@Url String url, @Query("srcCurrency") String srcCurrency, @Query("dstCurrency") String dstCurrency);
    /**
     * getByUrl, fetchFromAddress, fetchFromLink, getVersion, fetchFromRawUrl and fetchFromPath share one shape: a single
     * url argument and no fixed path.
     */
    @GET
    Call<JsonObject> getByUrl(@Url String url);

    @GET
    Call<JsonObject> fetchFromAddress(@Url String url);
    @GET
    Call<JsonObject> fetchFromLink(@Url String url);
    @GET
    Call<JsonObject> getVersion(@Url String url);

    @GET
    Call<JsonObject> fetchFromRawUrl(@Url String url);

    /**
     * fetchFromEndpoint and fetchNotificationList have that single-url shape too, so all eight
     * build identical requests for the same url.
     */
    @GET
    Call<JsonObject> fetchFromEndpoint(@Url String url);

    @GET
    Call<JsonObject> fetchNotificationList(@Url String url);

    /**
     * Integer values go out as JSON numbers; Gson decodes the reply into WalletTransactions.
     */
    @POST("/users/wallets/transactions/list")
    Call<WalletTransactions> getWalletTransactions(@Body Map<String, Integer> body);

    @POST("/users/referral/links-list")
    Call<JsonObject> getReferralLinks();

    @POST("/users/wallets/deposits/list")
    Call<JsonObject> getDeposits(@Body Map<String, String> params);

    /** The user's rial deposit ids (paymentIds), one per bank account they were made for. */
    @GET("/users/payments/ids-list")
    Call<JsonObject> getPaymentIds();

    /** Makes a deposit id for an account's IBAN; the answer's paymentId holds it. */
    @POST("/users/payments/create-id")
    Call<JsonObject> createPaymentId(@Body Map<String, String> params);

    @POST("/users/referral/links-add")
    Call<JsonObject> addReferralLink(@Body Map<String, String> params);

    /**
     * A GET that carries the serial number in its query string; a null value drops the parameter.
     */
    @GET("/users/set-national-serial-number")
    Call<BaseModelFeature<Object>> setNationalSerialNumber(@Query("national_serial_number") String nationalSerialNumber);

    @POST("/users/get-referral-code")
    Call<JsonObject> getReferralCode();

    /**
     * Three methods share /v2/price-alerts: add under @POST, list under @GET, and delete under
     * {@code @DELETE} with delete_item.
     */
    @POST("/v2/price-alerts")
    Call<JsonObject> createPriceAlert(@Body Map<String, String> body);

    @GET
    Call<JsonObject> fetchFromPath(@Url String url);

    /**
     * POST to a caller-given URL with an empty body.
     */
    @POST
    Call<JsonObject> postUrl(@Url String url);

    /**
     * POST to a caller-given URL with the Integer map as its JSON body.
     */
    @POST
    Call<JsonObject> postToUrl(@Url String url,@Body Map<String, Integer> body);

    @GET("/v2/price-alerts")
    Call<JsonObject> getPriceAlerts();

    /**
     * A null deleteId drops delete_item from the query altogether.
     */
    @DELETE("/v2/price-alerts")
    Call<JsonObject> deletePriceAlert(@Query("delete_item") String deleteId);

    @FormUrlEncoded
    @POST("/captcha/select")
    Call<JsonObject> selectCaptcha(@Field("device") String device);

    @GET("/users/feedback/categories")
    Call<JsonObject> getFeedbackCategories();

    /**
     * Each map entry becomes one form field; Retrofit throws on a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/users/feedback/add")
    Call<JsonObject> addFeedback(@retrofit2.http.FieldMap Map<String, String> fields);

    @GET("/captcha/get-captcha-key")
    Call<JsonObject> getCaptchaKey();

    @POST("/users/limitations")
    Call<JsonObject> getLimitations();

    /**
     * Builds exactly the same request as getLimitations.
     */
    @POST("/users/limitations")
    Call<JsonObject> getUserLimitations();

    /**
     * This is also a relative path; params holds Integer values, written as JSON numbers.
     */
    @POST("notifications/read")
    Call<JsonObject> markNotificationRead(@Body Map<String, Integer> params);

    /**
     * This is the same path as submitOtpRequest, but under @GET. The parameter is named otp but is
     * sent as "type".
     */
    @GET("/otp/request")
    Call<BaseModelChangeMobile> requestOtp(@Query("type") String otp);

    /** The account's anti-phishing code (AntiPhisingFragment); NotFound while none is set. */
    @GET("/security/anti-phishing")
    Call<JsonObject> getAntiPhishing();

    /** Sets the anti-phishing code, confirmed with the one-time code sent by /otp/request. */
    @POST("/security/anti-phishing")
    Call<JsonObject> setAntiPhishing(@Body AntiPhishingRequest request);

    @GET("/v2/options")
    Call<JsonObject> getOptions();

    /**
     * Relative path, like the other exchange calls; the reply arrives through the Continuation.
     */
    @GET("exchange/options")
    Object getExchangeOptions(Continuation<? super Response<JsonObject>> c);

    /**
     * Fetches the same /v2/options as getOptions, but as a suspend call instead of a Call.
     */
    @GET("/v2/options")
    Object getOptionsAsync(Continuation<? super Response<JsonObject>> c);
    @POST("exchange/create-trade")
    Call<JsonObject> createTrade(@Body Map<String, String> params);

    @POST("exchange/estimate")
    Object estimateExchange(@Body Map<String, String> params, Continuation<? super Response<JsonObject>> c);

    /**
     * Sends only page; getTradesList below adds pageSize and suspends instead of returning a Call.
     */
    @GET("/exchange/trades-list")
    Call<TradeHistory> getTradeHistory(@Query("page") int page);

    @GET("/exchange/trades-list")
    Object getTradesList(@Query("page") int page,@Query("pageSize") int pageSize, Continuation<? super Response<JsonObject>> c);

    @GET("/users/login-attempts")
    Call<JsonObject> getLoginAttempts();

    /**
     * monthly is written into the query as true or false.
     */
    @GET("/users/portfolio/last-week-daily-profit")
    Call<JsonObject> getLastWeekProfit(@Query("monthly") boolean monthly);

    /**
     * file supplies its own part name and content type; params goes as the part named tp.
     */
    @Multipart
    @POST("/users/upload-file")
    Call<JsonObject> uploadFile(@Part MultipartBody.Part file, @Part("tp") RequestBody params);

    // Margin (position) trading.
    @GET("/margin/markets/list")
    Call<JsonObject> getMarginMarkets();

    @POST("/margin/delegation-limit")
    Call<JsonObject> getDelegationLimit(@Body Map<String, String> params);

    @POST("/margin/predict/add-order")
    Call<JsonObject> predictMarginOrder(@Body Map<String, String> params);

    @POST("/margin/orders/add")
    Call<JsonObject> addMarginOrder(@Body Map<String, String> params);

    /**
     * This overload leaves pageSize out of the query; the next one sends it too, and the int page
     * is always present.
     */
    @GET("/positions/list")
    Call<JsonObject> getPositions(@Query("status") String status, @Query("page") int page);

    @GET("/positions/list")
    Call<JsonObject> getPositions(@Query("status") String status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * positionId is written in decimal into {id}; params becomes the JSON body.
     */
    @POST("/positions/{id}/close")
    Call<JsonObject> closePosition(@Path("id") long positionId, @Body Map<String, String> params);

    @POST("/positions/{id}/edit-collateral")
    Call<JsonObject> editCollateral(@Path("id") long positionId, @Body Map<String, String> params);

    /**
     * A GET on the options path beside editCollateral and predictCollateral, taking only the
     * position id.
     */
    @GET("/positions/{id}/edit-collateral/options")
    Call<JsonObject> getCollateralOptions(@Path("id") long positionId);

    @POST("/positions/{id}/edit-collateral/predict")
    Call<JsonObject> predictCollateral(@Path("id") long positionId, @Body Map<String, String> params);

    /**
     * Unlike the /users/wallets calls, this path sits directly under /wallets.
     */
    @POST("/wallets/transfer")
    Call<JsonObject> transferBetweenWallets(@Body Map<String, String> params);

    /**
     * Same path as getWalletList, with params as the JSON body.
     */
    @POST("/users/wallets/list")
    Call<JsonObject> getWalletsOfType(@Body Map<String, String> params);

    // Margin calculator: profit/loss, target exit price, liquidation price.
    @POST("/margin/calculator/pnl")
    Call<JsonObject> calculateLossProfit(@Body Map<String, String> params);

    @POST("/margin/calculator/exit-price")
    Call<JsonObject> calculateTargetPrice(@Body Map<String, String> params);

    @POST("/margin/calculator/liquidation-price")
    Call<JsonObject> calculateLiquid(@Body Map<String, String> params);

    // Fee discount: the user's active discount and the paged list of all of them.
    @GET("/users/discounts/active")
    Call<JsonObject> getActiveDiscount();

    /**
     * page is an int, so it is always in the query.
     */
    @GET("/users/discounts/history")
    Call<JsonObject> getDiscountHistory(@Query("page") int page);
}
