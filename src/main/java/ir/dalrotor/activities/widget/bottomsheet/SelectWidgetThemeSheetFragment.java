/*
 * Shows a bottom sheet with three theme choices (device setting, dark and light) and hands the
 * selected ThemeOption to the SheetResultListener registered through setSheetResult, then
 * dismisses itself. onCreateView inflates and stores a SelectOptionSheetBinding, and onViewCreated
 * uses it to set the title and attach the MarketType adapter. The listener must be registered
 * before a theme is picked, or getSheetResult throws inside the click callback.
 */
package ir.dalrotor.activities.widget.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.MarketType;

import ir.dalrotor.binding.SelectOptionSheetBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.dalrotor.callbacks.SheetResultListener;

import market.nobitex.testnet.R;

import ir.dalrotor.options.ThemeOption;

public final class SelectWidgetThemeSheetFragment extends BottomSheetDialogFragment {

    /**
     * Emptied through clearViewCache in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public SelectOptionSheetBinding binding;

    public SheetResultListener sheetResult;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Relies on onCreateView having stored the binding; otherwise getBinding throws.
        getBinding().titleText.setText(getString(R.string.theme));

        // 1 = vertical dividers
        getBinding().optionList.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        MarketType adapter = new MarketType(requireContext());
        // Each option pairs a code ("none", "dark" or "light") with its label, shown in this
        // order. "none" goes with the device-setting label.
        List<ThemeOption> themeOptions = CollectionsKt.listOf(new ThemeOption("none", getString(R.string.base_on_device_setting)), new ThemeOption("dark", getString(R.string.dark)), new ThemeOption("light", getString(R.string.light)));
        adapter.setItems(new ArrayList<>(themeOptions));
        getBinding().optionList.setAdapter(adapter);

        // The callback reports the chosen theme first and dismisses second, so the listener still
        // sees a live sheet.
        adapter.setOnItemSelectedListener(new MarketType.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ThemeOption theme) {
                Intrinsics.checkNotNullParameter(theme, "theme");
                // Throws if the host never called setSheetResult.
                getSheetResult().onResult(theme);
                dismiss();
            }
        });
    }

    /**
     * Called from onCreateView. The check rejects null, so the binding can only be absent before
     * the first inflation.
     */
    public final void setBinding(SelectOptionSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void storeSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    /**
     * Must be called by the host before the user can pick a theme. It delegates to
     * storeSheetResult, which rejects null.
     */
    public final void setSheetResult(SheetResultListener sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        storeSheetResult(sheetResult);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false so the inflated root is not attached to the container, because the fragment
        // framework adds it itself.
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
     * Throws UninitializedPropertyAccessException when called before onCreateView, so the return
     * null after it is never reached.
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
     * Throws instead of returning null when no listener has been registered.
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
    public void onCreate(Bundle bundle) {
        // Adds nothing beyond the superclass behaviour.
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the map after the superclass has destroyed the view.
        clearViewCache();
    }
}
