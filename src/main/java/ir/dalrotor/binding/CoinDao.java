/*
 * Binds the activity_deposit_detail layout, rooted at a RelativeLayout, to typed fields for its
 * deposit detail texts, icon, copy and export rows and toolbar. Both inflate overloads end in
 * bind, which checks each required id in a fixed order and either builds the object or throws
 * naming the first id not found. bind also checks labels, the app bar, the guideline and other
 * views but does not store them, so removing any of them from the layout makes bind fail even
 * though no field refers to it.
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
 * The constructor is private and only bind calls it, so every public field refers to a view that
 * was found under the root.
 */
public final class CoinDao implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final TextView depositDetailAddress;

  @NonNull
  public final TextView depositDetailAmount;

  @NonNull
  public final TextView depositDetailCurrency;

  @NonNull
  public final TextView depositDetailCurrencyFull;

  @NonNull
  public final TextView depositDetailDate;

  @NonNull
  public final ImageView depositDetailIcon;

  @NonNull
  public final TextView depositDetailStatus;

  @NonNull
  public final TextView depositDetailTxid;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout export;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the lookup order of bind; those with no matching field are accepted and
   * dropped.
   */
  private CoinDao(@NonNull RelativeLayout rootView, @NonNull TextView addressLabel,
      @NonNull RelativeLayout coinInfoLayout, @NonNull AppBarLayout confirmWithdrawAppbar,
      @NonNull LinearLayout copy, @NonNull TextView depositDetailAddress,
      @NonNull TextView depositDetailAmount, @NonNull TextView depositDetailCurrency,
      @NonNull TextView depositDetailCurrencyFull, @NonNull TextView depositDetailDate,
      @NonNull ImageView depositDetailIcon, @NonNull TextView depositDetailStatus,
      @NonNull TextView depositDetailTxid, @NonNull TextView description,
      @NonNull TextView descriptionLabel, @NonNull LinearLayout export, @NonNull Guideline g1,
      @NonNull ImageView imageView2, @NonNull TextView marketToolbarTitle,
      @NonNull TextView taxidLabel, @NonNull Toolbar toolbar, @NonNull LinearLayout withdrawalDetails) {
    this.rootView = rootView;
    this.copy = copy;
    this.depositDetailAddress = depositDetailAddress;
    this.depositDetailAmount = depositDetailAmount;
    this.depositDetailCurrency = depositDetailCurrency;
    this.depositDetailCurrencyFull = depositDetailCurrencyFull;
    this.depositDetailDate = depositDetailDate;
    this.depositDetailIcon = depositDetailIcon;
    this.depositDetailStatus = depositDetailStatus;
    this.depositDetailTxid = depositDetailTxid;
    this.description = description;
    this.export = export;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDao inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDao inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent but false gives the root LayoutParams from parent while returning the root
    // rather than parent; the addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deposit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDao bind(@NonNull View rootView) {
    // id is declared outside the labeled block because the code after the block must read the last
    // id tried.
    int id;
    // Lookups run in order and the first null breaks out. E.g. if deposit_detail_amount is
    // missing, id still holds it, the remaining lookups are skipped, and the message gives the
    // resource name ending in id/deposit_detail_amount.
    missingId: {
      id = R.id.address_label;
      TextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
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

      id = R.id.copy;
      LinearLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.deposit_detail_address;
      TextView depositDetailAddress = rootView.findViewById(id);
      if (depositDetailAddress == null) {
        break missingId;
      }

      id = R.id.deposit_detail_amount;
      TextView depositDetailAmount = rootView.findViewById(id);
      if (depositDetailAmount == null) {
        break missingId;
      }

      id = R.id.deposit_detail_currency;
      TextView depositDetailCurrency = rootView.findViewById(id);
      if (depositDetailCurrency == null) {
        break missingId;
      }

      id = R.id.deposit_detail_currency_full;
      TextView depositDetailCurrencyFull = rootView.findViewById(id);
      if (depositDetailCurrencyFull == null) {
        break missingId;
      }

      id = R.id.deposit_detail_date;
      TextView depositDetailDate = rootView.findViewById(id);
      if (depositDetailDate == null) {
        break missingId;
      }

      id = R.id.deposit_detail_icon;
      ImageView depositDetailIcon = rootView.findViewById(id);
      if (depositDetailIcon == null) {
        break missingId;
      }

      id = R.id.deposit_detail_status;
      TextView depositDetailStatus = rootView.findViewById(id);
      if (depositDetailStatus == null) {
        break missingId;
      }

      id = R.id.deposit_detail_txid;
      TextView depositDetailTxid = rootView.findViewById(id);
      if (depositDetailTxid == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = rootView.findViewById(id);
      if (descriptionLabel == null) {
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

      id = R.id.taxid_label;
      TextView taxidLabel = rootView.findViewById(id);
      if (taxidLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withdrawal_details;
      LinearLayout withdrawalDetails = rootView.findViewById(id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout,
      // even if every id was found.
      return new CoinDao((RelativeLayout) rootView, addressLabel, coinInfoLayout,
          confirmWithdrawAppbar, copy, depositDetailAddress, depositDetailAmount,
          depositDetailCurrency, depositDetailCurrencyFull, depositDetailDate, depositDetailIcon,
          depositDetailStatus, depositDetailTxid, description, descriptionLabel, export, g1,
          imageView2, marketToolbarTitle, taxidLabel, toolbar, withdrawalDetails);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
