/*
 * Runs a frameless, full-screen support dialog with a cloud of topic tags, rows for live chat,
 * call center and tickets, and a close button and a delete button. onCreateView builds everything
 * in a fixed order. Tag taps are routed by TagSelectListener, which opens live chat or tickets and
 * closes the dialog. Tags 4 to 6 and the ticket row appear only for a logged-in user with either
 * ticketing flag. A confirmed delete is passed to the consumer given through attachSheetResult,
 * which must be set before the user confirms.
 */
package ir.dalrotor.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.binding.SupportBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class SupportFragment extends Hilt_SupportFragment {
    /**
     * Assigned in onCreateView and read through getBinding(), which throws while this is null.
     */
    public SupportBinding binding;

    @Inject
    public AppPreferences sessionManager;

    /**
     * Receives the confirmed delete result; set through attachSheetResult or setSheetResult.
     */
    public Consumer sheetResult;

    /**
     * Throws UninitializedPropertyAccessException naming the field when binding is unset; the
     * trailing throw null is never reached.
     */
    public final SupportBinding getBinding() {
        SupportBinding supportBinding = binding;
        if (supportBinding != null) {
            return supportBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(SupportBinding supportBinding) {
        Intrinsics.checkNotNullParameter(supportBinding, "<set-?>");
        this.binding = supportBinding;
    }

    /**
     * Same guard for the injected preferences: a read before injection throws instead of returning
     * null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Throws if a delete confirmation arrives before any consumer was attached.
     */
    public final Consumer getSheetResult() {
        Consumer consumer = sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        throw null;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // STYLE_NO_FRAME with a Holo light theme removes the standard dialog frame and title area.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        SupportBinding inflate = SupportBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Must run first, because every helper below reads the binding through getBinding(), which
        // throws until it is set.
        setBinding(inflate);
        setTransparentBackground();
        loadTags();
        updateTicketVisibility();
        bindListeners();
        return getBinding().getRoot();
    }

    /**
     * Colour 0 is fully transparent ARGB, so only the layout's own background shows. This is
     * skipped when the fragment has no dialog or the dialog has no window.
     */
    private final void setTransparentBackground() {
        Window window;
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private final void loadTags() {
        String withdrawDepositCurrency = getString(R.string.withdraw_deposit_currency);
        Intrinsics.checkNotNullExpressionValue(withdrawDepositCurrency, "getString(R.string.withdraw_deposit_currency)");
        // Each Tag pairs a fixed id with its label. TagSelectListener routes by these ids, so
        // changing an id here needs the same change in the arrays in bindListeners.
        getBinding().listTags.addTag(new Tag(1, withdrawDepositCurrency));
        String giftTag = getString(R.string.nobigift);
        Intrinsics.checkNotNullExpressionValue(giftTag, "getString(R.string.nobigift)");
        getBinding().listTags.addTag(new Tag(2, giftTag));
        String withdrawDepositToman = getString(R.string.withdraw_deposit_toman);
        Intrinsics.checkNotNullExpressionValue(withdrawDepositToman, "getString(R.string.withdraw_deposit_toman)");
        getBinding().listTags.addTag(new Tag(3, withdrawDepositToman));
        // For example, a logged-out user gets seven tags, ids 1, 2, 3, 7, 8, 9 and 10, while a
        // logged-in user with isTicketing or isTicketingAll gets all ten. This test matches
        // updateTicketVisibility, so the ticket-only tags and the ticket row appear together.
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            String verification = getString(R.string.verification);
            Intrinsics.checkNotNullExpressionValue(verification, "getString(R.string.verification)");
            getBinding().listTags.addTag(new Tag(4, verification));
            String api = getString(R.string.api);
            Intrinsics.checkNotNullExpressionValue(api, "getString(R.string.api)");
            getBinding().listTags.addTag(new Tag(5, api));
            String legalAccount = getString(R.string.legal_account);
            Intrinsics.checkNotNullExpressionValue(legalAccount, "getString(R.string.legal_account)");
            getBinding().listTags.addTag(new Tag(6, legalAccount));
        }
        String trades = getString(R.string.trades);
        Intrinsics.checkNotNullExpressionValue(trades, "getString(R.string.trades)");
        getBinding().listTags.addTag(new Tag(7, trades));
        String removeEnableTfa = getString(R.string.remove_enable_tfa);
        Intrinsics.checkNotNullExpressionValue(removeEnableTfa, "getString(R.string.remove_enable_tfa)");
        getBinding().listTags.addTag(new Tag(8, removeEnableTfa));
        String feedbackReportBug = getString(R.string.feedback_reportbug);
        Intrinsics.checkNotNullExpressionValue(feedbackReportBug, "getString(R.string.feedback_reportbug)");
        getBinding().listTags.addTag(new Tag(9, feedbackReportBug));
        String reportSecurityCases = getString(R.string.report_security_cases);
        Intrinsics.checkNotNullExpressionValue(reportSecurityCases, "getString(R.string.report_security_cases)");
        getBinding().listTags.addTag(new Tag(10, reportSecurityCases));

        // Runs after the last addTag call, so the drawn set includes the conditional tags.
        getBinding().listTags.drawTags();
    }

    /**
     * Shows or hides the ticket row and its divider line together, under the same condition used
     * for tags 4 to 6.
     */
    private final void updateTicketVisibility() {
        if (getSessionManager().isLoggedIn() && (getSessionManager().isTicketing() || getSessionManager().isTicketingAll())) {
            TextView textView = getBinding().tvTicket;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTicket");
            ViewUtilsKt.setVisible(textView);
            View view = getBinding().viewLine2;
            Intrinsics.checkNotNullExpressionValue(view, "binding.viewLine2");
            ViewUtilsKt.setVisible(view);
        } else {
            TextView textView2 = getBinding().tvTicket;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvTicket");
            ViewUtilsKt.setGone(textView2);
            View view2 = getBinding().viewLine2;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewLine2");
            ViewUtilsKt.setGone(view2);
        }
    }

    private final void bindListeners() {
        // The first array holds live-chat ids and the second ticket ids. A tag in neither array
        // still calls dismiss() without opening anything.
        getBinding().listTags.setOnTagSelectListener(new TagSelectListener(new Integer[]{1, 2, 3, 7, 8, 9, 10}, this, new Integer[]{4, 5, 6}));

        getBinding().tvOnlineChat.setOnClickListener(view -> {
            // Starts live chat from the host activity's context, then closes this dialog.
            startActivity(new Intent(requireActivity(), LiveChatSupportActivity.class));
            dismiss();
        });
        getBinding().tvCallCenter.setOnClickListener(view -> {
            // Opens the customer-service sheet on top, without calling dismiss() on this one.
            new CustomerServiceSheetFragment().show(getParentFragmentManager(), null);
        });
        getBinding().tvTicket.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent(requireActivity(), TicketActivity.class));
        });
        getBinding().btnClose.setOnClickListener(view -> {
            dismiss();
        });
        getBinding().btnDelete.setOnClickListener(view -> {
            // A fresh confirmation sheet is built from resource ids on each tap; its answer comes
            // back through the consumer attached below.
            DeleteSheetFragment sheet = DeleteSheetFragment.Companion.newInstance("support", R.drawable.ic_delete_outline, R.string.delete_help_and_support, R.string.delete_support_fab_desc, R.string.delete, R.string.cancel2);
            sheet.attachSheetResult(new Consumer() {
                @Override
                public <T> void accept(T value) {
                    Intrinsics.checkNotNullParameter(value, "t");
                    // Only a Boolean true is forwarded to sheetResult and followed by dismiss(). False
                    // or any other type is ignored.
                    if (value instanceof Boolean) {
                        if (((Boolean) value).booleanValue()) {
                            getSheetResult().accept(value);
                            dismiss();
                        }
                    }
                }

            });
            // Shown through the same parent fragment manager used for the customer-service sheet.
            sheet.show(getParentFragmentManager(), null);
        });

    }

    /**
     * Must be called before the delete flow completes; the null check rejects a missing consumer
     * immediately.
     */
    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }

}
