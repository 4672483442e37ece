/*
 * Bottom sheet that explains order types in tabs, one page per type, with a close button. Each
 * time the view is created, onViewCreated rebuilds items from string resources: three fixed
 * entries, a market-stop entry when the beta flag is on, and an OCO entry when either OCO flag is
 * on. A TextAdapter feeds the view pager, and a TabLayoutMediator names each tab from the matching
 * item's title. An optional "orderType" argument picks the page shown first.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.adapters.TextAdapter;
import ir.dalrotor.binding.OrderTypeInfoSheetBinding;
import ir.dalrotor.models.TextModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class OrderTypeInfoSheetFragment extends Hilt_OrderTypeInfoSheetFragment {
    private OrderTypeInfoSheetBinding binding;
    public AppPreferences sessionManager;

    public TextAdapter adapter;
    /**
     * Read by the tab titles and handed to the adapter. Cleared and refilled on each view
     * creation, so entries do not pile up when the view is rebuilt.
     */
    private final ArrayList<TextModel> items = new ArrayList<>();

    /**
     * checkNotNull throws while binding is null, which is outside the span from onCreateView to
     * onDestroyView.
     */
    private final OrderTypeInfoSheetBinding getBinding() {
        OrderTypeInfoSheetBinding orderTypeInfoSheetBinding = this.binding;
        Intrinsics.checkNotNull(orderTypeInfoSheetBinding);
        return orderTypeInfoSheetBinding;
    }

    private static final void onConfigureTab(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(orderTypeInfoSheetFragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position follows the order in which items were added: 0 is the set-price entry, 1 is
        // market, and 2 is limit-stop.
        tab.setText(orderTypeInfoSheetFragment.getItems().get(position).getTitle());
    }

    private static final void onCloseClick(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(orderTypeInfoSheetFragment, "this$0");
        orderTypeInfoSheetFragment.dismiss();
    }

    public final TextAdapter getAdapter() {
        TextAdapter textAdapter = this.adapter;
        if (textAdapter != null) {
            return textAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final ArrayList<TextModel> getItems() {
        return this.items;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = OrderTypeInfoSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    public final void setAdapter(TextAdapter textAdapter) {
        Intrinsics.checkNotNullParameter(textAdapter, "<set-?>");
        this.adapter = textAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until onCreateView inflates a new binding.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.items.clear();
        // Created before the entries are added. The pager receives it only after the list is
        // complete.
        setAdapter(new TextAdapter(requireContext,this.items, null));
        ArrayList<TextModel> arrayList = this.items;
        String priceTitle = getString(market.nobitex.testnet.R.string.by_setting_the_price);
        Intrinsics.checkNotNullExpressionValue(priceTitle, "getString(R.string.by_setting_the_price)");
        String priceInfo = getString(market.nobitex.testnet.R.string.info_order_type_by_setting_the_price);
        Intrinsics.checkNotNullExpressionValue(priceInfo, "getString(R.string.info_…ype_by_setting_the_price)");
        arrayList.add(new TextModel(priceTitle, priceInfo));
        ArrayList<TextModel> arrayList2 = this.items;
        String marketTitle = getString(market.nobitex.testnet.R.string.market_order);
        Intrinsics.checkNotNullExpressionValue(marketTitle, "getString(R.string.market_order)");
        String marketInfo = getString(market.nobitex.testnet.R.string.info_order_type_market);
        Intrinsics.checkNotNullExpressionValue(marketInfo, "getString(R.string.info_order_type_market)");
        arrayList2.add(new TextModel(marketTitle, marketInfo));
        ArrayList<TextModel> arrayList3 = this.items;
        String limitStopTitle = getString(market.nobitex.testnet.R.string.order_limit_stop);
        Intrinsics.checkNotNullExpressionValue(limitStopTitle, "getString(R.string.order_limit_stop)");
        String limitStopInfo = getString(market.nobitex.testnet.R.string.info_order_type_stoploss);
        Intrinsics.checkNotNullExpressionValue(limitStopInfo, "getString(R.string.info_order_type_stoploss)");
        arrayList3.add(new TextModel(limitStopTitle, limitStopInfo));
        if (getSessionManager().isBetaEnabled()) {
            ArrayList<TextModel> arrayList4 = this.items;
            String marketStopTitle = getString(market.nobitex.testnet.R.string.order_market_stop);
            Intrinsics.checkNotNullExpressionValue(marketStopTitle, "getString(R.string.order_market_stop)");
            // Reuses the stop-loss info text that the limit-stop entry also shows.
            String marketStopInfo = getString(market.nobitex.testnet.R.string.info_order_type_stoploss);
            Intrinsics.checkNotNullExpressionValue(marketStopInfo, "getString(R.string.info_order_type_stoploss)");
            arrayList4.add(new TextModel(marketStopTitle, marketStopInfo));
        }
        // The count ranges from 3 to 5. For example, beta on and both OCO flags off gives 4 items,
        // so tabs scroll.
        if (getSessionManager().isOco() || getSessionManager().isOcoAll()) {
            ArrayList<TextModel> arrayList5 = this.items;
            String ocoTitle = getString(market.nobitex.testnet.R.string.oco);
            Intrinsics.checkNotNullExpressionValue(ocoTitle, "getString(R.string.oco)");
            String ocoInfo = getString(market.nobitex.testnet.R.string.oco_info);
            Intrinsics.checkNotNullExpressionValue(ocoInfo, "getString(R.string.oco_info)");
            arrayList5.add(new TextModel(ocoTitle, ocoInfo));
        }
        // More than two tabs scroll instead of sharing the width.
        if (this.items.size() > 2) {
            getBinding().tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            getBinding().tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        getBinding().viewPager.setAdapter(getAdapter());
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> onConfigureTab(this, tab, position);
        // attach() runs after the pager has its adapter. The mediator then creates one tab per
        // item, titled by onConfigureTab.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, strategy).attach();
        getBinding().gotButton.setOnClickListener(view1 -> onCloseClick(this, view1));
        Bundle extras = getArguments();
        if (extras != null) {
            // The value is a page index in the order built above; a missing key gives 0, the
            // set-price page. With beta off and OCO on, index 3 is the OCO page.
            getBinding().viewPager.setCurrentItem(extras.getInt("orderType"));
        }
    }
}
