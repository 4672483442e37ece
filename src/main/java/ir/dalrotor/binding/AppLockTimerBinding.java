/*
 * Inflates or wraps an app-lock timer screen and exposes its views as typed fields. `inflate`
 * builds the view tree from its layout and hands the root to `bind`. `bind` looks up each required
 * id under that root and stops at the first one that is absent, throwing an exception that names
 * it. The private constructor runs only after every lookup succeeds, so a binding never holds a
 * null view.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_app_lock_timer.
 * This class holds references to the views in the layout.
 */
public final class AppLockTimerBinding implements ViewBinding {

  /**
   * The layout's top-level view, reachable only through `getRoot`.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final MaterialButton cancelBtn;

  @NonNull public final MaterialButton okBtn;

  @NonNull public final TextInputEditText timer;

  private AppLockTimerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull MaterialCardView ivTopLnd, @NonNull MaterialButton okBtn,
      @NonNull TextInputEditText timer) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.timer = timer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockTimerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with `id` still holding the id being searched, so
    // the code after the block can name it. A successful run returns from inside and never reaches
    // that code.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = (MaterialButton) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The card must be present for `bind` to succeed, just like the views kept in fields.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = (MaterialButton) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.timer;
      TextInputEditText timer = (TextInputEditText) rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // Assumes the view passed to `bind` is itself a `RelativeLayout`. Any other root type throws
      // `ClassCastException` here instead of the missing-id error.
      return new AppLockTimerBinding((RelativeLayout) rootView, cancelBtn, ivTopLnd, okBtn, timer);
    }
    // `getResourceName` gives the full package:type/entry name of the id that failed, so the
    // message points at the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppLockTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with `attachToParent` false still lets a non-null parent supply layout params. The
    // root is then added by hand only when asked, and `bind` runs in both cases.
    View root = inflater.inflate(R.layout.fragment_app_lock_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
