/*
 * Binds the trade_exchange_fragment layout: a ConstraintLayout root holding a TabLayout, a
 * ViewPager2 and an inner ConstraintLayout named clTopExchange. The inflate overloads build the
 * tree and call bind, which finds the three children in order. If any is absent, bind throws
 * naming the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.trade_exchange_fragment.
 */
public final class TradeExchangeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * A ViewPager2 shows pages only after an adapter is set; nothing here sets one or links it to
   * the tabs.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout clTopExchange;

  private TradeExchangeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout clTopExchange) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.clTopExchange = clTopExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout, not the parent. When attachToParent
    // is true, the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.trade_exchange_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeExchangeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.cl_top_exchange;
      ConstraintLayout clTopExchange = rootView.findViewById(id);
      if (clTopExchange == null) {
        break missingId;
      }

      // All three lookups passed. rootView must be the ConstraintLayout root for this cast, and
      // the nested clTopExchange is a separate view from it.
      return new TradeExchangeFragmentBinding((ConstraintLayout) rootView, tabs, viewPager, clTopExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
