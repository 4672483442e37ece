package ir.dalrotor.authorize.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import market.nobitex.testnet.R;

/**
 * Navigation out of the login screen (authorize_graph): to registration and to the password reset.
 */
public class LoginFragmentDirections {
    private LoginFragmentDirections() {
    }

    @NonNull
    public static NavDirections toRegister() {
        return new ActionOnlyNavDirections(R.id.to_register);
    }

    @NonNull
    public static NavDirections toForgetPassword() {
        return new ActionOnlyNavDirections(R.id.to_forget_password);
    }
}
