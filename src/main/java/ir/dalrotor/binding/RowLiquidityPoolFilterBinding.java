/*
 * Wraps the row_liquidity_pool_filter layout: a LinearLayout root with a TextView and an ImageView
 * found by id. bind does all the lookups and throws a NullPointerException naming the first absent
 * id, and both inflate overloads end in it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.row_liquidity_pool_filter.
 */
public final class RowLiquidityPoolFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilter;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id satisfies the lookup.
   */
  @NonNull
  public final ImageView ivRemoveFilter;

  private RowLiquidityPoolFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFilter, @NonNull ImageView ivRemoveFilter) {
    this.rootView = rootView;
    this.tvFilter = tvFilter;
    this.ivRemoveFilter = ivRemoveFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiquidityPoolFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidityPoolFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the row root that bind expects.
    // addView attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_liquidity_pool_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidityPoolFilterBinding bind(@NonNull View rootView) {
    int id;
    // tv_filter is checked before iv_remove_filter. Whichever is first found missing ends the
    // block with id holding its id for the message.
    missingId: {
      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.iv_remove_filter;
      ImageView ivRemoveFilter = rootView.findViewById(id);
      if (ivRemoveFilter == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and otherwise throws ClassCastException.
      return new RowLiquidityPoolFilterBinding((LinearLayout) rootView, tvFilter, ivRemoveFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
