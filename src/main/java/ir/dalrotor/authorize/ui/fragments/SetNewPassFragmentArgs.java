/*
 * Carries the arguments SetNewPassFragment is opened with. fromBundle reads three string entries
 * from a navigation Bundle, and the getters hand them back unchanged with no checks or defaults.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * SetNewPassFragment's navigation arguments: the mobile number and the SMS code that confirmed it
 * (ConfirmMobileFragmentDirections.actionToResetPassword), or the token of an email reset link.
 */
public class SetNewPassFragmentArgs implements NavArgs {
    /**
     * Null when the Bundle has no "mobile" entry, because Bundle.getString returns null for an
     * absent key; the same holds for the other two fields.
     */
    private final String mobile;
    private final String mobileToken;
    private final String emailToken;

    public SetNewPassFragmentArgs(@Nullable String mobile, @Nullable String mobileToken, @Nullable String emailToken) {
        this.mobile = mobile;
        this.mobileToken = mobileToken;
        this.emailToken = emailToken;
    }

    /**
     * Needs a non-null Bundle. Missing keys become null rather than errors, so a Bundle built by
     * ConfirmMobileFragmentDirections.actionToResetPassword yields a null emailToken, and one
     * carrying only "emailToken" yields null mobile and mobileToken.
     */
    public static SetNewPassFragmentArgs fromBundle(Bundle bundle) {
        return new SetNewPassFragmentArgs(bundle.getString("mobile"), bundle.getString("mobileToken"),
                bundle.getString("emailToken"));
    }

    @Nullable
    public String getMobile() {
        return mobile;
    }

    @Nullable
    public String getMobileToken() {
        return mobileToken;
    }

    @Nullable
    public String getEmailToken() {
        return emailToken;
    }
}
