package ir.dalrotor.utils;

import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

/**
 * A singleton object containing application-wide constants and configuration values.
 *
 * Constants included in this object:
 * - captchaUrl: Base URL for the CAPTCHA image service.
 * - emailDomains: A list of common email provider domains.
 * - captchaProviders: A list of CAPTCHA provider identifiers.
 * - captchaEnabled: Boolean flag indicating whether CAPTCHA verification is enabled.
 *   It is false until set.
 */
public final class Constants {

    /**
     * Single shared instance; the private constructor keeps any other from being made.
     */
    public static final Constants INSTANCE;

    /**
     * Process-wide flag, false until setCaptchaEnabled is called.
     */
    private static boolean captchaEnabled;

    private static final String captchaUrl = "https://testnetapi.exchange.example/captcha/image/";

    public final boolean isCaptchaEnabled() {
        return captchaEnabled;
    }

    public final void setCaptchaEnabled(boolean enabled) {
        captchaEnabled = enabled;
    }

    public final String getCaptchaUrl() {
        return System.getProperty("backend.url") == null ? captchaUrl : System.getProperty("backend.url").replaceAll("/$", "") + "/captcha/image/";
    }

    private static final List<String> emailDomains;
    private static final List<String> captchaProviders;

    private Constants(){

    }

    public final List<String> getEmailDomains() {
        return emailDomains;
    }

    public final List<String> getCaptchaProviders() {
        return captchaProviders;
    }

    /**
     * Builds a new map on each call. floorEntry picks the largest threshold at or below a value:
     * 2500000 maps to 1000000 "M", read as 2.5M. Values under 1000 get null.
     */
    public final NavigableMap<Long, String> getNumberSuffixes() {
        NavigableMap<Long, String> navigableMap = new TreeMap<Long, String>();
        navigableMap.put(1000L, "k");
        navigableMap.put(1000000L, "M");
        navigableMap.put(1000000000L, "G");
        return navigableMap;
    }

    static {
        INSTANCE = new Constants();

        emailDomains = CollectionsKt.listOf("gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "ymail.com", "live.com", "protonmail.com", "icloud.com", "chmail.ir");
        captchaProviders = CollectionsKt.listOf("hcaptcha", "django-captcha", "recaptcha", "arcaptcha");
    }
}
