/*
 * Wraps the rate-app dialog layout in a typed holder. inflate builds the view tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind resolves five child IDs in a
 * fixed order and builds the holder. Callers then reach the two texts and two buttons through
 * final public fields, and getRoot returns the same root that bind received.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rateDescription;

  @NonNull
  public final AppCompatButton rateNo;

  @NonNull
  public final AppCompatTextView rateTitle;

  @NonNull
  public final AppCompatButton rateYes;

  /**
   * Receives rateLater so that bind's presence check on R.id.rate_later matches this call, but
   * stores only the root, the two texts and the two buttons.
   */
  private DialogRateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rateDescription, @NonNull View rateLater,
      @NonNull AppCompatButton rateNo, @NonNull AppCompatTextView rateTitle,
      @NonNull AppCompatButton rateYes) {
    this.rootView = rootView;
    this.rateDescription = rateDescription;
    this.rateNo = rateNo;
    this.rateTitle = rateTitle;
    this.rateYes = rateYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it, but attaching is left to
    // the next lines; calling with attachToParent true and a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rate_description;
      AppCompatTextView rateDescription = rootView.findViewById(id);
      if (rateDescription == null) {
        break missingId;
      }

      id = R.id.rate_later;
      View rateLater = rootView.findViewById(id);
      if (rateLater == null) {
        break missingId;
      }

      id = R.id.rate_no;
      AppCompatButton rateNo = rootView.findViewById(id);
      if (rateNo == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = rootView.findViewById(id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.rate_yes;
      AppCompatButton rateYes = rootView.findViewById(id);
      if (rateYes == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, not the NullPointerException below.
      return new DialogRateAppBinding((ConstraintLayout) rootView, rateDescription, rateLater,
          rateNo, rateTitle, rateYes);
    }
    // id still holds the ID whose lookup failed. For example, if rate_description is found and
    // rate_later is absent, id is R.id.rate_later, so the message ends with that entry in
    // package:id/rate_later form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
