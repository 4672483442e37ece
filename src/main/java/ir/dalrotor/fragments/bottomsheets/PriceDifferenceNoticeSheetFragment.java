/*
 * Bottom sheet that warns about the difference between a current and a reference price and asks
 * the user to confirm or cancel through an ActionCallback. The difference, both prices and the
 * callback arrive through the constructor and are fixed for the instance. onViewCreated writes the
 * message, choosing the word higher or lower by comparing the two prices, and wires the buttons;
 * each button calls the callback and then dismisses.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.PriceDifferenceNoticeSheetBinding;

import ir.dalrotor.App;
import ir.dalrotor.ActionCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class PriceDifferenceNoticeSheetFragment extends BottomSheetDialogFragment {
    private PriceDifferenceNoticeSheetBinding binding;
    private final double currentPrice;
    private final int difference;
    private final ActionCallback listener;
    private final double referencePrice;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Used when the framework recreates the fragment; it gives zero values and a null callback,
     * which makes onViewCreated dismiss the sheet.
     */
    public PriceDifferenceNoticeSheetFragment() {
        this(0, 0.0d, 0.0d, (ActionCallback) null);
    }

    public PriceDifferenceNoticeSheetFragment(int difference, double currentPrice, double referencePrice, ActionCallback listener) {
        this.difference = difference;
        this.currentPrice = currentPrice;
        this.referencePrice = referencePrice;
        this.listener = listener;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    private final PriceDifferenceNoticeSheetBinding getBinding() {
        PriceDifferenceNoticeSheetBinding priceDifferenceNoticeSheetBinding = this.binding;
        Intrinsics.checkNotNull(priceDifferenceNoticeSheetBinding);
        return priceDifferenceNoticeSheetBinding;
    }

    /**
     * checkNotNull throws NullPointerException before onConfirm runs if no callback was given.
     */
    private static final void onConfirmClick(PriceDifferenceNoticeSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ActionCallback confirmMarginCallback = fragment.listener;
        Intrinsics.checkNotNull(confirmMarginCallback);
        confirmMarginCallback.onConfirm();
        fragment.dismiss();
    }

    private static final void onCancelClick(PriceDifferenceNoticeSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ActionCallback confirmMarginCallback = fragment.listener;
        Intrinsics.checkNotNull(confirmMarginCallback);
        confirmMarginCallback.onCancel();
        fragment.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String direction;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without a callback there is nothing to report to, so the sheet is dismissed; the rest of
        // the setup still runs on the current view.
        if (this.listener == null) {
            dismiss();
        }
        getBinding().confirmButton.setOnClickListener(it -> onConfirmClick(this, it));
        try {
            TextView messageView = getBinding().messageText;
            // The message format takes the integer difference and a direction word. For example,
            // difference 5 with current 110 and reference 100 gives (5, higher); equal prices give
            // lower, since only a strictly greater current price counts as higher.
            Object text = getResources().getString(R.string.price_difference, new Object[]{Integer.valueOf(this.difference), this.currentPrice > this.referencePrice ? getString(R.string.higher) : getString(R.string.lower)});
            messageView.setText((CharSequence) text);
        } catch (Exception e) {
            TextView fallbackView = getBinding().messageText;
            Resources resources = App.getInstance().getResources();
            Object[] formatArgs = new Object[2];
            formatArgs[0] = Integer.valueOf(this.difference);
            if (this.currentPrice > this.referencePrice) {
                direction = getString(R.string.higher);
            } else {
                direction = getString(R.string.lower);
            }
            formatArgs[1] = direction;
            String fallbackText = resources.getString(R.string.price_difference, formatArgs);
            fallbackView.setText((CharSequence) fallbackText);
        }
        getBinding().cancelButton.setOnClickListener(it -> onCancelClick(this, it));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = PriceDifferenceNoticeSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released here; getBinding throws until the view is inflated again.
        this.binding = null;
        clearViewCache();
    }
}
