/*
 * Wraps the fragment_ticket_process_bottomsheet layout and exposes only the gotIt button besides
 * the root. bind first casts the root to ConstraintLayout, then checks eleven ids in order and
 * throws a NullPointerException naming the first one absent. The instance is built only when all
 * eleven are found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import market.nobitex.testnet.R;

/**
 * Views other than gotIt are reached through getRoot and findViewById.
 */
public final class TicketProcessBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id got_it.
   */
  @NonNull
  public final MaterialButton gotIt;

  /**
   * All arguments are non-null, because bind returns here only after every lookup succeeded;
   * lyParent and rootView are the same object.
   */
  private TicketProcessBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyParent, @NonNull MaterialButton gotIt,
      @NonNull AppCompatTextView icon1, @NonNull AppCompatTextView icon2,
      @NonNull AppCompatTextView icon3, @NonNull AppCompatTextView icon4,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull MaterialTextView title, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.gotIt = gotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketProcessBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams for the root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ticket_process_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketProcessBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when ids are also missing.
      ConstraintLayout lyParent = (ConstraintLayout) rootView;

      id = R.id.got_it;
      MaterialButton gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      // The icon and text ids are checked in the order icon1 to icon4, then text1 to text4; the
      // first gap stops the search.
      id = R.id.icon1;
      AppCompatTextView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      AppCompatTextView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      AppCompatTextView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      AppCompatTextView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // tv_title is held in a variable named title and must be a MaterialTextView, unlike the
      // AppCompatTextView icons and texts.
      id = R.id.tv_title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // view_toggle is required as plain View, so a view of any class with that id passes.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The root is cast a second time here; by this point the first cast has already succeeded.
      return new TicketProcessBottomSheetBinding((ConstraintLayout) rootView, lyParent, gotIt,
          icon1, icon2, icon3, icon4, text1, text2, text3, text4, title, viewToggle);
    }
    // If view_toggle is the only absent id, all ten earlier checks have passed and the message
    // ends in id/view_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
