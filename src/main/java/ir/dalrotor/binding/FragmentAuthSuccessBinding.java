/*
 * Binds the authentication-success layout and exposes only its confirm button besides the root.
 * bind still requires seven views (images, texts, an inner content layout, a card and the button),
 * checks them in a fixed order, and throws a NullPointerException naming the first absent id.
 * inflate builds the layout and passes its root to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

public final class FragmentAuthSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * bind passes every view it found, but only btnConfirm is stored in a field; the other views can
   * be reached only through lookups on getRoot().
   */
  private FragmentAuthSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView11,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextViewTitle, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout content, @NonNull ImageView imageView3,
      @NonNull MaterialCardView ivTopLnd) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_auth_success, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSuccessBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView11;
      AppCompatImageView appCompatImageView11 = rootView.findViewById(id);
      if (appCompatImageView11 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_title;
      AppCompatTextView appCompatTextViewTitle = rootView.findViewById(id);
      if (appCompatTextViewTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so a root that itself carried the id
      // content would satisfy this lookup.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAuthSuccessBinding((ConstraintLayout) rootView, appCompatImageView11,
          appCompatTextView, appCompatTextViewTitle, btnConfirm, content, imageView3, ivTopLnd);
    }
    // For example, if only iv_top_lnd is absent, the six lookups before it pass, id is left at
    // R.id.iv_top_lnd, and the message ends with id/iv_top_lnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
