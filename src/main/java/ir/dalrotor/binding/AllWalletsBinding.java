/*
 * Binds a layout with a ViewPager2, a Spinner, a SwipeRefreshLayout, two buttons, an image view
 * and a text view to typed fields. Both inflate overloads go through bind, which looks up the
 * seven views by ID in order. bind throws a NullPointerException naming the first ID not found and
 * otherwise builds the binding. No pager adapter, spinner adapter or refresh listener is set here,
 * so callers supply those.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.all_wallets.
 */
public final class AllWalletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Spinner currencySelection;

  /**
   * Found by ID like the other children; it is not the root, since the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton depositBtn;

  @NonNull
  public final MaterialButton withdrawBtn;

  /**
   * Bound as an AppCompatImageView, so the layout's visibility_btn view must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView visibilityBtn;

  @NonNull
  public final AppCompatTextView balanceText;

  private AllWalletsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull Spinner currencySelection, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton depositBtn, @NonNull MaterialButton withdrawBtn, @NonNull AppCompatImageView visibilityBtn, @NonNull AppCompatTextView balanceText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.currencySelection = currencySelection;
    this.refreshLayout = refreshLayout;
    this.depositBtn = depositBtn;
    this.withdrawBtn = withdrawBtn;
    this.visibilityBtn = visibilityBtn;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root is the layout's own root view.
    View root = inflater.inflate(R.layout.all_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWalletsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break on the first null lookup, leaving id set to the failing ID.
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.currency_selection;
      Spinner currencySelection = rootView.findViewById(id);
      if (currencySelection == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.deposit_btn;
      MaterialButton depositBtn = rootView.findViewById(id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      MaterialButton withdrawBtn = rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      id = R.id.visibility_btn;
      AppCompatImageView visibilityBtn = rootView.findViewById(id);
      if (visibilityBtn == null) {
        break missingId;
      }

      id = R.id.balance_text;
      AppCompatTextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      // Every view was found; the root cast still throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new AllWalletsBinding((ConstraintLayout) rootView, viewPager, currencySelection, refreshLayout, depositBtn, withdrawBtn, visibilityBtn, balanceText);
    }
    // getResourceName yields the full package:id/entry name; for example, it ends in
    // id/balance_text if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
