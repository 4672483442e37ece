/*
 * Resolves four children of a Lightning invoice layout into typed fields: a back icon, the invoice
 * text, a QR code icon and a copy icon. The root is a ConstraintLayout. Both inflate overloads
 * converge on bind, which searches for each id in sequence. bind returns the populated holder, or
 * throws a NullPointerException naming the first id that is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.lightning_address.
 */
public final class LightningAddressBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView invoiceText;

  @NonNull
  public final AppCompatImageView qrCodeIcon;

  /**
   * Image view resolved from the copy_invoice_icon id. Like the other fields, it is final and
   * assigned once by the private constructor.
   */
  @NonNull
  public final AppCompatImageView copyInvoiceIcon;

  private LightningAddressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView invoiceText, @NonNull AppCompatImageView qrCodeIcon, @NonNull AppCompatImageView copyInvoiceIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.invoiceText = invoiceText;
    this.qrCodeIcon = qrCodeIcon;
    this.copyInvoiceIcon = copyInvoiceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightningAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The result is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightningAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. Adding the view to the hierarchy is left
    // to the explicit addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.lightning_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightningAddressBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning the binding or by breaking with id set to the
    // lookup that failed. For example, if qr_code_icon is absent, id is R.id.qr_code_icon at the
    // break, and copy_invoice_icon is never searched for.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.invoice_text;
      AppCompatTextView invoiceText = rootView.findViewById(id);
      if (invoiceText == null) {
        break missingId;
      }

      id = R.id.qr_code_icon;
      AppCompatImageView qrCodeIcon = rootView.findViewById(id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.copy_invoice_icon;
      AppCompatImageView copyInvoiceIcon = rootView.findViewById(id);
      if (copyInvoiceIcon == null) {
        break missingId;
      }

      return new LightningAddressBinding((ConstraintLayout) rootView, backIcon, invoiceText, qrCodeIcon, copyInvoiceIcon);
    }
    // Looks up the resource name for the failing id, giving a readable package:type/entry string
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
