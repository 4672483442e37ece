/*
 * Binds the chose_wallet layout, a ConstraintLayout root with two ConstraintLayout containers and
 * two AppCompatImageView views, to four typed fields. inflate builds the tree and calls bind,
 * which looks up the four IDs in order. bind builds the object only if all four are found, and
 * otherwise throws naming the first one absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.chose_wallet.
 */
public final class ChoseWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivToman and ivTether must be AppCompatImageView or a subclass; any other view type under
   * iv_toman or iv_tether fails the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivToman;

  @NonNull
  public final AppCompatImageView ivTether;

  /**
   * layoutToman and layoutTether are bound as ConstraintLayout. Both are looked up from the root,
   * so it does not matter whether the image views sit inside them.
   */
  @NonNull
  public final ConstraintLayout layoutToman;

  @NonNull
  public final ConstraintLayout layoutTether;

  private ChoseWalletBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivToman, @NonNull AppCompatImageView ivTether, @NonNull ConstraintLayout layoutToman, @NonNull ConstraintLayout layoutTether) {
    this.rootView = rootView;
    this.ivToman = ivToman;
    this.ivTether = ivTether;
    this.layoutToman = layoutToman;
    this.layoutTether = layoutTether;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoseWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoseWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters. A true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.chose_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoseWalletBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The image views are checked before the containers, so iv_toman is reported first if
      // several IDs are absent.
      id = R.id.iv_toman;
      AppCompatImageView ivToman = rootView.findViewById(id);
      if (ivToman == null) {
        break missingId;
      }

      id = R.id.iv_tether;
      AppCompatImageView ivTether = rootView.findViewById(id);
      if (ivTether == null) {
        break missingId;
      }

      id = R.id.layout_toman;
      ConstraintLayout layoutToman = rootView.findViewById(id);
      if (layoutToman == null) {
        break missingId;
      }

      id = R.id.layout_tether;
      ConstraintLayout layoutTether = rootView.findViewById(id);
      if (layoutTether == null) {
        break missingId;
      }

      // Casts the given view to ConstraintLayout, which throws ClassCastException if the tree's
      // root is of another type.
      return new ChoseWalletBinding((ConstraintLayout) rootView, ivToman, ivTether, layoutToman, layoutTether);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
