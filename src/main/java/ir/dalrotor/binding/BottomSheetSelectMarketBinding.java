package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final AppCompatTextView tabIrt;

  @NonNull
  public final AppCompatTextView tabGlobal;

  @NonNull
  public final AppCompatTextView tabUsdt;

  private BottomSheetSelectMarketBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAdd, @NonNull AppCompatTextView emptyView, @NonNull RecyclerView rvMarkets, @NonNull AppCompatTextView tabIrt, @NonNull AppCompatTextView tabGlobal, @NonNull AppCompatTextView tabUsdt) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.emptyView = emptyView;
    this.rvMarkets = rvMarkets;
    this.tabIrt = tabIrt;
    this.tabGlobal = tabGlobal;
    this.tabUsdt = tabUsdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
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

      id = R.id.tab_irt;
      AppCompatTextView tabIrt = rootView.findViewById(id);
      if (tabIrt == null) {
        break missingId;
      }

      id = R.id.tab_global;
      AppCompatTextView tabGlobal = rootView.findViewById(id);
      if (tabGlobal == null) {
        break missingId;
      }

      id = R.id.tab_usdt;
      AppCompatTextView tabUsdt = rootView.findViewById(id);
      if (tabUsdt == null) {
        break missingId;
      }

      return new BottomSheetSelectMarketBinding((ConstraintLayout) rootView, btnAdd, emptyView, rvMarkets, tabIrt, tabGlobal, tabUsdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
