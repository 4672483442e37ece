/*
 * Wraps the single "email" argument. fromBundle throws IllegalArgumentException when the bundle
 * has no non-null "email" string, so a navigation without one fails when the arguments are read
 * rather than later.
 */
package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * ConfirmEmailFragment's navigation argument: the email address the code was sent to.
 */
public class ConfirmEmailFragmentArgs implements NavArgs {
    private final String email;

    public ConfirmEmailFragmentArgs(@NonNull String email) {
        this.email = email;
    }

    @NonNull
    public static ConfirmEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        String email = bundle.getString("email");
        if (email == null) {
            throw new IllegalArgumentException("Required argument \"email\" is missing.");
        }
        return new ConfirmEmailFragmentArgs(email);
    }

    @NonNull
    public String getEmail() {
        return email;
    }
}
