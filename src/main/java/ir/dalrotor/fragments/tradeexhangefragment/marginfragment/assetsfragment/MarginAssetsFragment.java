/*
 * Shows the user's margin wallets in a list, or a message panel when the list is empty or the user
 * is not logged in. onCreateView inflates and stores the binding. onActivityCreated then runs
 * setupWallets, which builds the adapter and, for a logged-in session, observes the view model's
 * wallet LiveData. The view model comes from the activity's store and factory, so it is scoped to
 * the activity, not to this fragment.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ir.dalrotor.binding.AssetsFragmentBinding;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginViewModel;
import ir.dalrotor.models.MarginWallet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.dalrotor.adapters.MarginWalletAdapter;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MarginAssetsFragment extends Hilt_MarginAssetsFragment {

    /**
     * Holds one list instance for the fragment's whole life. It is passed to the adapter's
     * constructor and to setItems, and each non-empty emission clears and refills it.
     */
    private final List<MarginWallet> wallets;
    /**
     * Built on the first getViewModel() call. Both providers call requireActivity(), so that first
     * call throws unless the fragment is attached.
     */
    private final Lazy<MarginViewModel> viewModelDelegate;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public MarginWalletAdapter adapter;
    public AssetsFragmentBinding binding;

    /**
     * Not assigned in this class. getSessionManager throws if it is still null when setupWallets
     * reads it.
     */
    public AppPreferences sessionManager;

    public MarginAssetsFragment() {
        this.wallets = new ArrayList();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MarginViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this)
        );
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final MarginViewModel getViewModel() {
        return this.viewModelDelegate.getValue();
    }

    /**
     * Hides the list and the spinner and shows the message panel. The deposit button is visible
     * only when action equals "emptyList", ignoring case, so "unAuthorized" hides it. The click
     * listener is attached in both cases.
     */
    private void showMessage(String message, String action) {
        getBinding().rvWallets.setVisibility(View.GONE);
        getBinding().layoutMessage.setVisibility(View.VISIBLE);
        getBinding().loadingView.setVisibility(View.GONE);
        getBinding().tvMessage.setText(message);
        getBinding().btnDeposit.setVisibility(kotlin.text.StringsKt.equals(action, "emptyList", true) ? View.VISIBLE : View.GONE);
        getBinding().btnDeposit.setOnClickListener(view -> onDepositClicked(this, view));
    }

    /**
     * Opens a new rial deposit sheet on the parent fragment manager with a null tag, one sheet per
     * click.
     */
    private static final void onDepositClicked(MarginAssetsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        new RialDepositTypeSheet().show(this$0.getParentFragmentManager(), null);
    }

    /**
     * Called from onActivityCreated, and reads binding and sessionManager, so both must already be
     * set.
     */
    private void setupWallets() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        setAdapter(new MarginWalletAdapter(context, wallets));
        getBinding().rvWallets.setAdapter(getAdapter());
        AppPreferences sessionManager = getSessionManager();
        Intrinsics.checkNotNull(sessionManager);
        // Without a login, the notice is shown with action "unAuthorized", which hides the deposit
        // button. No observer is registered, so the list stays hidden.
        if (sessionManager.isLoggedIn()) {
            LiveData<List<MarginWallet>> walletsLiveData = getViewModel().getMarginWallets();
            // Observing with the view lifecycle owner, rather than the fragment, removes the
            // observer once the view is destroyed, so updates stop reaching the old view.
            LifecycleOwner owner = getViewLifecycleOwner();
            final class WalletsObserver extends Lambda implements Function1 {

                /**
                 * An empty list shows the empty-wallets text with the deposit button. Otherwise
                 * wallets is emptied and refilled and handed to the adapter. For example, after an
                 * emission of two wallets and then one of three, wallets holds only those three.
                 */
                public final void onWalletsChanged(List<MarginWallet> list) {
                    if (list.isEmpty()) {
                        MarginAssetsFragment fragment = MarginAssetsFragment.this;
                        String s = fragment.getString(market.nobitex.testnet.R.string.empty_wallets_body);
                        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.empty_wallets_body)");
                        fragment.showMessage(s, "emptyList");
                    } else {
                        getBinding().rvWallets.setVisibility(View.VISIBLE);
                        getBinding().loadingView.setVisibility(View.GONE);
                        getBinding().layoutMessage.setVisibility(View.GONE);
                        wallets.clear();
                        wallets.addAll(list);
                        getBinding().rvWallets.setVisibility(View.VISIBLE);
                        getAdapter().setItems(wallets);
                    }
                }

                WalletsObserver() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onWalletsChanged((List) o);
                    return Unit.INSTANCE;
                }
            }
            Function1 observer = new WalletsObserver();
            // Each emitted value is passed through dispatchWallets to observer.invoke, and the
            // Unit it returns is discarded.
            walletsLiveData.observe(owner, obj -> dispatchWallets(observer, obj));
        } else {
            String s = getString(market.nobitex.testnet.R.string.login_or_register_notice);
            Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.login_or_register_notice)");
            showMessage(s, "unAuthorized");
        }
    }

    /**
     * Rejects a null function, then forwards the value unchanged.
     */
    private static final void dispatchWallets(Function1 func, Object action) {
        Intrinsics.checkNotNullParameter(func, "$tmp0");
        func.invoke(action);
    }

    /**
     * Throws UninitializedPropertyAccessException while adapter is null, so it works only after
     * setupWallets has run. The return null is never reached.
     */
    public final MarginWalletAdapter getAdapter() {
        MarginWalletAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final void setAdapter(MarginWalletAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    /**
     * Throws while binding is null, so any view access before onCreateView sets it fails instead
     * of returning null.
     */
    public final AssetsFragmentBinding getBinding() {
        AssetsFragmentBinding assetsFragmentBinding = this.binding;
        if (assetsFragmentBinding != null) {
            return assetsFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(AssetsFragmentBinding assetsFragmentBinding) {
        Intrinsics.checkNotNullParameter(assetsFragmentBinding, "<set-?>");
        this.binding = assetsFragmentBinding;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // setupWallets uses the binding, so this must run after onCreateView has set it.
        setupWallets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        AssetsFragmentBinding inflate = AssetsFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache once the view is gone. The binding field keeps its last value.
        clearViewCache();
    }

}
