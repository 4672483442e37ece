/*
 * Binds the views of the row_custom_message layout, whose root is a NestedScrollView, to an image
 * and two text fields. inflate builds the tree and hands its root to bind. bind looks up each view
 * in order and throws on the first one missing. All three views found are kept with the root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class RowCustomMessageBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to NestedScrollView, so the layout root must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivPicMessage;

  @NonNull
  public final TextView tvBodyMessage;

  @NonNull
  public final TextView tvTitleMessage;

  private RowCustomMessageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivPicMessage, @NonNull TextView tvBodyMessage,
      @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.ivPicMessage = ivPicMessage;
    this.tvBodyMessage = tvBodyMessage;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the row's own root. When attachToParent is true,
    // the row is added to the parent afterwards, and the parent must not be null.
    View root = inflater.inflate(R.layout.row_custom_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each findViewById call, so a break leaves the first missing id, and the
    // views after it are not checked.
    missingId: {
      id = R.id.iv_pic_message;
      ImageView ivPicMessage = rootView.findViewById(id);
      if (ivPicMessage == null) {
        break missingId;
      }

      id = R.id.tv_body_message;
      TextView tvBodyMessage = rootView.findViewById(id);
      if (tvBodyMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = rootView.findViewById(id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // tvBodyMessage and tvTitleMessage are both TextView, so swapping them here would compile
      // but put body text where the title is expected.
      return new RowCustomMessageBinding((NestedScrollView) rootView, ivPicMessage, tvBodyMessage,
          tvTitleMessage);
    }
    // The missing id is converted to its package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
