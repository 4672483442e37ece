/*
 * Binds the gift-card receiving screen, whose root is a ConstraintLayout, and exposes its confirm
 * button, loading indicator and help button. inflate builds the tree and calls bind. bind looks up
 * eleven required child IDs in a fixed order and constructs the binding only when every one is
 * found. The first absent ID is reported by name in a NullPointerException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ReceiveGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialButton tvHelp;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed. The card, step
   * views and title are required at bind time but are not kept as fields.
   */
  private ReceiveGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGotIt, @NonNull MaterialCardView cardInfo,
      @NonNull AppCompatTextView imgStep1, @NonNull AppCompatTextView imgStep2,
      @NonNull AppCompatTextView imgStep3, @NonNull ProgressBar pbLoading,
      @NonNull AppCompatTextView title, @NonNull MaterialButton tvHelp,
      @NonNull AppCompatTextView tvStep1, @NonNull AppCompatTextView tvStep2,
      @NonNull AppCompatTextView tvStep3) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.pbLoading = pbLoading;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. When attachToParent is true, parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_receive_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveGiftCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if btn_got_it, cardInfo and img_step1 are found but img_step2 is not, id holds
    // R.id.img_step2 at the break. That ID is named, and the lookups from img_step3 onward never
    // run.
    missingId: {
      id = R.id.btn_got_it;
      AppCompatButton btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.cardInfo;
      MaterialCardView cardInfo = rootView.findViewById(id);
      if (cardInfo == null) {
        break missingId;
      }

      // The three img_step IDs are requested as AppCompatTextView. A view of an incompatible class
      // under one of these IDs throws ClassCastException at the assignment instead of reaching the
      // null check.
      id = R.id.img_step1;
      AppCompatTextView imgStep1 = rootView.findViewById(id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.img_step2;
      AppCompatTextView imgStep2 = rootView.findViewById(id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.img_step3;
      AppCompatTextView imgStep3 = rootView.findViewById(id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The title ID is also used by other layouts. findViewById searches only this root's tree,
      // so a title view elsewhere never satisfies this check.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // tv_help must be a MaterialButton, matching the public field's type.
      id = R.id.tv_help;
      MaterialButton tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      AppCompatTextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      AppCompatTextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      AppCompatTextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every child check. A root of another class fails
      // here with ClassCastException rather than a named-ID message.
      return new ReceiveGiftCardBinding((ConstraintLayout) rootView, btnGotIt, cardInfo, imgStep1,
          imgStep2, imgStep3, pbLoading, title, tvHelp, tvStep1, tvStep2, tvStep3);
    }
    // getResourceName turns the last attempted integer ID into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
