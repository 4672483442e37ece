/*
 * Shows the user's trades in a RecyclerView, backed by a HistoryViewModel taken lazily from this
 * fragment's own view-model store. onCreate hands the view model a fixed filter map and builds the
 * adapter over a list owned here. onCreateView inflates the binding and attaches that adapter.
 * onActivityCreated observes the trades result: it toggles the shimmer, refills the list and shows
 * either the empty text or a failure panel, whose retry button fetches again. Tapping a row
 * serializes that trade to JSON and opens OrderDetailActivity.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.gson.Gson;

import ir.dalrotor.activities.OrderDetailActivity;
import ir.dalrotor.adapters.TradeAdapter;
import ir.dalrotor.binding.TradeHistoryBinding2;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.navigation.ItemKind;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.HistoryViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class TradeHistoryFragment extends Hilt_TradeHistoryFragment implements OnViewClickListener {

    /**
     * Set in onCreateView through setBinding; getBinding throws if it is read before then.
     */
    public TradeHistoryBinding2 binding;
    /**
     * Built in onCreate over the trades field, so the positions it reports index that same list.
     */
    public TradeAdapter adapter;
    /**
     * Final and filled in place, so this same instance is the one handed to the adapter in onCreate.
     */
    private final ArrayList<UserTrade> trades = new ArrayList<>();
    /**
     * Holds HistoryViewModel, created on the first getValue through the store and factory
     * providers built in the constructor.
     */
    private final Lazy viewModel;

    public TradeHistoryFragment() {
        // One owner producer is shared by the store and the factory provider
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // The lazy creates nothing yet, so constructing the fragment never touches a store; the
        // first getViewModel call, in onCreate, does.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }

    /**
     * Returns the adapter, or throws UninitializedPropertyAccessException naming "adapter" if
     * onCreate has not run; the throw null after that call is never reached.
     */
    public final TradeAdapter getAdapter() {
        TradeAdapter tradeAdapter = adapter;
        if (tradeAdapter != null) {
            return tradeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void setAdapter(TradeAdapter tradeAdapter) {
        // Throws on a null argument, reporting it under the parameter name "<set-?>".
        Intrinsics.checkNotNullParameter(tradeAdapter, "<set-?>");
        adapter = tradeAdapter;
    }

    /**
     * The first call creates the view model through the lazy, and every later call returns that
     * same instance.
     */
    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) viewModel.getValue();
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming "binding" before
     * onCreateView has set it.
     */
    public final TradeHistoryBinding2 getBinding() {
        TradeHistoryBinding2 tradeHistoryBinding = binding;
        if (tradeHistoryBinding != null) {
            return tradeHistoryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(TradeHistoryBinding2 tradeHistoryBinding) {
        Intrinsics.checkNotNullParameter(tradeHistoryBinding, "<set-?>");
        binding = tradeHistoryBinding;
    }

    /**
     * Returns a new map on each call: page 1, page size 20, myTradesOnly "yes", and both currency
     * keys present with empty values.
     */
    public final HashMap<String, String> buildTradeFilters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("srcCurrency", "");
        hashMap.put("dstCurrency", "");
        hashMap.put("myTradesOnly", "yes");
        hashMap.put("page", "1");
        hashMap.put("pageSize", "20");
        return hashMap;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Observed with the owner returned by getViewLifecycleOwner(). The shimmer shows only while the state is Idle
        // and is hidden for every other state.
        getViewModel().getTrades().observe(getViewLifecycleOwner(), (r) -> {
            boolean showShimmer = r instanceof Result.Idle;
            ShimmerFrameLayout shimmerFrameLayout = getBinding().shimmerOrders;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerOrders");
            ViewUtilsKt.setVisibilityFlag(shimmerFrameLayout, showShimmer);
            if (r instanceof Result.Success) {
                // Clearing before adding makes each Success replace the rows, and the adapter,
                // sharing this list, redraws them all.
                trades.clear();
                trades.addAll((Collection) ((Result.Success) r).getValue());
                getAdapter().notifyDataSetChanged();
                // The empty text follows only the latest Success; a Failure leaves it unchanged.
                if (trades.isEmpty()) {
                    TextView textView = getBinding().noTradesText;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.noTrades");
                    ViewUtilsKt.setVisible(textView);
                } else {
                    TextView textView2 = getBinding().noTradesText;
                    Intrinsics.checkNotNullExpressionValue(textView2, "binding.noTrades");
                    ViewUtilsKt.setGone(textView2);
                }
            } else if (r instanceof Result.Failure) {
                ConstraintLayout constraintLayout = getBinding().failedLayout.clFailedRequest;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.failedLayout.clFailedRequest");
                ViewUtilsKt.setVisible(constraintLayout);
                // Shows the failure panel with the result's message; in this fragment only the
                // retry click hides it again.
                getBinding().failedLayout.errorText.setText(((Result.Failure) r).getMessage());
            }
        });
        // Retry hides the panel and then asks the view model to fetch again; the new result comes
        // back through the observer above.
        getBinding().failedLayout.retryButton.setOnClickListener((view) -> {
            ConstraintLayout constraintLayout = getBinding().failedLayout.clFailedRequest;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.failedLayout.clFailedRequest");
            ViewUtilsKt.setGone(constraintLayout);
            getViewModel().fetchTrades();
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hands over the filters during onCreate, before onCreateView and onActivityCreated run.
        getViewModel().setTradeParams(buildTradeFilters());
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Passes the field itself, not a copy, so the observer's clear and addAll are what the
        // adapter shows.
        ArrayList<UserTrade> trades = this.trades;
        setAdapter(new TradeAdapter(requireContext, trades, this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With attachToRoot false, the container attaches the returned root itself.
        TradeHistoryBinding2 inflatedBinding = TradeHistoryBinding2.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        setBinding(inflatedBinding);
        // Needs both the binding set just above and the adapter from onCreate, or getters throw.
        setupRecyclerView();
        return getBinding().getRoot();
    }

    public final void setupRecyclerView() {
        // Orientation 1 equals DividerItemDecoration.VERTICAL, which draws a divider between
        // stacked rows.
        DividerItemDecoration orderHistoryItemDecoration = new DividerItemDecoration(requireContext(), 1);
        Drawable drawable = requireContext().getDrawable(R.drawable.divider);
        // Throws if the divider drawable cannot be loaded, instead of adding a decoration without
        // one.
        Intrinsics.checkNotNull(drawable);
        orderHistoryItemDecoration.setDrawable(drawable);
        getBinding().recyclerView.addItemDecoration(orderHistoryItemDecoration);
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onViewClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        // Position indexes the trades list shared with the adapter; the trade is sent as Gson JSON
        // together with ItemKind.TRADE.
        intent.putExtra("trade", new Gson().toJson(trades.get(position)));
        intent.putExtra("type", ItemKind.TRADE);
        startActivity(intent);
    }
}
