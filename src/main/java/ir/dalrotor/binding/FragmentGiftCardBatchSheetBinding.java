/*
 * Binds the fragment_gift_card_batch_sheet layout, a ScrollView holding a form. The form has a
 * count input and a total-price input, a radio group with digital and physical options, an OK
 * button, a progress bar, and message and title texts. inflate creates the tree and defers to
 * bind, which resolves fifteen ids in order and throws on the first one it cannot find. A caller
 * therefore receives either a binding whose every field is non-null or a NullPointerException
 * naming the missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ir.dalrotor.MoneyEditText;

import market.nobitex.testnet.R;

public final class FragmentGiftCardBatchSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final AppCompatEditText numberInput;

  /**
   * Typed as the app's MoneyEditText, so the view under et_total_price must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MoneyEditText totalPriceInput;

  /**
   * Like every field here, this is resolved once in bind and held in a final field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton digitalRadio;

  @NonNull
  public final RadioButton physicalRadio;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final TextView titleText;

  private FragmentGiftCardBatchSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton okButton, @NonNull AppCompatEditText numberInput,
      @NonNull MoneyEditText totalPriceInput, @NonNull ImageView viewLine, @NonNull CardView info,
      @NonNull MaterialCardView topLndCard, @NonNull ProgressBar progressBar,
      @NonNull RadioButton digitalRadio, @NonNull RadioButton physicalRadio,
      @NonNull RadioGroup typeGroup, @NonNull AppCompatTextView infoText,
      @NonNull TextInputLayout textLayoutInputNumber,
      @NonNull TextInputLayout textLayoutInputTotalPrice,
      @NonNull AppCompatTextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.numberInput = numberInput;
    this.totalPriceInput = totalPriceInput;
    this.progressBar = progressBar;
    this.digitalRadio = digitalRadio;
    this.physicalRadio = physicalRadio;
    this.typeGroup = typeGroup;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardBatchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation. The root is added to it
    // afterwards when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_card_batch_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardBatchSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so after a break, id still holds the view that was
    // not found.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.et_number;
      AppCompatEditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.et_total_price;
      // A plain EditText under et_total_price would fail this assignment with ClassCastException
      // instead of reaching the missing-view exception.
      MoneyEditText totalPriceInput = rootView.findViewById(id);
      if (totalPriceInput == null) {
        break missingId;
      }

      id = R.id.ic_alert;
      ImageView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.info;
      CardView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView topLndCard = rootView.findViewById(id);
      if (topLndCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_digital;
      RadioButton digitalRadio = rootView.findViewById(id);
      if (digitalRadio == null) {
        break missingId;
      }

      id = R.id.rb_physical;
      RadioButton physicalRadio = rootView.findViewById(id);
      if (physicalRadio == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup typeGroup = rootView.findViewById(id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text_layout_input_number;
      TextInputLayout textLayoutInputNumber = rootView.findViewById(id);
      if (textLayoutInputNumber == null) {
        break missingId;
      }

      id = R.id.text_layout_input_total_price;
      TextInputLayout textLayoutInputTotalPrice = rootView.findViewById(id);
      if (textLayoutInputTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView to ScrollView fixes the root type, and a tree inflated with another root
      // element fails here with ClassCastException.
      return new FragmentGiftCardBatchSheetBinding((ScrollView) rootView, okButton, numberInput,
          totalPriceInput, viewLine, info, topLndCard, progressBar, digitalRadio, physicalRadio,
          typeGroup, infoText, textLayoutInputNumber, textLayoutInputTotalPrice, messageText,
          titleText);
    }
    // Reached only through a break. For example, a layout lacking rg_type passes the rb_physical
    // lookup, then stops and reports rg_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
