package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import market.nobitex.testnet.R;

/**
 * Navigation out of the SMS-code screen of a password reset: on to the new password with the mobile
 * number and the code (SetNewPassFragmentArgs reads them as "mobile" and "mobileToken").
 */
public class ConfirmMobileFragmentDirections {
    private ConfirmMobileFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionToResetPassword(@NonNull String mobile, @NonNull String mobileToken) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_to_reset_password;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("mobileToken", mobileToken);
                return bundle;
            }
        };
    }
}
