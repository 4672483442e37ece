/*
 * Bottom sheet that explains order types, one page per type in a ViewPager with matching tabs.
 * Each time the view is created it rebuilds a list of title and description pairs from string
 * resources. Limit, market and stop-limit are always added; stop-market is added only when its
 * preference flag is on and the source argument is "spot"; OCO is added when either OCO preference
 * flag is on. Tab titles come from the same list by position, and the optional orderType argument
 * picks the page shown first.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.OrderTypeInfoAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import databinding.OrderTypeInfoSheetBinding;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.models.TextModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

@AndroidEntryPoint(BottomSheetDialogFragment.class)
public final class OrderTypeInfoSheetFragment extends Hilt_OrderTypeInfoSheetFragment {
    /**
     * Set in onViewCreated before use; getAdapter throws UninitializedPropertyAccessException if
     * it is read earlier.
     */
    public OrderTypeInfoAdapter adapter;
    private OrderTypeInfoSheetBinding binding;
    /**
     * Single source of page order for both the adapter and the tab titles; its indices are what
     * the orderType argument selects.
     */
    private final ArrayList<TextModel> items = new ArrayList<>();
    @Inject
    public AppPreferences sessionManager;
    /**
     * Stays empty unless the arguments carry a source string; only the value "spot" changes the
     * page list.
     */
    private String source = "";
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final OrderTypeInfoAdapter getAdapter() {
        OrderTypeInfoAdapter orderTypeInfoAdapter = this.adapter;
        if (orderTypeInfoAdapter != null) {
            return orderTypeInfoAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    private final OrderTypeInfoSheetBinding getBinding() {
        OrderTypeInfoSheetBinding orderTypeInfoSheetBinding = this.binding;
        Intrinsics.checkNotNull(orderTypeInfoSheetBinding);
        return orderTypeInfoSheetBinding;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager = this.sessionManager;
        if (sessionManager != null) {
            return sessionManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    /**
     * Called by the mediator for each tab; position p indexes items, so tab titles follow the page
     * order.
     */
    private static final void bindTabTitle(OrderTypeInfoSheetFragment fragment, TabLayout.Tab tab, int p) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(fragment.items.get(p).getTitle());
    }

    private static final void onCloseClick(OrderTypeInfoSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A missing source key yields the empty default, which later fails the spot check.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String sourceValue = arguments.getString("source", "");
            this.source = sourceValue;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Cleared first because onViewCreated runs again when the view is recreated on the same
        // fragment instance, and this field survives; without the clear, the pages would repeat.
        this.items.clear();
        // The adapter receives the list before any entry is added; the entries are in place before
        // the adapter is set on the pager.
        setAdapter(new OrderTypeInfoAdapter(context, this.items, null));
        ArrayList<TextModel> listForLimitOrder = this.items;
        String limitTitle = getString(R.string.by_setting_the_price);
        Intrinsics.checkNotNullExpressionValue(limitTitle, "getString(R.string.by_setting_the_price)");
        String limitInfo = getString(R.string.info_order_type_by_setting_the_price);
        Intrinsics.checkNotNullExpressionValue(limitInfo, "getString(R.string.info_…ype_by_setting_the_price)");
        listForLimitOrder.add(new TextModel(limitTitle, limitInfo));
        ArrayList<TextModel> listForMarketOrder = this.items;
        String marketTitle = getString(R.string.market_order);
        Intrinsics.checkNotNullExpressionValue(marketTitle, "getString(R.string.market_order)");
        String marketInfo = getString(R.string.info_order_type_market);
        Intrinsics.checkNotNullExpressionValue(marketInfo, "getString(R.string.info_order_type_market)");
        listForMarketOrder.add(new TextModel(marketTitle, marketInfo));
        ArrayList<TextModel> listForStopLimit = this.items;
        String stopLimitTitle = getString(R.string.order_limit_stop);
        Intrinsics.checkNotNullExpressionValue(stopLimitTitle, "getString(R.string.order_limit_stop)");
        String stopLimitInfo = getString(R.string.info_order_type_stoploss);
        Intrinsics.checkNotNullExpressionValue(stopLimitInfo, "getString(R.string.info_order_type_stoploss)");
        listForStopLimit.add(new TextModel(stopLimitTitle, stopLimitInfo));
        // Stop-market appears only when the flag is on and the sheet was opened from the spot
        // source; its description reuses the stop-limit string.
        if (getSessionManager().isStopMarketEnabled()) {
            String currentSource = this.source;
            if (Intrinsics.areEqual(currentSource, "spot")) {
                ArrayList<TextModel> listForStopMarket = this.items;
                String stopMarketTitle = getString(R.string.order_market_stop);
                Intrinsics.checkNotNullExpressionValue(stopMarketTitle, "getString(R.string.order_market_stop)");
                String stopMarketInfo = getString(R.string.info_order_type_stoploss);
                Intrinsics.checkNotNullExpressionValue(stopMarketInfo, "getString(R.string.info_order_type_stoploss)");
                listForStopMarket.add(new TextModel(stopMarketTitle, stopMarketInfo));
            }
        }
        // Either flag alone is enough to add the OCO page.
        if (getSessionManager().isOcoEnabled() || getSessionManager().isOcoAllowed()) {
            ArrayList<TextModel> listForOco = this.items;
            String ocoTitle = getString(R.string.oco);
            Intrinsics.checkNotNullExpressionValue(ocoTitle, "getString(R.string.oco)");
            String ocoInfo = getString(R.string.oco_info);
            Intrinsics.checkNotNullExpressionValue(ocoInfo, "getString(R.string.oco_info)");
            listForOco.add(new TextModel(ocoTitle, ocoInfo));
        }
        // The three fixed pages plus up to two optional ones give three to five items. For
        // example, the fixed pages alone give 3, and 3 > 2 selects tab mode 0.
        if (this.items.size() > 2) {
            getBinding().tabLayout.setTabMode(0);
        } else {
            getBinding().tabLayout.setTabMode(1);
        }
        getBinding().viewPager.setAdapter(getAdapter());
        // The mediator links tab selection with pager swipes and asks bindTabTitle for each tab's
        // label; attach has to come after setting the adapter, because it reads the page count
        // from it.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> bindTabTitle(this, tab, position)).attach();
        getBinding().closeButton.setOnClickListener(it -> onCloseClick(this, it));
        // getInt returns 0 when orderType is absent, so the first page is shown. For example, with
        // stop-market present, index 3 opens stop-market; without it, index 3 opens OCO if that
        // page exists.
        Bundle pageArguments = getArguments();
        if (pageArguments != null) {
            getBinding().viewPager.setCurrentItem(pageArguments.getInt("orderType"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = OrderTypeInfoSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view be freed; getBinding throws until the view is
        // inflated again.
        this.binding = null;
        clearViewCache();
    }

    public final void setAdapter(OrderTypeInfoAdapter orderTypeInfoAdapter) {
        Intrinsics.checkNotNullParameter(orderTypeInfoAdapter, "<set-?>");
        this.adapter = orderTypeInfoAdapter;
    }
}
