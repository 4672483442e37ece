/*
 * Shows an information screen in the authentication flow with one button that moves on to the
 * face-scan step. The constructor sets up a lazily created AuthenticationViewModel that uses this
 * fragment's ViewModelStore and factory. onCreateView inflates the binding and wires the button.
 * onNextClick navigates only while the nav controller is still on this screen.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

import ir.dalrotor.binding.AuthAdmotionBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthAdmotionFragment extends Hilt_AuthAdmotionFragment {
	private AuthAdmotionBinding binding;

	public AuthAdmotionFragment() {
		// Lazy authentication view model backed by this fragment's store and factory
		Function0<Fragment> ownerProducer = () -> this;
		// The class is passed as a Kotlin class object because the lazy helper expects one;
		// nothing is created until the lazy is first read.
		FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
				() -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(),
				() -> {
					Object owner = ownerProducer.invoke();
					ViewModelProvider.Factory factory = null;
					// The owner is this fragment, so both branches end up with this fragment's
					// default factory.
					if (owner instanceof HasDefaultViewModelProviderFactory) {
						factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
					}
					if (factory == null) {
						factory = getDefaultViewModelProviderFactory();
					}
					return factory;
				});
	}

	private final AuthAdmotionBinding getBinding() {
		AuthAdmotionBinding authAdmotionBinding = this.binding;
		// Throws if the binding is null; it is set in onCreateView.
		kotlin.jvm.internal.Intrinsics.checkNotNull(authAdmotionBinding);
		return authAdmotionBinding;
	}

	private void onNextClick(final View it) {
		NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
		boolean isCurrent = true;
		// A second quick tap, after navigation has already left this destination, is ignored;
		// navigating with an action the current destination does not have would throw
		// IllegalArgumentException.
		if (destination == null || destination.getId() != R.id.authAdmotionFragment) {
			isCurrent = false;
		}
		if (isCurrent) {
			NavHostFragment.findNavController(this).navigate(R.id.action_authAdmotionFragment_to_faceScanFragment);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		super.onCreateView(inflater, container, savedInstanceState);
		// The result of super.onCreateView is discarded and the inflated binding supplies the view
		// instead.
		this.binding = AuthAdmotionBinding.inflate(inflater, container, false);
		getBinding().gotButton.setOnClickListener(view -> onNextClick(view));
		ScrollView root = getBinding().getRoot();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}
}
