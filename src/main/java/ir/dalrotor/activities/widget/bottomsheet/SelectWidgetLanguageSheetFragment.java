/*
 * Shows a bottom sheet listing three language choices (device setting, Persian and English) and
 * passes the picked LanguageOption to a SheetResultListener supplied by the host, then closes
 * itself. The host must call setSheetResult before the user taps an option, because the selection
 * callback reads the listener through getSheetResult, which throws when none is stored.
 * onCreateView inflates and stores the SelectOptionSheetBinding, and onViewCreated reads that
 * binding to fill the title and list, so the two lifecycle steps must run in that order.
 */
package ir.dalrotor.activities.widget.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.OptionAdapter;

import ir.dalrotor.binding.SelectOptionSheetBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.dalrotor.callbacks.SheetResultListener;

import market.nobitex.testnet.R;

import ir.dalrotor.options.LanguageOption;

public final class SelectWidgetLanguageSheetFragment extends BottomSheetDialogFragment {

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public SelectOptionSheetBinding binding;

    public SheetResultListener sheetResult;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // getBinding throws unless onCreateView has already stored the binding, so this relies on
        // onCreateView running first.
        getBinding().titleText.setText(getString(R.string.select_language));

        // 1 = vertical dividers
        getBinding().optionList.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        OptionAdapter adapter = new OptionAdapter(requireContext());
        // Each option pairs a code with its display label, and the list shows them in this order;
        // the code "none" goes with the follow-device-setting label.
        List<LanguageOption> languageOptions = CollectionsKt.listOf(new LanguageOption("none", getString(R.string.base_on_device_setting)), new LanguageOption("fa", getString(R.string.persian)), new LanguageOption("en", getString(R.string.english)));
        adapter.setItems(new ArrayList<>(languageOptions));
        getBinding().optionList.setAdapter(adapter);

        adapter.setOnOptionSelectedListener(new OptionAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(LanguageOption language) {
                Intrinsics.checkNotNullParameter(language, "language");
                // Throws if setSheetResult was never called. The result is delivered before
                // dismiss, so the listener runs while the sheet still exists.
                getSheetResult().onResult(language);
                dismiss();
            }
        });
    }

    public final void setBinding(SelectOptionSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * The null check means sheetResult can only be null before the first successful call.
     */
    public final void storeSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    /**
     * Host-facing entry point that registers where the chosen option goes. It must be called
     * before any option is selected.
     */
    public final void setSheetResult(SheetResultListener sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        storeSheetResult(sheetResult);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false for attaching to the parent because the fragment framework adds the
        // returned root to the container itself.
        SelectOptionSheetBinding binding = SelectOptionSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        setBinding(binding);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns the binding stored by onCreateView. Before that it throws
     * UninitializedPropertyAccessException, so the trailing return null is never reached.
     */
    public final SelectOptionSheetBinding getBinding() {
        SelectOptionSheetBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }


    /**
     * Throws instead of returning null when setSheetResult has not been called, so a tap on an
     * option without a registered listener fails at this point.
     */
    public final SheetResultListener getSheetResult() {
        SheetResultListener sheetResultListener = this.sheetResult;
        if (sheetResultListener != null) {
            return sheetResultListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view.
        clearViewCache();
    }
}
