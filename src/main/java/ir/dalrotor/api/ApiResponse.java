package ir.dalrotor.api;

import com.google.gson.JsonObject;

import ir.dalrotor.AppUtils;

import retrofit2.Response;

/**
 * Wraps one reply. The body is always read at construction and may stay null.
 */
public class ApiResponse {

    Response<JsonObject> response;
    private JsonObject body;

    public ApiResponse(Response<JsonObject> r) {
        response = r;
        // When isSuccessful() is false, the body is parsed from errorBody() instead; if that parse
        // throws, body stays null.
        if (response.isSuccessful())
            body = response.body();
        else
            try {
                body = AppUtils.fromJson(response.errorBody().string(),JsonObject.class);
            }catch (Exception n){
            }
    }

    public JsonObject getBody() {
        return body;
    }

    public String getCode() {
        return (getBody() != null && getBody().has("code")) ? getBody().get("code").getAsString() : "";
    }

    public String getNetworkErrorCode() {
        // Falls back to "networkError" when no body was parsed or it has no code.
        return (getBody() != null && getBody().has("code")) ? getBody().get("code").getAsString() : "networkError";
    }

    public int getHttpCode() {
        return response.code();
    }

    public boolean isServerError() {
        return getHttpCode() == 500;
    }

    public Boolean isForbidden() {
        // This matches the condition under which NetworkInterceptor shows its wait message.
        return getHttpCode() == 403 && body == null;
    }

    public boolean isRateLimited() {
        return getHttpCode() == 429;
    }
    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isSuccess() {
        if (!response.isSuccessful())
            return false;

        // When isSuccessful() is true, the call fails only if the body has a status other than "ok"
        // or "success".
        return body == null || !body.has("status") || (body.get("status").getAsString().equals("ok") || body.get("status").getAsString().equals("success"));
    }

}
