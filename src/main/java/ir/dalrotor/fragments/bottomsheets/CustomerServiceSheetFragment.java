/*
 * Shows a customer service bottom sheet with close, live chat and phone buttons, and changes it
 * according to the current weekday and hour. onCreateView inflates the binding and stores it
 * through setBinding. onViewCreated then wires the buttons and applies the work-hour check. The
 * binding field stays set after onDestroyView.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import databinding.CustomerServiceSheetBinding;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.support.LiveChatSupportActivity;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class CustomerServiceSheetFragment extends Hilt_CustomerServiceSheetFragment {
    public CustomerServiceSheetBinding binding;
    @Inject
    public AppPreferences sessionManager;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Throws UninitializedPropertyAccessException when read before onCreateView has stored a
     * binding.
     */
    public final CustomerServiceSheetBinding getBinding() {
        CustomerServiceSheetBinding customerServiceSheetBinding = this.binding;
        if (customerServiceSheetBinding != null) {
            return customerServiceSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    private final void setupClickListeners() {
        final CustomerServiceSheetFragment customerServiceSheetFragment = this;
        getBinding().btnClose.setOnClickListener(view -> onCloseClick(customerServiceSheetFragment, view));
        getBinding().btnLiveChat.setOnClickListener(view -> onLiveChatClick(customerServiceSheetFragment, view));
        getBinding().btnCall.setOnClickListener(view -> onCallClick(customerServiceSheetFragment, view));
    }

    private static final void onCloseClick(CustomerServiceSheetFragment customerServiceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(customerServiceSheetFragment, "this$0");
        customerServiceSheetFragment.dismiss();
    }

    private static final void onLiveChatClick(CustomerServiceSheetFragment customerServiceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(customerServiceSheetFragment, "this$0");
        // Starts LiveChatSupportActivity from the host activity. The sheet itself stays open.
        customerServiceSheetFragment.startActivity(new Intent(customerServiceSheetFragment.requireActivity(), LiveChatSupportActivity.class));
    }

    private static final void onCallClick(CustomerServiceSheetFragment customerServiceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(customerServiceSheetFragment, "this$0");
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:02100000000"));
        customerServiceSheetFragment.startActivity(intent);
    }

    private final void setupWorkHours() {
        // Field 7 is DAY_OF_WEEK, where 6 is Calendar.FRIDAY. Field 11 is HOUR_OF_DAY, ranging
        // from 0 to 23.
        int dayOfWeek = Calendar.getInstance().get(7);
        int hour = Calendar.getInstance().get(11);
        // Phone support is closed on Fridays and outside 9:00-22:00
        if (dayOfWeek == 6 || hour < 9 || hour > 21) {
            // 0 is VISIBLE and 8 is GONE. The call button is disabled, dimmed to 40 percent and
            // relabelled. Nothing here restores the in-hours state, which comes from the layout.
            // For example, Saturday at 21:59 has hour 21 and stays in hours, while any time on
            // Friday is off hours.
            getBinding().btnLiveChat.setVisibility(0);
            getBinding().layoutOffHours.setVisibility(0);
            getBinding().layoutWorkHours.setVisibility(8);
            getBinding().btnCall.setEnabled(false);
            getBinding().btnCall.setAlpha(0.4f);
            getBinding().btnCall.setText(getString(R.string.contact_work_hour));
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        CustomerServiceSheetBinding inflated = CustomerServiceSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        setBinding(inflated);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupClickListeners();
        setupWorkHours();
    }

    public final void setBinding(CustomerServiceSheetBinding customerServiceSheetBinding) {
        Intrinsics.checkNotNullParameter(customerServiceSheetBinding, "<set-?>");
        this.binding = customerServiceSheetBinding;
    }
}
