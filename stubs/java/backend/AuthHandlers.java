/*
 * Part of the stand-in for the exchange's backend server: accounts, sessions, one-time codes,
 * captchas, profile and verification, two-factor codes, bank cards/accounts, limits, referral.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class AuthHandlers {

    private AuthHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("POST", "/auth/registration", false, r -> register(st, r));
        s.add("POST", "/auth/login", false, r -> login(st, r));
        s.add("POST", "/auth/google", false, r -> google(st, r));
        s.add("POST", "/otp/request", false, r -> otpRequest(st, r));
        s.add("GET", "/otp/request", true, r -> otpRequest(st, r));
        s.add("*", "/check/token", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", r.user != null ? "ok" : "invalid");
            return new Resp(200, o);
        });
        s.add("POST", "/auth/user/change-password", true, r -> changePassword(st, r));
        s.add("POST", "/auth/forget-password", false, r -> forgetPassword(st, r));
        s.add("POST", "/auth/forget-password-commit", false, r -> forgetCommit(st, r));
        s.add("POST", "/users/verify-mobile", true, r -> verifyContact(st, r, "mobile"));
        s.add("GET", "/users/verify-mobile", true, r -> verifyContact(st, r, "mobile"));
        s.add("POST", "/users/verify-email", true, r -> verifyContact(st, r, "email"));
        s.add("GET", "/users/profile-edit", true, r -> changeMobile(st, r));
        s.add("POST", "/users/profile-edit", true, r -> editProfile(st, r));
        s.add("POST", "/users/verify", true, r -> verifyIdentity(st, r));
        s.add("POST", "/users/verify-phone", true, r -> verifyPhone(st, r));
        s.add("POST", "/users/set-preference", true, r -> {
            String key = r.p("preference", r.p("key"));
            if (key == null) return fail("InvalidPreference", "preference is required");
            r.user.prefs.put(key, r.p("value", ""));
            return ok();
        });
        s.add("*", "/users/profile", true, r -> ok(profile(st, r.user)));
        s.add("POST", "/users/tfa/request", true, r -> tfa(st, r));
        s.add("POST", "/users/tfa/confirm", true, r -> tfa(st, r));
        s.add("POST", "/users/tfa/disable", true, r -> tfaDisable(st, r));
        s.add("GET", "/security/emergency-cancel/get-code", true, r -> emergencyCode(st, r, false));
        s.add("GET", "/security/emergency-cancel/activate", true, r -> emergencyCode(st, r, true));
        s.add("POST", "/users/cards-add", true, r -> addBankItem(st, r, false));
        s.add("POST", "/users/accounts-add", true, r -> addBankItem(st, r, true));
        s.add("POST", "/users/cards-delete", true, r -> deleteBankItem(r, false));
        s.add("POST", "/users/accounts-delete", true, r -> deleteBankItem(r, true));
        s.add("*", "/users/limitations", true, r -> limitations(st, r));
        s.add("GET", "/users/login-attempts", true, r -> loginAttempts(st, r));
        s.add("GET", "/users/feature/add-request/{feature}", true, r -> feature(st, r, true));
        s.add("GET", "/users/feature/request-status/{feature}", true, r -> feature(st, r, false));
        s.add("GET", "/users/set-national-serial-number", true, r -> {
            String serial = r.p("national_serial_number");
            if (serial == null || !serial.matches("[A-Za-z0-9]{9,12}")) {
                return featureAnswer("failed", "InvalidSerialNumber", "The national card serial is not valid.", null);
            }
            r.user.nationalSerial = serial;
            return featureAnswer("ok", null, null, null);
        });
        s.add("POST", "/users/upload-file", true, r -> upload(st, r));
        s.add("POST", "/users/referral/links-list", true, r -> referralLinks(st, r));
        s.add("POST", "/users/referral/links-add", true, r -> addReferralLink(st, r));
        s.add("POST", "/users/get-referral-code", true, r -> referralStatus(st, r));
        s.add("POST", "/captcha/select", false, r -> {
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            for (String t : st.captchaTypes) a.add(t);
            o.add("acceptableTypes", a);
            return ok(o);
        });
        s.add("GET", "/captcha/get-captcha-key", false, r -> newCaptcha(st, r));
        s.add("GET", "/captcha/image/{key}", false, r -> captchaImage(st, r));
    }

    // ---- profile ----

    static JsonObject userJson(State st, State.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Integer.toString(u.id));
        p.addProperty("username", u.username);
        p.addProperty("email", u.email);
        p.addProperty("mobile", u.mobile);
        p.addProperty("firstName", u.firstName);
        p.addProperty("lastName", u.lastName);
        p.addProperty("nationalCode", u.nationalCode);
        p.addProperty("address", u.address);
        p.addProperty("city", u.city);
        p.addProperty("province", u.province);
        p.addProperty("phone", u.phone);
        p.addProperty("level", u.level);
        JsonObject opt = new JsonObject();
        opt.addProperty("fee", State.fmt(st.feeRate(u, "rls") * 100));
        opt.addProperty("feeUsdt", State.fmt(st.feeRate(u, "usdt") * 100));
        opt.addProperty("isManualFee", u.premium);
        opt.addProperty("socialLoginEnabled", u.flag("socialLoginEnabled"));
        opt.addProperty("tfa", u.tfa);
        // the features granted to this user (its feature requests staff made "done"); level 99 has the portfolio
        JsonArray features = new JsonArray();
        for (Map.Entry<String, Boolean> e : u.flags.entrySet()) if (e.getKey().startsWith("feature:") && e.getValue()) features.add(e.getKey().substring(8));
        if (u.level == 99 && !u.flag("feature:Portfolio")) features.add("Portfolio");
        opt.add("features", features);
        p.add("options", opt);
        JsonObject v = new JsonObject();
        for (Map.Entry<String, Boolean> e : u.verifications.entrySet()) v.addProperty(e.getKey(), e.getValue());
        p.add("verifications", v);
        JsonObject pv = new JsonObject();
        for (Map.Entry<String, Boolean> e : u.pending.entrySet()) pv.addProperty(e.getKey(), e.getValue());
        p.add("pendingVerifications", pv);
        JsonArray cards = new JsonArray();
        for (State.BankItem b : u.cards) cards.add(bankJson(b));
        p.add("bankCards", cards);
        JsonArray accounts = new JsonArray();
        for (State.BankItem b : u.accounts) accounts.add(bankJson(b));
        p.add("bankAccounts", accounts);
        p.addProperty("withdrawEligible", u.level >= 44 || u.flag("withdrawEligible"));
        boolean traded = false;
        for (State.Order o : st.orders) if (o.userId == u.id && o.matched > 0) traded = true;
        p.addProperty("hasTrade", traded);
        return p;
    }

    static JsonObject profile(State st, State.User u) {
        JsonObject o = new JsonObject();
        o.add("profile", userJson(st, u));
        JsonObject ts = new JsonObject();
        long monthAgo = System.currentTimeMillis() - 30L * 86400000L;
        int count = 0;
        double total = 0;
        for (State.Trade t : st.trades) {
            if ((t.buyer == u.id || t.seller == u.id) && t.time >= monthAgo) {
                count++;
                total += t.rls;
            }
        }
        ts.addProperty("monthTradesCount", count);
        ts.addProperty("monthTradesTotal", State.fmt(Math.round(total)));
        o.add("tradeStats", ts);
        o.addProperty("we_id", weId(u));
        return o;
    }

    static JsonObject bankJson(State.BankItem b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        // a card number is shown in groups of four (1234-5678-9012-3456), as the app masks it
        o.addProperty("number", b.account || b.number == null ? b.number : b.number.replaceAll("(\\d{4})(?=\\d)", "$1-"));
        if (b.account) o.addProperty("shaba", b.shaba);
        o.addProperty("bank", b.bank);
        o.addProperty("owner", b.owner);
        o.addProperty("confirmed", b.confirmed);
        o.addProperty("status", b.status);
        return o;
    }

    static String weId(State.User u) {
        return "we" + Integer.toHexString(u.id * 2654435761L > 0 ? (int) (u.id * 2654435761L) : u.id);
    }

    // ---- registration and login ----

    static String checkCaptcha(State st, Req r) {
        String type = r.p("captchaType", "django-captcha");
        String answer = r.p("captcha");
        if (answer == null || answer.isEmpty()) return "InvalidCaptcha";
        if (!st.captchaTypes.contains(type)) return "CaptchaTypeUnacceptable";
        if (type.startsWith("django")) {
            String key = r.p("key");
            String expected = key == null ? null : st.captchas.remove(key);
            if (expected == null || !expected.equalsIgnoreCase(answer)) return "InvalidCaptcha";
        }
        return null;
    }

    // The registration form's own words, which the sign-up screens compare with.
    private static final String CAPTCHA_REFUSED = "\u06a9\u067e\u0686\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647";
    private static final String USERNAME_TAKEN = "\u06a9\u0627\u0631\u0628\u0631\u06cc \u0628\u0627 \u0622\u0646 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f.";

    /** A refusal that also names the form field at fault, with its list of errors. */
    private static Resp fieldFail(String code, String field, String message) {
        Resp resp = fail(code, message);
        JsonArray errors = new JsonArray();
        errors.add(message);
        ((JsonObject) resp.json).add(field, errors);
        return resp;
    }

    private static Resp register(State st, Req r) {
        String captcha = checkCaptcha(st, r);
        if ("InvalidCaptcha".equals(captcha)) return fieldFail(captcha, "captcha", CAPTCHA_REFUSED);
        if (captcha != null) return fail(captcha, "The captcha was not answered correctly.");
        String email = r.p("email", null);
        String mobile = r.p("mobile", null);
        String p1 = r.p("password1", "");
        if (!p1.equals(r.p("password2", ""))) return fail("InvalidPassword", "The two passwords differ.");
        if (p1.length() < 8) return fail("InvalidPassword", "The password must have at least 8 characters.");
        if ((email == null || !email.contains("@")) && (mobile == null || !mobile.matches("09\\d{9}"))) {
            return fail("Validation Failed", "An email or an 11-digit mobile number is required.");
        }
        if (mobile != null && st.findUser(mobile) != null) return fieldFail("MobileAlreadyRegistered", "username", USERNAME_TAKEN);
        if (email != null && st.findUser(email) != null) return fieldFail("EmailAlreadyRegistered", "username", USERNAME_TAKEN);
        if (mobile != null && !st.checkOtp(mobile, "welcome_sms", r.p("otp"))) return fail("InvalidOTP", "The code is not valid.");
        State.User u = st.register(email, mobile, p1);
        if (mobile != null) u.verifications.put("mobile", true);
        st.recomputeLevel(u);
        String ref = r.p("referrerCode");
        if (ref != null && !ref.isEmpty()) {
            for (State.ReferralLink l : st.referralLinks) {
                if (l.code.equalsIgnoreCase(ref)) {
                    l.registers++;
                    u.referredBy = l.code;
                }
            }
            for (State.User x : st.users) if (ref.equalsIgnoreCase(x.referralCode) && x != u) u.referredBy = x.referralCode;
        }
        State.Session s = st.newSession(u, r.p("device"));
        if (email != null) st.sendOtp(email, "email-verification");
        return ok(loginAnswer(u, s, "ok"));
    }

    private static JsonObject loginAnswer(State.User u, State.Session s, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("key", s.token);
        o.addProperty("device", s.device);
        o.addProperty("we_id", weId(u));
        o.addProperty("expires_in", 30 * 86400);
        return o;
    }

    private static Resp tfaCheck(State.User u, Req r) {
        if (!u.tfa) return null;
        String code = r.header("X-TOTP");
        if (code == null || code.isEmpty() || code.equals("0")) return fail("MissingOTP", "A two-factor code is required.");
        if (!totpMatches(u.tfaSecret, code)) return fail("InvalidOTP", "The two-factor code is not valid.");
        return null;
    }

    private static Resp login(State st, Req r) {
        State.User u = st.findUser(r.p("username"));
        if (u == null || !u.password.equals(r.p("password"))) {
            if (u != null) st.recordAttempt(u, r.header("User-Agent"), false);
            // No error code: the app tells a wrong password by the bare 403 (LoginFragment's "403").
            return fail(403, null, "Username or password is wrong.");
        }
        if (u.flag("loginDisabled")) return fail("LoginDisabled", "Login is disabled for this account.");
        String captcha = checkCaptcha(st, r);
        if (captcha != null) return fail(captcha, "The captcha was not answered correctly.");
        Resp t = tfaCheck(u, r);
        if (t != null) return t;
        st.recordAttempt(u, r.header("User-Agent"), true);
        return ok(loginAnswer(u, st.newSession(u, r.p("device")), "success"));
    }

    /**
     * Google sign-in: reads the ID token's payload (a JWT; its signature by Google's keys can't be
     * checked here), takes it only if Google issued it, it has not expired and its email is verified,
     * and signs that email's user in.
     */
    private static Resp google(State st, Req r) {
        String token = r.p("token", "");
        String[] parts = token.split("\\.");
        String email = null;
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (!claims.get("iss").getAsString().matches("(https://)?accounts\\.google\\.com")
                    || claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()
                    || !claims.get("email_verified").getAsBoolean()) {
                return fail("InvalidToken", "The Google token is not valid.");
            }
            email = claims.get("email").getAsString();
        } catch (RuntimeException e) {
            return fail("InvalidToken", "The Google token cannot be read.");
        }
        State.User u = st.findUser(email);
        if (u == null) {
            u = st.register(email, null, Long.toHexString(Double.doubleToLongBits(st.rnd())));
            u.verifications.put("email", true);
            u.flags.put("socialLoginEnabled", true);
            st.recomputeLevel(u);
        } else if (!u.flag("socialLoginEnabled")) {
            return fail("SocialLoginDisabled", "Google sign-in is not enabled for this account.");
        }
        Resp t = tfaCheck(u, r);
        if (t != null) return t;
        st.recordAttempt(u, r.header("User-Agent"), true);
        return ok(loginAnswer(u, st.newSession(u, r.p("device")), "success"));
    }

    private static Resp otpRequest(State st, Req r) {
        String usage = r.p("usage", r.p("type", "mobile"));
        String target;
        if (r.user != null) {
            String type = r.p("type", usage);
            if (type.contains("email")) target = r.user.email;
            else if (type.equals("phone")) target = r.user.phone;
            else if (r.user.pendingMobile != null && r.user.pendingOldConfirmed && type.equals("mobile")) target = r.user.pendingMobile;
            else target = State.otpTarget(r.user);
            if (target == null) return changeAnswer("failed", "NoTarget", "There is nowhere to send the code.", 0);
            st.sendOtp(target, usage);
            if (!usage.equals(type)) st.sendOtp(target, type);
            return changeAnswer("ok", null, null, 1);
        }
        target = r.p("mobile", r.p("email"));
        if (target == null) return fail("Validation Failed", "A mobile number or email is required.");
        if (!"welcome_sms".equals(usage) && st.findUser(target) == null) return fail("UserNotFound", "No account has this mobile number or e-mail.");
        if ("welcome_sms".equals(usage) && st.findUser(target) != null) {
            return fail("Validation Failed", "A user is already registered with this mobile number.");
        }
        st.sendOtp(target, usage);
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return ok(o);
    }

    private static Resp changeAnswer(String status, String code, String message, int resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (resultCode > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("code", resultCode);
            c.addProperty("text", "ok".equals(status) ? "sent" : "failed");
            o.add("change_mobile_status", c);
        }
        return new Resp("ok".equals(status) ? 200 : 400, o);
    }

    private static Resp changePassword(State st, Req r) {
        if (!r.user.password.equals(r.p("currentPassword"))) return fail("InvalidPassword", "The current password is wrong.");
        String n = r.p("newPassword", "");
        if (!n.equals(r.p("newPasswordConfirm", n))) return fail("InvalidPasswordConfirm", "The two passwords differ.");
        if (n.length() < 8) return fail("UnacceptablePassword", "The password must have at least 8 characters.");
        r.user.password = n;
        return ok();
    }

    private static Resp forgetPassword(State st, Req r) {
        String captcha = checkCaptcha(st, r);
        if (captcha != null) return featureAnswer("failed", captcha, "InvalidCaptcha".equals(captcha) ? CAPTCHA_REFUSED
                : "The captcha was not answered correctly.", null);
        String target = r.p("mobile", r.p("email"));
        if (target == null || st.findUser(target) == null) return featureAnswer("failed", "UserNotFound", "No account has this mobile number or e-mail.", null);
        String token = st.sendOtp(target, "forget-password");
        // An e-mail gets the reset link (on the domain the screen sent, with the token and the e-mail): the last thing
        // sent there, which lastOtp reads. A mobile gets the code.
        if (r.p("mobile") == null && r.p("domain") != null) {
            st.otps.put(target + "|*", r.p("domain") + "/reset-password?token=" + token + "&email=" + URLEncoder.encode(target, StandardCharsets.UTF_8));
        }
        return featureAnswer("ok", null, null, null);
    }

    private static Resp forgetCommit(State st, Req r) {
        // The reset link's form (PasswordRecovery2Activity: e-mail, the link's token, the password) carries no captcha;
        // the in-app form (SetNewPassFragment) carries one, with its client, and has it checked.
        String captcha = r.p("captcha") == null && r.p("client") == null ? null : checkCaptcha(st, r);
        if (captcha != null) return featureAnswer("failed", captcha, "InvalidCaptcha".equals(captcha) ? CAPTCHA_REFUSED
                : "The captcha was not answered correctly.", null);
        String target = r.p("mobile", r.p("email"));
        State.User u = st.findUser(target);
        if (u == null) return featureAnswer("failed", "UserNotFound", "No account has this mobile number or e-mail.", null);
        if (!st.checkOtp(target, "forget-password", r.p("token", r.p("otp")))) {
            return featureAnswer("failed", "InvalidOTP", "The code is not valid.", null);
        }
        String p1 = r.p("password1", "");
        if (!p1.equals(r.p("password2", "")) || p1.length() < 8) {
            return featureAnswer("failed", "InvalidPassword", "The password must have at least 8 characters and match.", null);
        }
        u.password = p1;
        return featureAnswer("ok", null, null, null);
    }

    static Resp featureAnswer(String status, String code, String message, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", result);
        return new Resp("ok".equals(status) ? 200 : 400, o);
    }

    private static Resp verifyContact(State st, Req r, String what) {
        State.User u = r.user;
        String otp = r.p("otp");
        boolean get = r.method.equals("GET");
        if (what.equals("mobile") && u.pendingMobile != null && !u.pendingOldConfirmed && st.checkOtp(State.otpTarget(u), "mobile", otp)) {
            // Step 2 of a mobile change: the old number (or the email) confirmed; the new number gets its code.
            u.pendingOldConfirmed = true;
            st.sendOtp(u.pendingMobile, "mobile");
            return get ? changeAnswer("ok", null, null, 2) : ok();
        } else if (what.equals("mobile") && u.pendingMobile != null && u.pendingOldConfirmed && st.checkOtp(u.pendingMobile, "mobile", otp)) {
            u.mobile = u.pendingMobile;
            u.pendingMobile = null;
            u.pendingOldConfirmed = false;
        } else if (what.equals("mobile") ? !(st.checkOtp(u.mobile, "mobile", otp) || st.checkOtp(u.mobile, "welcome_sms", otp))
                : !st.checkOtp(u.email, "email-verification", otp)) {
            // the change-mobile steps (GET) show the answer's code, and read a wrong code as VerifyMobileError
            return get ? changeAnswer("failed", "VerifyMobileError", "The code is not valid.", 0) : fail("InvalidOTP", "The code is not valid.");
        }
        u.verifications.put(what, true);
        // a verified identity is matched again against the new mobile's owner
        if (what.equals("mobile") && u.verifications.get("identity")) u.verifications.put("mobileIdentity", true);
        st.recomputeLevel(u);
        return get ? changeAnswer("ok", null, null, 2) : ok();
    }

    /** Asks to change the mobile number: a code goes to the old number (or the email), then, once confirmed, one to the new number. */
    private static Resp changeMobile(State st, Req r) {
        String mobile = r.p("mobile");
        if (mobile == null || !mobile.matches("09\\d{9}")) return changeAnswer("failed", "InvalidMobile", "The mobile number is not valid.", 0);
        if (st.findUser(mobile) != null) return changeAnswer("failed", "MobileAlreadyRegistered", "This mobile number is already registered.", 0);
        r.user.pendingMobile = mobile;
        r.user.pendingOldConfirmed = false;
        st.sendOtp(State.otpTarget(r.user), "mobile");
        return changeAnswer("ok", null, null, 1);
    }

    private static Resp editProfile(State st, Req r) {
        State.User u = r.user;
        String nc = r.p("nationalCode");
        if (nc != null && !validNationalCode(nc)) return fail("NationalCodeValidationFailed", "The national code is not valid.");
        String mobile = r.p("mobile");
        if (mobile != null && !mobile.equals(u.mobile)) {
            if (st.findUser(mobile) != null) return fail("MobileAlreadyRegistered", "This mobile number is already registered.");
            u.mobile = mobile;
            u.verifications.put("mobile", false);
            st.sendOtp(mobile, "mobile");
        }
        String email = r.p("email");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            u.email = email.toLowerCase();
            u.verifications.put("email", false);
            st.sendOtp(u.email, "email-verification");
        }
        if (r.p("firstName") != null) u.firstName = r.p("firstName");
        if (r.p("lastName") != null) u.lastName = r.p("lastName");
        if (r.p("nationalCode") != null) u.nationalCode = r.p("nationalCode");
        if (r.p("birthday") != null) u.birthday = r.p("birthday");
        if (r.p("address") != null) u.address = r.p("address");
        if (r.p("city") != null) u.city = r.p("city");
        if (r.p("province") != null) u.province = r.p("province");
        if (r.p("phone") != null) u.phone = r.p("phone");
        if (r.p("postalCode") != null) u.postalCode = r.p("postalCode");
        JsonObject o = new JsonObject();
        o.add("profile", userJson(st, u));
        return ok(o);
    }

    /** Iranian national code check digit. */
    static boolean validNationalCode(String c) {
        if (c == null || !c.matches("\\d{10}") || c.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (c.charAt(i) - '0') * (10 - i);
        int rem = sum % 11;
        int check = c.charAt(9) - '0';
        return rem < 2 ? check == rem : check == 11 - rem;
    }

    private static Resp verifyIdentity(State st, Req r) {
        State.User u = r.user;
        String tp = r.p("tp", "identity");
        if (!tp.equals("identity")) {
            // address, selfie or auto_kyc (video): staff review it, so it stays pending until then
            if (!u.pending.containsKey(tp)) return fail("Validation Failed", "Unknown verification type.");
            u.pending.put(tp, true);
            // the landline given with the address waits for its code
            if (tp.equals("address") && u.phone != null && !u.verifications.get("phone")) u.pending.put("phone", true);
            JsonObject o = new JsonObject();
            o.add("profile", userJson(st, u));
            return ok(o);
        }
        String nc = r.p("nationalCode", u.nationalCode);
        if (!validNationalCode(nc)) return fail("NationalCodeValidationFailed", "The national code is not valid.");
        String first = r.p("firstName", u.firstName);
        String last = r.p("lastName", u.lastName);
        if (first == null || last == null) return fail("Validation Failed", "First and last name are required.");
        u.nationalCode = nc;
        u.firstName = first;
        u.lastName = last;
        if (r.p("birthday") != null) u.birthday = r.p("birthday");
        if (r.p("documents") != null) {
            // the document's type (1 id card, 2 old id card, 3 new identity certificate) and its images
            if (!r.p("documentType", "").matches("[123]")) return fail("Validation Failed", "Choose the type of the document.");
            for (String d : r.p("documents").split(",")) {
                if (!u.uploads.contains("3:" + d)) return fail("Validation Failed", "Upload images of the document.");
            }
        }
        u.verifications.put("identity", true);
        u.pending.put("identity", false);
        u.verifications.put("mobileIdentity", u.mobile != null);
        for (State.BankItem b : u.cards) b.owner = first + " " + last;
        for (State.BankItem b : u.accounts) b.owner = first + " " + last;
        for (State.BankItem b : new java.util.ArrayList<>(u.cards)) st.confirmBankItem(u, b.id);
        for (State.BankItem b : new java.util.ArrayList<>(u.accounts)) st.confirmBankItem(u, b.id);
        st.recomputeLevel(u);
        JsonObject o = new JsonObject();
        o.add("profile", userJson(st, u));
        return ok(o);
    }

    private static Resp verifyPhone(State st, Req r) {
        State.User u = r.user;
        if (r.p("phone") != null) u.phone = r.p("phone");
        if (u.phone == null) return fail("Validation Failed", "A phone number is required.");
        if (r.p("otp") == null) {
            st.sendOtp(u.phone, "phone");
            return ok();
        }
        if (!st.checkOtp(u.phone, "phone", r.p("otp"))) return fail("InvalidOTP", "The code is not valid.");
        u.verifications.put("phone", true);
        u.verifications.put("phoneCode", true);
        u.pending.put("phone", false);
        st.recomputeLevel(u);
        return ok();
    }

    // ---- two-factor codes (TOTP, RFC 6238 with a 30 s step) ----

    static String totp(String secret) {
        return totp(secret, System.currentTimeMillis() / 30000);
    }

    /** A code of this step or of the one before (typed as its step ended), as two-factor checks allow. */
    static boolean totpMatches(String secret, String code) {
        long counter = System.currentTimeMillis() / 30000;
        return code != null && (code.equals(totp(secret, counter)) || code.equals(totp(secret, counter - 1)));
    }

    private static String totp(String secret, long counter) {
        if (secret == null) return null;
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.getBytes(StandardCharsets.US_ASCII), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format(Locale.US, "%06d", bin % 1000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both /users/tfa/request and /users/tfa/confirm: without a code, a new secret is made and
     * returned as a device with its otpauth:// address; with a code and the SMS code sent then,
     * two-factor codes are turned on.
     */
    private static Resp tfa(State st, Req r) {
        State.User u = r.user;
        String code = first(r, "otp", "totp");
        if (code == null || code.isEmpty() || u.tfaSecret == null) {
            if (u.tfa) return fail("TfaAlreadyEnabled", "Two-factor codes are already on.");
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt((int) (st.rnd() * 32)));
            u.tfaSecret = b.toString();
            u.tfaDevice = st.id();
            st.sendOtp(State.otpTarget(u), "tfa");
            JsonObject d = new JsonObject();
            d.addProperty("id", Integer.toString(u.tfaDevice));
            d.addProperty("configUrl", "otpauth://totp/Exchange:" + u.username + "?secret=" + u.tfaSecret + "&algorithm=SHA1&digits=6&period=30&issuer=Exchange");
            JsonObject o = new JsonObject();
            o.add("device", d);
            return ok(o);
        }
        if (!totpMatches(u.tfaSecret, code)) return fail("InvalidOTP", "Invalid OTP");
        // the SMS code sent at the request comes as "code" (the app's TFAEnabel)
        if (!st.checkOtp(State.otpTarget(u), "tfa", r.p("code"))) {
            return fail("InvalidOTP", "The SMS code is not valid.");
        }
        u.tfa = true;
        return ok();
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) if (r.p(k) != null) return r.p(k);
        return null;
    }

    private static Resp tfaDisable(State st, Req r) {
        State.User u = r.user;
        if (!u.tfa) return fail("TfaNotEnabled", "Two-factor codes are off.");
        String code = r.p("otp", "").replaceAll("\\.0+$", "");
        if (!code.matches("\\d{1,6}") || !totpMatches(u.tfaSecret, String.format(Locale.US, "%06d", Integer.parseInt(code)))) {
            return fail("InvalidOTP", "Invalid OTP");
        }
        u.tfa = false;
        u.tfaSecret = null;
        return ok();
    }

    private static Resp emergencyCode(State st, Req r, boolean activate) {
        State.User u = r.user;
        // the user has no code until he activates the cancel mode; the app reads the text "null" as none
        if (activate) {
            if (u.emergencyCode == null) u.emergencyCode = State.code(8, st.rnd());
            u.emergencyLocked = true;
            for (State.Withdraw w : st.withdraws) {
                if (w.userId == u.id && (w.status.equals("New") || w.status.equals("Verified"))) WalletHandlers.cancelWithdraw(st, u, w);
            }
        }
        JsonObject o = new JsonObject();
        JsonObject c = new JsonObject();
        c.addProperty("code", u.emergencyCode == null ? "null" : u.emergencyCode);
        o.add("cancelCode", c);
        return ok(o);
    }

    // ---- bank cards and accounts ----

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Bank names by the bank code of an IBAN (its 6th and 7th characters), named as the app names the banks of cards. */
    private static final java.util.Map<String, String> BANKS = new java.util.HashMap<>();

    static {
        String[] banks = {"10", "Markazi", "11", "Sanat Madan", "12", "Mellat", "13", "Refah", "14", "Maskan", "15", "Sepah",
                "16", "Keshavarzi", "17", "Melli", "18", "Tejarat", "19", "Saderat", "20", "Tose Saderat", "21", "Postbank",
                "22", "Tose Taavon", "51", "Etebari Tose", "52", "Gavamin", "53", "Karafarin", "54", "Parsian",
                "55", "Eghtesad Novin", "56", "Saman", "57", "Pasargad", "58", "Sarmayeh", "59", "Sina",
                "60", "Gharzolhasane Mehr", "61", "Shahr", "62", "Ayandeh", "63", "Ansar", "64", "Gardeshghari",
                "65", "Hekmat", "66", "Dey"};
        for (int i = 0; i < banks.length; i += 2) BANKS.put(banks[i], "Bank " + banks[i + 1]);
    }

    private static Resp addBankItem(State st, Req r, boolean account) {
        State.User u = r.user;
        State.BankItem b = new State.BankItem();
        b.account = account;
        b.id = st.id();
        b.bank = r.p("bank", "");
        b.owner = u.firstName == null ? null : u.firstName + " " + u.lastName;
        if (account) {
            String shaba = r.p("shaba", "").replace(" ", "").toUpperCase();
            // its shape and check digits (ISO 13616 mod-97): the digits after them, then IR as 1827 and the check digits, leave 1 divided by 97
            if (!shaba.matches("IR\\d{24}") || new java.math.BigInteger(shaba.substring(4) + "1827" + shaba.substring(2, 4)).mod(java.math.BigInteger.valueOf(97)).intValue() != 1) {
                return fail("InvalidShaba", "The IBAN is not valid.");
            }
            for (State.BankItem x : u.accounts) if (shaba.equals(x.shaba)) return fail("DuplicateAccount", "This account is already added.");
            b.shaba = shaba;
            b.bank = BANKS.getOrDefault(shaba.substring(5, 7), "");
            b.number = r.p("number", "");
            u.accounts.add(b);
        } else {
            String number = r.p("number", "").replace("-", "").replace(" ", "");
            if (!number.matches("\\d{16}") || !luhn(number)) return fail("InvalidCard", "The card number is not valid.");
            for (State.BankItem x : u.cards) if (number.equals(x.number)) return fail("DuplicatedCard", "This card is already added.");
            b.number = number;
            u.cards.add(b);
        }
        u.pending.put(account ? "bankAccount" : "bankCard", true);
        // the bank's owner check can only match once the user's name is verified
        if (u.verifications.get("identity")) st.confirmBankItem(u, b.id);
        JsonObject o = new JsonObject();
        o.add(account ? "account" : "card", bankJson(b));
        return ok(o);
    }

    private static Resp deleteBankItem(Req r, boolean account) {
        int id = r.i("id", -1);
        java.util.List<State.BankItem> list = account ? r.user.accounts : r.user.cards;
        for (State.BankItem b : list) {
            if (b.id == id) {
                list.remove(b);
                return ok();
            }
        }
        return fail("NotFound", "No such item.");
    }

    // ---- limits ----

    static double[] levelLimits(int level) {
        // rial daily, coin daily, total daily, total monthly (in rials)
        if (level >= 90) return new double[]{1e12, 1e12, 2e12, 2e13};
        if (level >= 46) return new double[]{5e10, 1e10, 6e10, 1.8e12};
        if (level >= 44) return new double[]{3e9, 1e9, 4e9, 1.2e11};
        return new double[]{0, 0, 0, 0};
    }

    /** Rial value withdrawn by a user in the last `days` days: [rial, coin]. */
    static double[] withdrawn(State st, State.User u, int days) {
        double rial = 0;
        double coin = 0;
        long since = System.currentTimeMillis() - days * 86400000L;
        for (State.Withdraw w : st.withdraws) {
            if (w.userId != u.id || w.status.equals("Canceled") || w.status.equals("New") || w.created < since) continue;
            if (w.currency.equals("rls")) rial += w.amount;
            else coin += st.rlsValue(w.currency, w.amount);
        }
        return new double[]{rial, coin};
    }

    private static JsonObject limit(double used, double limit) {
        JsonObject o = new JsonObject();
        o.addProperty("used", Math.round(used));
        o.addProperty("limit", Math.round(limit));
        return o;
    }

    private static Resp limitations(State st, Req r) {
        State.User u = r.user;
        double[] lim = levelLimits(u.level);
        double[] day = withdrawn(st, u, 1);
        double[] month = withdrawn(st, u, 30);
        JsonObject limits = new JsonObject();
        limits.add("withdrawRialDaily", limit(day[0], lim[0]));
        limits.add("withdrawCoinDaily", limit(day[1], lim[1]));
        limits.add("withdrawTotalDaily", limit(day[0] + day[1], lim[2]));
        limits.add("withdrawTotalMonthly", limit(month[0] + month[1], lim[3]));
        JsonObject features = new JsonObject();
        features.addProperty("crypto_trade", u.level >= 40);
        features.addProperty("rial_trade", u.level >= 44 || u.flag("rialTrade"));
        features.addProperty("coin_deposit", u.level >= 40);
        features.addProperty("rial_deposit", u.level >= 44);
        features.addProperty("coin_withdrawal", u.level >= 44 || u.flag("withdrawEligible"));
        features.addProperty("rial_withdrawal", u.level >= 44);
        JsonObject l = new JsonObject();
        l.addProperty("userLevel", u.level);
        l.add("features", features);
        l.add("limits", limits);
        JsonObject o = new JsonObject();
        o.add("limitations", l);
        return ok(o);
    }

    private static Resp loginAttempts(State st, Req r) {
        JsonArray a = new JsonArray();
        for (int i = st.attempts.size() - 1; i >= 0; i--) {
            State.LoginAttempt la = st.attempts.get(i);
            if (la.userId != r.user.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ip", la.ip);
            o.addProperty("userAgent", la.userAgent);
            o.addProperty("status", la.status);
            o.addProperty("createdAt", la.createdAt);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("attempts", a);
        return ok(o);
    }

    /** Feature waiting lists: each request joins the end of the feature's queue. */
    private static Resp feature(State st, Req r, boolean add) {
        String f = r.var("feature");
        Integer pos = r.user.featureRequests.get(f);
        if (add && pos == null) {
            int queue = 0;
            for (State.User x : st.users) if (x.featureRequests.containsKey(f)) queue++;
            pos = queue + 1;
            r.user.featureRequests.put(f, pos);
        }
        if (pos == null) return new Resp(200, featureAnswer("failed", "NotRequested", "No request for this feature.", null).json);
        int ahead = 0;
        for (State.User x : st.users) {
            Integer p = x.featureRequests.get(f);
            if (p != null && p < pos) ahead++;
        }
        JsonObject res = new JsonObject();
        res.addProperty("position_in_queue", ahead + 1);
        res.addProperty("request_status", r.user.flag("feature:" + f) ? 2 : 1);
        res.addProperty("request_status_value", r.user.flag("feature:" + f) ? "done" : "waiting");
        return featureAnswer("ok", null, null, res);
    }

    private static Resp upload(State st, Req r) {
        if (r.files.isEmpty() || r.files.get(0).data.length == 0) return fail("NoFile", "No file was sent.");
        // the upload's kind as the app tags it: 1 a photo (the selfie), 2 a video, 3 an image (an
        // identity document, the video KYC's still), 4 a GIF; each awaits its /users/verify
        String tp = r.p("tp", "1");
        int id = st.id();
        r.user.uploads.add(tp + ":" + id);
        // an identity document waits for review until identity is verified
        if (tp.equals("3") && !r.user.verifications.get("identity")) r.user.pending.put("identity", true);
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("tp", tp);
        f.addProperty("size", r.files.get(0).data.length);
        JsonObject o = new JsonObject();
        o.add("file", f);
        return ok(o);
    }

    // ---- referral ----

    private static Resp referralLinks(State st, Req r) {
        JsonArray a = new JsonArray();
        for (State.ReferralLink l : st.referralLinks) {
            if (l.userId != r.user.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("referralCode", l.code);
            o.addProperty("userShare", l.userShare);
            o.addProperty("friendShare", l.friendShare);
            o.addProperty("statsRegisters", l.registers);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("links", a);
        return ok(o);
    }

    private static Resp addReferralLink(State st, Req r) {
        int friend = r.i("friendShare", 0);
        if (friend < 0 || friend > 30) return fail("InvalidShare", "The friend's share must be between 0 and 30.");
        State.ReferralLink l = new State.ReferralLink();
        l.userId = r.user.id;
        l.code = r.user.referralCode + (st.referralLinks.size() + 1);
        l.friendShare = friend;
        l.userShare = 30 - friend;
        st.referralLinks.add(l);
        JsonObject o = new JsonObject();
        o.addProperty("referralCode", l.code);
        return ok(o);
    }

    private static Resp referralStatus(State st, Req r) {
        int count = 0;
        double fees = 0;
        int feeCount = 0;
        for (State.User x : st.users) {
            if (x.referredBy == null || !x.referredBy.startsWith(r.user.referralCode)) continue;
            count++;
            for (State.Trade t : st.trades) {
                if (t.buyer == x.id) {
                    fees += st.rlsValue(t.src, t.buyerFee) * 0.3;
                    feeCount++;
                }
                if (t.seller == x.id) {
                    fees += (t.dst.equals("rls") ? t.sellerFee : st.rlsValue(t.dst, t.sellerFee)) * 0.3;
                    feeCount++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("referralCode", r.user.referralCode);
        o.addProperty("referredUsersCount", count);
        o.addProperty("referralFeeTotalCount", feeCount);
        o.addProperty("referralFeeTotal", Math.round(fees));
        return ok(o);
    }

    // ---- captcha ----

    private static Resp newCaptcha(State st, Req r) {
        String key = Long.toHexString(Double.doubleToLongBits(st.rnd())) + st.id();
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < 5; i++) answer.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt((int) (st.rnd() * 32)));
        st.captchas.put(key, answer.toString());
        JsonObject c = new JsonObject();
        c.addProperty("key", key);
        // the app appends this to its captcha image address (".../captcha/image/")
        c.addProperty("image_url", key);
        JsonObject o = new JsonObject();
        o.add("captcha", c);
        return ok(o);
    }

    /** Draws the captcha text into a small PNG. */
    private static Resp captchaImage(State st, Req r) {
        String answer = st.captchas.get(r.var("key"));
        if (answer == null) return fail(404, "NotFound", "No such captcha.");
        BufferedImage img = new BufferedImage(160, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 50);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(answer, 15, 36);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Resp(200, bo.toByteArray(), "image/png");
    }
}
