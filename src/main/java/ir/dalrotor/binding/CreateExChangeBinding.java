/*
 * Gives typed access to the eleven child views of the create_ex_change layout. inflate inflates
 * the layout and hands it to bind, and callers can also call bind on a view they inflated. bind
 * checks each ID in a fixed order, starting with confirm_button and ending with cancel_button. It
 * builds an instance only when all are found, and otherwise throws a NullPointerException naming
 * the first missing ID. An instance only stores the views it was given.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.create_ex_change.
 */
public final class CreateExChangeBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Both icons are typed AppCompatImageView, so the views under source_icon and dest_icon must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView sourceIcon;

  @NonNull
  public final AppCompatImageView destIcon;

  @NonNull
  public final AppCompatTextView payAmount;

  @NonNull
  public final AppCompatTextView receivedAmount;

  @NonNull
  public final AppCompatTextView payCurrency;

  @NonNull
  public final AppCompatTextView receivedCurrency;

  @NonNull
  public final AppCompatTextView exchangeRate;

  /**
   * Typed as the platform ProgressBar, so the view under progress must be one or a subclass.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * A MaterialCardView. bind requires swap_card even though no other field depends on it.
   */
  @NonNull
  public final MaterialCardView swapCard;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Three of the parameters are AppCompatImageView or MaterialButton pairs, and five are
   * AppCompatTextView, so swapped arguments of the same type still compile. Arguments must follow
   * this parameter order.
   */
  private CreateExChangeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton, @NonNull AppCompatImageView sourceIcon, @NonNull AppCompatImageView destIcon, @NonNull AppCompatTextView payAmount, @NonNull AppCompatTextView receivedAmount, @NonNull AppCompatTextView payCurrency, @NonNull AppCompatTextView receivedCurrency, @NonNull AppCompatTextView exchangeRate, @NonNull ProgressBar progress, @NonNull MaterialCardView swapCard, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.sourceIcon = sourceIcon;
    this.destIcon = destIcon;
    this.payAmount = payAmount;
    this.receivedAmount = receivedAmount;
    this.payCurrency = payCurrency;
    this.receivedCurrency = receivedCurrency;
    this.exchangeRate = exchangeRate;
    this.progress = progress;
    this.swapCard = swapCard;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static CreateExChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateExChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. parent must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.create_ex_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static CreateExChangeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks past the return, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.confirm_button;
      // findViewById searches the root and its descendants. The result is cast on assignment, so a
      // view of the wrong class throws ClassCastException.
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.source_icon;
      AppCompatImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.dest_icon;
      AppCompatImageView destIcon = rootView.findViewById(id);
      if (destIcon == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      AppCompatTextView payAmount = rootView.findViewById(id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.received_amount;
      AppCompatTextView receivedAmount = rootView.findViewById(id);
      if (receivedAmount == null) {
        break missingId;
      }

      id = R.id.pay_currency;
      AppCompatTextView payCurrency = rootView.findViewById(id);
      if (payCurrency == null) {
        break missingId;
      }

      id = R.id.received_currency;
      AppCompatTextView receivedCurrency = rootView.findViewById(id);
      if (receivedCurrency == null) {
        break missingId;
      }

      id = R.id.exchange_rate;
      AppCompatTextView exchangeRate = rootView.findViewById(id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swap_card;
      MaterialCardView swapCard = rootView.findViewById(id);
      if (swapCard == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new CreateExChangeBinding((ConstraintLayout) rootView, confirmButton, sourceIcon, destIcon, payAmount, receivedAmount, payCurrency, receivedCurrency, exchangeRate, progress, swapCard, cancelButton);
    }
    // Example: if the first nine views are found but swap_card is not, id holds R.id.swap_card.
    // The message ends with package:id/swap_card, and cancel_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
