/*
 * Gift card rules screen: the user must tick the acceptance box, be logged in and have two-factor
 * enabled before RegisterGiftCardActivity opens. Session and profile data come from the
 * sessionManager field, which must be set before the submit button is tapped. onViewCreated builds
 * the two-part rules text, coloured one way for the "fa" language and the other way round
 * otherwise, and wires the help button, the rules text and the confirm button. A logged-out user
 * gets a confirm sheet whose callback opens LoginActivity.
 */
package ir.dalrotor.fragments.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.binding.GiftCardRulesBinding;
import ir.dalrotor.callbacks.OnDismissListener;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class GiftCardRulesFragment extends Hilt_GiftCardRulesFragment {

    /**
     * Null until assigned from outside; getSessionManager throws until then.
     */
    public AppPreferences sessionManager;
    public GiftCardRulesBinding binding;

    /**
     * Both link handlers ignore the clicked view and open a fixed page in the app's web view.
     */
    private static final void onHelpClicked(View view) {
        App.getInstance().openWebView("https://exchange.example/help/giftcard");
    }

    private static final void onTermsClicked(View view) {
        App.getInstance().openWebView("https://exchange.example/giftcard#terms");
    }

    /**
     * Checks run in order and the first failure stops the handler: for example, a ticked box and a
     * logged-in user without two-factor gets the please_enable_tfa message and nothing else.
     */
    private static final void onSubmitClicked(GiftCardRulesFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!this$0.getBinding().rulesCheckBox.isChecked()) {
            String string = this$0.getString(R.string.accept_gift_card_rules);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.accept_gift_card_rules)");
            this$0.showMessage(string, SnackbarStyle.FAILED);
        } else if (!this$0.getSessionManager().isLoggedIn()) {
            this$0.showLoginPrompt();
        } else if (!this$0.getSessionManager().getProfileTestnet().getOptions().getTfa()) {
            String string2 = this$0.getString(R.string.please_enable_tfa);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.please_enable_tfa)");
            this$0.showMessage(string2, SnackbarStyle.FAILED);
        } else {
            // Acceptance of the rules is saved before the registration activity starts.
            this$0.getSessionManager().setGiftCardRules(true);
            this$0.startActivity(new Intent(this$0.requireActivity(), RegisterGiftCardActivity.class));
        }
    }

    private final void showMessage(String message, SnackbarStyle style) {
        View rootView = requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(rootView, "requireActivity().findViewById(R.id.content)");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(rootView, style);
        builder.setMessage(message);
        builder.build().show();
    }

    private final void showLoginPrompt() {
        ConfirmSheetFragment.Factory factory = ConfirmSheetFragment.factory;
        String string = getString(R.string.login_register);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_register)");
        String string2 = getString(R.string.login_or_register_notice);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026ster_notice\n            )");
        ConfirmSheetFragment confirmSheetFragment = factory.create(string, string2);
        // The callback given to the sheet starts LoginActivity; when it fires is up to
        // ConfirmSheetFragment.
        confirmSheetFragment.attachConfirmResult(new OnDismissListener() {
            @Override
            public void onDismiss() {
                GiftCardRulesFragment.this.startActivity(new Intent(GiftCardRulesFragment.this.requireActivity(), LoginActivity.class));
            }
        });
        // The sheet is shown on the parent fragment manager with no tag.
        confirmSheetFragment.show(getParentFragmentManager(), null);
    }

    public final void setBinding(GiftCardRulesBinding giftCardRulesBinding) {
        Intrinsics.checkNotNullParameter(giftCardRulesBinding, "<set-?>");
        this.binding = giftCardRulesBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GiftCardRulesBinding inflate = GiftCardRulesBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SpannableStringBuilder rulesText;
        // areEqual treats a null language as different from "fa", so that case takes the else
        // branch. In "fa", part one gets the primary colour and part two white; otherwise the
        // colours are swapped.
        if (Intrinsics.areEqual(App.getInstance().getLocaleManager().getLanguage(), "fa")) {
            rulesText = new SpannableStringBuilder();

            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Resolves the theme attribute to a colour value through the fragment's context.
            int primaryColor = ViewUtilsKt.getColorFromAttr(requireContext,
                    com.karumi.dexter.R.attr.colorPrimary, null, false, 6, null);

            ForegroundColorSpan span = new ForegroundColorSpan(primaryColor);
            // Taking the length before and after the append makes the span cover exactly the newly
            // added text.
            int start = rulesText.length();
            rulesText.append(getString(R.string.accept_dalrotor_rules1));
            int end = rulesText.length();
            rulesText.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // With SPAN_INCLUSIVE_EXCLUSIVE, text added at a span's end is not covered, so this
            // space carries no colour span.
            rulesText = rulesText.append(" ");
            Intrinsics.checkNotNullExpressionValue(rulesText, "SpannableStringBuilder()\u2026             .append(\" \")");

            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            int whiteColor = ViewUtilsKt.getColorFromAttr(requireContext2, R.attr.colorWhite, null, false, 6, null);

            ForegroundColorSpan spanWhite = new ForegroundColorSpan(whiteColor);
            int start2 = rulesText.length();
            rulesText.append(getString(R.string.accept_dalrotor_rules2));
            int end2 = rulesText.length();
            rulesText.setSpan(spanWhite, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            rulesText = new SpannableStringBuilder();
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            int whiteColor = ViewUtilsKt.getColorFromAttr(requireContext3, R.attr.colorWhite, null, false, 6, null);

            ForegroundColorSpan span3 = new ForegroundColorSpan(whiteColor);
            int start3 = rulesText.length();
            rulesText.append(getString(R.string.accept_dalrotor_rules1));
            int end3 = rulesText.length();
            rulesText.setSpan(span3, start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            rulesText = rulesText.append(" ");
            Intrinsics.checkNotNullExpressionValue(rulesText, "SpannableStringBuilder()\u2026             .append(\" \")");

            Context requireContext4 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
            int primaryColor = ViewUtilsKt.getColorFromAttr(requireContext4,
                    com.karumi.dexter.R.attr.colorPrimary, null, false, 6, null);

            ForegroundColorSpan spanPrimary = new ForegroundColorSpan(primaryColor);
            int start4 = rulesText.length();
            rulesText.append(getString(R.string.accept_dalrotor_rules2));
            int end4 = rulesText.length();
            rulesText.setSpan(spanPrimary, start4, end4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        getBinding().helpButton.setOnClickListener(clickedView -> onHelpClicked(clickedView));
        getBinding().rulesText.setText(rulesText);
        // A tap anywhere on the rules text opens the terms page, not just on one part of it.
        getBinding().rulesText.setOnClickListener(clickedView -> onTermsClicked(clickedView));
        getBinding().confirmButton.setOnClickListener(clickedView -> onSubmitClicked(this, clickedView));
    }

    /**
     * Throws if called before onCreateView.
     */
    public final GiftCardRulesBinding getBinding() {
        GiftCardRulesBinding giftCardRulesBinding = this.binding;
        if (giftCardRulesBinding != null) {
            return giftCardRulesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }
}
