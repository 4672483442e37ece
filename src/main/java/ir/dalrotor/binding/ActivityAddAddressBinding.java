/*
 * Binds the add-address screen's layout to typed view references, so callers can reach its inputs,
 * error labels, tag controls and wallet header without their own lookups. Callers get an instance
 * from inflate, which builds the layout and passes its root to bind, or they call bind directly on
 * a view tree that is already inflated. bind walks a fixed list of ids and throws a
 * NullPointerException naming the first id it cannot find. Only after every lookup succeeds does
 * it call the private constructor, so every public field of an instance refers to a non-null view
 * inside the tree that getRoot returns.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

/**
 * Instances hold references and no other state; every field is final and is set once in the
 * constructor, so the binding reflects the view tree as it was when bind ran.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given to that type; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddToAddressBook;

  @NonNull
  public final CheckBox cbNoTag;

  @NonNull
  public final MaterialCardView cvTopAddAddress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressTag;

  @NonNull
  public final EditText etAddressTitle;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field shows or hides all of them together.
   */
  @NonNull
  public final Group gpTag;

  @NonNull
  public final AppCompatImageView ivWalletIcon;

  @NonNull
  public final TextView lblAddressError;

  @NonNull
  public final TextView lblNoCurrency;

  @NonNull
  public final TextView lblTagError;

  @NonNull
  public final TextView lblTitleError;

  @NonNull
  public final TextInputLayout tiAddress;

  @NonNull
  public final TextInputLayout tiTag;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarAddAddress;

  @NonNull
  public final AppCompatTextView tvWalletFullName;

  @NonNull
  public final AppCompatTextView tvWalletName;

  /**
   * Private, so bind is the only way to get an instance, and its presence checks always run before
   * any field is set.
   */
  private ActivityAddAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarNewaddress, @NonNull MaterialButton btnAddToAddresbok,
      @NonNull CheckBox cbNotag, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCardView cvTopAddAddress, @NonNull EditText etAddress,
      @NonNull EditText etAddressTag, @NonNull EditText etAddressTitle, @NonNull Group gpTag,
      @NonNull AppCompatImageView ivWalletIcon, @NonNull TextView lblAddressError,
      @NonNull TextView lblNoCurrency, @NonNull TextView lblTagError,
      @NonNull TextView lblTitleError, @NonNull TextInputLayout tiAddress,
      @NonNull TextInputLayout tiAddressTitle, @NonNull TextInputLayout tiTag,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarAddAddress,
      @NonNull AppCompatTextView tvWalletFullName, @NonNull AppCompatTextView tvWalletName) {
    this.rootView = rootView;
    // Field names and layout ids differ here: btnAddToAddressBook comes from btn_add_to_addresbok,
    // and cbNoTag comes from cb_notag. A search for the field name in the layout will not find
    // them, so search for the id instead.
    this.btnAddToAddressBook = btnAddToAddresbok;
    this.cbNoTag = cbNotag;
    this.cvTopAddAddress = cvTopAddAddress;
    this.etAddress = etAddress;
    this.etAddressTag = etAddressTag;
    this.etAddressTitle = etAddressTitle;
    this.gpTag = gpTag;
    this.ivWalletIcon = ivWalletIcon;
    this.lblAddressError = lblAddressError;
    this.lblNoCurrency = lblNoCurrency;
    this.lblTagError = lblTagError;
    this.lblTitleError = lblTitleError;
    this.tiAddress = tiAddress;
    this.tiTag = tiTag;
    this.toolbar = toolbar;
    this.tvToolbarAddAddress = tvToolbarAddAddress;
    this.tvWalletFullName = tvWalletFullName;
    this.tvWalletName = tvWalletName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout root gets no layout parameters from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand afterwards.
    // Without this, an attaching inflate would return the parent, and bind would then look for the
    // root's type on the wrong view. parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null, and the error message below reports that id.
    int id;
    // Each step stores the id first and then breaks out on null. The checks run in this fixed
    // order, so when several views are absent, only the earliest one is reported.
    missingId: {
      id = R.id.appbar_newaddress;
      // The app bar must exist for binding to succeed, even though no field exposes it; removing
      // it from the layout makes every bind fail.
      AppBarLayout appbarNewaddress = rootView.findViewById(id);
      if (appbarNewaddress == null) {
        break missingId;
      }

      id = R.id.btn_add_to_addresbok;
      MaterialButton btnAddToAddresbok = rootView.findViewById(id);
      if (btnAddToAddresbok == null) {
        break missingId;
      }

      id = R.id.cb_notag;
      CheckBox cbNotag = rootView.findViewById(id);
      if (cbNotag == null) {
        break missingId;
      }

      // The root itself is used as rootLayout through a cast instead of a lookup. A root of
      // another type throws ClassCastException here, before the remaining checks run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cv_top_add_address;
      MaterialCardView cvTopAddAddress = rootView.findViewById(id);
      if (cvTopAddAddress == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_address_tag;
      EditText etAddressTag = rootView.findViewById(id);
      if (etAddressTag == null) {
        break missingId;
      }

      id = R.id.et_address_title;
      EditText etAddressTitle = rootView.findViewById(id);
      if (etAddressTitle == null) {
        break missingId;
      }

      id = R.id.gp_tag;
      Group gpTag = rootView.findViewById(id);
      if (gpTag == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      AppCompatImageView ivWalletIcon = rootView.findViewById(id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.lbl_address_error;
      TextView lblAddressError = rootView.findViewById(id);
      if (lblAddressError == null) {
        break missingId;
      }

      id = R.id.lbl_no_currency;
      TextView lblNoCurrency = rootView.findViewById(id);
      if (lblNoCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_tag_error;
      TextView lblTagError = rootView.findViewById(id);
      if (lblTagError == null) {
        break missingId;
      }

      id = R.id.lbl_title_error;
      TextView lblTitleError = rootView.findViewById(id);
      if (lblTitleError == null) {
        break missingId;
      }

      id = R.id.ti_address;
      TextInputLayout tiAddress = rootView.findViewById(id);
      if (tiAddress == null) {
        break missingId;
      }

      id = R.id.ti_address_title;
      TextInputLayout tiAddressTitle = rootView.findViewById(id);
      if (tiAddressTitle == null) {
        break missingId;
      }

      id = R.id.ti_tag;
      TextInputLayout tiTag = rootView.findViewById(id);
      if (tiTag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_add_address;
      TextView tvToolbarAddAddress = rootView.findViewById(id);
      if (tvToolbarAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_wallet_full_name;
      AppCompatTextView tvWalletFullName = rootView.findViewById(id);
      if (tvWalletFullName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_name;
      AppCompatTextView tvWalletName = rootView.findViewById(id);
      if (tvWalletName == null) {
        break missingId;
      }

      // Reaching this line means all lookups returned non-null; the root is cast again for the
      // constructor's first argument.
      return new ActivityAddAddressBinding((ConstraintLayout) rootView, appbarNewaddress,
          btnAddToAddresbok, cbNotag, rootLayout, cvTopAddAddress, etAddress, etAddressTag,
          etAddressTitle, gpTag, ivWalletIcon, lblAddressError, lblNoCurrency, lblTagError,
          lblTitleError, tiAddress, tiAddressTitle, tiTag, toolbar, tvToolbarAddAddress,
          tvWalletFullName, tvWalletName);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // et_address_tag is missing, the lookups up to et_address pass, id is left at
    // R.id.et_address_tag, and the message ends with id/et_address_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
