/*
 * Gives typed access to a row layout holding an image and a delete icon. inflate creates the row
 * and passes its root to bind. bind requires both views to exist and reports the first missing one
 * by resource name. It also casts the root to ConstraintLayout, so any other root type fails with
 * ClassCastException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class RowTicketImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  /**
   * Bound to the view with ID img_delete.
   */
  public final ImageView deleteImage;

  private RowTicketImageBinding(ConstraintLayout rootView, ImageView image,
      ImageView deleteImage) {
    this.rootView = rootView;
    this.image = image;
    this.deleteImage = deleteImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowTicketImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row itself is what gets bound; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_ticket_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTicketImageBinding bind(View rootView) {
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      // image is checked before img_delete, so if both are absent, the message names image.
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      return new RowTicketImageBinding((ConstraintLayout) rootView, image, deleteImage);
    }
    // Turns the failing ID into its resource name so the exception identifies the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
