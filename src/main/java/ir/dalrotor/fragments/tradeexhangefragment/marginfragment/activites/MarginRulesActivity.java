/*
 * Shows the margin trading terms in a web view and lets the user go on to the quiz only after
 * ticking the agreement box. The checkbox listener only recolours the continue button. The click
 * handler checks the box itself, and when it is ticked it saves the rules-accepted flag, opens
 * MarginQuizActivity, logs an event and closes this screen.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ir.dalrotor.binding.MarginRulesBinding;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.result.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class MarginRulesActivity
extends BaseActivity<MarginRulesBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    /**
     * Set in onCreate from the App singleton; getSessionManager throws while it is null.
     */
    public AppPreferences sessionManager;

    /**
     * Purple tint with white text when ticked and grey when unticked. The listener changes colours
     * only and never enables or disables the button.
     */
    private static final void onAgreeChecked(MarginRulesActivity activity, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.getBinding().continueButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            activity.getBinding().continueButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.purple_app));
        } else {
            activity.getBinding().continueButton.setTextColor(ContextCompat.getColor(activity, R.color.gray_exchange2));
            activity.getBinding().continueButton.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.gray_exchange));
        }
    }

    /**
     * Does nothing when the box is unticked. Otherwise the accepted flag is saved before the quiz
     * starts, and finish removes this screen so that going back from the quiz does not return
     * here.
     */
    private static final void onContinueClick(MarginRulesActivity activity, View view) {
        if (activity.getBinding().agreeCheckBox.isChecked()) {
            AppPreferences sessionManager = activity.getSessionManager();
            boolean accepted = true;
            sessionManager.setMarginRulesAccepted(accepted);
            activity.startActivity(new Intent(activity, MarginQuizActivity.class));
            App.getInstance().getEventLogger().logMarginRulesAccepted();
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the click listener is attached, so onContinueClick can read it through
        // getSessionManager.
        sessionManager = App.getInstance().getUserSession(); // no Hilt base sets it
        this.getBinding().rulesWebView.loadUrl("https://exchange.example/position-terms/");
        this.getBinding().agreeCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> MarginRulesActivity.onAgreeChecked(this, checkBox, isChecked));
        this.getBinding().continueButton.setOnClickListener(view -> MarginRulesActivity.onContinueClick(this, view));
    }

    @Override
    public MarginRulesBinding createBinding() {
        MarginRulesBinding binding = MarginRulesBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        return toolbar;
    }

    /**
     * Returns the field, or throws IllegalStateException if onCreate has not yet assigned it.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) return sessionManager;
        throw new IllegalStateException("sessionManager has not been initialized");
    }
}
