/*
 * Bottom sheet for choosing between the legacy and SegWit Bitcoin options. onCreateView inflates
 * the binding; onViewCreated gives the card matching the saved setting a highlight stroke, gives
 * the other card the neutral_button theme colour, and wires both click handlers. A click stores
 * the choice through getSessionManager().setSegwitEnabled, calls onBtcTypeChanged on
 * MainViewModel, then dismisses the sheet. MainViewModel is resolved from the host activity's
 * store and factory, so this sheet and the activity hold the same instance. sessionManager is
 * filled through the injection run by the base class on attach.
 */
package ir.dalrotor.activities.depositactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.card.MaterialCardView;

import ir.dalrotor.binding.FragmentBtcTypeSheetBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MainViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

import kotlin.Lazy;

public final class BtcTypeSheet extends Hilt_BtcTypeSheet {
    /**
     * Assigned in onCreateView; each later read checks it and throws an uninitialized-property
     * error naming "binding" if it is still null.
     */
    private FragmentBtcTypeSheetBinding binding;
    /**
     * The providers run only when the value is first read, which is why the lazy can be built in
     * the constructor, before the fragment is attached.
     */
    private final Lazy viewModelLazy;
    public AppPreferences sessionManager;
    /**
     * Emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;

    public BtcTypeSheet() {
        super();
        viewCache = new LinkedHashMap<>();
        // No creation-extras provider is passed, only the activity's store and factory.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new BtcTypeSheet$ViewModelStoreProvider(this), new BtcTypeSheet$FactoryProvider(this));
    }

    private static final void onLegacyClick(BtcTypeSheet btcTypeSheet, View view) {
        Intrinsics.checkNotNullParameter(btcTypeSheet, "this$0");
        // Both card handlers follow one order: store the choice, notify MainViewModel, then
        // dismiss. The legacy card stores false and the SegWit card stores true.
        btcTypeSheet.getSessionManager().setSegwitEnabled(Boolean.FALSE);
        btcTypeSheet.getViewModel().onBtcTypeChanged();
        btcTypeSheet.dismiss();
    }

    private static final void onSegwitClick(BtcTypeSheet btcTypeSheet, View view) {
        Intrinsics.checkNotNullParameter(btcTypeSheet, "this$0");
        btcTypeSheet.getSessionManager().setSegwitEnabled(Boolean.TRUE);
        btcTypeSheet.getViewModel().onBtcTypeChanged();
        btcTypeSheet.dismiss();
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding2 = null;
        // Exactly one card is highlighted: when SegWit is enabled, segwitCard gets
        // color_dashboard_gradient_3 and legacyCard the neutral_button colour; otherwise the
        // colours swap.
        if (getSessionManager().isSegwitEnabled()) {
            FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding = this.binding;
            if (fragmentBtcTypeSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBtcTypeSheetBinding = null;
            }
            fragmentBtcTypeSheetBinding.segwitCard.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.color_dashboard_gradient_3));
            FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding3 = this.binding;
            if (fragmentBtcTypeSheetBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBtcTypeSheetBinding3 = null;
            }
            MaterialCardView materialCardView = fragmentBtcTypeSheetBinding3.legacyCard;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            materialCardView.setStrokeColor(ViewUtilsKt.getColorFromAttr(context, R.attr.neutral_button, null, false, 6, null));
        } else {
            FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding4 = this.binding;
            if (fragmentBtcTypeSheetBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBtcTypeSheetBinding4 = null;
            }
            fragmentBtcTypeSheetBinding4.legacyCard.setStrokeColor(ContextCompat.getColor(requireContext(), R.color.color_dashboard_gradient_3));
            FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding5 = this.binding;
            if (fragmentBtcTypeSheetBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentBtcTypeSheetBinding5 = null;
            }
            MaterialCardView materialCardView2 = fragmentBtcTypeSheetBinding5.segwitCard;
            Context context2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
            materialCardView2.setStrokeColor(ViewUtilsKt.getColorFromAttr(context2, R.attr.neutral_button, null, false, 6, null));
        }
        FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding6 = this.binding;
        if (fragmentBtcTypeSheetBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBtcTypeSheetBinding6 = null;
        }
        // Listeners are attached after the strokes are set; each handler receives this sheet, so
        // it uses the same session manager and view model.
        fragmentBtcTypeSheetBinding6.legacyCard.setOnClickListener(view1 -> onLegacyClick(this, view1));
        FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding7 = this.binding;
        if (fragmentBtcTypeSheetBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentBtcTypeSheetBinding2 = fragmentBtcTypeSheetBinding7;
        }
        fragmentBtcTypeSheetBinding2.segwitCard.setOnClickListener(view1 -> onSegwitClick(this, view1));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentBtcTypeSheetBinding inflate = FragmentBtcTypeSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        FragmentBtcTypeSheetBinding fragmentBtcTypeSheetBinding = this.binding;
        if (fragmentBtcTypeSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentBtcTypeSheetBinding = null;
        }
        NestedScrollView root = fragmentBtcTypeSheetBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the cache is cleared once the view is torn down.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Throws an uninitialized-property error if read before injection has set the field, for
     * example from the constructor.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }
}
