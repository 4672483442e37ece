/*
 * Wraps one inflated deposit_row layout and exposes its amount, currency, date and status text
 * views. Inflate builds the row and passes its root to bind, which checks five ids in a fixed
 * order and either builds the binding or throws, naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DepositRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  /**
   * The parameters carry the layout's id-based names and are stored under shorter field names; for
   * example, depositRowAmount becomes amount.
   */
  private DepositRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView depositRowAmount,
      @NonNull RelativeLayout depositRowCA, @NonNull TextView depositRowCurrency,
      @NonNull TextView depositRowDate, @NonNull TextView depositRowStatus) {
    this.rootView = rootView;
    this.amount = depositRowAmount;
    this.currency = depositRowCurrency;
    this.date = depositRowDate;
    this.status = depositRowStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so every caller must supply a parent argument and decide
   * whether to attach. If attachToParent is true, parent cannot be null.
   */
  @NonNull
  public static DepositRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deposit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.deposit_row_amount;
      TextView depositRowAmount = rootView.findViewById(id);
      if (depositRowAmount == null) {
        break missingId;
      }

      id = R.id.deposit_row_c_a;
      RelativeLayout depositRowCA = rootView.findViewById(id);
      if (depositRowCA == null) {
        break missingId;
      }

      id = R.id.deposit_row_currency;
      TextView depositRowCurrency = rootView.findViewById(id);
      if (depositRowCurrency == null) {
        break missingId;
      }

      id = R.id.deposit_row_date;
      TextView depositRowDate = rootView.findViewById(id);
      if (depositRowDate == null) {
        break missingId;
      }

      id = R.id.deposit_row_status;
      TextView depositRowStatus = rootView.findViewById(id);
      if (depositRowStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast fail.
      return new DepositRowBinding((RelativeLayout) rootView, depositRowAmount, depositRowCA,
          depositRowCurrency, depositRowDate, depositRowStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
