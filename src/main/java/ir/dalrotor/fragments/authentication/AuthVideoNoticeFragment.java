/*
 * Inflates a notice layout and closes itself when its one button is pressed. As in the sibling
 * screens, the constructor prepares a lazy AuthenticationViewModel through OwnerFragmentSupplier,
 * ViewModelStoreSupplier and ViewModelFactorySupplier. Together these resolve the store and the
 * factory from this fragment alone.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ir.dalrotor.binding.FragmentAuthVideoNoticeBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Notice screen whose only action runs dismiss(). Unlike the retry and preview screens, it writes
 * no result to any saved state handle.
 */
public final class AuthVideoNoticeFragment extends Hilt_AuthVideoNoticeFragment{

    /**
     * Set by onCreateView and read through getBinding(); null before the view exists.
     */
    private FragmentAuthVideoNoticeBinding binding;

    private FragmentAuthVideoNoticeBinding getBinding() {
        return binding;
    }

    public AuthVideoNoticeFragment() {
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // Registers the lazy view model; none of the three suppliers runs during construction.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToParent false because the framework attaches the returned root.
        binding = FragmentAuthVideoNoticeBinding.inflate(inflater, container, false);
        getBinding().gotButton.setOnClickListener((view) -> {
            // Closing is the whole response, so the back stack entry below sees no saved state
            // change from this screen.
            dismiss();
        });
        // The same binding assigned above supplies the root view.
        return getBinding().getRoot();
    }

    /** Supplies the fragment that owns the view model. */
    public static final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        /**
         * Held so invoke() can return the fragment without creating anything.
         */
        final Fragment fragment;

        public OwnerFragmentSupplier(Fragment fragment) {
            // Declares zero parameters to the Kotlin Lambda base, as required for a Function0.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            // Returns the constructor's fragment, which makes this fragment both the store owner
            // and the factory owner.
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
            // The cast relies on the owner being a ViewModelStoreOwner; a Fragment is one, so the
            // store returned belongs to this fragment.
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
            // Owners that do not implement HasDefaultViewModelProviderFactory give null here, not
            // a ClassCastException.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = null;
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
            }
            // Reached only when no factory came from the owner; here the owner is this same
            // fragment, so it is asked a second time.
            if (factory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            // The result is whatever the fragment supplies; no further null check follows.
            return factory;
        }
    }

}
