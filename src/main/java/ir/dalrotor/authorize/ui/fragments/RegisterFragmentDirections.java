package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.dalrotor.authorize.model.ConfirmArgument;

import market.nobitex.testnet.R;

/**
 * Navigation out of registration: back to login, or on to the SMS code with the mobile number,
 * password and captcha (ConfirmMobileFragment reads them as "confirmArgument").
 */
public class RegisterFragmentDirections {
    private RegisterFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionRegisterToLogin() {
        return new ActionOnlyNavDirections(R.id.action_register_to_login);
    }

    @NonNull
    public static NavDirections actionRegisterToConfirm(@NonNull ConfirmArgument confirmArgument) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_register_to_confirm;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("confirmArgument", confirmArgument);
                return bundle;
            }
        };
    }
}
