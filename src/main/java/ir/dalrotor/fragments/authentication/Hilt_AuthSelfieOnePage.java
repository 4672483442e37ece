/*
 * Connects AuthSelfieOnePage to Hilt injection. On the first attach, initContext wraps the host
 * context and calls inject, which injects the concrete page from the component of a lazily created
 * FragmentComponentManager, guarded by a one-time flag. After that, getContext returns the
 * wrapper, and layout inflation and view-model creation use the same manager support.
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

public abstract class Hilt_AuthSelfieOnePage extends Fragment implements GeneratedComponentManager {
	/**
	 * Null before the first attach. Once set, it is never replaced, which is what the activity
	 * check in onAttach relies on.
	 */
	private ContextWrapper contextWrapper;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();


	/**
	 * Guards inject so the page's fields are injected only once, even across repeated attaches.
	 */
	private boolean injected = false;

	Hilt_AuthSelfieOnePage() {
	}

	Hilt_AuthSelfieOnePage(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (contextWrapper == null) {
			// Wraps super.getContext(), because this class's getContext returns this field, which
			// is still null here.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			inject();
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A repeat attach must resolve to the same activity as the existing wrapper, or the
		// precondition throws.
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
	 * Double-checked locking: the outer check skips the lock once the manager exists, and the
	 * inner check stops racing threads from creating two managers.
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
		// Passes the platform default factory to DefaultViewModelFactories, which returns the
		// factory used for this page's view models.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			AuthSelfieOnePageSubcomponent onboardingFragmentSubcomponent = (AuthSelfieOnePageSubcomponent) generatedComponent();
			UnsafeCasts.unsafeCast(this);
			// Requires this instance to be an AuthSelfieOnePage. Any other subclass fails this
			// downcast.
			onboardingFragmentSubcomponent.injectAuthSelfieOnePage((AuthSelfieOnePage) this);
		}
	}
}
