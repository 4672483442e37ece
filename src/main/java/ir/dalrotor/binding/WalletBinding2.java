/*
 * Wraps the fragment_nobifi_wallet layout in one object with a typed field for each of its 21
 * required child views, plus the ConstraintLayout root. inflate creates the view tree and passes
 * its root to bind, which finds each child by id in a fixed order. The first id that yields no
 * view stops the search and raises a NullPointerException naming that id's resource. A returned
 * binding therefore always has every field set.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ir.dalrotor.utils.customviews.CustomGraphView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_nobifi_wallet.
 */
public final class WalletBinding2 implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView walletRecycler;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * Looked up by its own id, layout_empty; it is a separate field from rootView even though both
   * are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final CustomGraphView graphView;

  @NonNull
  public final AppCompatTextView tvTotalBalance;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final MaterialButton btnAll;

  @NonNull
  public final MaterialButton btnStaking;

  @NonNull
  public final MaterialButton btnLiquidityPool;

  @NonNull
  public final MaterialButton btnYieldFarming;

  @NonNull
  public final AppCompatImageView ivAll;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatImageView ivStaking;

  @NonNull
  public final AppCompatTextView tvStaking;

  @NonNull
  public final AppCompatImageView ivLiquiditypool;

  @NonNull
  public final AppCompatTextView tvLiquidityPool;

  @NonNull
  public final AppCompatImageView ivYieldFarming;

  @NonNull
  public final AppCompatTextView tvYieldFarming;

  /**
   * Only bind calls this private constructor, passing the found views by position. Many
   * neighbouring parameters share a type (the four buttons, the iv and tv pairs), so swapping two
   * of them still compiles but wires each field to the other's view.
   */
  private WalletBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView walletRecycler, @NonNull Spinner spinnerCurrency, @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputEditText etSearch, @NonNull ConstraintLayout layoutEmpty, @NonNull CustomGraphView graphView, @NonNull AppCompatTextView tvTotalBalance, @NonNull AppCompatImageView ivEye, @NonNull MaterialButton btnAll, @NonNull MaterialButton btnStaking, @NonNull MaterialButton btnLiquidityPool, @NonNull MaterialButton btnYieldFarming, @NonNull AppCompatImageView ivAll, @NonNull AppCompatTextView tvAll, @NonNull AppCompatImageView ivStaking, @NonNull AppCompatTextView tvStaking, @NonNull AppCompatImageView ivLiquiditypool, @NonNull AppCompatTextView tvLiquidityPool, @NonNull AppCompatImageView ivYieldFarming, @NonNull AppCompatTextView tvYieldFarming) {
    this.rootView = rootView;
    this.walletRecycler = walletRecycler;
    this.spinnerCurrency = spinnerCurrency;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.graphView = graphView;
    this.tvTotalBalance = tvTotalBalance;
    this.ivEye = ivEye;
    this.btnAll = btnAll;
    this.btnStaking = btnStaking;
    this.btnLiquidityPool = btnLiquidityPool;
    this.btnYieldFarming = btnYieldFarming;
    this.ivAll = ivAll;
    this.tvAll = tvAll;
    this.ivStaking = ivStaking;
    this.tvStaking = tvStaking;
    this.ivLiquiditypool = ivLiquiditypool;
    this.tvLiquidityPool = tvLiquidityPool;
    this.ivYieldFarming = ivYieldFarming;
    this.tvYieldFarming = tvYieldFarming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, and
   * nothing is attached.
   */
  @NonNull
  public static WalletBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Had it attached, it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_nobifi_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding2 bind(@NonNull View rootView) {
    // Assigned before each findViewById, so after a break it identifies the view that was absent.
    int id;
    // Labelled block used as an early exit. A successful pass ends with the return at its bottom,
    // and every failed lookup breaks to the throw just after it.
    missingId: {
      // Lookups run in field order, so with several views absent the message names the earliest.
      // For example, if both btn_staking and iv_staking are missing, it names btn_staking.
      id = R.id.wallet_recycler;
      RecyclerView walletRecycler = rootView.findViewById(id);
      if (walletRecycler == null) {
        break missingId;
      }

      id = R.id.spinner_currency;
      Spinner spinnerCurrency = rootView.findViewById(id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // findViewById returns whatever type the variable asks for. A view found with this id but of
      // another class therefore fails with ClassCastException on assignment, not with the
      // missing-view message.
      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.graph_view;
      CustomGraphView graphView = rootView.findViewById(id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      AppCompatTextView tvTotalBalance = rootView.findViewById(id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.btn_all;
      MaterialButton btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_staking;
      MaterialButton btnStaking = rootView.findViewById(id);
      if (btnStaking == null) {
        break missingId;
      }

      id = R.id.btn_liquidity_pool;
      MaterialButton btnLiquidityPool = rootView.findViewById(id);
      if (btnLiquidityPool == null) {
        break missingId;
      }

      id = R.id.btn_yield_farming;
      MaterialButton btnYieldFarming = rootView.findViewById(id);
      if (btnYieldFarming == null) {
        break missingId;
      }

      // From here the iv and tv views alternate, and each is required on its own. A layout that
      // drops only tv_all still fails even though iv_all was found.
      id = R.id.iv_all;
      AppCompatImageView ivAll = rootView.findViewById(id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.iv_staking;
      AppCompatImageView ivStaking = rootView.findViewById(id);
      if (ivStaking == null) {
        break missingId;
      }

      id = R.id.tv_staking;
      AppCompatTextView tvStaking = rootView.findViewById(id);
      if (tvStaking == null) {
        break missingId;
      }

      id = R.id.iv_liquiditypool;
      AppCompatImageView ivLiquiditypool = rootView.findViewById(id);
      if (ivLiquiditypool == null) {
        break missingId;
      }

      id = R.id.tv_liquidity_pool;
      AppCompatTextView tvLiquidityPool = rootView.findViewById(id);
      if (tvLiquidityPool == null) {
        break missingId;
      }

      id = R.id.iv_yield_farming;
      AppCompatImageView ivYieldFarming = rootView.findViewById(id);
      if (ivYieldFarming == null) {
        break missingId;
      }

      id = R.id.tv_yield_farming;
      AppCompatTextView tvYieldFarming = rootView.findViewById(id);
      if (tvYieldFarming == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. The cast then requires the view passed to bind
      // to be a ConstraintLayout itself, or it throws ClassCastException.
      return new WalletBinding2((ConstraintLayout) rootView, walletRecycler, spinnerCurrency, scrollView, swipeRefreshLayout, etSearch, layoutEmpty, graphView, tvTotalBalance, ivEye, btnAll, btnStaking, btnLiquidityPool, btnYieldFarming, ivAll, tvAll, ivStaking, tvStaking, ivLiquiditypool, tvLiquidityPool, ivYieldFarming, tvYieldFarming);
    }
    // Turns the recorded id into its full resource name, in the form package:type/entry, for the
    // message. getResourceName itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
