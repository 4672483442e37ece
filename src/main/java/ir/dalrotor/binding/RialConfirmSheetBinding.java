/*
 * Turns the rial confirm sheet layout into typed view references. bind finds each required child
 * id in order. The private constructor keeps the LinearLayout root together with the button, the
 * SMS code field, the memo texts, the price and account texts, the progress bar and the radio
 * button. The card and the text input layout must exist, but no reference to them is kept. Field
 * names differ from ids, for example confirm comes from btn_confirm and account from tv_acount, so
 * layout edits must follow the ids.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class RialConfirmSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView memo;

  @NonNull
  public final TextView memoLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final RadioButton transactionCheck;

  /**
   * Parameters follow bind's lookup order, not the order of the fields. A caller therefore has to
   * pass the views in that order, and parameters of the same type cannot be told apart by the
   * compiler.
   */
  private RialConfirmSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirm,
      @NonNull EditText smsCode, @NonNull MaterialCardView topCard, @NonNull TextView memoLabel,
      @NonNull ProgressBar progress, @NonNull RadioButton transactionCheck,
      @NonNull TextInputLayout smsCodeLayout, @NonNull TextView account, @NonNull TextView memo,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.account = account;
    this.confirm = confirm;
    this.memo = memo;
    this.memoLabel = memoLabel;
    this.price = price;
    this.progress = progress;
    this.smsCode = smsCode;
    this.transactionCheck = transactionCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static RialConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rial_confirm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all ten required ids; otherwise this method
   * throws.
   */
  @NonNull
  public static RialConfirmSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText smsCode = rootView.findViewById(id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView topCard = rootView.findViewById(id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.lbl_memo;
      TextView memoLabel = rootView.findViewById(id);
      if (memoLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radio_transaction_check;
      RadioButton transactionCheck = rootView.findViewById(id);
      if (transactionCheck == null) {
        break missingId;
      }

      // A TextInputLayout is required under ti_sms_code. It is separate from the EditText found
      // under et_sms_code.
      id = R.id.ti_sms_code;
      TextInputLayout smsCodeLayout = rootView.findViewById(id);
      if (smsCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_acount;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView memo = rootView.findViewById(id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new RialConfirmSheetBinding((LinearLayout) rootView, confirm, smsCode, topCard,
          memoLabel, progress, transactionCheck, smsCodeLayout, account, memo, price);
    }
    // id holds the lookup that failed, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
