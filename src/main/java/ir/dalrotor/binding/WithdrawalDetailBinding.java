/*
 * Wraps the withdrawal detail layout, whose root is a RelativeLayout. One inflate overload
 * delegates to the other, which builds the tree and passes the root to bind. bind checks nineteen
 * ids in a fixed order and reports the first missing one by resource name. Twelve views plus the
 * root are kept as public final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

/**
 * The private constructor means instances come only from the inflate overloads or bind.
 */
public final class WithdrawalDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView currencyFull;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout export;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tag;

  /**
   * tagRow is the RelativeLayout under tag_row, not the root, even though both share the
   * RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout tagRow;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout must use that class under the toolbar
   * id, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters follow the lookup order in bind. Thirteen of them are assigned to fields below,
   * counting the root.
   */
  private WithdrawalDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView amount, @NonNull RelativeLayout coinInfoLayout,
      @NonNull AppBarLayout confirmWithdrawAppbar, @NonNull LinearLayout copy,
      @NonNull TextView currency, @NonNull TextView currencyFull, @NonNull TextView date,
      @NonNull LinearLayout export, @NonNull Guideline g1, @NonNull ImageView icon,
      @NonNull ImageView imageView2, @NonNull TextView marketToolbarTitle,
      @NonNull TextView status, @NonNull TextView tag, @NonNull RelativeLayout tagRow,
      @NonNull Toolbar toolbar, @NonNull LinearLayout withdrawalDetails) {
    this.rootView = rootView;
    this.address = address;
    this.amount = amount;
    this.copy = copy;
    this.currency = currency;
    this.currencyFull = currencyFull;
    this.date = date;
    this.export = export;
    this.icon = icon;
    this.status = status;
    this.tag = tag;
    this.tagRow = tagRow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. The returned root has no parent and no layout params
   * taken from one.
   */
  @NonNull
  public static WithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always
    // receives the layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each null test, id is set to the id being checked. That ensures the message after the
    // block names the first absent view.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.coin_info_layout;
      RelativeLayout coinInfoLayout = rootView.findViewById(id);
      if (coinInfoLayout == null) {
        break missingId;
      }

      id = R.id.confirm_withdraw_appbar;
      AppBarLayout confirmWithdrawAppbar = rootView.findViewById(id);
      if (confirmWithdrawAppbar == null) {
        break missingId;
      }

      // copy and export are looked up as LinearLayout. A layout that turns them into another
      // widget type fails the assignment with ClassCastException.
      id = R.id.copy;
      LinearLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_full;
      TextView currencyFull = rootView.findViewById(id);
      if (currencyFull == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.export;
      LinearLayout export = rootView.findViewById(id);
      if (export == null) {
        break missingId;
      }

      id = R.id.g1;
      Guideline g1 = rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.market_toolbar_title;
      TextView marketToolbarTitle = rootView.findViewById(id);
      if (marketToolbarTitle == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_row;
      RelativeLayout tagRow = rootView.findViewById(id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // withdrawal_details is checked last, so it is reported only when every other id is present.
      id = R.id.withdrawal_details;
      LinearLayout withdrawalDetails = rootView.findViewById(id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // rather than the missing-view exception.
      return new WithdrawalDetailBinding((RelativeLayout) rootView, address, amount, coinInfoLayout,
          confirmWithdrawAppbar, copy, currency, currencyFull, date, export, g1, icon, imageView2,
          marketToolbarTitle, status, tag, tagRow, toolbar, withdrawalDetails);
    }
    // Worked case: if the tag view is absent but everything before it exists, id ends at R.id.tag.
    // The message then ends in package:id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
