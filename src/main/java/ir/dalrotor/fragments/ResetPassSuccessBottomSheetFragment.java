/*
 * Shows a password-reset success sheet with a single login button. That button reports success
 * through the shared AuthorizeViewModel and then closes the sheet. The view model is resolved
 * lazily, so it is first looked up when the button is tapped.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.binding.SuccessResetPassBinding;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Success sheet whose view model is scoped to the host activity, so it shares AuthorizeViewModel
 * state with the activity and any sibling using the same scope.
 */
public final class ResetPassSuccessBottomSheetFragment extends Hilt_ResetPassSuccessBottomSheetFragment {

    /**
     * The two suppliers give the store and factory that the Lazy uses when getValue() is first
     * called; later calls return the same cached instance.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class),
            new ActivityStoreSupplier(this), new ViewModelFactorySupplier(this));

    private SuccessResetPassBinding binding;

    /**
     * Every call goes through the Lazy, so the lookup cost is paid only once.
     */
    private AuthorizeViewModel getViewModel() {
        return (AuthorizeViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Not attached to the container; onCreateView returns the root and the framework adds it.
        binding = SuccessResetPassBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // getRegistrationSuccess() is set before dismiss(), while the fragment is still attached.
        binding.btnLogin.setOnClickListener(view1 -> {
            getViewModel().getRegistrationSuccess().setValue(true);
            dismiss();
        });
    }

}
