package ir.dalrotor.authorize.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ir.dalrotor.authorize.model.ConfirmArgument;

import market.nobitex.testnet.R;

/**
 * Navigation out of the password-reset request: back to login, or on to the SMS code with the
 * mobile number (ConfirmMobileFragment reads it as "confirmArgument").
 */
public class ForgetPassFragmentDirections {
    private ForgetPassFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionBack() {
        return new ActionOnlyNavDirections(R.id.action_back);
    }

    @NonNull
    public static NavDirections actionToConfirm(@NonNull ConfirmArgument confirmArgument) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_to_confirm;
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
