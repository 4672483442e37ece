/*
 * Inflates or wraps the position_fragment layout and finds its RecyclerView and NestedScrollView
 * by id, returning them with the root in one immutable holder. Both inflate overloads end in bind,
 * and bind is the only method that looks up child views, so a caller that already has an inflated
 * tree can call bind directly.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.position_fragment.
 */
public final class PositionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestedEmpty;

  private PositionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nestedEmpty = nestedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_*
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. This keeps the returned view the layout's own root,
    // which bind needs, and addView below does the attaching instead. attachToParent set to true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.position_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id naming the first view not found.
    // For example, with recycler_view present and nested_empty absent, the message ends with the
    // resource name of nested_empty.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nested_empty;
      NestedScrollView nestedEmpty = rootView.findViewById(id);
      if (nestedEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // exception below.
      return new PositionFragmentBinding((ConstraintLayout) rootView, recyclerView, nestedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
