/*
 * Binds the trade exchange fragment layout, R.layout.fragment_trade_exchange. inflate creates the
 * tree and bind checks four ids in turn (the card, the top container, the tab strip and the pager)
 * before wrapping the ConstraintLayout top view. The card must be present for bind to succeed. The
 * container, tabs and pager are exposed as fields for the caller to configure.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_trade_exchange.
 */
public final class FragmentTradeExchangeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopExchange;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The field is named viewPager while its id is viewpager, the same id the gift card history
   * binding looks up. Code that searches by id must use the lowercase form.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTradeExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cdTab, @NonNull ConstraintLayout clTopExchange,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTopExchange = clTopExchange;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view, and parent, if given,
    // only supplies layout parameters. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_trade_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeExchangeBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id set to that view's id. That id
    // then names the view in the exception text.
    missingId: {
      id = R.id.cd_tab;
      MaterialCardView cdTab = (MaterialCardView) rootView.findViewById(id);
      if (cdTab == null) {
        break missingId;
      }

      id = R.id.cl_top_exchange;
      ConstraintLayout clTopExchange = (ConstraintLayout) rootView.findViewById(id);
      if (clTopExchange == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException here if the top view is not a ConstraintLayout. The argument
      // order must match the constructor parameters.
      return new FragmentTradeExchangeBinding((ConstraintLayout) rootView, cdTab, clTopExchange,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
