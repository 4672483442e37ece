/*
 * Plays back a video whose location arrives in the FILE_PATH argument and lets the user send or
 * cancel it. The play button hides itself and starts the VideoView, and the completion listener
 * shows it again so the clip can be replayed. Send stores SEND_VIDEO=true in the previous back
 * stack entry's SavedStateHandle before dismissing; Cancel dismisses without writing anything. The
 * constructor prepares a lazy AuthenticationViewModel through nested suppliers that all resolve to
 * this fragment.
 */
package ir.dalrotor.fragments.authentication;

import android.net.Uri;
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

import ir.dalrotor.binding.FragmentAuthVideoPreviewBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthVideoPreviewFragment extends Hilt_AuthVideoPreviewFragment {

    /**
     * Assigned in onCreateView and read by every listener set up there, so all of them rely on the
     * view having been created.
     */
    private FragmentAuthVideoPreviewBinding binding;

    private FragmentAuthVideoPreviewBinding getBinding() {
        return binding;
    }

    ;

    public AuthVideoPreviewFragment() {
        OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
        // Registers the lazy view model only; the suppliers are invoked on its first read.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(ownerProducer), new ViewModelFactorySupplier(ownerProducer, this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAuthVideoPreviewBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // Bundle.get returns the stored object of any type; a missing bundle or a missing key
        // leaves uri null.
        Object uri = args != null ? args.get("FILE_PATH") : null;
        // String.valueOf turns null into the text "null" and any other object into its toString().
        // For example, a stored Uri object becomes its string form again before Uri.parse below.
        String filePath = String.valueOf(uri);
        // Setting the URI only prepares the source; nothing plays until the play button is tapped.
        getBinding().videoView.setVideoURI(Uri.parse(filePath));

        getBinding().play.setOnClickListener((view) -> {
                    // The play control stays hidden for the whole playback and comes back only
                    // through the completion listener below.
                    getBinding().play.setVisibility(View.GONE);
                    getBinding().videoView.start();
                }
        );
        // Called when the clip reaches its end; showing the play control again lets the user
        // restart the same URI from the start.
        getBinding().videoView.setOnCompletionListener((mediaPlayer) -> {
            getBinding().play.setVisibility(View.VISIBLE);
        });

        getBinding().btnSend.setOnClickListener((view) -> {
            // If getPreviousBackStackEntry() returns null, no flag is stored, but dismiss() still
            // runs.
            NavBackStackEntry entry = FragmentKt.findNavController(this).getPreviousBackStackEntry();
            if (entry != null) {
                SavedStateHandle handle = entry.getSavedStateHandle();
                if (handle != null) {
                    // String key that the receiving side must match exactly; only true is ever
                    // stored, so no entry means the video was not sent.
                    handle.set("SEND_VIDEO", Boolean.TRUE);
                }
            }
            // Runs after the flag is written, so the value is already in the previous entry's
            // handle when this screen closes.
            this.dismiss();
        });
        // Cancel writes no flag, so the previous entry's handle is left untouched.
        getBinding().btnCancel.setOnClickListener((view) -> {
            dismiss();
        });

        // The root of the binding inflated above becomes this fragment's view.
        return getBinding().getRoot();
    }

    /** Supplies the fragment that owns the view model. */
    public static final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
        /**
         * Reference stored by the constructor and returned unchanged by every invoke().
         */
        final Fragment fragment;

        public OwnerFragmentSupplier(Fragment fragment) {
            // Tells the Kotlin Lambda base this function takes zero arguments.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            // Identity supplier, which scopes the view model to this fragment instead of its host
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
            // Needs the owner to be a ViewModelStoreOwner; a Fragment qualifies, so the store
            // returned is this fragment's own.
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
            // The instanceof check maps an owner without a default factory to null rather than
            // failing on a cast.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = null;
            if (factoryOwner != null) {
                factory = factoryOwner.getDefaultViewModelProviderFactory();
            }
            // Asks the constructor's fragment only when the owner gave no factory; with
            // OwnerFragmentSupplier both are the same object.
            if (factory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            return factory;
        }
    }

}
