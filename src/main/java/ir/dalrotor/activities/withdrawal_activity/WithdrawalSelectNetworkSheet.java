/*
 * Bottom sheet that lists one coin's withdrawal networks and passes the chosen one to the shared
 * MainViewModel. Its arguments carry the coin and an optional preselected network. Once the view
 * exists, it builds a NetworkAdapter over its own networks list, asks the view model for the
 * coin's networks and observes three results. A successful lookup refills the list, hiding beta
 * networks unless the session allows them and marking the preselected one. A failure triggers a
 * single options reload, whose insertion triggers a second lookup; tapping an enabled row
 * dismisses the sheet and sets the wallet params.
 */
package ir.dalrotor.activities.withdrawal_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.SheetSelectNetworkBinding;
import ir.dalrotor.models.CoinWithNetworks;
import ir.dalrotor.models.Network;
import ir.dalrotor.result.Result;
import ir.dalrotor.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class WithdrawalSelectNetworkSheet extends Hilt_WithdrawalSelectNetworkSheet {
    private String coin;
    private String network;
    private NetworkAdapter adapter;
    private SheetSelectNetworkBinding binding;
    /**
     * Set on the first failed network lookup, so the options reload and retry happen at most once
     * per sheet instance.
     */
    private boolean hasShownAlert;
    /**
     * Shared with the adapter by reference: refills made here appear after notifyDataSetChanged,
     * and adapter positions index into this list.
     */
    private final List<Network> networks;
    private final Lazy<MainViewModel> viewModel;
    /**
     * Assigned by WithdrawalSheetSessionInjector and read by the beta filter, so it must be set
     * before a lookup succeeds.
     */
    public AppPreferences sessionManager;
    private static final String coinArgKey = "coin";
    private static final String networkArgKey = "network";
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCoinArgKey() {
            return WithdrawalSelectNetworkSheet.coinArgKey;
        }

        public final String getNetworkArgKey() {
            return WithdrawalSelectNetworkSheet.networkArgKey;
        }

        /**
         * The values are stored as fragment arguments, so they survive the fragment being
         * recreated; onCreate reads them back under the same keys.
         */
        public final WithdrawalSelectNetworkSheet newInstance(String coin, String network) {
            WithdrawalSelectNetworkSheet withdrawalSelectNetworkSheet = new WithdrawalSelectNetworkSheet();
            withdrawalSelectNetworkSheet.setArguments(BundleKt.bundleOf(new Pair<>(getCoinArgKey(), coin), new Pair<>(getNetworkArgKey(), network)));
            return withdrawalSelectNetworkSheet;
        }
    }

    public WithdrawalSelectNetworkSheet() {
        // The store and the factory both come from the host activity, so this MainViewModel is the
        // activity's own instance, shared with it. The lazy resolves on the first getViewModel()
        // call, which needs the sheet to be attached.
        Lazy<MainViewModel> lazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        this.viewModel = lazy;
        this.networks = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing coin key yields "", and a missing network key yields null, meaning no
            // preselection. With no arguments bundle at all, both fields stay null.
            String coinArg = arguments.getString(coinArgKey, "");
            this.coin = coinArg;
            this.network = arguments.getString(networkArgKey, null);
        }
    }

    /**
     * The position indexes networks, the same list the adapter binds, so it identifies the tapped
     * network.
     */
    public final void onNetworkSelected(int position) {
        dismiss();
        getViewModel().setWalletParams(this.networks.get(position).getCoin(), this.networks.get(position).getNetwork());
    }


    public final MainViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SheetSelectNetworkBinding inflate = SheetSelectNetworkBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        NestedScrollView root = inflate.getRoot();
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        // The adapter is created before the observers below are registered, because
        // onNetworksResult calls notifyDataSetChanged on it.
        this.adapter = new NetworkAdapter(context, this.networks, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                onNetworkSelected(position);
                return Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView = this.binding.rvList;
        recyclerView.setAdapter(this.adapter);
        this.binding.tvDes.setText(getString(R.string.select_network_hint_alert_withdrawal));
        MainViewModel mainViewModel = getViewModel();
        mainViewModel.getCoinWithNetworks(this.coin);
        WithdrawalSelectNetworkSheet sheet = this;
        getViewModel().getCoinWithNetworks().observe(getViewLifecycleOwner(), result -> onNetworksResult(sheet, result));
        getViewModel().getOptionsResult().observe(getViewLifecycleOwner(), result -> onOptionsResult(sheet, result));
        getViewModel().getInserted().observe(this, inserted -> onInsertedChanged(sheet, inserted));
    }

    private static final void onNetworksResult(WithdrawalSelectNetworkSheet sheet, Result result) {
        if (result instanceof Result.Success) {
            sheet.networks.clear();
            List<Network> list = sheet.networks;
            Iterable<Network> fetchedNetworks = ((CoinWithNetworks) ((Result.Success) result).getValue()).getNetworks();
            Collection<Network> visibleNetworks = new ArrayList<>();
            // Example: with beta disabled, fetched [A, B(beta)] leaves only A; with beta enabled,
            // both stay in their fetched order.
            for (Network candidate : fetchedNetworks) {
                // beta networks are listed only when beta is enabled in the session
                if (!candidate.getBeta() || (candidate.getBeta() && sheet.getSessionManager().isBetaEnabled())) {
                    visibleNetworks.add(candidate);
                }
            }
            list.addAll(visibleNetworks);
            // Only the first network whose id equals the preselected value is marked; if none
            // matches, no row is highlighted.
            if (sheet.network != null) {
                Iterable<Network> currentNetworks = sheet.networks;
                List<Network> matchingNetworks = new ArrayList<>();
                for (Network candidate : currentNetworks) {
                    if (Intrinsics.areEqual(candidate.getNetwork(), sheet.network)) {
                        matchingNetworks.add(candidate);
                    }
                }
                Network selectedNetwork = CollectionsKt.firstOrNull(matchingNetworks);
                if (selectedNetwork != null) {
                    selectedNetwork.setSelected(true);
                }
            }
            NetworkAdapter networkAdapter = sheet.adapter;
            networkAdapter.notifyDataSetChanged();
        } else if ((result instanceof Result.Failure) && !sheet.getHasShownAlert()) {
            // on the first failure the coin list is reloaded from the options
            sheet.setHasShownAlert(true);
            // The options reply arrives in onOptionsResult. Its insertion then sets inserted, and
            // onInsertedChanged repeats the lookup.
            sheet.getViewModel().getOptions();
        }
    }

    private static final void onOptionsResult(WithdrawalSelectNetworkSheet sheet, Result result) {
        if (result instanceof Result.Success) {
            // A success without a "coins" member inserts nothing and leaves the list as it is;
            // failures are ignored as well.
            JsonElement coins = ((JsonObject) ((Result.Success) result).getValue()).get("coins");
            if (coins != null) {
                MainViewModel mainViewModel = sheet.getViewModel();
                JsonArray coinsArray = coins.getAsJsonArray();
                mainViewModel.insertCoinAndNetwroks(coinsArray);
            }
        } else if (result instanceof Result.Failure) {
        }
    }

    private static final void onInsertedChanged(WithdrawalSelectNetworkSheet sheet, Boolean inserted) {
        // Only true re-runs the lookup for the sheet's coin, and the result comes back through
        // onNetworksResult.
        if (inserted.booleanValue()) {
            MainViewModel mainViewModel = sheet.getViewModel();
            String coin = sheet.coin;
            mainViewModel.getCoinWithNetworks(coin);
        }
    }

    public final boolean getHasShownAlert() {
        return this.hasShownAlert;
    }

    public final void setHasShownAlert(boolean z) {
        this.hasShownAlert = z;
    }

    public final AppPreferences getSessionManager() {
        return this.sessionManager;
    }


}
