/*
 * Finds and holds the views of the bottom_sheet_select_market layout: three tabs (tab_irt,
 * tab_usdt, tab_global), each made of a text view, a label and a background image, plus an empty
 * view, a markets RecyclerView and an add button, all under a ConstraintLayout root. The inflate
 * overloads inflate R.layout.bottom_sheet_select_market and pass the result to bind. bind checks
 * the twelve IDs in order and either returns a holder with every field non-null or throws a
 * NullPointerException with the full name of the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.bottom_sheet_select_market.
 */
public final class BottomSheetSelectMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three tabs share one shape: tabX, lblTabX and ivTabXBg fields, one set each for irt, usdt
   * and global.
   */
  @NonNull
  public final AppCompatTextView tabIrt;

  @NonNull
  public final AppCompatTextView lblTabIrt;

  @NonNull
  public final AppCompatImageView ivTabIrtBg;

  @NonNull
  public final AppCompatTextView tabUsdt;

  @NonNull
  public final AppCompatTextView lblTabUsdt;

  @NonNull
  public final AppCompatImageView ivTabUsdtBg;

  @NonNull
  public final AppCompatTextView tabGlobal;

  @NonNull
  public final AppCompatTextView lblTabGlobal;

  @NonNull
  public final AppCompatImageView ivTabGlobalBg;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * Private so that a holder exists only after bind has found all twelve children.
   */
  private BottomSheetSelectMarketBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabIrt, @NonNull AppCompatTextView lblTabIrt, @NonNull AppCompatImageView ivTabIrtBg, @NonNull AppCompatTextView tabUsdt, @NonNull AppCompatTextView lblTabUsdt, @NonNull AppCompatImageView ivTabUsdtBg, @NonNull AppCompatTextView tabGlobal, @NonNull AppCompatTextView lblTabGlobal, @NonNull AppCompatImageView ivTabGlobalBg, @NonNull AppCompatTextView emptyView, @NonNull RecyclerView rvMarkets, @NonNull MaterialButton btnAdd) {
    this.rootView = rootView;
    this.tabIrt = tabIrt;
    this.lblTabIrt = lblTabIrt;
    this.ivTabIrtBg = ivTabIrtBg;
    this.tabUsdt = tabUsdt;
    this.lblTabUsdt = lblTabUsdt;
    this.ivTabUsdtBg = ivTabUsdtBg;
    this.tabGlobal = tabGlobal;
    this.lblTabGlobal = lblTabGlobal;
    this.ivTabGlobalBg = ivTabGlobalBg;
    this.emptyView = emptyView;
    this.rvMarkets = rvMarkets;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater never attaches; the manual addView below
    // does it instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_select_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectMarketBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so after a break it is the first ID not found; with
    // tab_irt and lbl_tab_irt found but iv_tab_irt_bg missing, the message ends in the resource
    // name of iv_tab_irt_bg.
    int id;
    missingId: {
      // The lookups go tab by tab (irt, usdt, global) and then through the empty view, list and
      // button; changing this order changes which ID is reported when more than one is missing.
      id = R.id.tab_irt;
      AppCompatTextView tabIrt = rootView.findViewById(id);
      if (tabIrt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_irt;
      AppCompatTextView lblTabIrt = rootView.findViewById(id);
      if (lblTabIrt == null) {
        break missingId;
      }

      id = R.id.iv_tab_irt_bg;
      // The image views are typed AppCompatImageView; a view under this ID that is not one makes
      // this assignment throw ClassCastException rather than break out.
      AppCompatImageView ivTabIrtBg = rootView.findViewById(id);
      if (ivTabIrtBg == null) {
        break missingId;
      }

      id = R.id.tab_usdt;
      AppCompatTextView tabUsdt = rootView.findViewById(id);
      if (tabUsdt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_usdt;
      AppCompatTextView lblTabUsdt = rootView.findViewById(id);
      if (lblTabUsdt == null) {
        break missingId;
      }

      id = R.id.iv_tab_usdt_bg;
      AppCompatImageView ivTabUsdtBg = rootView.findViewById(id);
      if (ivTabUsdtBg == null) {
        break missingId;
      }

      id = R.id.tab_global;
      AppCompatTextView tabGlobal = rootView.findViewById(id);
      if (tabGlobal == null) {
        break missingId;
      }

      id = R.id.lbl_tab_global;
      AppCompatTextView lblTabGlobal = rootView.findViewById(id);
      if (lblTabGlobal == null) {
        break missingId;
      }

      id = R.id.iv_tab_global_bg;
      AppCompatImageView ivTabGlobalBg = rootView.findViewById(id);
      if (ivTabGlobalBg == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = rootView.findViewById(id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new BottomSheetSelectMarketBinding((ConstraintLayout) rootView, tabIrt, lblTabIrt, ivTabIrtBg, tabUsdt, lblTabUsdt, ivTabUsdtBg, tabGlobal, lblTabGlobal, ivTabGlobalBg, emptyView, rvMarkets, btnAdd);
    }
    // getResourceName gives the package:id/name form, so the message shows which layout ID is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
