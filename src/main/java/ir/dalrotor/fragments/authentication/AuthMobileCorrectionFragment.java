/*
 * Shows a bottom sheet asking the user to confirm a mobile number correction. The confirm button
 * reports to the supplied ActionClickListener and then closes the sheet, while cancel only closes
 * it. When showMismatchError is set, the message text is replaced with the mismatch string before
 * the buttons are wired. An AuthenticationViewModel is set up lazily through createViewModelLazy,
 * with store and factory suppliers drawn from one owner lazy built from a FragmentSupplier of this
 * fragment.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.callbacks.ActionClickListener;

import ir.dalrotor.binding.AuthMobileCorrectionBinding;

import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthMobileCorrectionFragment extends Hilt_AuthMobileCorrectionFragment {
    private final ActionClickListener actionClickListener;
    private AuthMobileCorrectionBinding binding;
    public Map<Integer, View> viewCache;
    private final boolean showMismatchError;
    private final Lazy viewModelLazy;

    /**
     * Both arguments are kept for the life of the fragment; a null listener fails here in
     * checkNotNullParameter rather than at the first confirm click.
     */
    public AuthMobileCorrectionFragment(ActionClickListener actionClick, boolean showMismatchError) {
        Intrinsics.checkNotNullParameter(actionClick, "actionClick");
        this.viewCache = new LinkedHashMap();
        this.actionClickListener = actionClick;
        this.showMismatchError = showMismatchError;
        // View model scoped to this fragment, created lazily on first access
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // NONE adds no synchronization: the OwnerSupplier runs on the first getValue, and its
        // result is reused after that.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(fragmentSupplier));
        // Store and factory both read the same owner lazy, so the owner is resolved once
        // and shared by both.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(ownerLazy::getValue), new ViewModelFactorySupplier(ownerLazy::getValue, this));
    }

    /**
     * Cancel path: closes the sheet without calling the listener.
     */
    private static final void dismissOnClick(AuthMobileCorrectionFragment this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * The listener is notified before dismiss, so the callback runs while the sheet is still
     * attached.
     */
    private static final void acceptOnClick(AuthMobileCorrectionFragment this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.actionClickListener.onAccept();
        this$0.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        this.binding = AuthMobileCorrectionBinding.inflate(inflater, container, false);
        // Without the flag, the message text keeps whatever the layout inflated.
        if (this.showMismatchError) {
            getBinding().messageText.setText(getString(R.string.mobile_number_mismatch));
        }
        AuthMobileCorrectionFragment fragment = this;
        getBinding().cancelButton.setOnClickListener(view -> dismissOnClick(fragment, view));
        getBinding().confirmButton.setOnClickListener(view -> acceptOnClick(fragment, view));
        return getBinding().getRoot();
    }

    /**
     * checkNotNull throws if this is called before onCreateView has set the binding.
     */
    private final AuthMobileCorrectionBinding getBinding() {
        AuthMobileCorrectionBinding authMobileCorrectionBinding = this.binding;
        Intrinsics.checkNotNull(authMobileCorrectionBinding);
        return authMobileCorrectionBinding;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Empties the view cache once the view hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
