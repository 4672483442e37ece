/*
 * Wraps an already inflated view whose root is a card holding a RecyclerView found by the
 * rv_shortcuts id. The file offers only bind, so the caller must supply that view. bind throws,
 * naming rv_shortcuts, if the list is absent.
 */
package ir.dalrotor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ShortcutsListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView shortcutsRoot;

  @NonNull
  public final RecyclerView shortcutsRecycler;

  private ShortcutsListBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView shortcutsList, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    // shortcutsRoot and rootView end up as the same card. Note the constructor's argument order:
    // the list first, the card second.
    this.shortcutsRoot = cardView;
    this.shortcutsRecycler = shortcutsList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_shortcuts;
      RecyclerView shortcutsList = rootView.findViewById(id);
      if (shortcutsList == null) {
        break missingId;
      }

      // The card needs no id check because it is the root itself. A root of another type makes
      // this cast throw.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new ShortcutsListBinding((MaterialCardView) rootView, shortcutsList, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
