/*
 * Wraps the open ticket layout, R.layout.fragment_open_ticket, so a screen can reach its ticket
 * list and its empty-state group through typed fields. inflate creates the tree and passes it to
 * bind, which checks that the group, the list and three nothing-item views are present and throws
 * a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class OpenTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes all the views it references
   * together.
   */
  @NonNull
  public final Group groupNothingItem;

  @NonNull
  public final RecyclerView list;

  private OpenTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNothingItem, @NonNull RecyclerView list,
      @NonNull AppCompatTextView nothingItemBody, @NonNull AppCompatImageView nothingItemImage,
      @NonNull AppCompatTextView nothingItemLabel) {
    this.rootView = rootView;
    this.groupNothingItem = groupNothingItem;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_open_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast in the return to succeed.
   */
  @NonNull
  public static OpenTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so if both list and nothing_item_image are missing, the
    // exception names list.
    missingId: {
      id = R.id.group_nothing_item;
      Group groupNothingItem = rootView.findViewById(id);
      if (groupNothingItem == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nothing_item_body;
      AppCompatTextView nothingItemBody = rootView.findViewById(id);
      if (nothingItemBody == null) {
        break missingId;
      }

      id = R.id.nothing_item_image;
      AppCompatImageView nothingItemImage = rootView.findViewById(id);
      if (nothingItemImage == null) {
        break missingId;
      }

      id = R.id.nothing_item_label;
      AppCompatTextView nothingItemLabel = rootView.findViewById(id);
      if (nothingItemLabel == null) {
        break missingId;
      }

      return new OpenTicketBinding((ConstraintLayout) rootView, groupNothingItem, list,
          nothingItemBody, nothingItemImage, nothingItemLabel);
    }
    // getResourceName maps the int id back to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
