/*
 * Binds one wallet row layout. bind looks up twenty-two ids under the root and uses the root
 * itself as constraintLayout. It returns a binding holding the groups, text views and icons, or
 * throws NullPointerException naming the first id not found. inflate builds the row from its
 * layout, optionally attaches it to parent, then calls bind. Instances are immutable, so each
 * inflated row needs its own binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class WalletRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * constraintLayout is never looked up by id. bind assigns the root itself, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * gpClosed and gpOpen are ConstraintLayout Group helpers. Setting a Group's visibility applies
   * it to every view the group references, so one call can show or hide a whole set of the text
   * views below.
   */
  @NonNull
  public final Group gpClosed;

  @NonNull
  public final Group gpOpen;

  @NonNull
  public final TextView tvAmountClosed;

  @NonNull
  public final TextView tvAmountOpen;

  @NonNull
  public final TextView tvAmountOpenCurrency;

  @NonNull
  public final TextView tvAvilableAmount;

  @NonNull
  public final TextView tvAvilableAmountType;

  @NonNull
  public final TextView tvAvilableBalance;

  @NonNull
  public final TextView tvAvilableBalanceType;

  @NonNull
  public final TextView tvBalanceClosed;

  @NonNull
  public final TextView tvInOrderAmount;

  @NonNull
  public final TextView tvInOrderAmountType;

  @NonNull
  public final TextView tvInOrderBalance;

  @NonNull
  public final TextView tvInOrderBalanceType;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCurrency;

  @NonNull
  public final ImageView walletCryptoIcon;

  @NonNull
  public final TextView walletRowCurrency;

  @NonNull
  public final TextView walletRowCurrencyFull;

  /**
   * Parameters follow the lookup order in bind. A view added to the layout must be inserted at the
   * matching position in the lookup sequence, the parameter list and the constructor call.
   */
  private WalletRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrerView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Group gpClosed, @NonNull Group gpOpen,
      @NonNull ImageView ivNavigate, @NonNull LinearLayout layoutOpen,
      @NonNull TextView tvAmountClosed, @NonNull TextView tvAmountOpen,
      @NonNull TextView tvAmountOpenCurrency, @NonNull TextView tvAvilableAmount,
      @NonNull TextView tvAvilableAmountType, @NonNull TextView tvAvilableBalance,
      @NonNull TextView tvAvilableBalanceType, @NonNull TextView tvBalanceClosed,
      @NonNull TextView tvInOrderAmount, @NonNull TextView tvInOrderAmountType,
      @NonNull TextView tvInOrderBalance, @NonNull TextView tvInOrderBalanceType,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalCurrency,
      @NonNull ImageView walletCryptoIcon, @NonNull TextView walletRowCurrency,
      @NonNull TextView walletRowCurrencyFull) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.gpClosed = gpClosed;
    this.gpOpen = gpOpen;
    this.tvAmountClosed = tvAmountClosed;
    this.tvAmountOpen = tvAmountOpen;
    this.tvAmountOpenCurrency = tvAmountOpenCurrency;
    this.tvAvilableAmount = tvAvilableAmount;
    this.tvAvilableAmountType = tvAvilableAmountType;
    this.tvAvilableBalance = tvAvilableBalance;
    this.tvAvilableBalanceType = tvAvilableBalanceType;
    this.tvBalanceClosed = tvBalanceClosed;
    this.tvInOrderAmount = tvInOrderAmount;
    this.tvInOrderAmountType = tvInOrderAmountType;
    this.tvInOrderBalance = tvInOrderBalance;
    this.tvInOrderBalanceType = tvInOrderBalanceType;
    this.tvTotal = tvTotal;
    this.tvTotalCurrency = tvTotalCurrency;
    this.walletCryptoIcon = walletCryptoIcon;
    this.walletRowCurrency = walletRowCurrency;
    this.walletRowCurrencyFull = walletRowCurrencyFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root, which bind must search. parent still
    // supplies layout params for the row, and addView attaches it once when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.wallet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labeled block is left only by a break, and id then holds the id whose lookup returned
    // null. If every lookup succeeds, the return inside the block is the exit and the error code
    // below never runs.
    missingId: {
      id = R.id.barrer_view;
      Barrier barrerView = rootView.findViewById(id);
      if (barrerView == null) {
        break missingId;
      }

      // The root is cast here, after barrer_view but before the other lookups. A root that is not
      // a ConstraintLayout throws ClassCastException even when a later id is also missing. For
      // example, a FrameLayout root that lacks gp_open fails on this cast and never reaches the
      // gp_open check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.gp_closed;
      Group gpClosed = rootView.findViewById(id);
      if (gpClosed == null) {
        break missingId;
      }

      id = R.id.gp_open;
      Group gpOpen = rootView.findViewById(id);
      if (gpOpen == null) {
        break missingId;
      }

      id = R.id.iv_navigate;
      ImageView ivNavigate = rootView.findViewById(id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.layout_open;
      LinearLayout layoutOpen = rootView.findViewById(id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.tv_amount_closed;
      TextView tvAmountClosed = rootView.findViewById(id);
      if (tvAmountClosed == null) {
        break missingId;
      }

      id = R.id.tv_amount_open;
      TextView tvAmountOpen = rootView.findViewById(id);
      if (tvAmountOpen == null) {
        break missingId;
      }

      id = R.id.tv_amount_open_currency;
      TextView tvAmountOpenCurrency = rootView.findViewById(id);
      if (tvAmountOpenCurrency == null) {
        break missingId;
      }

      id = R.id.tv_avilable_amount;
      TextView tvAvilableAmount = rootView.findViewById(id);
      if (tvAvilableAmount == null) {
        break missingId;
      }

      id = R.id.tv_avilable_amount_type;
      TextView tvAvilableAmountType = rootView.findViewById(id);
      if (tvAvilableAmountType == null) {
        break missingId;
      }

      id = R.id.tv_avilable_balance;
      TextView tvAvilableBalance = rootView.findViewById(id);
      if (tvAvilableBalance == null) {
        break missingId;
      }

      id = R.id.tv_avilable_balance_type;
      TextView tvAvilableBalanceType = rootView.findViewById(id);
      if (tvAvilableBalanceType == null) {
        break missingId;
      }

      id = R.id.tv_balance_closed;
      TextView tvBalanceClosed = rootView.findViewById(id);
      if (tvBalanceClosed == null) {
        break missingId;
      }

      id = R.id.tv_in_order_amount;
      TextView tvInOrderAmount = rootView.findViewById(id);
      if (tvInOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_in_order_amount_type;
      TextView tvInOrderAmountType = rootView.findViewById(id);
      if (tvInOrderAmountType == null) {
        break missingId;
      }

      id = R.id.tv_in_order_balance;
      TextView tvInOrderBalance = rootView.findViewById(id);
      if (tvInOrderBalance == null) {
        break missingId;
      }

      id = R.id.tv_in_order_balance_type;
      TextView tvInOrderBalanceType = rootView.findViewById(id);
      if (tvInOrderBalanceType == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_currency;
      TextView tvTotalCurrency = rootView.findViewById(id);
      if (tvTotalCurrency == null) {
        break missingId;
      }

      id = R.id.wallet_crypto_icon;
      ImageView walletCryptoIcon = rootView.findViewById(id);
      if (walletCryptoIcon == null) {
        break missingId;
      }

      id = R.id.wallet_row_currency;
      TextView walletRowCurrency = rootView.findViewById(id);
      if (walletRowCurrency == null) {
        break missingId;
      }

      id = R.id.wallet_row_currency_full;
      TextView walletRowCurrencyFull = rootView.findViewById(id);
      if (walletRowCurrencyFull == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It already passed the same cast before
      // the gp_closed lookup, so this one cannot fail.
      return new WalletRowBinding((ConstraintLayout) rootView, barrerView, constraintLayout, gpClosed,
          gpOpen, ivNavigate, layoutOpen, tvAmountClosed, tvAmountOpen, tvAmountOpenCurrency, tvAvilableAmount,
          tvAvilableAmountType, tvAvilableBalance, tvAvilableBalanceType, tvBalanceClosed, tvInOrderAmount, tvInOrderAmountType,
          tvInOrderBalance, tvInOrderBalanceType, tvTotal, tvTotalCurrency, walletCryptoIcon, walletRowCurrency,
          walletRowCurrencyFull);
    }
    // getResourceName converts the int id into its full resource name for the message. It would
    // throw Resources.NotFoundException if the id were not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
