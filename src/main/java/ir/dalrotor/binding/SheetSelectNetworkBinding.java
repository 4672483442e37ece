/*
 * Binds the sheet_select_network layout, rooted in a NestedScrollView, and exposes its
 * RecyclerView and the tv_des text. inflate creates the view from the layout and calls bind. bind
 * checks four ids in order and throws naming the first absent one. Only when all four resolve does
 * it build the object, and rvList and tvDes are then fixed for its lifetime.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

import androidx.viewbinding.ViewBinding;

public final class SheetSelectNetworkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDes;

  private SheetSelectNetworkBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView ivTopLnd, @NonNull RecyclerView rvList, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes only the root's layout parameters. The sheet joins parent solely through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_select_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSelectNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_top_lnd and tv_title must exist for bind to succeed, although the object keeps neither.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SheetSelectNetworkBinding((NestedScrollView) rootView, ivTopLnd, rvList, tvDes,
          tvTitle);
    }
    // Reached only via break. If rv_list is absent, iv_top_lnd has already been found and the
    // message names rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
