/*
 * Shows margin order history in a list, with a shimmer while loading, an empty-state text and a
 * retry panel on failure. The adapter is created in onCreate over the fragment's own orders list.
 * Each view creation requests fresh history and observes the view model's orders LiveData.
 * OrdersObserver refills that same list in place and notifies the adapter. The view model comes
 * from the activity's store and factory, so it outlives this fragment's view.
 */
package ir.dalrotor.activities.marginhistory.fragments.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.binding.MarginOrdersHistoryBinding;

import ir.dalrotor.activities.marginhistory.MarginHistoryViewModel;
import ir.dalrotor.adapters.OrderAdapter;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.network.OrdersResponse;
import ir.dalrotor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MarginOrdersHistoryFragment extends Hilt_MarginOrdersHistoryFragment {

    /**
     * Final and handed to the adapter in onCreate, so every update goes through clear/addAll
     * followed by a notify call.
     */
    private final List<Order> orders = new ArrayList<Order>();
    /**
     * Resolved on the first getViewModel call, using the activity's ViewModelStore and default
     * factory, so the instance is scoped to the activity rather than this fragment.
     */
    private final Lazy viewModelDelegate =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MarginHistoryViewModel.class),
                    new ViewModelStoreOwnerProducer(this),
                    new ViewModelFactoryProducer(this));

    static private final void invokeObserver(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Hides the failure panel before refetching; the next Loading state brings back the shimmer,
     * and OrdersObserver draws the outcome.
     */
    static private final void onRetryClick(MarginOrdersHistoryFragment orderHistoryFragment,
                                           View view) {
        Intrinsics.checkNotNullParameter(orderHistoryFragment, "this$0");
        ConstraintLayout constraintLayout =
                orderHistoryFragment.getBinding().failedLayout.clFailedRequest;
        Intrinsics.checkNotNullExpressionValue(constraintLayout,
                "binding.failedLayout.clFailedRequest");
        ViewUtils.hide(constraintLayout);
        orderHistoryFragment.getViewModel().getOrdersHistory();
    }

    /**
     * Cleared in onDestroyView so no view from a destroyed layout stays referenced here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public OrderAdapter adapter;
    public MarginOrdersHistoryBinding binding;

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public MarginOrdersHistoryFragment() { }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the adapter;
     * the return null after it is never reached.
     */
    public final OrderAdapter getAdapter() {
        OrderAdapter myPoolTab = this.adapter;
        if (myPoolTab != null) {
            return myPoolTab;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Same rule for binding, which is only set in onCreateView; calling this earlier, for example
     * from onCreate, throws.
     */
    public final MarginOrdersHistoryBinding getBinding() {
        MarginOrdersHistoryBinding marginOrdersHistoryBinding = this.binding;
        if (marginOrdersHistoryBinding != null) {
            return marginOrdersHistoryBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final List<Order> getOrders() {
        return this.orders;
    }

    public final MarginHistoryViewModel getViewModel() {
        return (MarginHistoryViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // requireContext throws when detached; onCreate runs after onAttach, so a context exists
        // here.
        setAdapter(new OrderAdapter(requireContext, this.orders));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates against the container without attaching to it; the returned root is added by
        // the fragment framework.
        MarginOrdersHistoryBinding inflate = MarginOrdersHistoryBinding.inflate(getLayoutInflater(),
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, container, false)");
        setBinding(inflate);
        getBinding().ordersList.setAdapter(getAdapter());
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The fetch starts before observing. LiveData delivers whatever value it holds once the
        // observer becomes active, so a result that arrives first is still shown.
        getViewModel().getOrdersHistory();
        Function1 ordersObserver = new OrdersObserver();
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view registers a fresh one without duplicates.
        getViewModel().getOrders().observe(getViewLifecycleOwner(),
                obj -> invokeObserver(ordersObserver, obj));
        getBinding().failedLayout.retryButton.setOnClickListener(
                clickedView -> onRetryClick(this, clickedView));
    }

    public final void setAdapter(OrderAdapter myPoolTab) {
        Intrinsics.checkNotNullParameter(myPoolTab, "<set-?>");
        this.adapter = myPoolTab;
    }

    public final void setBinding(MarginOrdersHistoryBinding marginOrdersHistoryBinding) {
        Intrinsics.checkNotNullParameter(marginOrdersHistoryBinding, "<set-?>");
        this.binding = marginOrdersHistoryBinding;
    }

    final class OrdersObserver extends Lambda implements Function1 {

        OrdersObserver() {
            super(1);
        }

        /**
         * The shimmer is visible only for Loading. Success replaces the list contents and toggles
         * the empty text: zero orders shows it, and three orders hide it. Error shows a toast and
         * the failure panel with a message built from the error.
         */
        public void handleResult(Resource resource) {
            ShimmerFrameLayout shimmerFrameLayout = getBinding().shimerOrders;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerOrders");
            boolean isLoading = resource instanceof Resource.Loading;
            ViewUtils.setVisible(shimmerFrameLayout, isLoading);
            if (!isLoading) {
                if (resource instanceof Resource.Success) {
                    // Clearing first makes the list show exactly the latest response, not an
                    // accumulation across retries.
                    getOrders().clear();
                    getOrders().addAll(((OrdersResponse) ((Resource.Success) resource).getData()).getOrders());
                    getAdapter().notifyDataSetChanged();
                    if (getOrders().isEmpty()) {
                        TextView noOrdersText = getBinding().noOrders;
                        Intrinsics.checkNotNullExpressionValue(noOrdersText, "binding.noOrders");
                        ViewUtils.show(noOrdersText);
                    } else {
                        TextView noOrdersText = getBinding().noOrders;
                        Intrinsics.checkNotNullExpressionValue(noOrdersText, "binding.noOrders");
                        ViewUtils.hide(noOrdersText);
                    }
                } else if (resource instanceof Resource.Error) {
                    Toast.makeText(requireContext(), "bottom", Toast.LENGTH_SHORT).show();
                    ConstraintLayout constraintLayout = getBinding().failedLayout.clFailedRequest;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.failedLayout.clFailedRequest");
                    ViewUtils.show(constraintLayout);
                    TextView errorText = getBinding().failedLayout.errorText;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Resource.Error error = (Resource.Error) resource;
                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    errorText.setText(ViewUtils.getErrorMessage(error, requireContext));
                }
            }
        }

        @Override
        public Object invoke(Object obj) {
            // Returning Unit satisfies Function1; the LiveData lambda ignores the result.
            handleResult((Resource) obj);
            return Unit.INSTANCE;
        }
    }
}
