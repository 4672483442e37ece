/*
 * Binds the views of the activity_order_detail layout, whose root must be a RelativeLayout, to
 * typed fields. The inflate overloads inflate that layout and pass the tree to bind, which can
 * also be called directly on an existing tree. bind checks each required id in turn and throws,
 * naming the first absent id, instead of returning a partial binding. coin_info_layout,
 * confirm_withdraw_appbar and withdrawal_details must be present for bind to succeed, but they are
 * not kept as fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

/**
 * Only bind creates instances, so every public view field is set and non-null.
 */
public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView marketToolbarTitle;

  @NonNull
  public final TextView matchedAmount;

  @NonNull
  public final TextView matchedPrice;

  @NonNull
  public final TextView matchedTotal;

  @NonNull
  public final TextView pair;

  @NonNull
  public final TextView price;

  /**
   * rlType, rvMatchedAmount, rvOrderPrice and rvStopPrice are typed as RelativeLayout containers,
   * so the layout must declare that class under those ids or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rvMatchedAmount;

  @NonNull
  public final RelativeLayout rvOrderPrice;

  @NonNull
  public final RelativeLayout rvStopPrice;

  @NonNull
  public final TextView side;

  @NonNull
  public final TextView status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvStopPrice;

  @NonNull
  public final TextView type;

  /**
   * Takes coinInfoLayout, confirmWithdrawAppbar and withdrawalDetails along with the stored views;
   * bind checks those three only for presence, and they are not kept.
   */
  private OrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coinInfoLayout, @NonNull AppBarLayout confirmWithdrawAppbar,
      @NonNull TextView date, @NonNull TextView fee, @NonNull TextView marketToolbarTitle,
      @NonNull TextView matchedAmount, @NonNull TextView matchedPrice, @NonNull TextView matchedTotal,
      @NonNull TextView pair, @NonNull TextView price, @NonNull RelativeLayout rlType,
      @NonNull RelativeLayout rvMatchedAmount, @NonNull RelativeLayout rvOrderPrice,
      @NonNull RelativeLayout rvStopPrice, @NonNull TextView side, @NonNull TextView status,
      @NonNull Toolbar toolbar, @NonNull TextView totalAmount, @NonNull TextView tvStopPrice,
      @NonNull TextView type, @NonNull LinearLayout withdrawalDetails) {
    this.rootView = rootView;
    this.date = date;
    this.fee = fee;
    this.marketToolbarTitle = marketToolbarTitle;
    this.matchedAmount = matchedAmount;
    this.matchedPrice = matchedPrice;
    this.matchedTotal = matchedTotal;
    this.pair = pair;
    this.price = price;
    this.rlType = rlType;
    this.rvMatchedAmount = rvMatchedAmount;
    this.rvOrderPrice = rvOrderPrice;
    this.rvStopPrice = rvStopPrice;
    this.side = side;
    this.status = status;
    this.toolbar = toolbar;
    this.totalAmount = totalAmount;
    this.tvStopPrice = tvStopPrice;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, which leaves the caller to add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws before any view is
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookups run in constructor parameter order, so when several ids are absent the earliest one
    // is reported, such as coin_info_layout before date.
    missingId: {
      id = R.id.coin_info_layout;
      LinearLayout coinInfoLayout = rootView.findViewById(id);
      if (coinInfoLayout == null) {
        break missingId;
      }

      id = R.id.confirm_withdraw_appbar;
      AppBarLayout confirmWithdrawAppbar = rootView.findViewById(id);
      if (confirmWithdrawAppbar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.market_toolbar_title;
      TextView marketToolbarTitle = rootView.findViewById(id);
      if (marketToolbarTitle == null) {
        break missingId;
      }

      id = R.id.matched_amount;
      TextView matchedAmount = rootView.findViewById(id);
      if (matchedAmount == null) {
        break missingId;
      }

      id = R.id.matched_price;
      TextView matchedPrice = rootView.findViewById(id);
      if (matchedPrice == null) {
        break missingId;
      }

      id = R.id.matched_total;
      TextView matchedTotal = rootView.findViewById(id);
      if (matchedTotal == null) {
        break missingId;
      }

      id = R.id.pair;
      TextView pair = rootView.findViewById(id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = rootView.findViewById(id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.rv_matched_amount;
      RelativeLayout rvMatchedAmount = rootView.findViewById(id);
      if (rvMatchedAmount == null) {
        break missingId;
      }

      id = R.id.rv_order_price;
      RelativeLayout rvOrderPrice = rootView.findViewById(id);
      if (rvOrderPrice == null) {
        break missingId;
      }

      id = R.id.rv_stop_price;
      RelativeLayout rvStopPrice = rootView.findViewById(id);
      if (rvStopPrice == null) {
        break missingId;
      }

      id = R.id.side;
      TextView side = rootView.findViewById(id);
      if (side == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // This is the AppCompat Toolbar, so a platform Toolbar declared under this id would fail the
      // assignment with a ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tv_stop_price;
      TextView tvStopPrice = rootView.findViewById(id);
      if (tvStopPrice == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // withdrawal_details is the last required id; once it is found, construction can fail only
      // on the root cast.
      id = R.id.withdrawal_details;
      LinearLayout withdrawalDetails = rootView.findViewById(id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ids are found, so a wrong root type
      // shows up as a ClassCastException rather than the missing-view error.
      return new OrderDetailBinding((RelativeLayout) rootView, coinInfoLayout, confirmWithdrawAppbar,
          date, fee, marketToolbarTitle, matchedAmount, matchedPrice, matchedTotal, pair, price,
          rlType, rvMatchedAmount, rvOrderPrice, rvStopPrice, side, status, toolbar, totalAmount,
          tvStopPrice, type, withdrawalDetails);
    }
    // id holds the failed lookup's id, and getResourceName gives its full name, ending in id/fee
    // when the fee view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the guarantee that a returned binding has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
