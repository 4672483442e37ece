/*
 * Wraps one instance of the row_liquidity_pool layout: a LinearLayout root with an ImageView, four
 * TextViews, two MaterialButtons and a ProgressBar found by id. inflate can create the row,
 * optionally using a parent for layout params, and bind can wrap a row that is already inflated.
 * Either way bind checks all eight ids in order, and the holder exists only if every one is found.
 * Because the fields are final and public, the set of views is fixed after construction, while the
 * views themselves stay mutable.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.row_liquidity_pool.
 */
public final class RowLiquidityPoolBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot hands it back without a cast, and bind requires the row's
   * top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvAprLbb;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvRemainCapacity;

  @NonNull
  public final MaterialButton btnJoinPool;

  @NonNull
  public final MaterialButton btnNotifMe;

  @NonNull
  public final ProgressBar progressNotif;

  /**
   * tvCurrency, tvAprLbb, tvApr and tvRemainCapacity share a type, as do the two buttons. Swapping
   * them at the call in bind would compile yet bind the wrong views.
   */
  private RowLiquidityPoolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin, @NonNull TextView tvCurrency, @NonNull TextView tvAprLbb, @NonNull TextView tvApr, @NonNull TextView tvRemainCapacity, @NonNull MaterialButton btnJoinPool, @NonNull MaterialButton btnNotifMe, @NonNull ProgressBar progressNotif) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCurrency = tvCurrency;
    this.tvAprLbb = tvAprLbb;
    this.tvApr = tvApr;
    this.tvRemainCapacity = tvRemainCapacity;
    this.btnJoinPool = btnJoinPool;
    this.btnNotifMe = btnNotifMe;
    this.progressNotif = progressNotif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row layout params from its container
    // without adding it. Only a true flag triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_liquidity_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidityPoolBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried from iv_coin to progress_notif. The first null breaks out with id still set to
    // that view's id, so exactly one missing id is reported even when several are absent.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      // tv_apr_lbb and tv_apr are two distinct required ids, and both must be present in the
      // layout.
      id = R.id.tv_apr_lbb;
      TextView tvAprLbb = rootView.findViewById(id);
      if (tvAprLbb == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      TextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_remain_capacity;
      TextView tvRemainCapacity = rootView.findViewById(id);
      if (tvRemainCapacity == null) {
        break missingId;
      }

      id = R.id.btn_join_pool;
      MaterialButton btnJoinPool = rootView.findViewById(id);
      if (btnJoinPool == null) {
        break missingId;
      }

      id = R.id.btn_notif_me;
      MaterialButton btnNotifMe = rootView.findViewById(id);
      if (btnNotifMe == null) {
        break missingId;
      }

      // progress_notif is the last check, so it is reported missing only when the seven earlier
      // views exist.
      id = R.id.progress_notif;
      ProgressBar progressNotif = rootView.findViewById(id);
      if (progressNotif == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's top element is not a LinearLayout.
      return new RowLiquidityPoolBinding((LinearLayout) rootView, ivCoin, tvCurrency, tvAprLbb, tvApr, tvRemainCapacity, btnJoinPool, btnNotifMe, progressNotif);
    }
    // Converts the stored id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
