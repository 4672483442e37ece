/*
 * Presents a retry prompt with one button. On a tap it stores RETRY_IN_UPLOAD_FILE=true in the
 * SavedStateHandle of the previous navigation back stack entry, where the destination that opened
 * this screen can read it after the prompt closes. The constructor prepares a lazy
 * AuthenticationViewModel. Its store and factory are resolved by the nested suppliers, all of
 * which point back at this fragment.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.binding.AuthRetryBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Retry screen. Its button writes a retry flag into a back stack entry's saved state before
 * running dismiss().
 */
public final class AuthUploadRetryFragment extends Hilt_AuthUploadRetryFragment{

    /**
     * Assigned in onCreateView; any use before that, including through getBinding(), sees null.
     */
    private AuthRetryBinding binding;

    private AuthRetryBinding getBinding() {
        return binding;
    }

    ;

    public AuthUploadRetryFragment() {
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // Only registers producers; OwnerFragmentSupplier, ViewModelStoreSupplier and
        // ViewModelFactorySupplier are called later, when the lazy view model is first read.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the returned root is placed by the fragment
        // framework.
        binding = AuthRetryBinding.inflate(inflater, container, false);
        getBinding().btnRetry.setOnClickListener((view) -> {
                    // getPreviousBackStackEntry() may return null. In that case no flag is written,
                    // but dismiss() still runs.
                    NavBackStackEntry entry = FragmentKt.findNavController(this).getPreviousBackStackEntry();
                    if (entry != null) {
                        SavedStateHandle handle = entry.getSavedStateHandle();
                        if (handle != null) {
                            // The key is a bare string literal that the reading side must match
                            // exactly. Only Boolean.TRUE is ever written, so a missing entry, not
                            // false, is what signals that retry was not chosen.
                            handle.set("RETRY_IN_UPLOAD_FILE", Boolean.TRUE);
                        }
                    }
                    // Runs only after the flag is written, so the flag is already stored when
                    // dismiss() executes.
                    this.dismiss();
        });
        // Returns the root of the binding assigned above; calling this before inflation would fail
        // on a null binding.
        return getBinding().getRoot();
    }

    /** Supplies the fragment that owns the view model. */
    public static final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        /**
         * Reference passed in by the constructor, returned unchanged by every invoke().
         */
        final Fragment fragment;

        public OwnerFragmentSupplier(Fragment fragment) {
            // Arity 0 for the Kotlin Lambda base, as Function0 takes no arguments.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            // Identity supplier; the view model is scoped to this fragment and not to its
            // activity.
            return fragment;
        }
    }

    /** Supplies the view model store of the owner. */
    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0<?> ownerProducer;

        public ViewModelStoreSupplier(Function0<?> ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            // Casts the supplied owner to ViewModelStoreOwner, so a supplier returning any other
            // kind of object would throw ClassCastException here.
            ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            return store;
        }
    }

    /** Supplies the owner's default factory, falling back to the fragment's one. */
    public static final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Function0<?> ownerProducer;
        final Fragment fragment;

        public ViewModelFactorySupplier(Function0<?> ownerProducer, Fragment fragment) {
            super(0);
            this.ownerProducer = ownerProducer;
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            Object owner = ownerProducer.invoke();
            // The instanceof test turns an owner that cannot supply a factory into null instead of
            // a failed cast.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = null;
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
            }
            // Fallback to the fragment given to the constructor; with OwnerFragmentSupplier it is
            // the same fragment as the owner, so this runs only when its first answer was null.
            if (factory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            return factory;
        }
    }

}
