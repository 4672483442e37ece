/*
 * Stores the token, address and PIN as strings in an EncryptedSharedPreferences file, whose keys
 * and values are encrypted under a master key built in init. init must run first, because every
 * static accessor goes through INSTANCE to the shared static preferences field, which stays null
 * until then.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * Encrypted SharedPreferences wrapper for storing sensitive user data.
 */
public final class SecurePrefs {

    private static final String PREF_NAME = "NBXSecurePref";
    private static final String PIN_KEY = "PIN";
    private static final String ADDRESS_KEY = "address";
    private static final String TOKEN_KEY = "token";

    /**
     * Static, so one preferences handle is shared by every caller; each call to init replaces it.
     */
    private static SharedPreferences sharedPreferences;

    public static final SecurePrefs INSTANCE = new SecurePrefs();

    private SecurePrefs() {}

    /**
     * Initialize the secure SharedPreferences. Must be called before any other method.
     */
    public static void init(Context context) {
        // Key-store or file errors during setup are rethrown as IllegalStateException, and in that
        // case sharedPreferences is not assigned.
        try {
        MasterKey.Builder builder = new MasterKey.Builder(context, "_androidx_security_master_key_");
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        MasterKey masterKeyAlias = builder.build();

        SharedPreferences create = EncryptedSharedPreferences.create(
                context,
                PREF_NAME,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        sharedPreferences = create;
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getToken() {
        return INSTANCE.getString(TOKEN_KEY);
    }

    public static void setToken(String token) {
        INSTANCE.putString2(TOKEN_KEY, token);
    }

    public static String getAddress() {
        return INSTANCE.getString(ADDRESS_KEY);
    }

    public static void setAddress(String address) {
        INSTANCE.putString2(ADDRESS_KEY, address);
    }

    public static String getPin() {
        return INSTANCE.getString(PIN_KEY);
    }

    public static void setPin(String pin) {
        INSTANCE.putString2(PIN_KEY, pin);
    }

    private String getString(String key) {
        // Returns null when the key has never been stored.
        return sharedPreferences.getString(key, null);
    }

    private void putString2(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // write error reaches the caller.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
