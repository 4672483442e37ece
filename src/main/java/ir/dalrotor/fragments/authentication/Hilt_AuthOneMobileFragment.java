/*
 * Connects AuthOneMobileFragment to Hilt injection. Either onAttach overload calls initContext,
 * which builds the context wrapper once and then triggers a single injection from the component
 * held by a FragmentComponentManager created on first use. getContext returns that wrapper, and
 * the inflater and view-model factory are routed through the same manager support.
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

public abstract class Hilt_AuthOneMobileFragment extends Fragment implements GeneratedComponentManager {
	private ContextWrapper contextWrapper;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();


	private boolean injected = false;

	/**
	 * Two constructors are provided: one without arguments, and one that passes a layout id to
	 * Fragment so the subclass can have its view inflated from that id.
	 */
	Hilt_AuthOneMobileFragment() {
	}

	Hilt_AuthOneMobileFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (contextWrapper == null) {
			// The wrapper is created from super.getContext() because this class's own getContext
			// returns the still-null wrapper at this point.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			inject();
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Skips the activity comparison on the first attach, when the wrapper is still null. Any
		// later attach must resolve to the same activity, or the check throws.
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
	 * Creates the manager once and then returns it. The volatile field plus the lock stop
	 * concurrent first calls from creating two managers.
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
		// Gives the platform default factory to DefaultViewModelFactories, which returns the
		// factory used for this fragment's view models.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			// Throws ClassCastException if the component does not implement
			// AuthOneMobileFragmentSubcomponent.
			AuthOneMobileFragmentSubcomponent onboardingFragmentSubcomponent = (AuthOneMobileFragmentSubcomponent) generatedComponent();
			UnsafeCasts.unsafeCast(this);
			onboardingFragmentSubcomponent.injectAuthOneMobileFragment((AuthOneMobileFragment) this);
		}
	}
}
