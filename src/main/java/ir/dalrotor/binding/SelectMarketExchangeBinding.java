/*
 * Binds fragment_select_market_exchange, whose root is a LinearLayout. It exposes source and
 * destination exchange views, a search field, a progress bar, a market list, and a nested binding
 * for the view with id failed. bind checks fifteen ids in order and throws a NullPointerException
 * naming the first one absent. iv_top_lnd, lbl_dst and lbl_src must be present but are not stored.
 * The view found under failed is handed to FailedStateBinding.bind before the remaining lookups
 * run.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class SelectMarketExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDst;

  @NonNull
  public final ConstraintLayout clSrc;

  @NonNull
  public final EditText etSearch;

  /**
   * Built by FailedStateBinding.bind from the view with id failed, so callers reach that view's
   * children through this nested binding rather than through a raw view.
   */
  @NonNull
  public final FailedStateBinding failed;

  @NonNull
  public final ImageView ivDestBg;

  @NonNull
  public final ImageView ivDstExchange;

  @NonNull
  public final ImageView ivSrcBg;

  @NonNull
  public final ImageView ivSrcExchange;

  @NonNull
  public final ProgressBar pbExchanges;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final TextView tvDstExchange;

  @NonNull
  public final TextView tvSrcExchange;

  /**
   * ivTopLnd, lblDst and lblSrc are accepted only because bind requires them; no field keeps them.
   */
  private SelectMarketExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDst, @NonNull ConstraintLayout clSrc, @NonNull EditText etSearch,
      @NonNull FailedStateBinding failed, @NonNull ImageView ivDestBg,
      @NonNull ImageView ivDstExchange, @NonNull ImageView ivSrcBg, @NonNull ImageView ivSrcExchange,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView lblDst, @NonNull TextView lblSrc,
      @NonNull ProgressBar pbExchanges, @NonNull RecyclerView rvMarkets,
      @NonNull TextView tvDstExchange, @NonNull TextView tvSrcExchange) {
    this.rootView = rootView;
    this.clDst = clDst;
    this.clSrc = clSrc;
    this.etSearch = etSearch;
    this.failed = failed;
    this.ivDestBg = ivDestBg;
    this.ivDstExchange = ivDstExchange;
    this.ivSrcBg = ivSrcBg;
    this.ivSrcExchange = ivSrcExchange;
    this.pbExchanges = pbExchanges;
    this.rvMarkets = rvMarkets;
    this.tvDstExchange = tvDstExchange;
    this.tvSrcExchange = tvSrcExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMarketExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_select_market_exchange, whose name differs from this class's
    // name.
    View root = inflater.inflate(R.layout.fragment_select_market_exchange, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMarketExchangeBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, once the labeled block is left, it holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.cl_dst;
      ConstraintLayout clDst = (ConstraintLayout) rootView.findViewById(id);
      if (clDst == null) {
        break missingId;
      }

      id = R.id.cl_src;
      ConstraintLayout clSrc = (ConstraintLayout) rootView.findViewById(id);
      if (clSrc == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.failed;
      // Kept as a plain View because it is only passed on to FailedStateBinding.bind.
      View failed = rootView.findViewById(id);
      if (failed == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything this call throws is raised before a missing
      // iv_dest_bg or any later id would be reported.
      FailedStateBinding binding_failed = FailedStateBinding.bind(failed);

      id = R.id.iv_dest_bg;
      ImageView ivDestBg = (ImageView) rootView.findViewById(id);
      if (ivDestBg == null) {
        break missingId;
      }

      id = R.id.iv_dst_exchange;
      ImageView ivDstExchange = (ImageView) rootView.findViewById(id);
      if (ivDstExchange == null) {
        break missingId;
      }

      id = R.id.iv_src_bg;
      ImageView ivSrcBg = (ImageView) rootView.findViewById(id);
      if (ivSrcBg == null) {
        break missingId;
      }

      id = R.id.iv_src_exchange;
      ImageView ivSrcExchange = (ImageView) rootView.findViewById(id);
      if (ivSrcExchange == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.lbl_dst;
      TextView lblDst = (TextView) rootView.findViewById(id);
      if (lblDst == null) {
        break missingId;
      }

      id = R.id.lbl_src;
      TextView lblSrc = (TextView) rootView.findViewById(id);
      if (lblSrc == null) {
        break missingId;
      }

      id = R.id.pb_exchanges;
      ProgressBar pbExchanges = (ProgressBar) rootView.findViewById(id);
      if (pbExchanges == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = (RecyclerView) rootView.findViewById(id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.tv_dst_exchange;
      TextView tvDstExchange = (TextView) rootView.findViewById(id);
      if (tvDstExchange == null) {
        break missingId;
      }

      id = R.id.tv_src_exchange;
      TextView tvSrcExchange = (TextView) rootView.findViewById(id);
      if (tvSrcExchange == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fifteen lookups succeed; another root type
      // throws ClassCastException here.
      return new SelectMarketExchangeBinding((LinearLayout) rootView, clDst, clSrc, etSearch,
          binding_failed, ivDestBg, ivDstExchange, ivSrcBg, ivSrcExchange, ivTopLnd, lblDst, lblSrc,
          pbExchanges, rvMarkets, tvDstExchange, tvSrcExchange);
    }
    // For example, with rv_markets absent, id still holds R.id.rv_markets and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
