/*
 * Ties the fragment_gift_prices_sheet layout to typed references for a radio group and five radio
 * buttons. inflate creates the tree, adds it to the given parent if asked, and calls bind. bind
 * requires eight ids, including a title and a toggle view it does not expose, and throws naming
 * the first one it cannot find. Selection state lives in the widgets themselves; the binding only
 * holds references to them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class GiftPricesSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radio1Button;

  @NonNull
  public final RadioButton radio100Button;

  @NonNull
  public final RadioButton radio2Button;

  @NonNull
  public final RadioButton radio200Button;

  @NonNull
  public final RadioButton radio500Button;

  /**
   * Found by id, like the buttons. bind does not check that the buttons are this group's children.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private GiftPricesSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radio1Button, @NonNull RadioButton radio100Button,
      @NonNull RadioButton radio2Button, @NonNull RadioButton radio200Button,
      @NonNull RadioButton radio500Button, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView title, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.radio1Button = radio1Button;
    this.radio100Button = radio100Button;
    this.radio2Button = radio2Button;
    this.radio200Button = radio200Button;
    this.radio500Button = radio500Button;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPricesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for its layout parameters only; attachToParent on the next lines
    // decides whether the root is attached.
    View root = inflater.inflate(R.layout.fragment_gift_prices_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPricesSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are tried in source order: radio_1, radio_100, radio_2, radio_200, radio_500, then
    // radioGroup, title and view_toggle. So if radio_2 and title are both missing, the error names
    // radio_2.
    missingId: {
      id = R.id.radio_1;
      RadioButton radio1Button = rootView.findViewById(id);
      if (radio1Button == null) {
        break missingId;
      }

      id = R.id.radio_100;
      RadioButton radio100Button = rootView.findViewById(id);
      if (radio100Button == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2Button = rootView.findViewById(id);
      if (radio2Button == null) {
        break missingId;
      }

      id = R.id.radio_200;
      RadioButton radio200Button = rootView.findViewById(id);
      if (radio200Button == null) {
        break missingId;
      }

      id = R.id.radio_500;
      RadioButton radio500Button = rootView.findViewById(id);
      if (radio500Button == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A plain View suffices here, because nothing beyond its presence is required of
      // view_toggle.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // title and viewToggle are passed to the constructor but not stored. The binding keeps only
      // the group and the buttons.
      return new GiftPricesSheetBinding((ConstraintLayout) rootView, radio1Button, radio100Button,
          radio2Button, radio200Button, radio500Button, radioGroup, title, viewToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
