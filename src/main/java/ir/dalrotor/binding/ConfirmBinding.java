/*
 * Binds the confirm fragment layout to typed references for its two buttons and two text views.
 * inflate builds the view tree and hands its root to bind. bind looks up each id and either
 * returns a ConfirmBinding or throws NullPointerException naming the first id it could not find.
 * The fields are final and are set only in the private constructor, so every instance comes from
 * bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private ConfirmBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull MaterialButton okBtn, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is what bind has to search. parent still supplies layout params, and the addView below
    // attaches the view exactly once when asked.
    View root = inflater.inflate(R.layout.fragment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ConfirmBinding((FrameLayout) rootView, cancelBtn, okBtn, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
