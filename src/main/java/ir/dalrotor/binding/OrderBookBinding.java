/*
 * Binds the fragment_orderbook layout, whose root is a LinearLayout, and exposes two
 * RecyclerViews, buyRecycler and sellRecycler, plus three text views. bind looks up seven ids in
 * order and stops at the first one absent with a NullPointerException naming it. Only when all
 * seven exist does it cast the root and build the instance.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Fields are final and fixed at construction; every instance comes through bind.
 */
public final class OrderBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buyRecycler;

  @NonNull
  public final RecyclerView sellRecycler;

  /**
   * Field names drop the tv_ prefix: amount1 is tv_amount_1, amount2 is tv_amount_2, and price1 is
   * tv_price_1.
   */
  @NonNull
  public final AppCompatTextView amount1;

  @NonNull
  public final AppCompatTextView amount2;

  @NonNull
  public final AppCompatTextView price1;

  /**
   * tvBuy and tvSell sit between the other AppCompatTextView parameters, so the positional call in
   * bind must keep exactly this order or views land in the wrong fields.
   */
  private OrderBookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView buyRecycler,
      @NonNull RecyclerView sellRecycler, @NonNull AppCompatTextView amount1,
      @NonNull AppCompatTextView amount2, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView price1, @NonNull AppCompatTextView tvSell) {
    this.rootView = rootView;
    this.buyRecycler = buyRecycler;
    this.sellRecycler = sellRecycler;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.price1 = price1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for LayoutParams only; attachment happens below when the flag is
    // set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_orderbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // buyRecycler and sellRecycler use camelCase ids, so the field and id names match here,
      // unlike the tv_ ids.
      id = R.id.buyRecycler;
      RecyclerView buyRecycler = rootView.findViewById(id);
      if (buyRecycler == null) {
        break missingId;
      }

      id = R.id.sellRecycler;
      RecyclerView sellRecycler = rootView.findViewById(id);
      if (sellRecycler == null) {
        break missingId;
      }

      id = R.id.tv_amount_1;
      AppCompatTextView amount1 = rootView.findViewById(id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.tv_amount_2;
      AppCompatTextView amount2 = rootView.findViewById(id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      AppCompatTextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      AppCompatTextView tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException after all seven lookups pass.
      return new OrderBookBinding((LinearLayout) rootView, buyRecycler, sellRecycler, amount1,
          amount2, tvBuy, price1, tvSell);
    }
    // If tv_buy is the first miss, the message ends in id/tv_buy, and tv_price_1 and tv_sell are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
