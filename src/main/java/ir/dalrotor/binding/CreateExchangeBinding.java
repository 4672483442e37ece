/*
 * Holds typed references for the fragment_create_exchange layout, whose root is a LinearLayout.
 * inflate builds the tree without attaching it, adds it to the parent when asked, and passes it to
 * bind. bind resolves each required child by id in a fixed order and throws at the first one that
 * is absent. The constructor keeps the two buttons, the swap card, both icons, the progress bar
 * and the five tv_ text views as public fields. ivTopLnd, the three lbl_ views and title must
 * exist but are not stored.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class CreateExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialCardView swapCard;

  @NonNull
  public final ImageView destIcon;

  @NonNull
  public final ImageView sourceIcon;

  /**
   * Filled from the progress_exchange id.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * This field and the four text fields below come from the tv_ ids. The lbl_ views looked up in
   * bind go into other locals and are not kept.
   */
  @NonNull
  public final TextView exchangeRate;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView payCurrency;

  @NonNull
  public final TextView receivedAmount;

  @NonNull
  public final TextView receivedCurrency;

  /**
   * The parameter order must match the argument order in bind exactly. Many neighbouring
   * parameters share the TextView type, so a swap would still compile but would put the wrong view
   * in a field.
   */
  private CreateExchangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull MaterialCardView swapCard,
      @NonNull ImageView destIcon, @NonNull ImageView sourceIcon,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView repaidC,
      @NonNull TextView receivedC, @NonNull TextView receivedAm,
      @NonNull ProgressBar progress, @NonNull TextView exchangeRate,
      @NonNull TextView payAmount, @NonNull TextView payCurrency,
      @NonNull TextView receivedAmount, @NonNull TextView receivedCurrency,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.swapCard = swapCard;
    this.destIcon = destIcon;
    this.sourceIcon = sourceIcon;
    this.progress = progress;
    this.exchangeRate = exchangeRate;
    this.payAmount = payAmount;
    this.payCurrency = payCurrency;
    this.receivedAmount = receivedAmount;
    this.receivedCurrency = receivedCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and addView below does it instead. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateExchangeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every break in this block jumps past the return and straight to the throw that follows.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton cancelButton = (MaterialButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton confirmButton = (MaterialButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cv_swap;
      MaterialCardView swapCard = (MaterialCardView) rootView.findViewById(id);
      if (swapCard == null) {
        break missingId;
      }

      id = R.id.iv_dest;
      ImageView destIcon = (ImageView) rootView.findViewById(id);
      if (destIcon == null) {
        break missingId;
      }

      id = R.id.iv_src;
      ImageView sourceIcon = (ImageView) rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.lbl_exchange_rate;
      // The local names here do not follow the ids. lbl_exchange_rate goes into repaidC,
      // lbl_pay_amount into receivedC and lbl_recived_amount into receivedAm. All three are only
      // checked and passed along.
      TextView repaidC = (TextView) rootView.findViewById(id);
      if (repaidC == null) {
        break missingId;
      }

      id = R.id.lbl_pay_amount;
      TextView receivedC = (TextView) rootView.findViewById(id);
      if (receivedC == null) {
        break missingId;
      }

      id = R.id.lbl_recived_amount;
      TextView receivedAm = (TextView) rootView.findViewById(id);
      if (receivedAm == null) {
        break missingId;
      }

      id = R.id.progress_exchange;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView exchangeRate = (TextView) rootView.findViewById(id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView payAmount = (TextView) rootView.findViewById(id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_currency;
      TextView payCurrency = (TextView) rootView.findViewById(id);
      if (payCurrency == null) {
        break missingId;
      }

      id = R.id.tv_recived_amount;
      TextView receivedAmount = (TextView) rootView.findViewById(id);
      if (receivedAmount == null) {
        break missingId;
      }

      id = R.id.tv_recived_currency;
      TextView receivedCurrency = (TextView) rootView.findViewById(id);
      if (receivedCurrency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new CreateExchangeBinding((LinearLayout) rootView, cancelButton, confirmButton,
          swapCard, destIcon, sourceIcon, ivTopLnd, repaidC, receivedC, receivedAm,
          progress, exchangeRate, payAmount, payCurrency, receivedAmount, receivedCurrency, title);
    }
    // Lookups stop at the first failure. For example, if only tv_title is absent, every earlier
    // check passes, id is R.id.tv_title at the break, and the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
