/*
 * Binds the settings screen from activity_tfasetting, rooted in a CoordinatorLayout, exposing the
 * key text, its copy and QR containers, two text inputs, a submit button and the toolbar. Both
 * inflate overloads end in bind, which demands all eighteen child views in a fixed order and
 * throws on the first absent one. Fields are set once in the constructor and never reassigned.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/** ViewBinding for {@code activity_tfasetting.xml}. */
public final class TfaSettingBinding implements ViewBinding {
  /**
   * The cast bind argument; a root that is not a CoordinatorLayout throws ClassCastException when
   * the binding is built.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout copyKey;

  /**
   * A plain TextView from ID key; the copy and QR actions are separate LinearLayouts from copy_key
   * and show_key_qr.
   */
  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout showKeyQr;

  /**
   * Comes from ID tfa_otp, while smsInput comes from tfa_sms; field names differ from the IDs.
   */
  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final TextInputEditText smsInput;

  /**
   * Comes from ID tfa_submit.
   */
  @NonNull
  public final MaterialButton submitButton;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a layout declaring the
   * other class would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The eighteen located views arrive in bind's lookup order; seven of them plus the root become
   * fields.
   */
  private TfaSettingBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout copyKey,
      @NonNull RelativeLayout depositAddressLayout, @NonNull LinearLayout formLayout,
      @NonNull TextView key, @NonNull RelativeLayout keyActions, @NonNull ImageView keyCopyIcon,
      @NonNull ImageView keyQrIcon, @NonNull LinearLayout layout,
      @NonNull AppBarLayout registerAppbar, @NonNull LinearLayout showKeyQr,
      @NonNull LinearLayout smsLayout, @NonNull TextView tfaInfo1, @NonNull TextView tfaInfo2,
      @NonNull TextInputEditText otpInput, @NonNull TextInputEditText smsInput,
      @NonNull MaterialButton submitButton, @NonNull TextView tfaWarn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.copyKey = copyKey;
    this.key = key;
    this.showKeyQr = showKeyQr;
    this.otpInput = otpInput;
    this.smsInput = smsInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no parent-derived layout params and is
   * returned detached.
   */
  @NonNull
  public static TfaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Example: inflate(inflater, container, true) inflates detached, adds the root to container,
   * then binds it; with a null container and true it throws at addView.
   */
  @NonNull
  public static TfaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tfasetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TfaSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order only decides which ID is reported when several are missing: copy_key is
      // checked first and toolbar last.
      id = R.id.copy_key;
      LinearLayout copyKey = rootView.findViewById(id);
      if (copyKey == null) {
        break missingId;
      }

      id = R.id.deposit_address_layout;
      RelativeLayout depositAddressLayout = rootView.findViewById(id);
      if (depositAddressLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      id = R.id.key_actions;
      RelativeLayout keyActions = rootView.findViewById(id);
      if (keyActions == null) {
        break missingId;
      }

      id = R.id.key_copy_icon;
      ImageView keyCopyIcon = rootView.findViewById(id);
      if (keyCopyIcon == null) {
        break missingId;
      }

      id = R.id.key_qr_icon;
      ImageView keyQrIcon = rootView.findViewById(id);
      if (keyQrIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.register_appbar;
      AppBarLayout registerAppbar = rootView.findViewById(id);
      if (registerAppbar == null) {
        break missingId;
      }

      id = R.id.show_key_qr;
      LinearLayout showKeyQr = rootView.findViewById(id);
      if (showKeyQr == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      LinearLayout smsLayout = rootView.findViewById(id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.tfa_info1;
      TextView tfaInfo1 = rootView.findViewById(id);
      if (tfaInfo1 == null) {
        break missingId;
      }

      id = R.id.tfa_info2;
      TextView tfaInfo2 = rootView.findViewById(id);
      if (tfaInfo2 == null) {
        break missingId;
      }

      // The two inputs are TextInputEditText; a layout with a plain EditText under these IDs would
      // fail the assignment with ClassCastException.
      id = R.id.tfa_otp;
      TextInputEditText otpInput = rootView.findViewById(id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.tfa_sms;
      TextInputEditText smsInput = rootView.findViewById(id);
      if (smsInput == null) {
        break missingId;
      }

      id = R.id.tfa_submit;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tfa_warn;
      TextView tfaWarn = rootView.findViewById(id);
      if (tfaWarn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new TfaSettingBinding((CoordinatorLayout) rootView, copyKey, depositAddressLayout,
          formLayout, key, keyActions, keyCopyIcon, keyQrIcon, layout, registerAppbar, showKeyQr,
          smsLayout, tfaInfo1, tfaInfo2, otpInput, smsInput, submitButton, tfaWarn, toolbar);
    }
    // Example: if only toolbar is absent, the preceding seventeen lookups pass, id equals
    // R.id.toolbar and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
