/*
 * Gives typed access to the views of the confirm-withdraw layout: two text views, a code input,
 * close and submit buttons, a progress bar and a toolbar. The inflate overloads build the layout
 * and hand its root to bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up ten child IDs under the root and stops at the first one that does not
 * resolve. Because of this, every instance it returns holds non-null views in its final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ActivityConfirmWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextView dstAddress;

  @NonNull
  public final ProgressBar pbSubmit;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The app bar, the center
   * guideline and the withdrawal details layout are passed in, so bind insists that they exist.
   * Only the root and the seven other views are kept as fields.
   */
  private ActivityConfirmWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull MaterialButton close, @NonNull TextInputEditText code,
      @NonNull AppBarLayout confirmWithdrawAppbar, @NonNull TextView dstAddress,
      @NonNull Guideline glCenter, @NonNull ProgressBar pbSubmit, @NonNull MaterialButton submit,
      @NonNull Toolbar toolbar, @NonNull LinearLayout withdrawalDetails) {
    this.rootView = rootView;
    this.amount = amount;
    this.close = close;
    this.code = code;
    this.dstAddress = dstAddress;
    this.pbSubmit = pbSubmit;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent while still
    // returning the layout root rather than parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_confirm_withdraw, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmWithdrawBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // When a lookup returns null, id still holds the ID that was just tried, so the code after
    // this block can name it. For example, a missing close button leaves id equal to R.id.close,
    // and the message ends with that ID's resource name in package:id/close form.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = (MaterialButton) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = (TextInputEditText) rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirm_withdraw_appbar;
      AppBarLayout confirmWithdrawAppbar = (AppBarLayout) rootView.findViewById(id);
      if (confirmWithdrawAppbar == null) {
        break missingId;
      }

      id = R.id.dst_address;
      TextView dstAddress = (TextView) rootView.findViewById(id);
      if (dstAddress == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = (Guideline) rootView.findViewById(id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.pb_submit;
      ProgressBar pbSubmit = (ProgressBar) rootView.findViewById(id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = (MaterialButton) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withdrawal_details;
      LinearLayout withdrawalDetails = (LinearLayout) rootView.findViewById(id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // Each cast here, and each cast on a findViewById result, throws ClassCastException if the
      // view has a different type than expected. In particular, a root that is not a
      // ConstraintLayout fails at this line.
      return new ActivityConfirmWithdrawBinding((ConstraintLayout) rootView, amount, close, code,
          confirmWithdrawAppbar, dstAddress, glCenter, pbSubmit, submit, toolbar,
          withdrawalDetails);
    }
    // Reached only through a break. Throwing instead of returning null means callers never receive
    // a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
