/*
 * Shows a bottom sheet warning that a price differs from a reference price by a given amount, and
 * passes the user's choice to an ActionCallback. The values and the callback are fixed when the
 * sheet is constructed. onCreateView inflates the binding, onViewCreated fills in the warning text
 * and wires both buttons, and onDestroyView drops the binding again. Each button calls one
 * callback method and then dismisses the sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import ir.dalrotor.App;
import ir.dalrotor.binding.DifferencePriceNoticeSheetBinding;
import ir.dalrotor.ActionCallback;

import market.nobitex.testnet.R;

public final class PriceDifferenceNoticeSheetFragment extends BottomSheetDialogFragment {
    /**
     * The difference goes into the price_difference string as its first format argument; price and
     * referencePrice only choose between the higher and lower words.
     */
    private final int difference;
    private final double price;
    private final double referencePrice;
    public ActionCallback getListener() {
        return listener;
    }

    private final ActionCallback listener;
    private DifferencePriceNoticeSheetBinding binding;

    /**
     * Gives zero values and a null listener, so a sheet built this way calls dismiss as soon as
     * its view is created.
     */
    public PriceDifferenceNoticeSheetFragment() {
        this(0, 0, 0,  null);
    }

    public PriceDifferenceNoticeSheetFragment(int difference,double price, double referencePrice, ActionCallback listener) {
        super();
        this.difference = difference;
        this.price = price;
        this.referencePrice = referencePrice;
        this.listener = listener;
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, because
     * the binding is null outside that window.
     */
    private DifferencePriceNoticeSheetBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DifferencePriceNoticeSheetBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy; any
        // getBinding call after this point throws.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The method continues after dismiss, so the warning text and the click listeners are
        // still set on the view.
        if (listener == null) dismiss();
        getBinding().btnContinue.setOnClickListener(this::onConfirmClick);
        try {
            // The comparison is strict: price 105 against referencePrice 100 picks the higher
            // word, while equal prices pick the lower word.
            getBinding().textWarning.setText(
                    getResources().getString(R.string.price_difference , difference, price > referencePrice ? getString(R.string.higher) : getString(R.string.lower))
            );
        } catch (Exception e) {
            // Fall back to the application's resources when the fragment's own are not available
            getBinding().textWarning.setText(
                    App.getInstance().getResources().getString(R.string.price_difference , difference, price > referencePrice ? getString(R.string.higher) : getString(R.string.lower))
            );

        }
        getBinding().btnCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * Continue reports the listener's onConfirm and cancel its onCancel.
     */
    private void onConfirmClick(View view) {
        listener.onConfirm();
        dismiss();
    }

    /**
     * Mirrors onConfirmClick: the callback is told first, then the sheet closes.
     */
    private void onCancelClick(View view) {
        listener.onCancel();
        dismiss();
    }
}
