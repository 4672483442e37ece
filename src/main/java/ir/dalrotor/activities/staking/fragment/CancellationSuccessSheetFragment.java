/*
 * A bottom sheet with two buttons. Each button asks the activity-scoped StakingViewModel to reload
 * the current and requested plans. The back button then just closes the sheet. The view-plans
 * button also raises StakingActivity's refresh flag and opens UserPlansActivity before closing.
 * onCreateView inflates and stores the binding, and onViewCreated runs after it and wires the
 * buttons from that binding. The view model is resolved lazily from the host activity, so the
 * sheet shares it with other users of that activity's provider.
 */
package ir.dalrotor.activities.staking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.binding.CancellationSuccessBinding;

import ir.dalrotor.activities.staking.StakingActivity;
import ir.dalrotor.activities.staking.UserPlansActivity;
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancellationSuccessSheetFragment extends Hilt_CancellationSuccessSheetFragment {
    /**
     * The initializer calls requireActivity(), so the first getValue() must happen while the sheet
     * is attached.
     */
    private final Lazy viewModel;
    /**
     * Null until onCreateView stores it. The reads in onViewCreated throw if it is still null.
     */
    private CancellationSuccessBinding binding;
    public Map<Integer, View> viewCache;

    public CancellationSuccessSheetFragment() {
        super();
        this.viewCache = new LinkedHashMap();
        final class ViewModelInitializer extends Lambda<StakingViewModel> implements Function0<StakingViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final StakingViewModel invoke() {
                FragmentActivity requireActivity = CancellationSuccessSheetFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Scoped to the activity rather than to this sheet. The fetches triggered here
                // therefore act on the instance that other callers of this activity's provider
                // also get.
                return new ViewModelProvider(requireActivity).get(StakingViewModel.class);
            }
        }

        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    private final StakingViewModel getViewModel() {
        return (StakingViewModel) this.viewModel.getValue();
    }

    private static final void onBackClicked(CancellationSuccessSheetFragment sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Requests reloads of both plan lists in the shared view model before closing, even though
        // this path navigates nowhere.
        sheet.getViewModel().fetchCurrentPlans();
        sheet.getViewModel().fetchRequestedPlans();
        sheet.dismiss();
    }

    /**
     * Order matters: fetch, set the StakingActivity refresh flag, start UserPlansActivity, then
     * dismiss(). The flag is already set when navigation begins.
     */
    private static final void onViewPlansClicked(CancellationSuccessSheetFragment sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.getViewModel().fetchCurrentPlans();
        sheet.getViewModel().fetchRequestedPlans();
        StakingActivity.Companion.setRefreshPlans(true);
        sheet.navigateToUserPlans();
        sheet.dismiss();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CancellationSuccessBinding viewBinding = this.binding;
        // Fails with the uninitialized-property error if onCreateView has not stored a binding
        // yet.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        // Captured by both listener lambdas, so each click handler reaches this sheet's view model
        // and dismiss().
        CancellationSuccessSheetFragment sheet = this;
        viewBinding.btnBack.setOnClickListener(
                (view1) -> CancellationSuccessSheetFragment.onBackClicked(sheet, view1)
        );

        // The field is read again and checked again before the second listener is attached.
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.btnViewPlans.setOnClickListener(
                (view1) -> CancellationSuccessSheetFragment.onViewPlansClicked(sheet, view1)
        );

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CancellationSuccessBinding cancellationSuccessBinding = CancellationSuccessBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(cancellationSuccessBinding, "inflate(inflater, container, false)");
        this.binding = cancellationSuccessBinding;
        if (cancellationSuccessBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cancellationSuccessBinding = null;
        }
        // The inflated root becomes the sheet's content view.
        View coordinatorLayout = cancellationSuccessBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
        return coordinatorLayout;

    }

    private final void navigateToUserPlans() {
        Intent intent = new Intent(getContext(), UserPlansActivity.class);
        // With CLEAR_TOP, if a UserPlansActivity is already in the task, the activities above it
        // are closed. The intent then goes to that existing activity, or it is re-created,
        // depending on its launch mode.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // requireContext() throws if the sheet is detached. For that reason this runs before
        // dismiss() in the click handler.
        requireContext().startActivity(intent);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view map after the base teardown.
        clearViewCache();
    }

}
