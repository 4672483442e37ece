/*
 * Keeps typed references to the views of the select exchange market layout: a progress bar, a
 * search field, two tab buttons, a list, four image views, two text views and a nested
 * FailedRequestBinding for an included view. The inflate overloads create the tree from
 * R.layout.fragment_select_exchange_market and pass its root to bind. bind looks up twelve ids in
 * a fixed order and stops at the first one that has no view, throwing NullPointerException with
 * that id's resource name. Otherwise bind builds the instance through the private constructor, and
 * every field stays fixed from then on.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_select_exchange_market.
 */
public final class FragmentSelectExchangeMarketBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbExchanges;

  /**
   * Not a raw view. bind finds the view under R.id.failed and wraps it with
   * FailedRequestBinding.bind, so the children of that included view are reached through this
   * nested binding.
   */
  @NonNull
  public final FailedRequestBinding failed;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final MaterialButton btnDestTab;

  @NonNull
  public final MaterialButton btnSrcTab;

  @NonNull
  public final RecyclerView rvExchanges;

  @NonNull
  public final AppCompatTextView tvSrcExchange;

  @NonNull
  public final AppCompatImageView ivSrcExchange;

  @NonNull
  public final AppCompatTextView tvDstExchange;

  @NonNull
  public final AppCompatImageView ivDstExchange;

  @NonNull
  public final AppCompatImageView ivSrcTab;

  @NonNull
  public final AppCompatImageView ivDstTab;

  /**
   * Arguments are positional and many share a type: two MaterialButtons, two AppCompatTextViews
   * and four AppCompatImageViews. A pair swapped in bind's call would still compile and would
   * silently point fields at the wrong views.
   */
  private FragmentSelectExchangeMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbExchanges, @NonNull FailedRequestBinding failed, @NonNull TextInputEditText etSearch, @NonNull MaterialButton btnDestTab, @NonNull MaterialButton btnSrcTab, @NonNull RecyclerView rvExchanges, @NonNull AppCompatTextView tvSrcExchange, @NonNull AppCompatImageView ivSrcExchange, @NonNull AppCompatTextView tvDstExchange, @NonNull AppCompatImageView ivDstExchange, @NonNull AppCompatImageView ivSrcTab, @NonNull AppCompatImageView ivDstTab) {
    this.rootView = rootView;
    this.pbExchanges = pbExchanges;
    this.failed = failed;
    this.etSearch = etSearch;
    this.btnDestTab = btnDestTab;
    this.btnSrcTab = btnSrcTab;
    this.rvExchanges = rvExchanges;
    this.tvSrcExchange = tvSrcExchange;
    this.ivSrcExchange = ivSrcExchange;
    this.tvDstExchange = tvDstExchange;
    this.ivDstExchange = ivDstExchange;
    this.ivSrcTab = ivSrcTab;
    this.ivDstTab = ivDstTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectExchangeMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectExchangeMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. inflate then returns the new root instead of the parent,
    // and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_select_exchange_market, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectExchangeMarketBinding bind(@NonNull View rootView) {
    // Each assignment below overwrites id before its search, so at the throw id names the one view
    // that was not found.
    int id;
    missingId: {
      id = R.id.pb_exchanges;
      // findViewById searches rootView and all of its descendants. If the view under this id is
      // not a ProgressBar, the assignment throws ClassCastException, which the null check never
      // sees.
      ProgressBar pbExchanges = rootView.findViewById(id);
      if (pbExchanges == null) {
        break missingId;
      }

      id = R.id.failed;
      // Held as a plain View because only its presence is checked at this point; its typed
      // contents are resolved by the nested binding.
      View failed = rootView.findViewById(id);
      if (failed == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Anything
      // it throws leaves bind as is, since there is no try here.
      FailedRequestBinding binding_failed = FailedRequestBinding.bind(failed);

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btn_dest_tab;
      MaterialButton btnDestTab = rootView.findViewById(id);
      if (btnDestTab == null) {
        break missingId;
      }

      id = R.id.btn_src_tab;
      MaterialButton btnSrcTab = rootView.findViewById(id);
      if (btnSrcTab == null) {
        break missingId;
      }

      id = R.id.rv_exchanges;
      RecyclerView rvExchanges = rootView.findViewById(id);
      if (rvExchanges == null) {
        break missingId;
      }

      id = R.id.tv_src_exchange;
      AppCompatTextView tvSrcExchange = rootView.findViewById(id);
      if (tvSrcExchange == null) {
        break missingId;
      }

      id = R.id.iv_src_exchange;
      AppCompatImageView ivSrcExchange = rootView.findViewById(id);
      if (ivSrcExchange == null) {
        break missingId;
      }

      id = R.id.tv_dst_exchange;
      AppCompatTextView tvDstExchange = rootView.findViewById(id);
      if (tvDstExchange == null) {
        break missingId;
      }

      id = R.id.iv_dst_exchange;
      AppCompatImageView ivDstExchange = rootView.findViewById(id);
      if (ivDstExchange == null) {
        break missingId;
      }

      id = R.id.iv_src_tab;
      AppCompatImageView ivSrcTab = rootView.findViewById(id);
      if (ivSrcTab == null) {
        break missingId;
      }

      id = R.id.iv_dst_tab;
      AppCompatImageView ivDstTab = rootView.findViewById(id);
      if (ivDstTab == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root class fails here
      // with ClassCastException.
      return new FragmentSelectExchangeMarketBinding((ConstraintLayout) rootView, pbExchanges, binding_failed, etSearch, btnDestTab, btnSrcTab, rvExchanges, tvSrcExchange, ivSrcExchange, tvDstExchange, ivDstExchange, ivSrcTab, ivDstTab);
    }
    // Example: if every view through rv_exchanges exists but tv_src_exchange does not, the break
    // at that check leaves id = R.id.tv_src_exchange and the message names it. The five ids after
    // it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
