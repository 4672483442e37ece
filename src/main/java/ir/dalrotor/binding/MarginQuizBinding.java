/*
 * Binds margin_quiz: a toolbar, a submit button, ten RadioGroup fields groupQ1 to groupQ10, and
 * twenty-two MaterialRadioButton fields. Each group's IDs have two buttons except groups 4 and 7,
 * which have three. inflate creates the tree, and bind resolves all thirty-four children by ID in
 * a fixed order, throwing for the first absent one, then passes them positionally to the private
 * constructor. The class reads no checked state and attaches no listeners; it only holds the
 * references.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.margin_quiz.
 */
public final class MarginQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of the IDs: radio_q10_1 becomes radioQ101 and radio_q1_1
   * becomes radioQ11. A three-digit suffix therefore belongs to group 10's IDs, not to group 1's.
   */
  @NonNull
  public final MaterialRadioButton radioQ101;

  @NonNull
  public final MaterialRadioButton radioQ102;

  /**
   * Follows bind's lookup order, which checks radio_q1_2 before radio_q1_1. Only the lookup order
   * has an effect, since it decides which absent ID is reported.
   */
  @NonNull
  public final MaterialRadioButton radioQ12;

  @NonNull
  public final MaterialRadioButton radioQ11;

  @NonNull
  public final MaterialRadioButton radioQ22;

  @NonNull
  public final MaterialRadioButton radioQ21;

  @NonNull
  public final MaterialRadioButton radioQ32;

  @NonNull
  public final MaterialRadioButton radioQ31;

  /**
   * Groups 4 and 7 each have three buttons (radioQ41 to radioQ43, radioQ71 to radioQ73); the other
   * eight groups have two, for twenty-two in all.
   */
  @NonNull
  public final MaterialRadioButton radioQ43;

  @NonNull
  public final MaterialRadioButton radioQ41;

  @NonNull
  public final MaterialRadioButton radioQ42;

  @NonNull
  public final MaterialRadioButton radioQ52;

  @NonNull
  public final MaterialRadioButton radioQ51;

  @NonNull
  public final MaterialRadioButton radioQ62;

  @NonNull
  public final MaterialRadioButton radioQ61;

  @NonNull
  public final MaterialRadioButton radioQ71;

  @NonNull
  public final MaterialRadioButton radioQ72;

  @NonNull
  public final MaterialRadioButton radioQ73;

  @NonNull
  public final MaterialRadioButton radioQ81;

  @NonNull
  public final MaterialRadioButton radioQ82;

  @NonNull
  public final MaterialRadioButton radioQ91;

  @NonNull
  public final MaterialRadioButton radioQ92;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The ten groups are looked up after every button. Whether each button sits inside its matching
   * group is set by the layout and is not checked here.
   */
  @NonNull
  public final RadioGroup groupQ1;

  @NonNull
  public final RadioGroup groupQ2;

  @NonNull
  public final RadioGroup groupQ3;

  @NonNull
  public final RadioGroup groupQ4;

  @NonNull
  public final RadioGroup groupQ5;

  @NonNull
  public final RadioGroup groupQ6;

  @NonNull
  public final RadioGroup groupQ7;

  @NonNull
  public final RadioGroup groupQ8;

  @NonNull
  public final RadioGroup groupQ9;

  @NonNull
  public final RadioGroup groupQ10;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes 35 parameters, including 22 same-typed radio buttons and 10 same-typed groups. A swapped
   * argument compiles but wires the wrong view, so keep this order aligned with both the call in
   * bind and the assignments below.
   */
  private MarginQuizBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialRadioButton radioQ101, @NonNull MaterialRadioButton radioQ102, @NonNull MaterialRadioButton radioQ12, @NonNull MaterialRadioButton radioQ11, @NonNull MaterialRadioButton radioQ22, @NonNull MaterialRadioButton radioQ21, @NonNull MaterialRadioButton radioQ32, @NonNull MaterialRadioButton radioQ31, @NonNull MaterialRadioButton radioQ43, @NonNull MaterialRadioButton radioQ41, @NonNull MaterialRadioButton radioQ42, @NonNull MaterialRadioButton radioQ52, @NonNull MaterialRadioButton radioQ51, @NonNull MaterialRadioButton radioQ62, @NonNull MaterialRadioButton radioQ61, @NonNull MaterialRadioButton radioQ71, @NonNull MaterialRadioButton radioQ72, @NonNull MaterialRadioButton radioQ73, @NonNull MaterialRadioButton radioQ81, @NonNull MaterialRadioButton radioQ82, @NonNull MaterialRadioButton radioQ91, @NonNull MaterialRadioButton radioQ92, @NonNull MaterialButton submitButton, @NonNull RadioGroup groupQ1, @NonNull RadioGroup groupQ2, @NonNull RadioGroup groupQ3, @NonNull RadioGroup groupQ4, @NonNull RadioGroup groupQ5, @NonNull RadioGroup groupQ6, @NonNull RadioGroup groupQ7, @NonNull RadioGroup groupQ8, @NonNull RadioGroup groupQ9, @NonNull RadioGroup groupQ10, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.radioQ101 = radioQ101;
    this.radioQ102 = radioQ102;
    this.radioQ12 = radioQ12;
    this.radioQ11 = radioQ11;
    this.radioQ22 = radioQ22;
    this.radioQ21 = radioQ21;
    this.radioQ32 = radioQ32;
    this.radioQ31 = radioQ31;
    this.radioQ43 = radioQ43;
    this.radioQ41 = radioQ41;
    this.radioQ42 = radioQ42;
    this.radioQ52 = radioQ52;
    this.radioQ51 = radioQ51;
    this.radioQ62 = radioQ62;
    this.radioQ61 = radioQ61;
    this.radioQ71 = radioQ71;
    this.radioQ72 = radioQ72;
    this.radioQ73 = radioQ73;
    this.radioQ81 = radioQ81;
    this.radioQ82 = radioQ82;
    this.radioQ91 = radioQ91;
    this.radioQ92 = radioQ92;
    this.submitButton = submitButton;
    this.groupQ1 = groupQ1;
    this.groupQ2 = groupQ2;
    this.groupQ3 = groupQ3;
    this.groupQ4 = groupQ4;
    this.groupQ5 = groupQ5;
    this.groupQ6 = groupQ6;
    this.groupQ7 = groupQ7;
    this.groupQ8 = groupQ8;
    this.groupQ9 = groupQ9;
    this.groupQ10 = groupQ10;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching, so the root's layout parameters from the layout
    // file are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When attachToParent is true, parent must be non-null
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.margin_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginQuizBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the absent view. For example, if
    // group_q5 is missing, all 22 buttons, submit_button and group_q1 to group_q4 are found first,
    // then the break runs with id equal to R.id.group_q5 and the message names it.
    missingId: {
      // Lookup begins with group 10's buttons. A layout missing both radio_q10_1 and radio_q1_1
      // therefore reports radio_q10_1.
      id = R.id.radio_q10_1;
      MaterialRadioButton radioQ101 = rootView.findViewById(id);
      if (radioQ101 == null) {
        break missingId;
      }

      id = R.id.radio_q10_2;
      MaterialRadioButton radioQ102 = rootView.findViewById(id);
      if (radioQ102 == null) {
        break missingId;
      }

      id = R.id.radio_q1_2;
      MaterialRadioButton radioQ12 = rootView.findViewById(id);
      if (radioQ12 == null) {
        break missingId;
      }

      id = R.id.radio_q1_1;
      MaterialRadioButton radioQ11 = rootView.findViewById(id);
      if (radioQ11 == null) {
        break missingId;
      }

      id = R.id.radio_q2_2;
      MaterialRadioButton radioQ22 = rootView.findViewById(id);
      if (radioQ22 == null) {
        break missingId;
      }

      id = R.id.radio_q2_1;
      MaterialRadioButton radioQ21 = rootView.findViewById(id);
      if (radioQ21 == null) {
        break missingId;
      }

      id = R.id.radio_q3_2;
      MaterialRadioButton radioQ32 = rootView.findViewById(id);
      if (radioQ32 == null) {
        break missingId;
      }

      id = R.id.radio_q3_1;
      MaterialRadioButton radioQ31 = rootView.findViewById(id);
      if (radioQ31 == null) {
        break missingId;
      }

      // Within group 4 the third button is looked up first, then the first and second.
      id = R.id.radio_q4_3;
      MaterialRadioButton radioQ43 = rootView.findViewById(id);
      if (radioQ43 == null) {
        break missingId;
      }

      id = R.id.radio_q4_1;
      MaterialRadioButton radioQ41 = rootView.findViewById(id);
      if (radioQ41 == null) {
        break missingId;
      }

      id = R.id.radio_q4_2;
      MaterialRadioButton radioQ42 = rootView.findViewById(id);
      if (radioQ42 == null) {
        break missingId;
      }

      id = R.id.radio_q5_2;
      MaterialRadioButton radioQ52 = rootView.findViewById(id);
      if (radioQ52 == null) {
        break missingId;
      }

      id = R.id.radio_q5_1;
      MaterialRadioButton radioQ51 = rootView.findViewById(id);
      if (radioQ51 == null) {
        break missingId;
      }

      id = R.id.radio_q6_2;
      MaterialRadioButton radioQ62 = rootView.findViewById(id);
      if (radioQ62 == null) {
        break missingId;
      }

      id = R.id.radio_q6_1;
      MaterialRadioButton radioQ61 = rootView.findViewById(id);
      if (radioQ61 == null) {
        break missingId;
      }

      id = R.id.radio_q7_1;
      MaterialRadioButton radioQ71 = rootView.findViewById(id);
      if (radioQ71 == null) {
        break missingId;
      }

      id = R.id.radio_q7_2;
      MaterialRadioButton radioQ72 = rootView.findViewById(id);
      if (radioQ72 == null) {
        break missingId;
      }

      id = R.id.radio_q7_3;
      MaterialRadioButton radioQ73 = rootView.findViewById(id);
      if (radioQ73 == null) {
        break missingId;
      }

      id = R.id.radio_q8_1;
      MaterialRadioButton radioQ81 = rootView.findViewById(id);
      if (radioQ81 == null) {
        break missingId;
      }

      id = R.id.radio_q8_2;
      MaterialRadioButton radioQ82 = rootView.findViewById(id);
      if (radioQ82 == null) {
        break missingId;
      }

      id = R.id.radio_q9_1;
      MaterialRadioButton radioQ91 = rootView.findViewById(id);
      if (radioQ91 == null) {
        break missingId;
      }

      id = R.id.radio_q9_2;
      MaterialRadioButton radioQ92 = rootView.findViewById(id);
      if (radioQ92 == null) {
        break missingId;
      }

      // submit_button is checked between the last button and the first group, so it is only
      // reached once all 22 buttons exist.
      id = R.id.submit_button;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Groups are resolved in ascending order, from group_q1 to group_q10, followed by the
      // toolbar.
      id = R.id.group_q1;
      RadioGroup groupQ1 = rootView.findViewById(id);
      if (groupQ1 == null) {
        break missingId;
      }

      id = R.id.group_q2;
      RadioGroup groupQ2 = rootView.findViewById(id);
      if (groupQ2 == null) {
        break missingId;
      }

      id = R.id.group_q3;
      RadioGroup groupQ3 = rootView.findViewById(id);
      if (groupQ3 == null) {
        break missingId;
      }

      id = R.id.group_q4;
      RadioGroup groupQ4 = rootView.findViewById(id);
      if (groupQ4 == null) {
        break missingId;
      }

      id = R.id.group_q5;
      RadioGroup groupQ5 = rootView.findViewById(id);
      if (groupQ5 == null) {
        break missingId;
      }

      id = R.id.group_q6;
      RadioGroup groupQ6 = rootView.findViewById(id);
      if (groupQ6 == null) {
        break missingId;
      }

      id = R.id.group_q7;
      RadioGroup groupQ7 = rootView.findViewById(id);
      if (groupQ7 == null) {
        break missingId;
      }

      id = R.id.group_q8;
      RadioGroup groupQ8 = rootView.findViewById(id);
      if (groupQ8 == null) {
        break missingId;
      }

      id = R.id.group_q9;
      RadioGroup groupQ9 = rootView.findViewById(id);
      if (groupQ9 == null) {
        break missingId;
      }

      id = R.id.group_q10;
      RadioGroup groupQ10 = rootView.findViewById(id);
      if (groupQ10 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. Throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new MarginQuizBinding((ConstraintLayout) rootView, radioQ101, radioQ102, radioQ12, radioQ11, radioQ22, radioQ21, radioQ32, radioQ31, radioQ43, radioQ41, radioQ42, radioQ52, radioQ51, radioQ62, radioQ61, radioQ71, radioQ72, radioQ73, radioQ81, radioQ82, radioQ91, radioQ92, submitButton, groupQ1, groupQ2, groupQ3, groupQ4, groupQ5, groupQ6, groupQ7, groupQ8, groupQ9, groupQ10, toolbar);
    }
    // getResourceName gives the ID's full package:type/entry name for the message. It throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
