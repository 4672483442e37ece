/*
 * Binds a sheet layout with a LinearLayout root that contains a card and a RecyclerView, and
 * exposes only the RecyclerView. inflate creates the tree and defers to bind, which requires both
 * child IDs before building the binding. A missing ID ends in a NullPointerException naming it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ListTypeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the layout ID: bind resolves it from R.id.rv_list_type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ListTypeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView ivTopLnd, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_list_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTypeSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Required even though it is not exposed as a field. It is checked first, so when both IDs
      // are missing, iv_top_lnd is the one reported.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.rv_list_type;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found. A root of another class
      // throws ClassCastException here.
      return new ListTypeSheetBinding((LinearLayout) rootView, ivTopLnd, recyclerView);
    }
    // id still holds whichever of the two IDs failed, and getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
