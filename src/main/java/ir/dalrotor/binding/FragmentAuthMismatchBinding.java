/*
 * Binds the views of the fragment_auth_mismatch layout, keeping the confirm and edit buttons as
 * fields. inflate builds the tree and hands its root to bind. bind checks six ids in a fixed order
 * and throws on the first absent one. The two texts, the image and the card are required for
 * binding to succeed but are not kept, so callers can reach only the root and the two buttons
 * through this binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FragmentAuthMismatchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. A different root type fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton editButton;

  /**
   * Takes all six views in bind's lookup order but stores only the two buttons next to the root.
   */
  private FragmentAuthMismatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton editButton,
      @NonNull ImageView imageView3, @NonNull MaterialCardView ivTopLnd) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthMismatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false during inflation, so bind searches the layout's own root and not
    // the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_auth_mismatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthMismatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Before each lookup, id is set to the view being searched for. A break therefore leaves the
    // first missing view's id, and no later view is checked.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = rootView.findViewById(id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      // confirmButton and editButton are both MaterialButton, so swapping btn_confirm and btn_edit
      // here would still compile but would attach each click target to the other button.
      id = R.id.btn_confirm;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      MaterialButton editButton = rootView.findViewById(id);
      if (editButton == null) {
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

      return new FragmentAuthMismatchBinding((ConstraintLayout) rootView, appCompatTextView,
          appCompatTextView1, confirmButton, editButton, imageView3, ivTopLnd);
    }
    // The id is turned into its package:type/name text so that the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
