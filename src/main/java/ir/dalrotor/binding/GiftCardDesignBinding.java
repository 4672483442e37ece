/*
 * Gives typed access to the views of the gift-card design layout: a continue button, a list, a
 * text view and an editable text field. inflate builds the layout and passes the root to bind,
 * which checks fourteen child IDs in order and throws on the first one that does not resolve. Ten
 * of those views, the dash lines, step labels and a title, are required to be present but are
 * dropped after the check. Only four views and the root remain in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class GiftCardDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView selectGiftType;

  /**
   * Despite the tv prefix, this is an AppCompatEditText, so callers read and set editable text
   * through it.
   */
  @NonNull
  public final AppCompatEditText tvText;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded. dashLine1 to dashLine4, step1
   * to step5 and tvTitleEnterText are accepted so bind can insist they exist, but they are not
   * stored.
   */
  private GiftCardDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView dashLine1,
      @NonNull ImageView dashLine2, @NonNull ImageView dashLine3, @NonNull ImageView dashLine4,
      @NonNull RecyclerView list, @NonNull TextView selectGiftType, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView step4,
      @NonNull TextView step5, @NonNull AppCompatEditText tvText,
      @NonNull AppCompatTextView tvTitleEnterText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.list = list;
    this.selectGiftType = selectGiftType;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false yields LayoutParams that suit parent, and the call still
    // returns the layout root. parent must be non-null if attachToParent is true, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_gift_card_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID of the lookup that ran most recently, so a break lets the error path
    // name the missing view.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = (AppCompatButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // All four dash lines are mandatory. A layout variant without dash_line3, for example, fails
      // here with that ID named, even though no field keeps the view.
      id = R.id.dash_line1;
      ImageView dashLine1 = (ImageView) rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView dashLine2 = (ImageView) rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.dash_line3;
      ImageView dashLine3 = (ImageView) rootView.findViewById(id);
      if (dashLine3 == null) {
        break missingId;
      }

      id = R.id.dash_line4;
      ImageView dashLine4 = (ImageView) rootView.findViewById(id);
      if (dashLine4 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.select_gift_type;
      TextView selectGiftType = (TextView) rootView.findViewById(id);
      if (selectGiftType == null) {
        break missingId;
      }

      // The five step labels are checked one by one in numeric order. If step2 and step4 are both
      // missing, only step2 is reported.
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

      id = R.id.step3;
      TextView step3 = (TextView) rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = (TextView) rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5 = (TextView) rootView.findViewById(id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatEditText tvText = (AppCompatEditText) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title_enter_text;
      AppCompatTextView tvTitleEnterText = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleEnterText == null) {
        break missingId;
      }

      // Casts on the root and on each lookup throw ClassCastException when the type differs. For
      // example, a root that is not a ConstraintLayout, or a btn_continue that is not an
      // AppCompatButton, fails before any missing-view check applies.
      return new GiftCardDesignBinding((ConstraintLayout) rootView, btnContinue, dashLine1,
          dashLine2, dashLine3, dashLine4, list, selectGiftType, step1, step2, step3, step4, step5,
          tvText, tvTitleEnterText);
    }
    // Only a break reaches this line. It reports the unresolved ID by resource name instead of
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
