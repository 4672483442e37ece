package ir.dalrotor.activities.staking.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of UserPlanCancelSheetFragment: it has nothing injected and takes its view models from its
 * activity's Hilt view-model factory.
 */
public abstract class Hilt_UserPlanCancelSheetFragment extends BottomSheetDialogFragment {
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return requireActivity().getDefaultViewModelProviderFactory();
    }
}
