/*
 * Wraps an inflated question screen layout and exposes its confirm button, four radio groups,
 * question container, toolbar and description text as typed fields. Callers either call inflate,
 * which inflates the layout resource and hands the root to bind, or call bind on a view tree they
 * already hold. bind looks up every required child by ID in a fixed order and stops at the first
 * one it cannot find. It turns that ID into its resource name for the exception message. Once
 * built, the object holds only final references.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ActivityAcceptStopRiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final RadioGroup group1;

  @NonNull
  public final RadioGroup group2;

  @NonNull
  public final RadioGroup group3;

  @NonNull
  public final RadioGroup group4;

  @NonNull
  public final LinearLayout layoutQuestions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDes;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It receives all twenty views bind finds and stores the root plus the eight views exposed as
   * public fields.
   */
  private ActivityAcceptStopRiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutToolbarTitle, @NonNull AppBarLayout appbarTop,
      @NonNull MaterialButton btnConfirm, @NonNull RadioGroup group1, @NonNull RadioGroup group2,
      @NonNull RadioGroup group3, @NonNull RadioGroup group4,
      @NonNull LinearLayout layoutQuestions, @NonNull NestedScrollView nested,
      @NonNull RadioButton radioQ1_1, @NonNull RadioButton radioQ1_2,
      @NonNull RadioButton radioQ2_1, @NonNull RadioButton radioQ2_2,
      @NonNull RadioButton radioQ3_1, @NonNull RadioButton radioQ3_2,
      @NonNull RadioButton radioQ4_1, @NonNull RadioButton radioQ4_2, @NonNull Toolbar toolbar,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.layoutQuestions = layoutQuestions;
    this.toolbar = toolbar;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptStopRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree comes back detached and the caller must add
    // it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptStopRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent, when given, only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_acept_stop_risk, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptStopRiskBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside this labeled block, so after any break it still holds the ID of the lookup
    // that failed. Reaching the return inside the block means every view was found.
    missingId: {
      // The title, app bar, scroll view and eight radio buttons have no public fields, yet they
      // are still required: if any of them is absent, bind throws.
      id = R.id.about_toolbar_title;
      TextView aboutToolbarTitle = rootView.findViewById(id);
      if (aboutToolbarTitle == null) {
        break missingId;
      }

      id = R.id.appbar_top;
      AppBarLayout appbarTop = rootView.findViewById(id);
      if (appbarTop == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.group_1;
      RadioGroup group1 = rootView.findViewById(id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2;
      RadioGroup group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group_3;
      RadioGroup group3 = rootView.findViewById(id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group_4;
      RadioGroup group4 = rootView.findViewById(id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.layout_questions;
      LinearLayout layoutQuestions = rootView.findViewById(id);
      if (layoutQuestions == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = rootView.findViewById(id);
      if (nested == null) {
        break missingId;
      }

      // The radio buttons are checked in question order, so a layout missing several of them
      // reports the first one in this order, for example radio_q1_2 before radio_q3_1.
      id = R.id.radio_q1_1;
      RadioButton radioQ1_1 = rootView.findViewById(id);
      if (radioQ1_1 == null) {
        break missingId;
      }

      id = R.id.radio_q1_2;
      RadioButton radioQ1_2 = rootView.findViewById(id);
      if (radioQ1_2 == null) {
        break missingId;
      }

      id = R.id.radio_q2_1;
      RadioButton radioQ2_1 = rootView.findViewById(id);
      if (radioQ2_1 == null) {
        break missingId;
      }

      id = R.id.radio_q2_2;
      RadioButton radioQ2_2 = rootView.findViewById(id);
      if (radioQ2_2 == null) {
        break missingId;
      }

      id = R.id.radio_q3_1;
      RadioButton radioQ3_1 = rootView.findViewById(id);
      if (radioQ3_1 == null) {
        break missingId;
      }

      id = R.id.radio_q3_2;
      RadioButton radioQ3_2 = rootView.findViewById(id);
      if (radioQ3_2 == null) {
        break missingId;
      }

      id = R.id.radio_q4_1;
      RadioButton radioQ4_1 = rootView.findViewById(id);
      if (radioQ4_1 == null) {
        break missingId;
      }

      id = R.id.radio_q4_2;
      RadioButton radioQ4_2 = rootView.findViewById(id);
      if (radioQ4_2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast is not checked beforehand; a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      return new ActivityAcceptStopRiskBinding((ConstraintLayout) rootView, aboutToolbarTitle,
          appbarTop, btnConfirm, group1, group2, group3, group4, layoutQuestions, nested,
          radioQ1_1, radioQ1_2, radioQ2_1, radioQ2_2, radioQ3_1, radioQ3_2, radioQ4_1, radioQ4_2,
          toolbar, tvDes);
    }
    // Reached only through a break. If group_3 is absent, id still equals R.id.group_3, and
    // getResourceName gives a name of the form package:id/group_3, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
