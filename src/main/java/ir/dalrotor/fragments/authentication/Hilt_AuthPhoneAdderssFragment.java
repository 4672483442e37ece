/*
 * Connects AuthPhoneAdderssFragment to Hilt injection. Attaching runs initContext, which sets a
 * context wrapper once and then calls inject. inject takes the component from the lazily created
 * FragmentComponentManager and hands it the concrete fragment, guarded by a flag so this happens
 * only once. getContext, inflation and view-model creation then use context and factories linked
 * to this component.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthPhoneAdderssFragment extends Fragment implements GeneratedComponentManager {
	/**
	 * Set at most once, by initContext. Until then getContext returns null.
	 */
	private ContextWrapper contextWrapper;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();


	/**
	 * Guards inject so repeated calls leave the fragment's fields injected exactly once.
	 */
	private boolean injected = false;

	Hilt_AuthPhoneAdderssFragment() {
	}

	Hilt_AuthPhoneAdderssFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * The wrapper is stored before inject is called, so code that runs during injection and asks
	 * for getContext gets the wrapper rather than null.
	 */
	private void initContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			inject();
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The wrapper is read before the check. A null wrapper means this is the first attach and
		// always passes; otherwise the activity found through it must equal the new activity.
		ContextWrapper wrapper = contextWrapper;
		Preconditions.checkState(
			wrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
		);
		initContext();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContext();
	}

	@Override
	public Context getContext() {
		return contextWrapper;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));

	}


	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Double-checked locking: once the field is set, callers skip the lock, and the check inside
	 * the lock stops duplicate creation when threads race.
	 */
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}


	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			AuthPhoneAdderssFragmentSubcomponent onboardingFragmentSubcomponent = (AuthPhoneAdderssFragmentSubcomponent) generatedComponent();
			UnsafeCasts.unsafeCast(this);
			// The downcast assumes the concrete class is AuthPhoneAdderssFragment. Any other
			// subclass would throw here.
			onboardingFragmentSubcomponent.injectAuthPhoneAdderssFragment((AuthPhoneAdderssFragment) this);
		}
	}
}
