/*
 * Exposes the date-selection sheet's title and RecyclerView, with the root typed as RelativeLayout
 * rather than ConstraintLayout. inflate builds the layout and hands the root to bind. bind looks
 * up both views and throws, naming the first missing ID, if either is absent; otherwise it builds
 * the holder.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SelectDateSheetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Only looked up here; this binding sets no adapter or layout manager, so callers must configure
   * it.
   */
  public final RecyclerView recyclerView;

  public final AppCompatTextView title;

  private SelectDateSheetBinding(RelativeLayout rootView,
      RecyclerView recyclerView, AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Returns the RelativeLayout root; bind fails with ClassCastException if the layout root has any
   * other type.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SelectDateSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching; it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_select_date_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectDateSheetBinding bind(View rootView) {
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      // recycler_view is checked before title, so only the earlier missing one is reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SelectDateSheetBinding((RelativeLayout) rootView, recyclerView, title);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
