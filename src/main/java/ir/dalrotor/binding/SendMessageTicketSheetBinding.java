/*
 * Wraps the ticket message sheet: a comment input, a RecyclerView of selected images, pick, send
 * and cancel buttons, an image placeholder, two text views and a progress bar, all under a
 * ConstraintLayout root. The one-argument inflate passes no parent to the three-argument one,
 * which inflates, optionally attaches and calls bind. bind resolves the nine child ids in field
 * order and builds an instance only when all are found; the first missing id ends the search and
 * is named in the thrown NullPointerException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.send_message_ticket_sheet.
 */
public final class SendMessageTicketSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText commentInput;

  /**
   * Only located here; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerViewSelectedImages;

  @NonNull
  public final MaterialButton buttonPickImage;

  @NonNull
  public final AppCompatImageView ivImagePlaceholder;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * Despite its name this is an AppCompatTextView; if the layout puts another view class under id
   * layout1, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView layout1;

  @NonNull
  public final AppCompatTextView layout2;

  /**
   * A standalone ProgressBar; nothing in this class ties its visibility to any of the buttons.
   */
  @NonNull
  public final ProgressBar progressBarButton;

  private SendMessageTicketSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText commentInput, @NonNull RecyclerView recyclerViewSelectedImages, @NonNull MaterialButton buttonPickImage, @NonNull AppCompatImageView ivImagePlaceholder, @NonNull MaterialButton buttonSend, @NonNull MaterialButton buttonCancel, @NonNull AppCompatTextView layout1, @NonNull AppCompatTextView layout2, @NonNull ProgressBar progressBarButton) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.recyclerViewSelectedImages = recyclerViewSelectedImages;
    this.buttonPickImage = buttonPickImage;
    this.ivImagePlaceholder = ivImagePlaceholder;
    this.buttonSend = buttonSend;
    this.buttonCancel = buttonCancel;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.progressBarButton = progressBarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageTicketSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the sheet stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageTicketSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the sheet root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.send_message_ticket_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageTicketSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break exits with the id of the first view not found. For
    // example, a layout lacking button_send breaks at that lookup with that id, after the four
    // earlier views were all found.
    missingId: {
      id = R.id.comment_input;
      TextInputEditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.recycler_view_selected_images;
      RecyclerView recyclerViewSelectedImages = rootView.findViewById(id);
      if (recyclerViewSelectedImages == null) {
        break missingId;
      }

      id = R.id.button_pick_image;
      MaterialButton buttonPickImage = rootView.findViewById(id);
      if (buttonPickImage == null) {
        break missingId;
      }

      id = R.id.iv_image_placeholder;
      AppCompatImageView ivImagePlaceholder = rootView.findViewById(id);
      if (ivImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.button_send;
      MaterialButton buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.layout1;
      AppCompatTextView layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      AppCompatTextView layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise, even
      // with every child present.
      return new SendMessageTicketSheetBinding((ConstraintLayout) rootView, commentInput, recyclerViewSelectedImages, buttonPickImage, ivImagePlaceholder, buttonSend, buttonCancel, layout1, layout2, progressBarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
