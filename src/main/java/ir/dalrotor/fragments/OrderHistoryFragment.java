/*
 * Shows the user's closed orders in a list, backed by a HistoryViewModel that the constructor's
 * lazy holder resolves against this fragment's own store. onCreate builds the adapter over the
 * fragment's orders list and hands the query parameters to the view model. onCreateView inflates
 * the binding and wires the list, and onActivityCreated then observes the view model's orders
 * result and hooks up the retry button. Call order matters: the binding and adapter getters throw
 * until onCreateView and onCreate have set them.
 */
package ir.dalrotor.fragments;

import android.content.Context;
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

import ir.dalrotor.adapters.OrderAdapter;
import ir.dalrotor.binding.OrderHistoryBinding;
import ir.dalrotor.models.Order;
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

public final class OrderHistoryFragment extends Hilt_OrderHistoryFragment {

    /**
     * This is the one list the adapter receives in onCreate; it is cleared and refilled rather
     * than replaced, so the adapter keeps reading current data.
     */
    private final ArrayList<Order> orders = new ArrayList<>();
    private final Lazy viewModelLazy;
    public OrderHistoryBinding binding;
    public OrderAdapter adapter;

    public OrderHistoryFragment() {
        OwnerFragmentProvider ownerProducer = new OwnerFragmentProvider(this);
        // Nothing is created here; the view model is looked up on the first getValue(). Both the
        // store and the factory come from this fragment through OwnerFragmentProvider, so the view
        // model is scoped to the fragment, not the activity.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
    }

    /**
     * The shimmer is shown only while the result is Idle. Success swaps in the new orders and
     * toggles the empty message, and Failure shows the error panel; any other Result kind only
     * hides the shimmer.
     */
    private static final void handleUiState$lambda$0(OrderHistoryFragment this$0, Result it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ShimmerFrameLayout shimerOrders = this$0.getBinding().shimerOrders;
        Intrinsics.checkNotNullExpressionValue(shimerOrders, "binding.shimerOrders");
        ViewUtilsKt.setVisibilityFlag(shimerOrders, it instanceof Result.Idle);
        if (it instanceof Result.Success) {
            this$0.orders.clear();
            // The success value is cast to a Collection without a check; clearing and then adding
            // keeps the same list object the adapter holds.
            this$0.orders.addAll((Collection) ((Result.Success) it).getValue());
            // The whole list is refreshed because the new contents can differ entirely from the
            // old.
            this$0.getAdapter().notifyDataSetChanged();
            // A success with zero closed orders shows the noOrders text instead of a blank list.
            if (this$0.orders.isEmpty()) {
                TextView noOrders = this$0.getBinding().noOrders;
                Intrinsics.checkNotNullExpressionValue(noOrders, "binding.noOrders");
                ViewUtilsKt.setVisible(noOrders);
                return;
            } else {
                TextView noOrders2 = this$0.getBinding().noOrders;
                Intrinsics.checkNotNullExpressionValue(noOrders2, "binding.noOrders");
                ViewUtilsKt.setGone(noOrders2);
                return;
            }
        }
        if (it instanceof Result.Failure) {
            ConstraintLayout clFailedRequest = this$0.getBinding().failedLayout.clFailedRequest;
            Intrinsics.checkNotNullExpressionValue(clFailedRequest, "binding.failedLayout.clFailedRequest");
            ViewUtilsKt.setVisible(clFailedRequest);
            // The failure's own message text is shown in the error panel.
            this$0.getBinding().failedLayout.errorText.setText(((Result.Failure) it).getMessage());
        }
    }

    /**
     * The panel is hidden before refetching, so the next Result decides what is shown.
     */
    private static final void onRetryClicked$lambda$2(OrderHistoryFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ConstraintLayout clFailedRequest = this$0.getBinding().failedLayout.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(clFailedRequest, "binding.failedLayout.clFailedRequest");
        ViewUtilsKt.setGone(clFailedRequest);
        this$0.getViewModel().fetchOrders();
    }

    /**
     * This throws UninitializedPropertyAccessException if called before onCreate has set the
     * adapter.
     */
    public final OrderAdapter getAdapter() {
        OrderAdapter orderAdapter = this.adapter;
        if (orderAdapter != null) {
            return orderAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        // This line is never reached, because the call above always throws; it only ends the
        // method for Java's return rule.
        throw null;
    }

    /**
     * This throws if called before onCreateView has set the binding.
     */
    public final OrderHistoryBinding getBinding() {
        OrderHistoryBinding orderHistoryBinding = this.binding;
        if (orderHistoryBinding != null) {
            return orderHistoryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // Query parameters for the user's closed orders.
    public final HashMap<String, String> getOrderParams() {
        // A new map is built on each call, and every value is passed as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("details", "2");
        params.put("myOrdersOnly", "yes");
        params.put("showFill", "yes");
        params.put("status", "close");
        return params;
    }

    /**
     * The first call creates the HistoryViewModel, or fetches it from this fragment's store; later
     * calls return the same instance.
     */
    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        OrderHistoryFragment fragment = this;
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the callback does not write into a binding whose view is gone.
        getViewModel().getOrders().observe(getViewLifecycleOwner(), it -> handleUiState$lambda$0(fragment, it));
        getBinding().failedLayout.retryButton.setOnClickListener(view -> onRetryClicked$lambda$2(fragment, view));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The adapter must exist before onCreateView, since setupRecyclerView reads it there.
        setAdapter(new OrderAdapter(context, this.orders));
        // The parameters are set before any observer attaches in onActivityCreated.
        getViewModel().setOrderParams(getOrderParams());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root itself.
        OrderHistoryBinding inflate = OrderHistoryBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        // This must follow setBinding, since setupRecyclerView reads the binding.
        setupRecyclerView();
        return getBinding().getRoot();
    }

    public final void setAdapter(OrderAdapter orderAdapter) {
        Intrinsics.checkNotNullParameter(orderAdapter, "<set-?>");
        this.adapter = orderAdapter;
    }

    public final void setBinding(OrderHistoryBinding orderHistoryBinding) {
        Intrinsics.checkNotNullParameter(orderHistoryBinding, "<set-?>");
        this.binding = orderHistoryBinding;
    }

    public final void setupRecyclerView() {
        // Dividers are drawn between stacked rows.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = requireContext().getDrawable(R.drawable.divider);
        // This throws if R.drawable.divider cannot be resolved to a drawable.
        Intrinsics.checkNotNull(drawable);
        dividerDecoration.setDrawable(drawable);
        getBinding().recyclerView.addItemDecoration(dividerDecoration);
        getBinding().recyclerView.setAdapter(getAdapter());
    }
}
