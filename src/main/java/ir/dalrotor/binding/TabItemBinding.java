/*
 * Wraps the tab_item layout, a ConstraintLayout with a title text view and an icon image view. The
 * inflate overloads create the tree and call bind, which resolves tab_title and then tab_icon by
 * ID. bind throws, naming the first absent ID, before any binding is built.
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
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.tab_item.
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  @NonNull
  public final AppCompatImageView tabIcon;

  private TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabTitle, @NonNull AppCompatImageView tabIcon) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the layout root as the returned view; the parent, which may
    // be null, only shapes layout params.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // After a break, id still holds whichever of the two IDs failed, so the message names that
    // one.
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      AppCompatImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      // Requires rootView to be the ConstraintLayout root; another type fails this cast.
      return new TabItemBinding((ConstraintLayout) rootView, tabTitle, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
