/*
 * Binds the views of the activity_security layout to typed public fields for the screen's toggles,
 * rows and dividers. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up each expected id in a fixed order, stops at the first one that is missing, and throws
 * an exception naming it. When every view is present, it passes them all positionally to the
 * private constructor, which keeps the root and most of them. A few views are required to exist
 * but are not exposed. The fields are final, so a binding always refers to the views it was built
 * from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout. A root of any other type makes that cast
   * throw ClassCastException before any binding exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appLockStatus;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final RelativeLayout layoutAppLock;

  @NonNull
  public final RelativeLayout layoutFingerprint;

  @NonNull
  public final RelativeLayout layoutPin;

  @NonNull
  public final TextView loginHistory;

  @NonNull
  public final SwitchCompat pincodeSwitch;

  @NonNull
  public final TextView security;

  @NonNull
  public final RelativeLayout tfaLogin;

  @NonNull
  public final SwitchCompat tfaSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView addressBook;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView changePin;

  @NonNull
  public final TextView emergencyCancellationMode;

  @NonNull
  public final View viewAddressBook;

  @NonNull
  public final View viewAppLock;

  @NonNull
  public final View viewChangePassword;

  @NonNull
  public final View viewChangePin;

  @NonNull
  public final View viewFingerprint;

  @NonNull
  public final View viewLoginHistory;

  @NonNull
  public final View viewPincode;

  @NonNull
  public final View viewTfa;

  /**
   * Parameters follow bind's lookup order. appLockTitle, securityToolbarTitle and both
   * emergency-cancellation views are accepted but not stored, so those views have no field even
   * though binding requires them.
   */
  private ActivitySecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView appLockStatus, @NonNull TextView appLockTitle,
      @NonNull SwitchCompat fingerprintSwitch, @NonNull RelativeLayout layoutAppLock,
      @NonNull RelativeLayout layoutFingerprint, @NonNull RelativeLayout layoutPin,
      @NonNull TextView loginHistory, @NonNull SwitchCompat pincodeSwitch,
      @NonNull TextView security, @NonNull TextView securityToolbarTitle,
      @NonNull RelativeLayout tfaLogin, @NonNull SwitchCompat tfaSwitch,
      @NonNull Toolbar toolbar, @NonNull TextView addressBook, @NonNull TextView changePassword,
      @NonNull TextView changePin, @NonNull TextView emergencyCancellationMode,
      @NonNull View viewAddressBook, @NonNull View viewAppLock, @NonNull View viewChangePassword,
      @NonNull View viewChangePin, @NonNull View viewEmergencyCancellation_,
      @NonNull View viewEmergencyCancellation, @NonNull View viewFingerprint,
      @NonNull View viewLoginHistory, @NonNull View viewPincode, @NonNull View viewTfa) {
    this.rootView = rootView;
    this.appLockStatus = appLockStatus;
    this.fingerprintSwitch = fingerprintSwitch;
    this.layoutAppLock = layoutAppLock;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutPin = layoutPin;
    this.loginHistory = loginHistory;
    this.pincodeSwitch = pincodeSwitch;
    this.security = security;
    this.tfaLogin = tfaLogin;
    this.tfaSwitch = tfaSwitch;
    this.toolbar = toolbar;
    this.addressBook = addressBook;
    this.changePassword = changePassword;
    this.changePin = changePin;
    this.emergencyCancellationMode = emergencyCancellationMode;
    this.viewAddressBook = viewAddressBook;
    this.viewAppLock = viewAppLock;
    this.viewChangePassword = viewChangePassword;
    this.viewChangePin = viewChangePin;
    this.viewFingerprint = viewFingerprint;
    this.viewLoginHistory = viewLoginHistory;
    this.viewPincode = viewPincode;
    this.viewTfa = viewTfa;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached;
    // the caller attaches it, for example as the activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflate time, so bind receives the layout's own root rather
    // than the parent. The manual addView below handles attaching, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes the next id before calling findViewById. Whatever id is current when a
    // break runs belongs to the missing view. Lookups after it are skipped, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.app_lock_status;
      TextView appLockStatus = rootView.findViewById(id);
      if (appLockStatus == null) {
        break missingId;
      }

      // The title view must exist, or bind fails, though the constructor drops it.
      id = R.id.app_lock_title;
      TextView appLockTitle = rootView.findViewById(id);
      if (appLockTitle == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      SwitchCompat fingerprintSwitch = rootView.findViewById(id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.layout_app_lock;
      RelativeLayout layoutAppLock = rootView.findViewById(id);
      if (layoutAppLock == null) {
        break missingId;
      }

      id = R.id.layout_fingerprint;
      RelativeLayout layoutFingerprint = rootView.findViewById(id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      RelativeLayout layoutPin = rootView.findViewById(id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.login_history;
      TextView loginHistory = rootView.findViewById(id);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.pincode_switch;
      SwitchCompat pincodeSwitch = rootView.findViewById(id);
      if (pincodeSwitch == null) {
        break missingId;
      }

      id = R.id.security;
      TextView security = rootView.findViewById(id);
      if (security == null) {
        break missingId;
      }

      // This view is required in the same way and is not kept either.
      id = R.id.security_toolbar_title;
      TextView securityToolbarTitle = rootView.findViewById(id);
      if (securityToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tfa_login;
      RelativeLayout tfaLogin = rootView.findViewById(id);
      if (tfaLogin == null) {
        break missingId;
      }

      id = R.id.tfa_switch;
      SwitchCompat tfaSwitch = rootView.findViewById(id);
      if (tfaSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_book;
      TextView addressBook = rootView.findViewById(id);
      if (addressBook == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.tv_change_pin;
      TextView changePin = rootView.findViewById(id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.tv_emergency_cancellation_mode;
      TextView emergencyCancellationMode = rootView.findViewById(id);
      if (emergencyCancellationMode == null) {
        break missingId;
      }

      id = R.id.view_address_book;
      View viewAddressBook = rootView.findViewById(id);
      if (viewAddressBook == null) {
        break missingId;
      }

      // The resource id is view_applock, while the field is viewAppLock; renaming one side alone
      // breaks the lookup or the field's meaning.
      id = R.id.view_applock;
      View viewAppLock = rootView.findViewById(id);
      if (viewAppLock == null) {
        break missingId;
      }

      id = R.id.view_change_password;
      View viewChangePassword = rootView.findViewById(id);
      if (viewChangePassword == null) {
        break missingId;
      }

      id = R.id.view_change_pin;
      View viewChangePin = rootView.findViewById(id);
      if (viewChangePin == null) {
        break missingId;
      }

      // view_emergency_cancellation_ and view_emergency_cancellation below are two distinct ids.
      // Both must be present for binding to succeed, and neither is stored.
      id = R.id.view_emergency_cancellation_;
      View viewEmergencyCancellation_ = rootView.findViewById(id);
      if (viewEmergencyCancellation_ == null) {
        break missingId;
      }

      id = R.id.view_emergency_cancellation;
      View viewEmergencyCancellation = rootView.findViewById(id);
      if (viewEmergencyCancellation == null) {
        break missingId;
      }

      id = R.id.view_fingerprint;
      View viewFingerprint = rootView.findViewById(id);
      if (viewFingerprint == null) {
        break missingId;
      }

      id = R.id.view_login_history;
      View viewLoginHistory = rootView.findViewById(id);
      if (viewLoginHistory == null) {
        break missingId;
      }

      id = R.id.view_pincode;
      View viewPincode = rootView.findViewById(id);
      if (viewPincode == null) {
        break missingId;
      }

      id = R.id.view_tfa;
      View viewTfa = rootView.findViewById(id);
      if (viewTfa == null) {
        break missingId;
      }

      // Many arguments share a type, such as TextView or View. A swap in this list would still
      // compile and would bind the wrong view to a field, so the order must match the
      // constructor's parameters exactly.
      return new ActivitySecurityBinding((CoordinatorLayout) rootView, appLockStatus, appLockTitle,
          fingerprintSwitch, layoutAppLock, layoutFingerprint, layoutPin, loginHistory,
          pincodeSwitch, security, securityToolbarTitle, tfaLogin, tfaSwitch, toolbar, addressBook,
          changePassword, changePin, emergencyCancellationMode, viewAddressBook, viewAppLock,
          viewChangePassword, viewChangePin, viewEmergencyCancellation_, viewEmergencyCancellation,
          viewFingerprint, viewLoginHistory, viewPincode, viewTfa);
    }
    // Converts the id left by the break into its package:type/name form for the exception text,
    // for example the name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
