/*
 * Binds the deposit_detail layout: a Toolbar, two ConstraintLayouts, an AppCompatImageView and
 * eight AppCompatTextViews under a ConstraintLayout root. Every creation path runs through bind,
 * which looks up twelve required ids from toolbar to copy_layout and constructs the binding only
 * if each lookup returns a view. When one is missing, bind stops at that id and throws a
 * NullPointerException with its resource name. A mismatch between this class and the layout
 * therefore shows up at bind time, not later as a null field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.deposit_detail.
 */
public final class DepositDetailBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, and it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * exportLayout and copyLayout are nested ConstraintLayouts found by their own ids, separately
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout exportLayout;

  @NonNull
  public final AppCompatImageView depositIcon;

  @NonNull
  public final AppCompatTextView depositCurrency;

  @NonNull
  public final AppCompatTextView depositCurrencyFull;

  @NonNull
  public final AppCompatTextView depositAmount;

  @NonNull
  public final AppCompatTextView depositStatus;

  @NonNull
  public final AppCompatTextView depositAddress;

  @NonNull
  public final AppCompatTextView depositTxid;

  @NonNull
  public final AppCompatTextView depositDate;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ConstraintLayout copyLayout;

  /**
   * Private and called only by bind, so all thirteen arguments are non-null; they must stay in the
   * order bind passes them, since eight share the AppCompatTextView type.
   */
  private DepositDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout exportLayout, @NonNull AppCompatImageView depositIcon, @NonNull AppCompatTextView depositCurrency, @NonNull AppCompatTextView depositCurrencyFull, @NonNull AppCompatTextView depositAmount, @NonNull AppCompatTextView depositStatus, @NonNull AppCompatTextView depositAddress, @NonNull AppCompatTextView depositTxid, @NonNull AppCompatTextView depositDate, @NonNull AppCompatTextView description, @NonNull ConstraintLayout copyLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.exportLayout = exportLayout;
    this.depositIcon = depositIcon;
    this.depositCurrency = depositCurrency;
    this.depositCurrencyFull = depositCurrencyFull;
    this.depositAmount = depositAmount;
    this.depositStatus = depositStatus;
    this.depositAddress = depositAddress;
    this.depositTxid = depositTxid;
    this.depositDate = depositDate;
    this.description = description;
    this.copyLayout = copyLayout;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached with no parent; layout_ attributes on the root then have no parent
   * LayoutParams to apply to.
   */
  @NonNull
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the deposit_detail root itself rather than parent,
    // and that root is what bind must receive.
    View root = inflater.inflate(R.layout.deposit_detail, parent, false);
    if (attachToParent) {
      // Adds the inflated root to parent by hand so root still refers to the inflated view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Early exit on the first null: if deposit_txid were missing, the eight lookups before it
    // succeed, id stays R.id.deposit_txid, and deposit_date, description and copy_layout are
    // skipped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.export_layout;
      ConstraintLayout exportLayout = rootView.findViewById(id);
      if (exportLayout == null) {
        break missingId;
      }

      id = R.id.deposit_icon;
      AppCompatImageView depositIcon = rootView.findViewById(id);
      if (depositIcon == null) {
        break missingId;
      }

      id = R.id.deposit_currency;
      AppCompatTextView depositCurrency = rootView.findViewById(id);
      if (depositCurrency == null) {
        break missingId;
      }

      id = R.id.deposit_currency_full;
      AppCompatTextView depositCurrencyFull = rootView.findViewById(id);
      if (depositCurrencyFull == null) {
        break missingId;
      }

      id = R.id.deposit_amount;
      AppCompatTextView depositAmount = rootView.findViewById(id);
      if (depositAmount == null) {
        break missingId;
      }

      id = R.id.deposit_status;
      AppCompatTextView depositStatus = rootView.findViewById(id);
      if (depositStatus == null) {
        break missingId;
      }

      id = R.id.deposit_address;
      AppCompatTextView depositAddress = rootView.findViewById(id);
      if (depositAddress == null) {
        break missingId;
      }

      id = R.id.deposit_txid;
      AppCompatTextView depositTxid = rootView.findViewById(id);
      if (depositTxid == null) {
        break missingId;
      }

      id = R.id.deposit_date;
      AppCompatTextView depositDate = rootView.findViewById(id);
      if (depositDate == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.copy_layout;
      ConstraintLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      // Reached only with all twelve views found; the cast needs the layout's top element to be a
      // ConstraintLayout.
      return new DepositDetailBinding((ConstraintLayout) rootView, toolbar, exportLayout, depositIcon, depositCurrency, depositCurrencyFull, depositAmount, depositStatus, depositAddress, depositTxid, depositDate, description, copyLayout);
    }
    // getResourceName converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
