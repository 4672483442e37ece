/*
 * Binds the dalrotor_captcha layout: a ProgressBar, an inner ConstraintLayout, two
 * AppCompatImageViews, a TextInputEditText and two AppCompatTextViews under a ConstraintLayout
 * root. inflate creates the tree, optionally adds it to a parent, then calls bind. bind looks up
 * all seven ids in turn and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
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

import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.dalrotor_captcha.
 */
public final class DalrotorCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain android.widget.ProgressBar rather than an AppCompat view; the element under
   * captcha_progress must be a ProgressBar or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBar captchaProgress;

  /**
   * A nested ConstraintLayout found by id; it is a different field from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout captchaLayout;

  @NonNull
  public final AppCompatImageView captchaImage;

  @NonNull
  public final TextInputEditText captchaInput;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Called only from bind, after every view has been checked for null.
   */
  private DalrotorCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar captchaProgress, @NonNull ConstraintLayout captchaLayout, @NonNull AppCompatImageView captchaImage, @NonNull TextInputEditText captchaInput, @NonNull AppCompatImageView refreshImage, @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView cancelText) {
    this.rootView = rootView;
    this.captchaProgress = captchaProgress;
    this.captchaLayout = captchaLayout;
    this.captchaImage = captchaImage;
    this.captchaInput = captchaInput;
    this.refreshImage = refreshImage;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalrotorCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent is not allowed, because addView would then be called on
   * null.
   */
  @NonNull
  public static DalrotorCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the captcha layout's root, which bind casts
    // to ConstraintLayout; parent only provides LayoutParams.
    View root = inflater.inflate(R.layout.dalrotor_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalrotorCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this block early; e.g. if refresh_image is missing, captcha_progress
    // through captcha_input are found, id is left at R.id.refresh_image, and confirm_text and
    // cancel_text are never searched.
    missingId: {
      id = R.id.captcha_progress;
      ProgressBar captchaProgress = rootView.findViewById(id);
      if (captchaProgress == null) {
        break missingId;
      }

      id = R.id.captcha_layout;
      ConstraintLayout captchaLayout = rootView.findViewById(id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      AppCompatImageView captchaImage = rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.captcha_input;
      TextInputEditText captchaInput = rootView.findViewById(id);
      if (captchaInput == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      AppCompatImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      AppCompatTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      AppCompatTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // All seven views exist at this point; the root must be a ConstraintLayout for the cast to
      // pass.
      return new DalrotorCaptchaBinding((ConstraintLayout) rootView, captchaProgress, captchaLayout, captchaImage, captchaInput, refreshImage, confirmText, cancelText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
