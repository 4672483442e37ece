/*
 * Inflates or wraps the custom_shortcut_select layout and exposes its card root, its RecyclerView
 * and its title TextView as typed fields. inflate builds a new view tree and always ends by
 * calling bind; bind finds each required child by id and throws if one is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class CustomShortcutSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView titleText;

  private CustomShortcutSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvItems, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomShortcutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // receives the card; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_shortcut_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomShortcutSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_items;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomShortcutSelectBinding((MaterialCardView) rootView, rvItems, titleText);
    }
    // id still holds the lookup that failed, so the message names that view. For example, if
    // rv_items is missing, the message names rv_items and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
