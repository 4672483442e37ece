/*
 * Inflates or wraps the rial_deposit_with_id layout and finds twenty-four child views by id. One
 * of them is an included layout that is wrapped in its own FailedRequestBinding. bind checks the
 * ids in a fixed order and stops at the first missing one, so a returned holder has every
 * looked-up view present. Only bind calls the private constructor, which takes every view by
 * position, so the argument order at its return must match the parameter order.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.rial_deposit_with_id.
 */
public final class RialDepositWithIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbContent;

  /**
   * Built from the view found under R.id.include, not that view itself, so callers reach the
   * included layout's children through this nested binding.
   */
  @NonNull
  public final FailedRequestBinding include;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ProgressBar progressGenerateId;

  @NonNull
  public final AppCompatTextView tvDestinationIban;

  @NonNull
  public final AppCompatTextView tvPaymentId;

  @NonNull
  public final AppCompatTextView tvDestinationAccountNumber;

  @NonNull
  public final AppCompatTextView tvFee;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvShaba;

  @NonNull
  public final AppCompatImageView ivBankIcon;

  @NonNull
  public final ConstraintLayout layoutId;

  @NonNull
  public final ConstraintLayout layoutMakeId;

  @NonNull
  public final MaterialCardView cardSelectAcount;

  @NonNull
  public final MaterialButton btnAddAcount;

  @NonNull
  public final MaterialButton btnMakeDepositId;

  @NonNull
  public final MaterialButton btnCopyPaymentId;

  @NonNull
  public final MaterialButton btnCopyAccountNumber;

  @NonNull
  public final MaterialButton btnCopyIban;

  @NonNull
  public final AppCompatImageView ivDestinationBankIcon;

  @NonNull
  public final AppCompatTextView tvDestinationBank;

  @NonNull
  public final AppCompatTextView tvDestinationOwnerName;

  @NonNull
  public final AppCompatTextView tvImportantNotes;

  /**
   * This is the AppCompat Toolbar, so the layout's toolbar element must be that class or a
   * subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Many parameters share a type, such as the thirteen AppCompatTextView and MaterialButton slots.
   * Swapping two of them at the call in bind would still compile and would silently bind the wrong
   * view to a field.
   */
  private RialDepositWithIdBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbContent, @NonNull FailedRequestBinding include, @NonNull ConstraintLayout clContent, @NonNull ProgressBar progressGenerateId, @NonNull AppCompatTextView tvDestinationIban, @NonNull AppCompatTextView tvPaymentId, @NonNull AppCompatTextView tvDestinationAccountNumber, @NonNull AppCompatTextView tvFee, @NonNull AppCompatTextView tvBankName, @NonNull AppCompatTextView tvShaba, @NonNull AppCompatImageView ivBankIcon, @NonNull ConstraintLayout layoutId, @NonNull ConstraintLayout layoutMakeId, @NonNull MaterialCardView cardSelectAcount, @NonNull MaterialButton btnAddAcount, @NonNull MaterialButton btnMakeDepositId, @NonNull MaterialButton btnCopyPaymentId, @NonNull MaterialButton btnCopyAccountNumber, @NonNull MaterialButton btnCopyIban, @NonNull AppCompatImageView ivDestinationBankIcon, @NonNull AppCompatTextView tvDestinationBank, @NonNull AppCompatTextView tvDestinationOwnerName, @NonNull AppCompatTextView tvImportantNotes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pbContent = pbContent;
    this.include = include;
    this.clContent = clContent;
    this.progressGenerateId = progressGenerateId;
    this.tvDestinationIban = tvDestinationIban;
    this.tvPaymentId = tvPaymentId;
    this.tvDestinationAccountNumber = tvDestinationAccountNumber;
    this.tvFee = tvFee;
    this.tvBankName = tvBankName;
    this.tvShaba = tvShaba;
    this.ivBankIcon = ivBankIcon;
    this.layoutId = layoutId;
    this.layoutMakeId = layoutMakeId;
    this.cardSelectAcount = cardSelectAcount;
    this.btnAddAcount = btnAddAcount;
    this.btnMakeDepositId = btnMakeDepositId;
    this.btnCopyPaymentId = btnCopyPaymentId;
    this.btnCopyAccountNumber = btnCopyAccountNumber;
    this.btnCopyIban = btnCopyIban;
    this.ivDestinationBankIcon = ivDestinationBankIcon;
    this.tvDestinationBank = tvDestinationBank;
    this.tvDestinationOwnerName = tvDestinationOwnerName;
    this.tvImportantNotes = tvImportantNotes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RialDepositWithIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the screen root is returned detached and its layout params from
    // the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RialDepositWithIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root. addView attaches only when
    // asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.rial_deposit_with_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RialDepositWithIdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from pb_content through to toolbar. Each one sets id first, so a break
    // leaves id naming the first absent view. With every view present except tv_fee, the message
    // names tv_fee, and no lookup after it is attempted.
    missingId: {
      id = R.id.pb_content;
      ProgressBar pbContent = rootView.findViewById(id);
      if (pbContent == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is looked up as a plain View because only its presence is checked here. Its
      // type is handled by the nested bind below.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. If a later id is
      // missing, this object is discarded along with the rest.
      FailedRequestBinding binding_include = FailedRequestBinding.bind(include);

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.progress_generate_id;
      ProgressBar progressGenerateId = rootView.findViewById(id);
      if (progressGenerateId == null) {
        break missingId;
      }

      id = R.id.tv_destination_iban;
      AppCompatTextView tvDestinationIban = rootView.findViewById(id);
      if (tvDestinationIban == null) {
        break missingId;
      }

      id = R.id.tv_payment_id;
      AppCompatTextView tvPaymentId = rootView.findViewById(id);
      if (tvPaymentId == null) {
        break missingId;
      }

      id = R.id.tv_destination_account_number;
      AppCompatTextView tvDestinationAccountNumber = rootView.findViewById(id);
      if (tvDestinationAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      AppCompatTextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      AppCompatTextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_shaba;
      AppCompatTextView tvShaba = rootView.findViewById(id);
      if (tvShaba == null) {
        break missingId;
      }

      id = R.id.iv_bank_icon;
      AppCompatImageView ivBankIcon = rootView.findViewById(id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.layout_id;
      // layout_id and layout_make_id are both required. Leaving either out of the XML makes bind
      // throw, even though they are separate containers.
      ConstraintLayout layoutId = rootView.findViewById(id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.layout_make_id;
      ConstraintLayout layoutMakeId = rootView.findViewById(id);
      if (layoutMakeId == null) {
        break missingId;
      }

      id = R.id.card_select_acount;
      MaterialCardView cardSelectAcount = rootView.findViewById(id);
      if (cardSelectAcount == null) {
        break missingId;
      }

      id = R.id.btn_add_acount;
      // As with every typed lookup here, a view with this id whose class is not MaterialButton
      // throws ClassCastException at this assignment rather than reaching the missing-id
      // exception.
      MaterialButton btnAddAcount = rootView.findViewById(id);
      if (btnAddAcount == null) {
        break missingId;
      }

      id = R.id.btn_make_deposit_id;
      MaterialButton btnMakeDepositId = rootView.findViewById(id);
      if (btnMakeDepositId == null) {
        break missingId;
      }

      id = R.id.btn_copy_payment_id;
      MaterialButton btnCopyPaymentId = rootView.findViewById(id);
      if (btnCopyPaymentId == null) {
        break missingId;
      }

      id = R.id.btn_copy_account_number;
      MaterialButton btnCopyAccountNumber = rootView.findViewById(id);
      if (btnCopyAccountNumber == null) {
        break missingId;
      }

      id = R.id.btn_copy_iban;
      MaterialButton btnCopyIban = rootView.findViewById(id);
      if (btnCopyIban == null) {
        break missingId;
      }

      id = R.id.iv_destination_bank_icon;
      AppCompatImageView ivDestinationBankIcon = rootView.findViewById(id);
      if (ivDestinationBankIcon == null) {
        break missingId;
      }

      id = R.id.tv_destination_bank;
      AppCompatTextView tvDestinationBank = rootView.findViewById(id);
      if (tvDestinationBank == null) {
        break missingId;
      }

      id = R.id.tv_destination_owner_name;
      AppCompatTextView tvDestinationOwnerName = rootView.findViewById(id);
      if (tvDestinationOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_important_notes;
      AppCompatTextView tvImportantNotes = rootView.findViewById(id);
      if (tvImportantNotes == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only when all twenty-three earlier
      // views were found.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root cast requires a
      // ConstraintLayout.
      return new RialDepositWithIdBinding((ConstraintLayout) rootView, pbContent, binding_include, clContent, progressGenerateId, tvDestinationIban, tvPaymentId, tvDestinationAccountNumber, tvFee, tvBankName, tvShaba, ivBankIcon, layoutId, layoutMakeId, cardSelectAcount, btnAddAcount, btnMakeDepositId, btnCopyPaymentId, btnCopyAccountNumber, btnCopyIban, ivDestinationBankIcon, tvDestinationBank, tvDestinationOwnerName, tvImportantNotes, toolbar);
    }
    // Only a break reaches this point, so id is the id that findViewById returned null for.
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
