/*
 * Wraps the inflated rules screen layout so callers get typed access to its root and to the button
 * with ID btn_got. inflate builds the view tree and hands it to bind, which looks up every
 * expected child by ID in a fixed order and either constructs the binding or throws on the first
 * absent view. The binding holds no state beyond the two references captured at construction.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/** ViewBinding for {@code fragment_auth_rules.xml}. */
public final class AuthRulesBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout; getRoot hands back this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from ID btn_got, and the only child view exposed as a field.
   */
  @NonNull
  public final MaterialButton gotButton;

  /**
   * Receives every view bind located but keeps only the root and the button; each of the other
   * views is still required, because bind throws before reaching this constructor if any of them
   * is absent.
   */
  private AuthRulesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton gotButton,
      @NonNull ConstraintLayout card1, @NonNull ConstraintLayout card2,
      @NonNull ConstraintLayout card3, @NonNull ConstraintLayout card4,
      @NonNull ConstraintLayout card5, @NonNull ConstraintLayout card6,
      @NonNull ConstraintLayout card7, @NonNull ConstraintLayout constraintLayout3,
      @NonNull AppCompatTextView ruleText1, @NonNull AppCompatTextView ruleText1a,
      @NonNull AppCompatTextView ruleText1b, @NonNull AppCompatTextView ruleText1c,
      @NonNull AppCompatTextView ruleText1d, @NonNull AppCompatTextView ruleText1e,
      @NonNull AppCompatTextView ruleText1f, @NonNull AppCompatTextView ruleText2,
      @NonNull AppCompatTextView ruleText2e, @NonNull AppCompatTextView ruleText3,
      @NonNull AppCompatTextView ruleText3a, @NonNull AppCompatTextView ruleText3b,
      @NonNull AppCompatTextView ruleText3c, @NonNull AppCompatTextView ruleText3d,
      @NonNull AppCompatTextView ruleText3e, @NonNull AppCompatTextView ruleText3f,
      @NonNull AppCompatTextView ruleText4e, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.gotButton = gotButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attaching forced off and then adds the view to parent by hand if asked, so
   * layout params can come from parent while bind always sees the standalone root. Passing true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AuthRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a ConstraintLayout, otherwise the
   * cast at construction throws ClassCastException.
   */
  @NonNull
  public static AuthRulesBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw below;
    // the block never ends normally because its last statement returns.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported even when several are absent.
      id = R.id.btn_got;
      MaterialButton gotButton = rootView.findViewById(id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.card_1;
      ConstraintLayout card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      ConstraintLayout card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      ConstraintLayout card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      ConstraintLayout card4 = rootView.findViewById(id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card_5;
      ConstraintLayout card5 = rootView.findViewById(id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.card_6;
      ConstraintLayout card6 = rootView.findViewById(id);
      if (card6 == null) {
        break missingId;
      }

      id = R.id.card_7;
      ConstraintLayout card7 = rootView.findViewById(id);
      if (card7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.rule_text_1;
      AppCompatTextView ruleText1 = rootView.findViewById(id);
      if (ruleText1 == null) {
        break missingId;
      }

      id = R.id.rule_text_1a;
      AppCompatTextView ruleText1a = rootView.findViewById(id);
      if (ruleText1a == null) {
        break missingId;
      }

      id = R.id.rule_text_1b;
      AppCompatTextView ruleText1b = rootView.findViewById(id);
      if (ruleText1b == null) {
        break missingId;
      }

      id = R.id.rule_text_1c;
      AppCompatTextView ruleText1c = rootView.findViewById(id);
      if (ruleText1c == null) {
        break missingId;
      }

      id = R.id.rule_text_1d;
      AppCompatTextView ruleText1d = rootView.findViewById(id);
      if (ruleText1d == null) {
        break missingId;
      }

      id = R.id.rule_text_1e;
      AppCompatTextView ruleText1e = rootView.findViewById(id);
      if (ruleText1e == null) {
        break missingId;
      }

      id = R.id.rule_text_1f;
      AppCompatTextView ruleText1f = rootView.findViewById(id);
      if (ruleText1f == null) {
        break missingId;
      }

      id = R.id.rule_text_2;
      AppCompatTextView ruleText2 = rootView.findViewById(id);
      if (ruleText2 == null) {
        break missingId;
      }

      id = R.id.rule_text_2e;
      AppCompatTextView ruleText2e = rootView.findViewById(id);
      if (ruleText2e == null) {
        break missingId;
      }

      id = R.id.rule_text_3;
      AppCompatTextView ruleText3 = rootView.findViewById(id);
      if (ruleText3 == null) {
        break missingId;
      }

      id = R.id.rule_text_3a;
      AppCompatTextView ruleText3a = rootView.findViewById(id);
      if (ruleText3a == null) {
        break missingId;
      }

      id = R.id.rule_text_3b;
      AppCompatTextView ruleText3b = rootView.findViewById(id);
      if (ruleText3b == null) {
        break missingId;
      }

      id = R.id.rule_text_3c;
      AppCompatTextView ruleText3c = rootView.findViewById(id);
      if (ruleText3c == null) {
        break missingId;
      }

      id = R.id.rule_text_3d;
      AppCompatTextView ruleText3d = rootView.findViewById(id);
      if (ruleText3d == null) {
        break missingId;
      }

      id = R.id.rule_text_3e;
      AppCompatTextView ruleText3e = rootView.findViewById(id);
      if (ruleText3e == null) {
        break missingId;
      }

      id = R.id.rule_text_3f;
      AppCompatTextView ruleText3f = rootView.findViewById(id);
      if (ruleText3f == null) {
        break missingId;
      }

      id = R.id.rule_text_4e;
      AppCompatTextView ruleText4e = rootView.findViewById(id);
      if (ruleText4e == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found their view, so every constructor argument is
      // non-null.
      return new AuthRulesBinding((ConstraintLayout) rootView, gotButton, card1, card2, card3,
          card4, card5, card6, card7, constraintLayout3, ruleText1, ruleText1a, ruleText1b,
          ruleText1c, ruleText1d, ruleText1e, ruleText1f, ruleText2, ruleText2e, ruleText3,
          ruleText3a, ruleText3b, ruleText3c, ruleText3d, ruleText3e, ruleText3f, ruleText4e,
          scrollView);
    }
    // Example: if card_3 is absent, id still equals R.id.card_3, so getResourceName returns its
    // full name in package:id/card_3 form and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException instead of a binding with null fields, which
    // keeps every @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
