/*
 * Binds the fragment_selfie_auth layout, exposing only its scrolling container as scrollView.
 * inflate inflates the layout and passes the root to bind. bind verifies seven child IDs in a
 * fixed order and treats the root itself as rootLayout without a lookup. If every check passes it
 * builds the binding; otherwise it throws naming the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SelfieAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ScrollView found under the layout ID constraintLayout14; the field name and ID differ, so
   * searching the layout for scrollView finds nothing.
   */
  @NonNull
  public final ScrollView scrollView;

  private SelfieAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressCard, @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView1, @NonNull ScrollView constraintLayout14,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView dashLine1,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView step1, @NonNull TextView step2) {
    this.rootView = rootView;
    this.scrollView = constraintLayout14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfieAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false; attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_selfie_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfieAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block carries the first absent view in
    // order. For example, a layout missing both dash_line1 and step2 reports dash_line1.
    missingId: {
      id = R.id.address_card;
      ConstraintLayout addressCard = (ConstraintLayout) rootView.findViewById(id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      // The lookup type here is ScrollView despite the constraintLayout14 ID; a different view
      // type under this ID makes the cast throw ClassCastException rather than reach the
      // missing-view message.
      id = R.id.constraintLayout14;
      ScrollView constraintLayout14 = (ScrollView) rootView.findViewById(id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      ImageView dashLine1 = (ImageView) rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      // rootLayout is the root itself cast, not looked up, so it can never trigger the missing-ID
      // branch; a root that is not a ConstraintLayout throws ClassCastException here, before step1
      // and step2 are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.step1;
      TextView step1 = (TextView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = (TextView) rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      return new SelfieAuthBinding((ConstraintLayout) rootView, addressCard, appCompatTextView,
          appCompatTextView1, constraintLayout14, constraintLayout4, dashLine1, rootLayout, step1,
          step2);
    }
    // getResourceName renders the failing ID as package:type/entry, so the message names the
    // layout ID, such as id/address_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
