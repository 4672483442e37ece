/*
 * Binds a layout with title, address and tag inputs, error labels and buttons to typed fields.
 * inflate inflates the layout and passes its root to bind, which looks up each required view by ID
 * in a fixed order. The first lookup that comes back null aborts binding with a
 * NullPointerException naming that ID. Otherwise the private constructor stores the references,
 * and the binding keeps no other state. Callers reach the root through getRoot and the children
 * through the public final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.add_address.
 */
public final class AddAddressBinding implements ViewBinding {
  /**
   * The root view handed to bind; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppCompat Toolbar from androidx, so the layout's toolbar ID must use that class and not
   * the platform android.widget.Toolbar, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout scanAddressLayout;

  @NonNull
  public final TextInputLayout scanTagLayout;

  @NonNull
  public final MaterialCheckBox tagCheckbox;

  @NonNull
  public final TextInputEditText tagInput;

  @NonNull
  public final MaterialButton addressBookButton;

  @NonNull
  public final AppCompatTextView lblNoCurrency;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final AppCompatTextView lblTitleError;

  @NonNull
  public final AppCompatTextView lblAddressError;

  @NonNull
  public final AppCompatTextView lblTagError;

  @NonNull
  public final AppCompatImageView ivWalletIcon;

  @NonNull
  public final AppCompatTextView walletSymbol;

  @NonNull
  public final AppCompatTextView walletHint;

  /**
   * A ConstraintLayout Group whose visibility applies to all the views it references, so they can
   * be shown or hidden together.
   */
  @NonNull
  public final Group gpTag;

  /**
   * Only bind calls this private constructor, after checking every argument for null.
   */
  private AddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView pageTitle, @NonNull MaterialButton saveButton, @NonNull TextInputLayout scanAddressLayout, @NonNull TextInputLayout scanTagLayout, @NonNull MaterialCheckBox tagCheckbox, @NonNull TextInputEditText tagInput, @NonNull MaterialButton addressBookButton, @NonNull AppCompatTextView lblNoCurrency, @NonNull TextInputEditText titleInput, @NonNull TextInputEditText addressInput, @NonNull AppCompatTextView lblTitleError, @NonNull AppCompatTextView lblAddressError, @NonNull AppCompatTextView lblTagError, @NonNull AppCompatImageView ivWalletIcon, @NonNull AppCompatTextView walletSymbol, @NonNull AppCompatTextView walletHint, @NonNull Group gpTag) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pageTitle = pageTitle;
    this.saveButton = saveButton;
    this.scanAddressLayout = scanAddressLayout;
    this.scanTagLayout = scanTagLayout;
    this.tagCheckbox = tagCheckbox;
    this.tagInput = tagInput;
    this.addressBookButton = addressBookButton;
    this.lblNoCurrency = lblNoCurrency;
    this.titleInput = titleInput;
    this.addressInput = addressInput;
    this.lblTitleError = lblTitleError;
    this.lblAddressError = lblAddressError;
    this.lblTagError = lblTagError;
    this.ivWalletIcon = ivWalletIcon;
    this.walletSymbol = walletSymbol;
    this.walletHint = walletHint;
    this.gpTag = gpTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater ignores the root's layout_ size and margin attributes.
   */
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root itself; the parent, when given,
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.add_address, parent, false);
    // With attachToParent true, the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still holds the ID
    // that failed.
    int id;
    // A break from anywhere in this block jumps to the error path below; falling through to the
    // return is the only way to succeed.
    missingId: {
      id = R.id.toolbar;
      // The lookup searches the whole tree under rootView, including rootView itself; a matching
      // view of another class causes a ClassCastException on assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppCompatTextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scan_address_layout;
      TextInputLayout scanAddressLayout = rootView.findViewById(id);
      if (scanAddressLayout == null) {
        break missingId;
      }

      id = R.id.scan_tag_layout;
      TextInputLayout scanTagLayout = rootView.findViewById(id);
      if (scanTagLayout == null) {
        break missingId;
      }

      id = R.id.tag_checkbox;
      MaterialCheckBox tagCheckbox = rootView.findViewById(id);
      if (tagCheckbox == null) {
        break missingId;
      }

      id = R.id.tag_input;
      TextInputEditText tagInput = rootView.findViewById(id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.address_book_button;
      MaterialButton addressBookButton = rootView.findViewById(id);
      if (addressBookButton == null) {
        break missingId;
      }

      id = R.id.lbl_no_currency;
      AppCompatTextView lblNoCurrency = rootView.findViewById(id);
      if (lblNoCurrency == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.lbl_title_error;
      AppCompatTextView lblTitleError = rootView.findViewById(id);
      if (lblTitleError == null) {
        break missingId;
      }

      id = R.id.lbl_address_error;
      AppCompatTextView lblAddressError = rootView.findViewById(id);
      if (lblAddressError == null) {
        break missingId;
      }

      id = R.id.lbl_tag_error;
      AppCompatTextView lblTagError = rootView.findViewById(id);
      if (lblTagError == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      AppCompatImageView ivWalletIcon = rootView.findViewById(id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_symbol;
      AppCompatTextView walletSymbol = rootView.findViewById(id);
      if (walletSymbol == null) {
        break missingId;
      }

      id = R.id.wallet_hint;
      AppCompatTextView walletHint = rootView.findViewById(id);
      if (walletHint == null) {
        break missingId;
      }

      id = R.id.gp_tag;
      Group gpTag = rootView.findViewById(id);
      if (gpTag == null) {
        break missingId;
      }

      // All required views exist at this point; the ConstraintLayout cast here still fails with
      // ClassCastException for any other root type.
      return new AddAddressBinding((ConstraintLayout) rootView, toolbar, pageTitle, saveButton, scanAddressLayout, scanTagLayout, tagCheckbox, tagInput, addressBookButton, lblNoCurrency, titleInput, addressInput, lblTitleError, lblAddressError, lblTagError, ivWalletIcon, walletSymbol, walletHint, gpTag);
    }
    // For example, if every view up to lbl_tag_error is found but iv_wallet_icon is missing, id is
    // R.id.iv_wallet_icon and its entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; binding succeeds or fails as a whole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
