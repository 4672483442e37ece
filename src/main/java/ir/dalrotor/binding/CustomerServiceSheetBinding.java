/*
 * Holds typed references to the customer service sheet's views. inflate builds the tree from
 * fragment_customer_service_sheet and passes it to bind, or a caller binds an existing root. bind
 * checks that each expected view exists, and the constructor keeps only the buttons, the
 * description text and the warning container. The root must be a LinearLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class CustomerServiceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout warningLayout;

  /**
   * ivTopLnd, tvDescWarning and tvTitle are required by bind but not stored. Argument order must
   * match the call in bind, since several parameters share a type.
   */
  private CustomerServiceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton callButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton chatButton, @NonNull MaterialCardView ivTopLnd,
      @NonNull LinearLayout warningLayout, @NonNull TextView descriptionText,
      @NonNull TextView tvDescWarning, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cancelButton = cancelButton;
    this.chatButton = chatButton;
    this.warningLayout = warningLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is left to addView so that the
    // returned root is the sheet itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_customer_service_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceSheetBinding bind(@NonNull View rootView) {
    int id;
    // Holds the ID of each lookup in turn. A break leaves it naming the first missing view, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_call;
      MaterialButton callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      MaterialButton chatButton = rootView.findViewById(id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.layout_warning;
      LinearLayout warningLayout = rootView.findViewById(id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_desc_warning;
      TextView tvDescWarning = rootView.findViewById(id);
      if (tvDescWarning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException, even though every view was found.
      return new CustomerServiceSheetBinding((LinearLayout) rootView, callButton, cancelButton,
          chatButton, ivTopLnd, warningLayout, descriptionText, tvDescWarning, tvTitle);
    }
    // The reported name is the first missing ID in lookup order, starting with btn_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
