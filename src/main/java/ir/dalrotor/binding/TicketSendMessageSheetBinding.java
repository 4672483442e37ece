/*
 * Binds the fragment_ticket_send_message_sheet layout under a ConstraintLayout root: add, cancel,
 * select and send buttons, a message edit text, the inner ConstraintLayouts layout1 and layout2, a
 * RecyclerView named picList and a progress bar. Only the three-argument inflate is offered, so
 * callers always state a parent and an attach choice. bind checks 17 ids in order and throws at
 * the first one that is missing.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class TicketSendMessageSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialButton with id btn_add. The cancel and select buttons below are AppCompatButton
   * instead, while send is also a MaterialButton.
   */
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Edit text with id et_message. The TextInputLayout text_layout_input_message is also required
   * by bind.
   */
  @NonNull
  public final AppCompatEditText messageInput;

  /**
   * Holds the view with id layout1.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  /**
   * Holds the view with id layout2.
   */
  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final RecyclerView picList;

  /**
   * Holds the view with id progress_bar_button.
   */
  @NonNull
  public final ProgressBar progressBar;

  private TicketSendMessageSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull MaterialButton addButton,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton selectButton,
      @NonNull MaterialButton sendButton, @NonNull AppCompatEditText messageInput,
      @NonNull ImageView imageView7, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull RecyclerView picList,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout subtitleViewFirst,
      @NonNull TextInputLayout textLayoutInputMessage, @NonNull AppCompatTextView title,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.selectButton = selectButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.picList = picList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSendMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_ticket_send_message_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSendMessageSheetBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so the throw after the block names the view
    // that failed.
    int id;
    missingId: {
      // The lookups begin with three AppCompatTextViews. Each is required, so a layout without
      // them fails here before any button is checked.
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = rootView.findViewById(id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.btn_add;
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_select;
      AppCompatButton selectButton = rootView.findViewById(id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_message;
      AppCompatEditText messageInput = rootView.findViewById(id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.picList;
      RecyclerView picList = rootView.findViewById(id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_view_first;
      ConstraintLayout subtitleViewFirst = rootView.findViewById(id);
      if (subtitleViewFirst == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // Looked up as a plain View, so a widget of any type under view_toggle satisfies this check.
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 17 lookups succeed. A root of another type
      // throws ClassCastException.
      return new TicketSendMessageSheetBinding((ConstraintLayout) rootView, appCompatTextView2,
          appCompatTextView3, appCompatTextView4, addButton, cancelButton, selectButton, sendButton,
          messageInput, imageView7, firstLayout, secondLayout, picList, progressBar,
          subtitleViewFirst, textLayoutInputMessage, title, viewToggle);
    }
    // Example: if picList is missing, the first eleven lookups succeed, the five after it never
    // run, and the message names picList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
