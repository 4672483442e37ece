/*
 * Gives typed access to a layout with an image view and two text views under a LinearLayout root.
 * inflate builds the layout and hands the root to bind, which requires five IDs to resolve in
 * order. The first ID that fails to resolve is named in a NullPointerException. Two
 * MaterialCardView children are checked for presence only, and the image and both texts are kept
 * in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class QrCodeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this. cardQrCode and ivTopLnd must exist for bind to get this far, but neither
   * is stored.
   */
  private QrCodeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardQrCode, @NonNull ImageView ivQrCode,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false together with parent makes the inflater return the root with LayoutParams that
    // suit parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_code_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The card is checked first, so a layout that lacks both the card and the image reports
      // card_qr_code.
      id = R.id.card_qr_code;
      MaterialCardView cardQrCode = (MaterialCardView) rootView.findViewById(id);
      if (cardQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout, or a found view of the wrong type, throws
      // ClassCastException here or at its lookup.
      return new QrCodeSheetBinding((LinearLayout) rootView, cardQrCode, ivQrCode, ivTopLnd,
          tvText, tvTitle);
    }
    // id names the lookup that returned null, so the message identifies exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
