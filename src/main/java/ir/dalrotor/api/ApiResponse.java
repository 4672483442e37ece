package ir.dalrotor.api;

import g.i.e.o_2;

import ir.dalrotor.AppUtils;

import r.t_2;

/**
 * Wraps one reply. The body is always read at construction and may stay null.
 */
public class ApiResponse {

    t_2<o_2> response;
    private o_2 body;

    public ApiResponse(t_2<o_2> r) {
        response = r;
        // When f() is false, the body is parsed from d() instead; if that parse throws, body stays
        // null.
        if (response.f())
            body = response.a();
        else
            try {
                body = AppUtils.fromJson(response.d().o(),o_2.class);
            }catch (Exception n){
            }
    }

    public o_2 getBody() {
        return body;
    }

    public String getCode() {
        return getBody().A("code") ? getBody().w("code").m() : "";
    }

    public String getNetworkErrorCode() {
        // Falls back to "networkError" when no body was parsed or it has no code.
        return (getBody() != null && getBody().A("code")) ? getBody().w("code").m() : "networkError";
    }

    public int getHttpCode() {
        return response.b();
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
    public boolean isSuccess() {
        if (!response.f())
            return false;

        // When f() is true, the call fails only if the body has a status other than "ok" or
        // "success".
        return !body.A("status") || (body.w("status").m().equals("ok") || body.w("status").m().equals("success"));
    }

}
