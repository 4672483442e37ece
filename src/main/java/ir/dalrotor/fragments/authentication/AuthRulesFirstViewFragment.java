/*
 * Inflates the rules layout and closes itself through the inherited dismiss when the confirm
 * button is pressed.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.binding.AuthRulesFirstViewBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.internal.Reflection;

public final class AuthRulesFirstViewFragment extends Hilt_AuthRulesFirstViewFragment {

    /**
     * Holds the inflated views from onCreateView onward.
     */
    private AuthRulesFirstViewBinding binding;

    public AuthRulesFirstViewFragment() {
        AuthRulesFragmentSupplier supplier = new AuthRulesFragmentSupplier(this);
        FragmentViewModelLazyKt.createViewModelLazy(AuthRulesFirstViewFragment.this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthRulesViewModelStoreSupplier(supplier), new AuthRulesViewModelFactorySupplier(supplier, AuthRulesFirstViewFragment.this));
    }

    /**
     * This is the screen's only action, and nothing is recorded before dismissing.
     */
    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container, which the fragment framework does itself.
        binding = AuthRulesFirstViewBinding.inflate(inflater, container, false);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        return binding.getRoot();
    }
}
