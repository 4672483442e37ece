/*
 * Binds the fragment_force_update layout, exposing the update and not-now buttons. inflate
 * inflates the layout and passes the root to bind. bind checks five required IDs in order and
 * throws naming the first one it cannot find. The root must be a FrameLayout, and the binding
 * keeps no state beyond the views it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ForceUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated root, cast to FrameLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNotNow;

  @NonNull
  public final MaterialButton btnUpdate;

  private ForceUpdateBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnNotNow,
      @NonNull MaterialButton btnUpdate, @NonNull Guideline g1,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach false gives the root parent-derived layout params;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break out of this block leaves it on the first
    // absent view. For example, a layout with both buttons but no g1 reports g1.
    missingId: {
      id = R.id.btn_not_now;
      MaterialButton btnNotNow = (MaterialButton) rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = (MaterialButton) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // g1 must resolve to a Guideline; a different view type under this ID makes the cast throw
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.g1;
      Guideline g1 = (Guideline) rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ForceUpdateBinding((FrameLayout) rootView, btnNotNow, btnUpdate, g1, linearLayout,
          textView);
    }
    // The resource name, in package:type/entry form, turns the failing integer ID into a readable
    // layout ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
