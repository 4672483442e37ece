/*
 * Wraps the fragment_margin_wallet view tree in a holder that exposes nineteen required child
 * views as public final fields, plus the root through getRoot. inflate creates the tree,
 * optionally attaches it to a parent, and always ends in bind. bind looks up each child by id in a
 * fixed sequence inside one labeled block. The first lookup that returns null aborts the sequence
 * and leads to a single exception path naming that id. The holder is only ever built when every
 * lookup succeeded, so callers can use each field without null checks.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_margin_wallet.
 */
public final class FragmentMarginWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWallets;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton btnTransfer;

  @NonNull
  public final MaterialButton btnHistory;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references rather
   * than to views it contains.
   */
  @NonNull
  public final Group gpHideZero;

  @NonNull
  public final AppCompatImageView ivHideZero;

  @NonNull
  public final AppCompatImageView ivCloseSearch;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final Group gpTop;

  @NonNull
  public final ConstraintLayout clListType;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * A ConstraintLayout found by id inside the tree, kept separately from rootView; findViewById
   * also checks the view it is called on, so this is the root itself only if the root carries the
   * cl_root id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final AppCompatTextView isInitialized;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout llVerifyHint;

  /**
   * Private, so instances come only from bind, which passes every view already checked for null.
   */
  private FragmentMarginWalletBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvWallets, @NonNull AppBarLayout appBar, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatImageView ivEye, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialButton btnTransfer, @NonNull MaterialButton btnHistory, @NonNull Group gpHideZero, @NonNull AppCompatImageView ivHideZero, @NonNull AppCompatImageView ivCloseSearch, @NonNull AppCompatImageView ivClearSearch, @NonNull Group gpTop, @NonNull ConstraintLayout clListType, @NonNull TextInputEditText etSearch, @NonNull ConstraintLayout clRoot, @NonNull Spinner spinnerCurrency, @NonNull AppCompatTextView isInitialized, @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout llVerifyHint) {
    this.rootView = rootView;
    this.rvWallets = rvWallets;
    this.appBar = appBar;
    this.tvBalance = tvBalance;
    this.ivEye = ivEye;
    this.swipeRefresh = swipeRefresh;
    this.btnTransfer = btnTransfer;
    this.btnHistory = btnHistory;
    this.gpHideZero = gpHideZero;
    this.ivHideZero = ivHideZero;
    this.ivCloseSearch = ivCloseSearch;
    this.ivClearSearch = ivClearSearch;
    this.gpTop = gpTop;
    this.clListType = clListType;
    this.etSearch = etSearch;
    this.clRoot = clRoot;
    this.spinnerCurrency = spinnerCurrency;
    this.isInitialized = isInitialized;
    this.layoutEmpty = layoutEmpty;
    this.llVerifyHint = llVerifyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's getRoot return type to ConstraintLayout, matching the cast done in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentMarginWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent: inflates unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the inflater returns the new root; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_margin_wallet, parent, false);
    // Attaching is done here instead, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginWalletBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching, so a break out of this block leaves id equal to
    // the first id not found.
    missingId: {
      id = R.id.rv_wallets;
      // findViewById is generic, so the result is cast to the declared field type at this
      // assignment; a view of another class under this id fails with ClassCastException rather
      // than reaching the null check.
      RecyclerView rvWallets = rootView.findViewById(id);
      if (rvWallets == null) {
        // If rv_wallets is missing, none of the later eighteen lookups run.
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      MaterialButton btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.gp_hide_zero;
      Group gpHideZero = rootView.findViewById(id);
      if (gpHideZero == null) {
        break missingId;
      }

      id = R.id.iv_hide_zero;
      AppCompatImageView ivHideZero = rootView.findViewById(id);
      if (ivHideZero == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      AppCompatImageView ivCloseSearch = rootView.findViewById(id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.gp_top;
      Group gpTop = rootView.findViewById(id);
      if (gpTop == null) {
        break missingId;
      }

      id = R.id.cl_list_type;
      ConstraintLayout clListType = rootView.findViewById(id);
      if (clListType == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      // Assigned to the platform Spinner type, so any Spinner subclass under this id also passes.
      id = R.id.spinner_currency;
      Spinner spinnerCurrency = rootView.findViewById(id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.is_initialized;
      AppCompatTextView isInitialized = rootView.findViewById(id);
      if (isInitialized == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.ll_verify_hint;
      LinearLayout llVerifyHint = rootView.findViewById(id);
      if (llVerifyHint == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the root is cast to
      // ConstraintLayout, which the layout's root must be.
      return new FragmentMarginWalletBinding((ConstraintLayout) rootView, rvWallets, appBar, tvBalance, ivEye, swipeRefresh, btnTransfer, btnHistory, gpHideZero, ivHideZero, ivCloseSearch, ivClearSearch, gpTop, clListType, etSearch, clRoot, spinnerCurrency, isInitialized, layoutEmpty, llVerifyHint);
    }
    // Example: if the first fourteen lookups succeed and cl_root is missing, id holds the cl_root
    // id here, and the message ends with package:id/cl_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
