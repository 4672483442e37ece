package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.binding.FragmentAuthMismatchBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Dialog for an authentication mismatch. Confirm closes it, and edit reopens the step-one activity
 * in phone editing mode, then closes it.
 */
public final class AuthMismatchFragment extends Hilt_AuthMismatchFragment {
	private FragmentAuthMismatchBinding binding;

	/**
	 * The view model is scoped to this fragment's own store and factory, the same way as in
	 * AuthAdmotionFragment.
	 */
	public AuthMismatchFragment() {
		// Lazy authentication view model backed by this fragment's store and factory
		Function0<Fragment> ownerProducer = () -> this;
		FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
				() -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(),
				() -> {
					Object owner = ownerProducer.invoke();
					ViewModelProvider.Factory factory = null;
					if (owner instanceof HasDefaultViewModelProviderFactory) {
						factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
					}
					if (factory == null) {
						factory = getDefaultViewModelProviderFactory();
					}
					return factory;
				});
	}

	/**
	 * Throws when called before onCreateView has assigned binding.
	 */
	private final FragmentAuthMismatchBinding getBinding() {
		FragmentAuthMismatchBinding fragmentAuthMismatchBinding = binding;
		kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentAuthMismatchBinding);
		return fragmentAuthMismatchBinding;
	}

	/**
	 * Dismisses this dialog.
	 * 
	 * @param it The view that was clicked.
	 */

	private void onDismissClick(final View it) {
		dismiss();
	}

	/**
	 * Opens the phone editing step of authentication, then dismisses this dialog.
	 * 
	 * @param it The view that was clicked.
	 */

	private void onEditPhoneClick(final View it) {
		Intent intent = new Intent(getActivity(), AuthenticationStepOneActivity.class);
		// The "is_editing_phone" flag set to true is the only data sent to the step-one activity.
		intent.putExtra("is_editing_phone", true);
		Activity activity = getActivity();
		// If there is no activity the start is skipped, but dismiss() still runs, so the dialog always
		// closes.
		if (activity != null) {
			activity.startActivity(intent);
		}
		dismiss();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		super.onCreateView(inflater, container, savedInstanceState);
		// Assigned before the listeners are wired, because getBinding throws while binding is
		// null.
		this.binding = FragmentAuthMismatchBinding.inflate(inflater, container, false);
		getBinding().confirmButton.setOnClickListener(view -> onDismissClick(view));
		getBinding().editButton.setOnClickListener(view -> onEditPhoneClick(view));
		return getBinding().getRoot();
	}
}
