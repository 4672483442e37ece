/*
 * Binds the single-select sheet layout, with a linear layout on top, exposing a list and a title
 * text view as fields. inflate builds the tree and passes it to bind. bind requires three views in
 * order, the top card first, and throws with the resource name of the first missing one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class SingleSelectSheetBinding implements ViewBinding {
  /**
   * Root of the sheet; bind casts to LinearLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView title;

  private SingleSelectSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView ivTopLnd,
      @NonNull RecyclerView typeList, @NonNull TextView title) {
    this.rootView = rootView;
    this.typeList = typeList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below attaches the sheet only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_single_select_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The card view under id iv_top_lnd is checked first, so a layout without it fails before
      // the list or title is even looked up.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.rv_list_type;
      RecyclerView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow lookup order; all three are non-null at this point because each passed
      // its check.
      return new SingleSelectSheetBinding((LinearLayout) rootView, ivTopLnd, typeList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
