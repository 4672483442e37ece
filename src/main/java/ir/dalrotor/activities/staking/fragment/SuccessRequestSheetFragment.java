/*
 * Shows a sheet confirming that a request succeeded, with two buttons: one closes the sheet, and
 * the other opens the user's plans on the requests view and finishes the host activity. The
 * constructor builds the StakingViewModel lazily. FragmentProvider returns this fragment,
 * StoreOwnerProvider wraps it in a lazy, and that single lazy feeds both ViewModelStoreProvider
 * and FactoryProvider, so the view model is scoped to this fragment's own store. The binding is
 * set in onCreateView, and onViewCreated reads it, so that order is required.
 */
package ir.dalrotor.activities.staking.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.SuccessRequestSheetBinding;

import ir.dalrotor.activities.staking.UserPlansActivity;
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class SuccessRequestSheetFragment extends Hilt_SuccessRequestSheetFragment {
    public Map<Integer, View> viewCache;
    private SuccessRequestSheetBinding binding;
    private final Lazy<StakingViewModel> viewModelDelegate;

    public SuccessRequestSheetFragment() {
        super();
        SuccessRequestSheetFragment$FragmentProvider fragmentProducer = new SuccessRequestSheetFragment$FragmentProvider(this);
        // LazyThreadSafetyMode.NONE skips synchronization, which fits main-thread access. The
        // owner is resolved once and shared by both providers below.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SuccessRequestSheetFragment$StoreOwnerProvider(fragmentProducer));
        // createViewModelLazy only records the providers; no view model is created until the
        // delegate's value is first read.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StakingViewModel.class), new SuccessRequestSheetFragment$ViewModelStoreProvider(lazy), new SuccessRequestSheetFragment$FactoryProvider(this, lazy));
        this.viewCache = new LinkedHashMap();
    }

    /**
     * The view parameter is the clicked button. Only the fragment is used, and the sheet is
     * dismissed.
     */
    private static final void onCloseClick(SuccessRequestSheetFragment success_request_sheetFragment, View view) {
        Intrinsics.checkNotNullParameter(success_request_sheetFragment, "this$0");
        success_request_sheetFragment.dismiss();
    }

    private static final void onShowRequestsClick(SuccessRequestSheetFragment success_request_sheetFragment, View view) {
        Intrinsics.checkNotNullParameter(success_request_sheetFragment, "this$0");
        // The "Request" extra set to true matches the key that UserPlansFragment reads from its
        // activity's intent to preselect its requests tab.
        Intent success_request_sheet2 = new Intent(success_request_sheetFragment.requireContext(), (Class<?>)UserPlansActivity.class);
        success_request_sheet2.putExtra("Request", true);
        success_request_sheetFragment.requireContext().startActivity(success_request_sheet2);
        // The activity is started before the sheet is dismissed and the host activity is finished,
        // so the user lands on the plans screen instead of the screen behind.
        success_request_sheetFragment.dismiss();
        Activity success_request_sheet =success_request_sheetFragment.getActivity();
        // getActivity returns null once the fragment is detached; the check then throws instead of
        // calling finish on null.
        Intrinsics.checkNotNull(success_request_sheet);
        success_request_sheet.finish();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SuccessRequestSheetBinding success_request_sheet_binding = this.binding;
        // A null binding means onCreateView has not assigned it yet.
        // throwUninitializedPropertyAccessException then throws, so the listener setup below never
        // runs on null.
        if (success_request_sheet_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            success_request_sheet_binding = null;
        }
        // Each listener passes this fragment to a static handler, which receives it as the
        // "this$0" argument checked there.
        success_request_sheet_binding.btnClose.setOnClickListener((View.OnClickListener) v -> SuccessRequestSheetFragment.onCloseClick(this, v));
        SuccessRequestSheetBinding success_request_sheet_binding2 = this.binding;
        if (success_request_sheet_binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            success_request_sheet_binding2 = null;
        }
        success_request_sheet_binding2.btnShowRequests.setOnClickListener((View.OnClickListener) v -> SuccessRequestSheetFragment.onShowRequestsClick(this, v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // manager.
        SuccessRequestSheetBinding success_request_sheet_binding = SuccessRequestSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(success_request_sheet_binding, "inflate(inflater, container, false)");
        this.binding = success_request_sheet_binding;
        if (success_request_sheet_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            success_request_sheet_binding = null;
        }
        ConstraintLayout constraintLayout = success_request_sheet_binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    /**
     * Empties the view cache map. It is called from onDestroyView so that cached views do not
     * outlive the destroyed view.
     */
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super.onDestroyView, once the base class has finished tearing
        // down the view.
        clearViewCache();
    }
}
