/*
 * Shows a support sheet with close, live chat and phone call buttons, whose click handlers are
 * wired in onViewCreated. Right after wiring, showOfflineContact reads the current day and hour.
 * Outside support hours it shows the chat button and a warning, hides the description, and
 * disables and dims the call button; inside hours the layout stays as inflated. The check runs
 * only when the view is created, so the state does not change while the sheet stays open.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.binding.CustomerServiceSheetBinding;

import java.util.Calendar;

import javax.inject.Inject;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class CustomerServiceSheetFragment extends Hilt_CustomerServiceSheetFragment {
    /**
     * Set in onCreateView; every handler and showOfflineContact read it through getBinding.
     */
    public CustomerServiceSheetBinding binding;
    @Inject
    public AppPreferences sessionManager;

    // Outside support hours (Fridays, before 9:00 or after 18:00) the phone call is disabled
    private void showOfflineContact() {
        byte friday = Calendar.FRIDAY;
        // Both calendar fields are read in the device's default time
        // zone. Fridays and hours before 9 fall to the else branch.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != friday && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 9) {
            // Hours from 18 onward disable the call. For example, 17:59 keeps it enabled and 18:00
            // disables it.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
                // Example: Monday at 19:00 passes the outer check and lands here.
                this.getBinding().chatButton.setVisibility(View.VISIBLE);
                this.getBinding().warningLayout.setVisibility(View.VISIBLE);
                this.getBinding().descriptionText.setVisibility(View.GONE);
                this.getBinding().callButton.setEnabled(false);
                this.getBinding().callButton.setAlpha(0.4F);
                this.getBinding().callButton.setText(this.getString(R.string.direct_contact_with_time));
            }
        } else {
            // Example: Friday at noon, or 8:30 on any day, lands here and gets the same offline
            // state as the after-18 branch.
            this.getBinding().chatButton.setVisibility(View.VISIBLE);
            this.getBinding().warningLayout.setVisibility(View.VISIBLE);
            this.getBinding().descriptionText.setVisibility(View.GONE);
            this.getBinding().callButton.setEnabled(false);
            this.getBinding().callButton.setAlpha(0.4F);
            this.getBinding().callButton.setText(this.getString(R.string.direct_contact_with_time));
        }

    }

    private void setupClickListeners() {
        CustomerServiceSheetFragment fragment = this;
        this.getBinding().cancelButton.setOnClickListener(view -> handleCloseClick(fragment, view));
        this.getBinding().chatButton.setOnClickListener(view -> openLiveChat(fragment, view));
        this.getBinding().callButton.setOnClickListener(view -> dialSupport(fragment, view));
    }

    private static void handleCloseClick(CustomerServiceSheetFragment this$0, View v) {
        this$0.dismiss();
    }

    /**
     * Opens the live chat screen from the host activity; the sheet itself stays open.
     */
    private static void openLiveChat(CustomerServiceSheetFragment this$0, View v) {
        Intent intent = new Intent(this$0.requireActivity(), LiveChatSupportActivity.class);
        this$0.startActivity(intent);
    }

    /**
     * ACTION_DIAL opens the dialer with the fixed support number filled in, and the user still
     * places the call.
     */
    private static void dialSupport(CustomerServiceSheetFragment this$0, View v) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:02100000000"));
        this$0.startActivity(intent);
    }

    @NonNull
    public final CustomerServiceSheetBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NonNull CustomerServiceSheetBinding binding) {
        this.binding = binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CustomerServiceSheetBinding inflated = CustomerServiceSheetBinding.inflate(inflater, container, false);
        this.setBinding(inflated);
        LinearLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupClickListeners();
        this.showOfflineContact();
    }
}
