/*
 * Binds the terminated ticket layout, R.layout.fragment_terminated_ticket, which has the same list
 * and empty-state views as the open ticket layout plus two shimmer views. inflate builds the tree
 * and passes it to bind. bind checks seven views in order and throws a NullPointerException with
 * the first missing id; otherwise it builds the binding, whose public fields give the empty-state
 * group and the list.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class TerminatedTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group helper from ConstraintLayout; its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupNothingItem;

  @NonNull
  public final RecyclerView list;

  /**
   * Private; bind passes the root and the seven found views in this order, including the
   * ShimmerFrameLayout from the Facebook shimmer library.
   */
  private TerminatedTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNothingItem, @NonNull RecyclerView list,
      @NonNull AppCompatTextView nothingItemBody, @NonNull AppCompatImageView nothingItemImage,
      @NonNull AppCompatTextView nothingItemLabel, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull LinearLayout viewShimmer) {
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
  public static TerminatedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_terminated_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root has to be a ConstraintLayout, or the cast in the return throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static TerminatedTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // The shimmer views are required as well, so a layout without shimmer_frame_layout or
      // view_shimmer makes bind throw with that id.
      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = rootView.findViewById(id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      LinearLayout viewShimmer = rootView.findViewById(id);
      if (viewShimmer == null) {
        break missingId;
      }

      return new TerminatedTicketBinding((ConstraintLayout) rootView, groupNothingItem, list,
          nothingItemBody, nothingItemImage, nothingItemLabel, shimmerFrameLayout, viewShimmer);
    }
    // getResourceName turns the failed int id into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
