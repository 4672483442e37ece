package ir.dalrotor.activities.staking.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of UserPlansFragment: it has nothing injected and takes its view models from its activity's
 * Hilt view-model factory.
 */
public abstract class Hilt_UserPlansFragment extends Fragment {
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return requireActivity().getDefaultViewModelProviderFactory();
    }
}
