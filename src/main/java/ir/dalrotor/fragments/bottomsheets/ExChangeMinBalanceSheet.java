/*
 * A bottom sheet that offers a deposit for one wallet. The caller hands over the wallet through
 * setWallet, and onViewCreated dismisses the sheet when no wallet was set. It then wires the
 * buttons. The deposit button opens the rial deposit type sheet for rial wallets and the network
 * selection sheet for the wallet's currency otherwise.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.ExChangeMinBalanceBinding;

import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rialdeposit.RialDepositTypeSheet;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.viewmodel.MainViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class ExChangeMinBalanceSheet extends Hilt_ExChangeMinBalanceSheet {

    private ExChangeMinBalanceBinding binding;
    /**
     * Set only through setWallet; the deposit click handler reads it when the button is pressed.
     */
    private Wallet wallet;

    private final Lazy viewModelLazy;

    /**
     * The sheet is its own ViewModelStoreOwner here, so MainViewModel is scoped to this sheet and
     * is built only when viewModelLazy is first read.
     */
    public ExChangeMinBalanceSheet() {
        ExChangeMinBalanceSheet$FragmentProvider fragmentProvider = new ExChangeMinBalanceSheet$FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ExChangeMinBalanceSheet$StoreOwnerProvider(fragmentProvider));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ExChangeMinBalanceSheet$ViewModelStoreProvider(ownerLazy),
                new ExChangeMinBalanceSheet$DefaultExtrasProvider(null, ownerLazy),
                new ExChangeMinBalanceSheet$FactoryProvider(this, ownerLazy));
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (wallet == null){
            dismiss();
        }
        bindClickListeners();
    }

    /**
     * Needs to be called before the view is created, since onViewCreated checks the wallet.
     */
    public final void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExChangeMinBalanceBinding binding = ExChangeMinBalanceBinding.inflate(inflater, container, false);
        // The field keeps the binding so bindClickListeners can reach the buttons after
        // onCreateView returns.
        this.binding = binding;
        LinearLayout root = binding.getRoot();
        return root;
    }

    public final void bindClickListeners() {
        binding.depositButton.setOnClickListener(v -> {
            // Rial wallets go to the rial deposit type sheet and this sheet closes. Other wallets
            // open DepositSelectNetworkSheet for their currency while this sheet stays open under
            // it.
            if (this.wallet.isRial()) {
                new RialDepositTypeSheet().show(getParentFragmentManager(), null);
                dismiss();
            } else {
                // The null second argument is passed through to newInstance as it stands.
                DepositSelectNetworkSheet.Companion.newInstance(wallet.getCurrency(), null).show(getParentFragmentManager(), null);
            }
        });
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
