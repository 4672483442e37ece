/*
 * Shows the user's exchange trade history as a paged list. onCreate creates the adapter, binds it
 * to the recycler view and then observes two ExchangeViewModel streams: each new PagedList is
 * submitted to the adapter, and each load state shows or hides the progress and empty views. The
 * adapter has to exist before observing starts, because the history callback dereferences it.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import ir.dalrotor.adapters.ExchangeTradeAdapter;
import ir.dalrotor.binding.ExchangeHistoryBinding;
import ir.dalrotor.repository.ExchangeHistoryState;
import ir.dalrotor.viewmodel.ExchangeViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ExchangeHistoryActivity extends ExchangeHistoryActivityBase {

    private ExchangeTradeAdapter adapter;
    private final Lazy viewModel;

    public ExchangeHistoryActivity() {

        ExchangeHistoryActivity$DefaultFactoryProvider factoryProvider = new ExchangeHistoryActivity$DefaultFactoryProvider(this);
        // The view model is resolved from this activity's store, with its default factory, on the
        // first getViewModel call.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExchangeViewModel.class), new
                ExchangeHistoryActivity$ViewModelStoreProvider(this), factoryProvider);
        new ArrayList<>();
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before the observers are registered, so onHistoryLoaded never sees a null
        // adapter.
        adapter = new ExchangeTradeAdapter();
        RecyclerView recyclerView = getBinding().recExchangeHistory;
        recyclerView.setAdapter(adapter);
        observeHistory();
        observeStatus();
    }

    private final void observeHistory() {

        getViewModel().getHistoryPagedList().observe(this, (e) -> {
            onHistoryLoaded(ExchangeHistoryActivity.this,  e) ;
        });
    }
    private static final void onHistoryLoaded(ExchangeHistoryActivity exchangeHistoryActivity,
                                              PagedList e) {
       // Hands each PagedList from the view model to the adapter as it arrives.
       exchangeHistoryActivity.adapter.submitList(e);
    }

    private final void observeStatus() {
        getViewModel().getHistoryState().observe(this, (e) -> {
            onStatusChanged(ExchangeHistoryActivity.this,  e) ;
        });
    }

    /**
     * LOADING shows the spinner. DONE and ERROR hide it. EMPTYLIST hides it and shows the
     * empty-history view. Any other value, including null, leaves both views as they are.
     */
    private static final void onStatusChanged(ExchangeHistoryActivity eha,  ExchangeHistoryState state) {
       if (state == ExchangeHistoryState.LOADING)
            eha.getBinding().progressExchangeHistory.setVisibility(View.VISIBLE);
        else if (state == ExchangeHistoryState.DONE)
           eha.getBinding().progressExchangeHistory.setVisibility(View.GONE);
        else if (state == ExchangeHistoryState.ERROR)
           eha.getBinding().progressExchangeHistory.setVisibility(View.GONE);
        else if (state == ExchangeHistoryState.EMPTYLIST) {
           eha.getBinding().progressExchangeHistory.setVisibility(View.GONE);
           eha.getBinding().emptyExchangeHistory.setVisibility(View.VISIBLE);
       }
    }


    /**
     * The first call creates or fetches the view model; later calls return the same one.
     */
    private final ExchangeViewModel getViewModel() {
        return (ExchangeViewModel) this.viewModel.getValue();
    }

    @Override
    public ExchangeHistoryBinding createBinding() {
        ExchangeHistoryBinding inflate = ExchangeHistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
