package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import ir.dalrotor.authorize.model.ConfirmArgument;

/**
 * ConfirmMobileFragment's navigation argument: who sent the user here ("register" or "forget")
 * and with which mobile number, password and captcha (put by RegisterFragmentDirections and
 * ForgetPassFragmentDirections as "confirmArgument").
 */
public class ConfirmMobileFragmentArgs implements NavArgs {
    private final ConfirmArgument confirmArgument;

    public ConfirmMobileFragmentArgs(@NonNull ConfirmArgument confirmArgument) {
        this.confirmArgument = confirmArgument;
    }

    @NonNull
    public static ConfirmMobileFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(ConfirmMobileFragmentArgs.class.getClassLoader());
        ConfirmArgument argument = (ConfirmArgument) bundle.getSerializable("confirmArgument");
        if (argument == null) {
            throw new IllegalArgumentException("Required argument \"confirmArgument\" is missing.");
        }
        return new ConfirmMobileFragmentArgs(argument);
    }

    @NonNull
    public ConfirmArgument getConfirmArgument() {
        return confirmArgument;
    }
}
