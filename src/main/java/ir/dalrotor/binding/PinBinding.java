/*
 * Exposes the views of the activity_pin layout, rooted in a ScrollView: a GridLayout, eye and
 * fingerprint images, and a set of TextViews including tv_pin1 to tv_pin4. Callers inflate through
 * either inflate overload, both of which end in bind, or call bind on an existing root. bind
 * requires thirteen ids, checked in a fixed order, and throws on the first that is missing. The
 * constructor then keeps eleven of the views as final public fields that never change.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import market.nobitex.testnet.R;

import androidx.viewbinding.ViewBinding;

public final class PinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final TextView tvEnterPin;

  @NonNull
  public final TextView tvForgetPassword;

  /**
   * tvPin1 to tvPin4 are four separate fields rather than an array, so code that treats them as a
   * sequence has to pick each one by name.
   */
  @NonNull
  public final TextView tvPin1;

  @NonNull
  public final TextView tvPin2;

  @NonNull
  public final TextView tvPin3;

  @NonNull
  public final TextView tvPin4;

  @NonNull
  public final TextView tvTimerPin;

  @NonNull
  public final TextView tvWarningPin;

  private PinBinding(@NonNull ScrollView rootView, @NonNull GridLayout gridLayout,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivEye,
      @NonNull ImageView ivFingerprint, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvEnterPin, @NonNull TextView tvForgetPassword, @NonNull TextView tvPin1,
      @NonNull TextView tvPin2, @NonNull TextView tvPin3, @NonNull TextView tvPin4,
      @NonNull TextView tvTimerPin, @NonNull TextView tvWarningPin) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.ivEye = ivEye;
    this.ivFingerprint = ivFingerprint;
    this.tvEnterPin = tvEnterPin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvPin3 = tvPin3;
    this.tvPin4 = tvPin4;
    this.tvTimerPin = tvTimerPin;
    this.tvWarningPin = tvWarningPin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so this overload never reaches the addView branch and
    // returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs the inflater's layout parameters here. Attaching is done by addView
    // below, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.grid_layout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      // guideline is checked like the others, so a layout without it makes bind throw even though
      // no field exposes it.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint;
      ImageView ivFingerprint = rootView.findViewById(id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_enter_pin;
      TextView tvEnterPin = rootView.findViewById(id);
      if (tvEnterPin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_pin1;
      TextView tvPin1 = rootView.findViewById(id);
      if (tvPin1 == null) {
        break missingId;
      }

      id = R.id.tv_pin2;
      TextView tvPin2 = rootView.findViewById(id);
      if (tvPin2 == null) {
        break missingId;
      }

      id = R.id.tv_pin3;
      TextView tvPin3 = rootView.findViewById(id);
      if (tvPin3 == null) {
        break missingId;
      }

      id = R.id.tv_pin4;
      TextView tvPin4 = rootView.findViewById(id);
      if (tvPin4 == null) {
        break missingId;
      }

      id = R.id.tv_timer_pin;
      TextView tvTimerPin = rootView.findViewById(id);
      if (tvTimerPin == null) {
        break missingId;
      }

      id = R.id.tv_warning_pin;
      TextView tvWarningPin = rootView.findViewById(id);
      if (tvWarningPin == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all thirteen lookups pass, so a wrong root type
      // surfaces only when every id exists.
      return new PinBinding((ScrollView) rootView, gridLayout, guideline, ivEye, ivFingerprint,
          linearLayout2, tvEnterPin, tvForgetPassword, tvPin1, tvPin2, tvPin3, tvPin4, tvTimerPin,
          tvWarningPin);
    }
    // For example, if tv_pin3 is missing, tv_pin1 and tv_pin2 have already been found, tv_pin4
    // onward is never looked up, and the message names tv_pin3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
