/*
 * Shows a help and support screen whose rows open tickets, live chat, a customer-service bottom
 * sheet, an about page, a help page and in-app web pages for fees and the help center. onCreate
 * makes the first row, ticket label and support divider visible, then wires every clickable view.
 * It reads the support chat platform from the user session once, and every chat-related listener
 * captures that same value, so a change to it is not seen until the activity is recreated. Chat
 * clicks go through openChatPlatform, or through onLiveChatClick, which applies the same rule
 * inline. Last, the call status label is set to active or ended from the device clock.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.binding.HelpSupportBinding;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class HelpSupportActivity extends HelpSupportHiltBase {
    public AppPreferences appSettings;

    /**
     * Routes a chat request by platform value: "livechat" or an empty string opens
     * LiveChatSupportActivity, and any other non-empty value shows a snackbar asking for an update
     * and starts nothing. For example, "" and "livechat" both open live chat, while "other" only
     * shows the message. Callers reject null before this point, because length() would fail on it.
     */
    private final void openChatPlatform(String chatPlatform) {
        Intent intent;
        if (Intrinsics.areEqual(chatPlatform, "livechat")) {
            intent = new Intent(this, LiveChatSupportActivity.class);
        } else {
            if (chatPlatform.length() > 0) {
                // The snackbar is anchored to the activity's root content view, so it shows
                // whichever row was tapped.
                App.get().showSnackbar(findViewById(android.R.id.content), App.get().getString(R.string.needs_update_to_enable_support_chat));
                return;
            }
            intent = new Intent(this, LiveChatSupportActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Decides whether support is in working hours using the default Calendar in the device's time
     * zone and locale.
     */
    private final void updateWorkHoursStatus() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        // Calendar field 7 is DAY_OF_WEEK, where SUNDAY is 1 and FRIDAY is 6; field 11 is
        // HOUR_OF_DAY, from 0 to 23. For example, Thursday at 17:59 gives active, Thursday at
        // 18:00 gives ended, and Friday at 10:00 gives ended.
        int dayOfWeek = calendar.get(7);
        int hour = calendar.get(11);

        // Support is active from 9 to 18, except on Fridays
        if (dayOfWeek != 6 && (9 <= hour && hour < 18)) {
            ((HelpSupportBinding) getBinding()).callStatusText.setText(getString(R.string.active));
            ((HelpSupportBinding) getBinding()).callStatusText.setTextColor(ContextCompat.getColor(this, R.color.new_green));
            ((HelpSupportBinding) getBinding()).callStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.circle_8_new_green, 0, 0, 0);
        } else {
            ((HelpSupportBinding) getBinding()).callStatusText.setText(getString(R.string.end_work_time));
            ((HelpSupportBinding) getBinding()).callStatusText.setTextColor(ContextCompat.getColor(this, R.color.color_purple));
            ((HelpSupportBinding) getBinding()).callStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_outline_info, 0, 0, 0);
            // setCompoundDrawableTintList exists only from API 23, so older devices show the info
            // icon without the purple tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((HelpSupportBinding) getBinding()).callStatusText.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.color_purple));
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        // Hands the binding's toolbar to the base class; the not-null check throws if the inflated
        // layout gives none.
        Toolbar toolbar = ((HelpSupportBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three views are forced visible whatever visibility the layout declares. The check
        // messages use other view names, but they only label the exception text.
        LinearLayout layout0 = ((HelpSupportBinding) getBinding()).firstRow;
        Intrinsics.checkNotNullExpressionValue(layout0, "binding.layout0");
        ViewUtilsKt.showOrHide(layout0, true);
        TextView tvTicket = ((HelpSupportBinding) getBinding()).ticketText;
        Intrinsics.checkNotNullExpressionValue(tvTicket, "binding.tvTicket");
        ViewUtilsKt.showOrHide(tvTicket, true);
        View lineTicket = ((HelpSupportBinding) getBinding()).supportLine;
        Intrinsics.checkNotNullExpressionValue(lineTicket, "binding.lineTicket");
        ViewUtilsKt.showOrHide(lineTicket, true);
        // Captured by every lambda below, which pass it to the static handlers as their activity
        // argument.
        HelpSupportActivity helpSupportActivity = this;
        ((HelpSupportBinding) getBinding()).ticketText.setOnClickListener(view -> {
            openTicket(helpSupportActivity, view);
        });
        // Read once here; all five chat listeners below share this captured value.
        final String supportChatPlatformTestnet = App.get().getUserSession().getSupportChatPlatformTestnet();
        ((HelpSupportBinding) getBinding()).supportText.setOnClickListener(view -> {
            onLiveChatClick(supportChatPlatformTestnet, helpSupportActivity, view);
        });
        ((HelpSupportBinding) getBinding()).callText.setOnClickListener(view -> {
            openCustomerService(helpSupportActivity, view);
        });
        ((HelpSupportBinding) getBinding()).callStatusText.setOnClickListener(view -> {
            openCustomerServiceFromStatus(helpSupportActivity, view);
        });
        ((HelpSupportBinding) getBinding()).callDateText.setOnClickListener(view -> {
            onChatPlatformClick(helpSupportActivity, supportChatPlatformTestnet, view);
        });
        ((HelpSupportBinding) getBinding()).firstRow.setOnClickListener(view -> {
            openTicketFromList(helpSupportActivity, view);
        });
        ((HelpSupportBinding) getBinding()).secondRow.setOnClickListener(view -> {
            onChatPlatformClick2(helpSupportActivity, supportChatPlatformTestnet, view);
        });
        ((HelpSupportBinding) getBinding()).thirdRow.setOnClickListener(view -> {
            onChatPlatformClick3(helpSupportActivity, supportChatPlatformTestnet, view);
        });
        ((HelpSupportBinding) getBinding()).layout3Text.setOnClickListener(view -> {
            onChatPlatformClick4(helpSupportActivity, supportChatPlatformTestnet, view);
        });
        ((HelpSupportBinding) getBinding()).layout4Text.setOnClickListener(view -> {
            onChatPlatformClick5(helpSupportActivity, supportChatPlatformTestnet, view);
        });
        ((HelpSupportBinding) getBinding()).aboutText.setOnClickListener(view -> {
            openAbout(helpSupportActivity, view);
        });
        ((HelpSupportBinding) getBinding()).feesText.setOnClickListener(view -> {
            openPricing(view);
        });
        ((HelpSupportBinding) getBinding()).helpText.setOnClickListener(view -> {
            openHelpCenter(view);
        });
        ((HelpSupportBinding) getBinding()).helpSupportTitle.setOnClickListener(view -> {
            openHelp(helpSupportActivity, view);
        });
        // Computed once at creation; the label does not change if the screen stays open across
        // 18:00 or into Friday.
        updateWorkHoursStatus();
    }

    @Override
    public HelpSupportBinding createBinding() {
        // Inflates the screen's view binding with this activity's layout inflater.
        HelpSupportBinding inflate = HelpSupportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Static handlers like this take the outer activity explicitly; checkNotNullParameter throws
     * if it is null.
     */
    private static final void openTicket(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, TicketActivity.class));
    }

    /**
     * Gives the same result as openChatPlatform for every input: "livechat" or empty opens live
     * chat, and any other value shows the update snackbar.
     */
    private static final void onLiveChatClick(String chatPlatform, HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (Intrinsics.areEqual(chatPlatform, "livechat")) {
            activity.startActivity(new Intent(activity, LiveChatSupportActivity.class));
        } else {
            Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
            if (chatPlatform.length() > 0) {
                App.get().showSnackbar(activity.findViewById(android.R.id.content), App.get().getString(R.string.needs_update_to_enable_support_chat));
            } else {
                activity.startActivity(new Intent(activity, LiveChatSupportActivity.class));
            }
        }
    }

    private static final void openAbout(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    /**
     * Opens the fees page in the app's web view through App rather than in an external browser.
     */
    private static final void openPricing(View view) {
        App.get().openWebView("https://testnet.dalrotor.ir/pricing/");
    }

    private static final void openHelpCenter(View view) {
        App.get().openWebView("https://help.dalrotor.ir");
    }

    private static final void openHelp(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    /**
     * Each tap creates and shows a new sheet; no tag is given, so no existing sheet is looked up
     * or reused.
     */
    private static final void openCustomerService(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new CustomerServiceSheetFragment().show(activity.getSupportFragmentManager(), null);
    }

    private static final void openCustomerServiceFromStatus(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new CustomerServiceSheetFragment().show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Checks the captured platform for null, then delegates to openChatPlatform; the handlers for
     * the second through fifth positions do the same.
     */
    private static final void onChatPlatformClick(HelpSupportActivity activity, String chatPlatform, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
        activity.openChatPlatform(chatPlatform);
    }

    private static final void openTicketFromList(HelpSupportActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, TicketActivity.class));
    }

    private static final void onChatPlatformClick2(HelpSupportActivity activity, String chatPlatform, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
        activity.openChatPlatform(chatPlatform);
    }

    private static final void onChatPlatformClick3(HelpSupportActivity activity, String chatPlatform, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
        activity.openChatPlatform(chatPlatform);
    }

    private static final void onChatPlatformClick4(HelpSupportActivity activity, String chatPlatform, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
        activity.openChatPlatform(chatPlatform);
    }

    private static final void onChatPlatformClick5(HelpSupportActivity activity, String chatPlatform, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(chatPlatform, "chatPlatform");
        activity.openChatPlatform(chatPlatform);
    }
}
