/*
 * Gives typed access to the views of the fragment_select_auth_type layout, whose root must be a
 * ScrollView. inflate creates the tree and passes its root to bind. bind looks up each required id
 * in a fixed order, throws NullPointerException naming the first id it cannot find, and otherwise
 * builds the binding through the private constructor. Many looked-up views, mostly the image and
 * text views, are required but never stored, so removing them from the layout breaks bind even
 * though no caller can reach them. The public scrollView field and getRoot refer to the same
 * object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * All fields are final and assigned once, so the binding describes a single view tree for its
 * whole life.
 */
public final class SelectAuthTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout blurLayout;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnConfirm1;

  @NonNull
  public final ConstraintLayout card1;

  @NonNull
  public final ConstraintLayout card2;

  /**
   * radioButton and radioButton1 are independent fields; nothing in this class links them into a
   * group or keeps their checked states in step.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  /**
   * This is not a separate child view: bind sets it from the root itself, so it is the same
   * instance as rootView and the one getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Receives every view bind found, in the same order bind checks them. It stores only the root,
   * the blur layout, the two confirm buttons, the two cards and the two radio buttons. The rest,
   * including cardView2, view9 and view91, are discarded once the constructor returns.
   */
  private SelectAuthTypeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView21,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatImageView appCompatImageView31,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView appCompatImageView41,
      @NonNull AppCompatImageView appCompatImageView5,
      @NonNull AppCompatImageView appCompatImageView51,
      @NonNull AppCompatImageView appCompatImageView6,
      @NonNull AppCompatTextView appCompatTextView10,
      @NonNull AppCompatTextView appCompatTextView101, @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatTextView appCompatTextView21, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView31, @NonNull AppCompatTextView appCompatTextView4,
      @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView51,
      @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView61,
      @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView71,
      @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatTextView appCompatTextView81,
      @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView91,
      @NonNull ConstraintLayout blurLayout, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnConfirm1, @NonNull ConstraintLayout card1,
      @NonNull ConstraintLayout card2, @NonNull CardView cardView2, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton1, @NonNull ScrollView scrollView, @NonNull View view9,
      @NonNull View view91) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.btnConfirm = btnConfirm;
    this.btnConfirm1 = btnConfirm1;
    this.card1 = card1;
    this.card2 = card2;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the inflated root rather than
   * parent; a non-null parent still provides layout params for that root. If attachToParent is
   * true, parent must not be null, since addView is called on it without a check.
   */
  @NonNull
  public static SelectAuthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_auth_type, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source. findViewById searches the view and all its descendants, so
   * each id only has to occur somewhere in the tree. Only the first missing id is reported; after
   * that id is restored, a later run may report the next missing one in the list.
   */
  @NonNull
  public static SelectAuthTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id set to the id that failed.
    missingId: {
      // Checks run in this order: the image views, then the text views, then the blur layout,
      // buttons, cards, cardView2 and radio buttons, then view9 and view91. A missing
      // appCompatImageView is therefore reported even if later ids are also absent.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView21;
      AppCompatImageView appCompatImageView21 = rootView.findViewById(id);
      if (appCompatImageView21 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = rootView.findViewById(id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView31;
      AppCompatImageView appCompatImageView31 = rootView.findViewById(id);
      if (appCompatImageView31 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = rootView.findViewById(id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView41;
      AppCompatImageView appCompatImageView41 = rootView.findViewById(id);
      if (appCompatImageView41 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = rootView.findViewById(id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView51;
      AppCompatImageView appCompatImageView51 = rootView.findViewById(id);
      if (appCompatImageView51 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView6;
      AppCompatImageView appCompatImageView6 = rootView.findViewById(id);
      if (appCompatImageView6 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView10;
      AppCompatTextView appCompatTextView10 = rootView.findViewById(id);
      if (appCompatTextView10 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView101;
      AppCompatTextView appCompatTextView101 = rootView.findViewById(id);
      if (appCompatTextView101 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView12;
      AppCompatTextView appCompatTextView12 = rootView.findViewById(id);
      if (appCompatTextView12 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView14;
      AppCompatTextView appCompatTextView14 = rootView.findViewById(id);
      if (appCompatTextView14 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView21;
      AppCompatTextView appCompatTextView21 = rootView.findViewById(id);
      if (appCompatTextView21 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = rootView.findViewById(id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView31;
      AppCompatTextView appCompatTextView31 = rootView.findViewById(id);
      if (appCompatTextView31 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = rootView.findViewById(id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView51;
      AppCompatTextView appCompatTextView51 = rootView.findViewById(id);
      if (appCompatTextView51 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView6;
      AppCompatTextView appCompatTextView6 = rootView.findViewById(id);
      if (appCompatTextView6 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView61;
      AppCompatTextView appCompatTextView61 = rootView.findViewById(id);
      if (appCompatTextView61 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView7;
      AppCompatTextView appCompatTextView7 = rootView.findViewById(id);
      if (appCompatTextView7 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView71;
      AppCompatTextView appCompatTextView71 = rootView.findViewById(id);
      if (appCompatTextView71 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView8;
      AppCompatTextView appCompatTextView8 = rootView.findViewById(id);
      if (appCompatTextView8 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView81;
      AppCompatTextView appCompatTextView81 = rootView.findViewById(id);
      if (appCompatTextView81 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView9;
      AppCompatTextView appCompatTextView9 = rootView.findViewById(id);
      if (appCompatTextView9 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView91;
      AppCompatTextView appCompatTextView91 = rootView.findViewById(id);
      if (appCompatTextView91 == null) {
        break missingId;
      }

      id = R.id.blur_layout;
      ConstraintLayout blurLayout = rootView.findViewById(id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_confirm1;
      MaterialButton btnConfirm1 = rootView.findViewById(id);
      if (btnConfirm1 == null) {
        break missingId;
      }

      id = R.id.card1;
      ConstraintLayout card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      ConstraintLayout card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      // A missing cardView2 still makes bind fail, even though the binding offers no field for it.
      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      // The root is cast here, between the radio buttons and view9. A root that is not a
      // ScrollView throws ClassCastException before view9 and view91 are ever checked, and that
      // error replaces any missing-view message for them.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.view91;
      View view91 = rootView.findViewById(id);
      if (view91 == null) {
        break missingId;
      }

      // Casts the root again; this cannot fail now, because the same cast already passed above.
      return new SelectAuthTypeBinding((ScrollView) rootView, appCompatImageView,
          appCompatImageView2, appCompatImageView21, appCompatImageView3, appCompatImageView31,
          appCompatImageView4, appCompatImageView41, appCompatImageView5, appCompatImageView51,
          appCompatImageView6, appCompatTextView10, appCompatTextView101, appCompatTextView12,
          appCompatTextView14, appCompatTextView2, appCompatTextView21, appCompatTextView3,
          appCompatTextView31, appCompatTextView4, appCompatTextView5, appCompatTextView51,
          appCompatTextView6, appCompatTextView61, appCompatTextView7, appCompatTextView71,
          appCompatTextView8, appCompatTextView81, appCompatTextView9, appCompatTextView91,
          blurLayout, btnConfirm, btnConfirm1, card1, card2, cardView2, radioButton, radioButton1,
          scrollView, view9, view91);
    }
    // getResourceName yields the package:type/entry form of the failed id. For example, a missing
    // view9 with all earlier ids present gives a message ending in id/view9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
