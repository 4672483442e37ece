/*
 * Runs a three-step verification flow (mobile, identity, bank info) as a navigation graph with a
 * step indicator in the header. onCreate sends a user who is not logged in to MainActivity and
 * calls finishAffinity. Otherwise it starts the graph, passing an "isEditing" flag from the
 * intent, and listens for destination changes. Each change marks the reached step's circle as
 * selected, then updateStepStates repaints every step the user's verification state shows as done.
 * As a result a finished step shows as completed even when it is the current one.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.ActivityAuthenticationStepOneBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import market.nobitex.testnet.R;

public final class AuthenticationStepOneActivity extends AuthenticationStepOneActivityBase {
    /**
     * User session read for the login check and for the user's verification flags.
     */
    public AppPreferences sessionManager;
    /**
     * Resolved on the first getNavController call and reused after that. The lookup needs the
     * nav_host_fragment view to exist, so the first call must come after the content view holding
     * it is in place.
     */
    private final Lazy<NavController> navController$delegate = LazyKt.lazy(new NavControllerProvider());

    private final class NavControllerProvider extends Lambda<NavController>
            implements Function0<NavController> {
        NavControllerProvider() {
            super(0);
        }

        @Override
        public final NavController invoke() {
            // Navigation.findNavController throws IllegalStateException if no NavController is
            // found for that view id.
            return Navigation.findNavController(AuthenticationStepOneActivity.this, R.id.nav_host_fragment);
        }
    }

    /**
     * The three checks are independent and match on destination id; any other destination changes
     * nothing. Selection is painted first and updateStepStates runs after it. For a user whose
     * mobile is verified, reaching the mobile step first sets circle_step_selected, then replaces
     * it with circle_step_completed and clears the number text.
     */
    private static final void onDestinationChanged(AuthenticationStepOneActivity activity, NavController navController,
                                                   NavDestination destination, Bundle arguments) {
        if (destination.getId() == R.id.authOneMobileFragment) {
            ((ActivityAuthenticationStepOneBinding) activity.getBinding()).stepMobile
                .setBackground(activity.getDrawable(R.drawable.circle_step_selected));
            activity.updateStepStates();
        }
        if (destination.getId() == R.id.authOneIdentityFragment) {
            ((ActivityAuthenticationStepOneBinding) activity.getBinding()).stepIdentity
                .setBackground(activity.getDrawable(R.drawable.circle_step_selected));
            activity.updateStepStates();
        }
        if (destination.getId() == R.id.authOneBankInfoFragment) {
            ((ActivityAuthenticationStepOneBinding) activity.getBinding()).stepBankInfo
                .setBackground(activity.getDrawable(R.drawable.circle_step_selected));
            activity.updateStepStates();
        }
    }

    /**
     * finish() closes the whole activity rather than stepping back through the nav graph, so this
     * button leaves the flow from any step.
     */
    private static final void onBackClicked(AuthenticationStepOneActivity activity, View view) {
        activity.finish();
    }

    /**
     * Mobile counts as done only when verified. Identity counts when verification is either
     * pending or granted. Bank info needs both bank account and bank card verified. Mobile and
     * identity also color the connector line after them. This method sets completed state but
     * never reverts it.
     */
    private final void updateStepStates() {
        if (getSessionManager().getUser().getVerifications().getMobile()) {
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepMobile
                    .setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepMobile.setText("");
            ((ActivityAuthenticationStepOneBinding) getBinding()).lineFirstStep
                    .setBackgroundColor(getResources().getColor(R.color.purple_app));
        }

        if (getSessionManager().getUser().getPendingVerifications().getIdentity() || getSessionManager().getUser().getVerifications().getIdentity()) {
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepIdentity
                    .setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthenticationStepOneBinding) getBinding()).lineSecondStep
                    .setBackgroundColor(getResources().getColor(R.color.purple_app));
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepIdentity.setText("");
        }

        if (getSessionManager().getUser().getVerifications().getBankAccount() && getSessionManager().getUser().getVerifications().getBankCard()) {
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepBankInfo
                    .setBackground(getDrawable(R.drawable.circle_step_completed));
            ((ActivityAuthenticationStepOneBinding) getBinding()).stepBankInfo.setText("");
        }
    }

    @Override
    public Toolbar getToolbar() {
        return ((ActivityAuthenticationStepOneBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before the graph is set, so a logged-out user never reaches getNavController or
        // the listeners.
        if (!getSessionManager().isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finishAffinity();
            return;
        }

        // The start destination receives "isEditing", taken from the "is_editing_phone" extra and
        // false when that extra is absent.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isEditing", 
            getIntent().getBooleanExtra("is_editing_phone", false));
        getNavController().setGraph(R.navigation.authentication_one_graph, arguments);
        // NavController calls a newly added listener at once with the current destination, so the
        // start step is highlighted and completed steps painted right after setGraph.
        getNavController().addOnDestinationChangedListener((navController, destination, nav) -> 
            onDestinationChanged(this, navController, destination, nav));

        ((ActivityAuthenticationStepOneBinding) getBinding()).btnBack.setOnClickListener(
            view -> onBackClicked(this, view));
    }

    public final NavController getNavController() {
        return navController$delegate.getValue();
    }

    public final AppPreferences getSessionManager() {
        return this.sessionManager;
    }

    @Override
    public ActivityAuthenticationStepOneBinding createBinding() {
        ActivityAuthenticationStepOneBinding binding = 
            ActivityAuthenticationStepOneBinding.inflate(getLayoutInflater());
        return binding;
    }
}
