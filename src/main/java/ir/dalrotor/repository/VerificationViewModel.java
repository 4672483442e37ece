/*
 * Wraps a set of account verification and profile requests as asynchronous Retrofit calls, and
 * publishes each call's outcome into its own MutableLiveData, which observers read through
 * LiveData getters. Each request method builds a small map or takes one from the caller, then
 * enqueues it on the ApiService. In the callback, a transport error becomes a Failure with code 0,
 * and an HTTP-level error becomes a Failure with the response code and a message taken from the
 * body or a string resource. The stored AppPreferences is written only by loadProfile.
 * updateMobile chains into sendMobileVerification, so its success shows up in mobileTypeResult.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.User;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.Regex;

import market.nobitex.testnet.R;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A plain class with no base type. Results persist only in this instance's fields, so observers
 * must subscribe to the same instance that issued the request. Every setValue call must run on the
 * main thread, so the callbacks below depend on being delivered there.
 */
public final class VerificationViewModel {
    /**
     * Read once in the constructor. Several methods instead call App.get().getApiService() on each
     * request, so both paths must yield a usable service.
     */
    private ApiService apiService;

    /**
     * Supplied by the caller and exposed through getSessionManager. The only write in this class
     * is the parsed profile stored by loadProfile.
     */
    private AppPreferences sessionManager;

    /**
     * Written only by submitCardRequest. On success it holds the whole response body.
     */
    private MutableLiveData<Result<JsonObject>> cardRequestResult = new MutableLiveData<>();
    /**
     * Written only by sendPhoneVerification. On success it carries the full response body, unlike
     * the empty-string successes of the other OTP requests.
     */
    private MutableLiveData<Result<JsonObject>> phoneVerificationResult = new MutableLiveData<>();
    private MutableLiveData<Result<JsonObject>> verifyPhoneResult = new MutableLiveData<>();
    /**
     * Holds the typed body from requestSerialNumber, not a JsonObject, because that endpoint
     * returns BaseModelFeature.
     */
    private MutableLiveData<Result<BaseModelFeature<Object>>> serialNumberResult = new MutableLiveData<>();

    /**
     * Each upload method has its own LiveData, so several uploads in flight do not overwrite one
     * another. A success value is the server's file id with all double quotes removed.
     */
    private MutableLiveData<Result<String>> fileUploadResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> secondFileUploadResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> thirdFileUploadResult = new MutableLiveData<>();

    private MutableLiveData<Result<JsonObject>> verifyUserResult = new MutableLiveData<>();
    private MutableLiveData<Result<JsonObject>> profileResult = new MutableLiveData<>();
    /**
     * Receives only failures. A successful updateMobile posts nothing here and continues into
     * sendMobileVerification, whose result lands in mobileTypeResult.
     */
    private MutableLiveData<Result<String>> mobileUpdateResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> mobileTypeResult = new MutableLiveData<>();
    /**
     * Every success posted here is an empty string, so observers can only learn pass or fail.
     */
    private MutableLiveData<Result<String>> otpResult = new MutableLiveData<>();
    private MutableLiveData<Result<JsonObject>> personalInfoResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> bankAccountResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> shabaResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> emailVerificationResult = new MutableLiveData<>();


    /**
     * Reads the ApiService from App.get() right away, so the application object must already be
     * set up when this is constructed.
     */
    public VerificationViewModel(AppPreferences sessionManager) {
        this.sessionManager = sessionManager;
        apiService = App.get().getApiService();
    }

    /**
     * On success, parses the "profile" member into a User and saves it through setProfileTestnet
     * before posting. Anyone reading the preferences after observing success therefore sees the
     * new profile. Observers get the whole body, not the parsed User.
     */
    public void loadProfile() {
        Call<JsonObject> _rs = apiService.getProfile();

        _rs.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Code 0 marks failures where no HTTP response exists, as distinct from real
                // status codes.
                profileResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // If the body has no "profile" member, getAsJsonObject returns null, Gson's
                    // fromJson(JsonElement) returns null, and that null is what gets passed to
                    // setProfileTestnet.
                    User p = App.get().createGson().fromJson(res.getBody().getAsJsonObject("profile"), User.class);
                    sessionManager.setProfileTestnet(p);
                    profileResult.setValue(new Result.Success(res.getBody()));
                } else {
                    // Any server-supplied message is discarded here. Observers get only the HTTP
                    // code and a fixed resource string.
                    profileResult.setValue(new Result.Failure(res.getHttpCode(), App.get().getString(R.string.request_faild)));
                }

            }
        });
    }

    public LiveData<Result<String>> getEmailVerificationResult() {
        return emailVerificationResult;
    }

    public LiveData<Result<String>> getOtpResult() {
        return otpResult;
    }

    public LiveData<Result<String>> getMobileUpdateResult() {
        return mobileUpdateResult;
    }

    public LiveData<Result<String>> getMobileTypeResult() {
        return mobileTypeResult;
    }

    public LiveData<Result<BaseModelFeature<Object>>> getSerialNumberResult() {
        return serialNumberResult;
    }

    public AppPreferences getSessionManager() {
        return sessionManager;
    }

    public LiveData<Result<String>> getFileUploadResult() {
        return fileUploadResult;
    }

    public LiveData<Result<String>> getSecondFileUploadResult() {
        return secondFileUploadResult;
    }

    public LiveData<Result<String>> getThirdFileUploadResult() {
        return thirdFileUploadResult;
    }

    public LiveData<Result<JsonObject>> getVerifyUserResult() {
        return verifyUserResult;
    }

    public LiveData<Result<JsonObject>> getVerifyPhoneResult() {
        return verifyPhoneResult;
    }

    /**
     * Requests an email OTP. It uses a "usage" key, where the phone and mobile requests below send
     * a "type" key to the same submitOtpRequest endpoint.
     */
    public void sendEmailVerification() {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("usage", "email-verification");

        App.get().getApiService().submitOtpRequest(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                emailVerificationResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));

            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // The response body is dropped. Success carries an empty string and failure
                    // carries only a generic resource message.
                    emailVerificationResult.setValue(new Result.Success(""));
                } else {
                    String msg = App.get().getString(R.string.failed);
                    emailVerificationResult.setValue(new Result.Failure(res.getHttpCode(), msg));
                }
            }
        });
    }


    /**
     * Checks the code against the mobile endpoint. The result goes to otpResult, the same LiveData
     * used by verifyEmailOtp, so an observer cannot tell which check produced a value.
     */
    public void verifyOtp(String code) {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("otp", code);

        App.get().getApiService().verifyMobile(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                otpResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // Every non-success response maps to the invalid-code message whatever its
                    // cause. A 500 from the server is still reported as an invalid code, with the
                    // 500 attached.
                    otpResult.setValue(new Result.Success(""));
                } else {
                    String msg = App.get().getString(R.string.invalid_verification_code);
                    otpResult.setValue(new Result.Failure(res.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * Differs from verifyOtp only in calling verifyEmail instead of verifyMobile.
     */
    public void verifyEmailOtp(String code) {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("otp", code);

        App.get().getApiService().verifyEmail(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                otpResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    otpResult.setValue(new Result.Success(""));
                } else {
                    String msg = App.get().getString(R.string.invalid_verification_code);
                    otpResult.setValue(new Result.Failure(res.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * Sends only the "mobile" key to updateProfile. On success it immediately asks for a mobile
     * OTP, so a caller should observe both mobileUpdateResult for the update's failures and
     * mobileTypeResult for the OTP request's outcome.
     */
    public void updateMobile(String mobile) {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("mobile", mobile);


        Call<JsonObject> _res = apiService.updateProfile(reqBody);
        _res.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mobileUpdateResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    sendMobileVerification();
                } else {
                    String msg = App.get().getString(R.string.failed);
                    // The failure message falls back in three stages: resource string, then the
                    // whole body's JSON text, then the "message" field if present. For example, a
                    // body {"error":1} yields the text {"error":1} as the message.
                    if (res.getBody() != null) {
                        msg = res.getBody().toString();
                        if (res.getBody().getAsJsonPrimitive("message") != null) {
                            // JsonPrimitive.toString keeps JSON quoting, so a message of Invalid
                            // comes back as "Invalid" wrapped in quotes. The regex below strips
                            // every double quote, including any inside the message text itself.
                            msg = res.getBody().getAsJsonPrimitive("message").toString();

                            Regex quoteRemovingRegex = new Regex("\"");
                            msg = quoteRemovingRegex.replace(msg, "");
                        }

                    }
                    mobileUpdateResult.setValue(new Result.Failure(res.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * On failure, a body "message" takes precedence over a "status" field. So
     * {"message":"x","status":"failed"} posts x with the HTTP code, not the code-0 branch.
     */
    public void sendPhoneVerification() {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("type", "phone");

        apiService.submitOtpRequest(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                phoneVerificationResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    phoneVerificationResult.setValue(new Result.Success(res.getBody()));
                } else if (res.getBody() != null && res.getBody().get("message") != null) {
                    String s = res.getBody().get("message").getAsString();
                    phoneVerificationResult.setValue(new Result.Failure(res.getHttpCode(), s));
                } else if (res.getBody() != null && res.getBody().get("status") != null && res.getBody().get("status").getAsString().equals("failed")) {
                    phoneVerificationResult.setValue(new Result.Failure(0, "Failed"));
                } else {
                    // The fallback keeps the HTTP code, so every response posts exactly one value
                    // here.
                    phoneVerificationResult.setValue(new Result.Failure(res.getHttpCode(), "Failed"));
                }
            }
        });

    }

    /**
     * Reached directly or through a successful updateMobile. It uses the same quote-stripping
     * message extraction as updateMobile, and posts to mobileTypeResult.
     */
    public void sendMobileVerification() {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("type", "mobile");

        App.get().getApiService().submitOtpRequest(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mobileTypeResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    mobileTypeResult.setValue(new Result.Success(""));
                } else {
                    String msg = App.get().getString(R.string.failed);
                    if (res.getBody() != null) {
                        msg = res.getBody().toString();
                        if (res.getBody().getAsJsonPrimitive("message") != null) {
                            msg = res.getBody().getAsJsonPrimitive("message").toString();

                            Regex quoteRemovingRegex = new Regex("\"");
                            msg = quoteRemovingRegex.replace(msg, "");
                        }

                    }
                    mobileTypeResult.setValue(new Result.Failure(res.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * Skips ApiResponse and decides by Retrofit's isSuccessful, which is true for any 2xx code.
     * Failures never read the body and always carry the fixed text Failed.
     */
    public void requestSerialNumber(String serialNumebr) {
        apiService.setNationalSerialNumber(serialNumebr).enqueue(new Callback<BaseModelFeature<Object>>() {
            @Override
            public void onFailure(Call<BaseModelFeature<Object>> call, Throwable t) {
                serialNumberResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));

            }

            @Override
            public void onResponse(Call<BaseModelFeature<Object>> call, Response<BaseModelFeature<Object>> response) {
                if (!response.isSuccessful()) {
                    serialNumberResult.setValue(new Result.Failure(response.code(), "Failed"));
                } else {
                    // A 2xx response with no body makes requireNonNull throw inside the callback,
                    // so no value is posted for that request.
                    serialNumberResult.setValue(new Result.Success(Objects.requireNonNull(response.body())));
                }
            }
        });
    }

    /**
     * Success is decided by the presence of file.id in the parsed body, not by ApiResponse. For
     * example, {"file":{"id":42}} posts 42, and {"file":{"id":"ab"}} posts ab once the quotes
     * added by toString are removed.
     */
    public void uploadFirstFile(MultipartBody.Part file, RequestBody type, boolean test) {
        apiService.uploadFile(file, type
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                fileUploadResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));

            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject res = response.body();
                ApiResponse res2 = new ApiResponse(response);

                // Retrofit's body() is null for non-2xx responses, so an error response always
                // falls to the else branch.
                if (res != null && res.getAsJsonObject("file") != null && res.getAsJsonObject("file").get("id") != null) {
                    try {
                        String id = res.getAsJsonObject("file").get("id").toString();
                        Regex quoteRemovingRegex = new Regex("\"");
                        id = quoteRemovingRegex.replace(id, "");
                        fileUploadResult.setValue(new Result.Success(id));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception while reading the id posts the string form of Kotlin's Unit
                        // object as the message, not any server text.
                        fileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), Unit.INSTANCE.toString()));
                    }
                } else {
                    try {
                        // Reads the message through ApiResponse rather than res. If that body is
                        // null or has no "message", the resulting exception is caught below and
                        // Failed is posted instead.
                        fileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), res2.getBody().get("message").getAsString()));

                    } catch (Exception e) {
                        fileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }
                }
            }
        });
    }

    /**
     * Same id extraction and failure handling as uploadFirstFile, with results posted to
     * secondFileUploadResult.
     */
    public void uploadSecondFile(MultipartBody.Part file, RequestBody type) {

        apiService.uploadFile(file, type
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                secondFileUploadResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));

            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject res = response.body();
                ApiResponse res2 = new ApiResponse(response);

                if (res != null && res.getAsJsonObject("file") != null && res.getAsJsonObject("file").get("id") != null) {
                    try {
                        String id = res.getAsJsonObject("file").get("id").toString();
                        Regex quoteRemovingRegex = new Regex("\"");
                        id = quoteRemovingRegex.replace(id, "");
                        secondFileUploadResult.setValue(new Result.Success(id));

                    } catch (Exception e) {
                        e.printStackTrace();
                        secondFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), Unit.INSTANCE.toString()));
                    }
                } else {
                    try {
                        secondFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), res2.getBody().get("message").getAsString()));

                    } catch (Exception e) {
                        secondFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }
                }
            }
        });
    }

    /**
     * Same as the other uploads, except that a 403 with no file id skips the body and posts the
     * fixed text Failed.
     */
    public void uploadThirdFile(MultipartBody.Part file, RequestBody type) {
        apiService.uploadFile(file, type
        ).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                thirdFileUploadResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject res = response.body();
                ApiResponse res2 = new ApiResponse(response);

                if (res != null && res.getAsJsonObject("file") != null && res.getAsJsonObject("file").get("id") != null) {
                    try {
                        String id = res.getAsJsonObject("file").get("id").toString();
                        Regex quoteRemovingRegex = new Regex("\"");
                        id = quoteRemovingRegex.replace(id, "");
                        thirdFileUploadResult.setValue(new Result.Success(id));

                    } catch (Exception e) {
                        e.printStackTrace();
                        thirdFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), Unit.INSTANCE.toString()));

                    }
                } else if (response.code() == 403) {
                    thirdFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                } else {
                    try {
                        thirdFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), res2.getBody().get("message").getAsString()));
                    } catch (Exception e) {
                        thirdFileUploadResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }

                }

            }
        });

    }

    /**
     * Sends a caller-built map. Unlike verifyPhone, a failure with no "message", no failed
     * "status" and a code other than 403 posts nothing, so observers keep whatever value they held
     * before.
     */
    public void verifyUser(HashMap<String, String> reqBody) {
        apiService.verifyUser(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                verifyUserResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse res2 = new ApiResponse(response);

                // Builds a second ApiResponse around the same response only to test success. The
                // body posted comes from res2.
                if (new ApiResponse(response).isSuccess()) {
                    verifyUserResult.setValue(new Result.Success(res2.getBody()));
                } else {
                    if (res2.getBody() != null && res2.getBody().get("message") != null) {
                        String s = res2.getBody().get("message").getAsString();
                        verifyUserResult.setValue(new Result.Failure(res2.getHttpCode(), s));
                        return;
                    } else if (res2.getBody() != null && res2.getBody().get("status") != null && res2.getBody().get("status").getAsString().equals("failed")) {
                        verifyUserResult.setValue(new Result.Failure(0, "Failed"));
                        return;
                    }
                    // This runs only when neither branch above posted, so a 403 is reported once,
                    // with the HTTP code.
                    if (response.code() == 403) {
                        verifyUserResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }
                }
            }
        });

    }

    /**
     * Same message and status handling as verifyUser, without the 403 branch.
     */
    public void verifyPhone(HashMap<String, String> reqBody) {

        apiService.verifyPhone(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                verifyPhoneResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse res2 = new ApiResponse(response);

                if (new ApiResponse(response).isSuccess()) {
                    verifyPhoneResult.setValue(new Result.Success(res2.getBody()));
                } else {
                    if (res2.getBody() != null && res2.getBody().get("message") != null) {
                        String s = res2.getBody().get("message").getAsString();
                        verifyPhoneResult.setValue(new Result.Failure(res2.getHttpCode(), s));
                    } else if (res2.getBody() != null && res2.getBody().get("status") != null && res2.getBody().get("status").getAsString().equals("failed")) {
                        verifyPhoneResult.setValue(new Result.Failure(0, "Failed"));
                    } else {
                        // This last branch makes every failed response post exactly one value
                        // here.
                        verifyPhoneResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }

                }
            }
        });
    }

    /**
     * Posts the card number and bank to addCard. The failure message comes from the body's "code"
     * field rather than "message": a body {"code":"X"} yields X, and a body without "code" keeps
     * the resource string.
     */
    public void submitBankAccount(String number, String bank) {

        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("number", number);
        reqBody.put("bank", bank);

        App.get().getApiService().addCard(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                bankAccountResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res2 = new ApiResponse(response);

                // Computed before the success check but used only on the failure path.
                String msg = App.get().getString(R.string.failed);
                if (res2.isSuccess()) {
                    bankAccountResult.setValue(new Result.Success(""));
                } else {
                    if (res2.getBody() != null && res2.getBody().get("code") != null) {
                        msg = res2.getBody().get("code").getAsString();
                    }
                    bankAccountResult.setValue(new Result.Failure(res2.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * The caller passes the account value without its prefix, and "IR" is prepended here. For
     * example, input 123 is sent as IR123. The "number" field is always sent as an empty string.
     */
    public void submitShaba(String shaba) {
        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("number", "");
        reqBody.put("shaba", "IR" + shaba);

        App.get().getApiService().addAccount(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                shabaResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                String msg;
                ApiResponse res2 = new ApiResponse(response);

                if (res2.isSuccess()) {
                    shabaResult.setValue(new Result.Success(""));
                } else {
                    msg = App.get().getString(R.string.failed);
                    if (res2.getBody() != null && res2.getBody().getAsJsonPrimitive("message") != null) {
                        // Unlike updateMobile, the quotes added by JsonPrimitive.toString are
                        // kept. A message of Bad reaches observers as "Bad" with the quote marks.
                        msg = res2.getBody().getAsJsonPrimitive("message").toString();

                    }

                    shabaResult.setValue(new Result.Failure(res2.getHttpCode(), msg));
                }
            }
        });
    }

    /**
     * Sends the caller's map to updateProfile, the same endpoint used by updateMobile and
     * submitPersonalInfo. Only the LiveData that receives the outcome differs. Failure handling
     * matches verifyPhone.
     */
    public void submitCardRequest(HashMap<String, String> reqBody) {
        apiService.updateProfile(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                cardRequestResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse res2 = new ApiResponse(response);

                if (res2.isSuccess()) {
                    cardRequestResult.setValue(new Result.Success(res2.getBody()));
                } else {
                    if (res2.getBody() != null && res2.getBody().get("message") != null) {
                        String s = res2.getBody().get("message").getAsString();
                        cardRequestResult.setValue(new Result.Failure(res2.getHttpCode(), s));
                    } else if (res2.getBody() != null && res2.getBody().get("status") != null && res2.getBody().get("status").getAsString().equals("failed")) {
                        cardRequestResult.setValue(new Result.Failure(0, "Failed"));

                    } else {
                        cardRequestResult.setValue(new Result.Failure(res2.getHttpCode(), "Failed"));
                    }
                }
            }
        });

    }

    /**
     * The method's parameters map to camelCase keys, with birth sent as "birthday". Success posts
     * the whole response body.
     */
    public void submitPersonalInfo(String firstName, String lastName, String gender, String birth, String nationalCode) {

        Map<String, String> reqBody = new HashMap<>();
        reqBody.put("firstName", firstName);
        reqBody.put("lastName", lastName);
        reqBody.put("gender", gender);
        reqBody.put("birthday", birth);
        reqBody.put("nationalCode", nationalCode);

        apiService.updateProfile(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                personalInfoResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res2 = new ApiResponse(response);

                if (res2.isSuccess()) {
                    personalInfoResult.setValue(new Result.Success(res2.getBody()));
                } else {
                    // The first block sets the whole body's JSON text and the second replaces it
                    // with the "message" string. The net result is the message when present,
                    // otherwise the resource string. For example, {"message":"dup"} yields dup.
                    String message = App.get().getString(R.string.failed);
                    if (res2.getBody() != null) {
                        if (res2.getBody().get("message") != null) {
                            message = res2.getBody().toString();
                        }
                    }

                    if (res2.getBody() != null) {
                        if (res2.getBody().get("message") != null) {
                            message = res2.getBody().get("message").getAsString();
                        }
                    }
                    personalInfoResult.setValue(new Result.Failure(res2.getHttpCode(), message));
                }
            }
        });
    }


    /**
     * Each getter returns its field typed as LiveData, so observers cannot post values. Only the
     * callbacks above write to these fields.
     */
    public LiveData<Result<String>> getBankAccountResult() {
        return bankAccountResult;
    }

    public LiveData<Result<String>> getShabaResult() {
        return shabaResult;
    }

    public LiveData<Result<JsonObject>> getCardRequestResult() {
        return cardRequestResult;
    }

    public LiveData<Result<JsonObject>> getPersonalInfoResult() {
        return personalInfoResult;
    }

    public LiveData<Result<JsonObject>> getPhoneVerificationResult() {
        return phoneVerificationResult;
    }

    public LiveData<Result<JsonObject>> getProfileResult() {
        return profileResult;
    }


}
