/*
 * Shows a bottom sheet with a single confirm button. When its view is created, it inflates the
 * layout, turns the shared captcha flag in Constants off and makes the button close the sheet. The
 * constructor sets up a lazy AuthenticationViewModel through three Function0 suppliers. The owner
 * supplier returns this fragment, so both the store and the factory are looked up on the fragment
 * itself.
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.FragmentAuthSuccessBinding;
import ir.dalrotor.utils.Constants;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthSuccessFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreateView assigns it, so getBinding() and every click handler depend on the
     * view having been created first.
     */
    private FragmentAuthSuccessBinding binding;
    private FragmentAuthSuccessBinding getBinding() {
        return binding;
    }


    public AuthSuccessFragment() {
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // createViewModelLazy only records the class and the two producers; the store and factory
        // suppliers are not invoked until the lazy value is first read, so constructing the
        // fragment never touches its ViewModelStore.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentAuthSuccessBinding.inflate(inflater, container, false);
        // Writes false into the process-wide Constants singleton each time the view is created, so
        // code reading the flag afterwards sees it off even if the button is never pressed.
        Constants.INSTANCE.setCaptchaEnabled(false);
        // The click only dismisses; nothing is handed back to the screen underneath.
        binding.btnConfirm.setOnClickListener((view) -> {
                    this.dismiss();
                }
        );
        return getBinding().getRoot();
    }

    /** Supplies the fragment that owns the view model. */
    public static final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        /**
         * The same reference given to the constructor; invoke() hands it back on every call
         * without creating anything.
         */
        final Fragment fragment;

        public OwnerFragmentSupplier(Fragment fragment) {
            // super(0) tells the Kotlin Lambda base this function takes zero arguments, matching
            // Function0.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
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
            // The cast needs the owner to be a ViewModelStoreOwner. With OwnerFragmentSupplier the
            // owner is this fragment, so the view model lives in the fragment's own store rather
            // than the activity's.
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
            // An owner without a default factory becomes null here, which sends control straight
            // to the fallback below.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = null;
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
            }
            // Because the owner supplied here is this very fragment, the fallback asks the same
            // object again and is reached only if the first lookup returned null.
            if (factory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            return factory;
        }
    }
}
