/*
 * Binds the add-bank-account fragment layout to typed views: an add button, an avatar image, a
 * progress bar and a text input with its wrapping layout. inflate creates the tree and passes it
 * to bind, which checks nine ids in a fixed order and throws naming the first one missing. The
 * private constructor then keeps the root and five views as fields. The divider, the ir label, the
 * card and the attention button must exist in the layout but are not exposed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class FragmentAddBankAccountBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ProgressBar progressAdd;

  /**
   * Filled from the view with id shaba; the field adds an Input suffix the id does not have.
   */
  @NonNull
  public final TextInputEditText shabaInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Private, so every instance comes from bind with all nine lookups passed, though only five
   * views are stored.
   */
  private FragmentAddBankAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addBtn, @NonNull View divider, @NonNull ImageView imgAvatar,
      @NonNull TextView ir, @NonNull MaterialCardView ivTopLnd, @NonNull ProgressBar progressAdd,
      @NonNull TextInputEditText shaba, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialButton txtAttentionBankAccount) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.imgAvatar = imgAvatar;
    this.progressAdd = progressAdd;
    // Maps the parameter shaba onto the field shabaInput.
    this.shabaInput = shaba;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_add_bank_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The first missing id in the order add_btn, divider, img_avatar, ir, iv_top_lnd and onward is
    // the one reported.
    missingId: {
      id = R.id.add_btn;
      MaterialButton addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class with id divider passes; only a missing view fails.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ir;
      TextView ir = rootView.findViewById(id);
      if (ir == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      // The view with id iv_top_lnd must be a MaterialCardView, or the typed assignment throws
      // ClassCastException.
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.progress_add;
      ProgressBar progressAdd = rootView.findViewById(id);
      if (progressAdd == null) {
        break missingId;
      }

      id = R.id.shaba;
      // Must be a TextInputEditText, or a subclass, for the assignment to succeed.
      TextInputEditText shaba = rootView.findViewById(id);
      if (shaba == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.txt_attention_bank_account;
      // The view with id txt_attention_bank_account must be a MaterialButton, or the typed
      // assignment throws.
      MaterialButton txtAttentionBankAccount = rootView.findViewById(id);
      if (txtAttentionBankAccount == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even if every child was
      // found.
      return new FragmentAddBankAccountBinding((RelativeLayout) rootView, addBtn, divider,
          imgAvatar, ir, ivTopLnd, progressAdd, shaba, textInputLayout, txtAttentionBankAccount);
    }
    // Converts whichever id the break left behind into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
