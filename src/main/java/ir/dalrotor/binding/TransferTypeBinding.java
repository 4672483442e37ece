/*
 * Binds the transfer_type layout: a ConstraintLayout root containing a title text view and two
 * nested ConstraintLayouts, layoutFrom and layoutTo. The inflate overloads build the tree and pass
 * it to bind. bind looks up tv_title, layout_from and layout_to in that order and throws naming
 * the first one not found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.transfer_type.
 */
public final class TransferTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * layoutFrom and layoutTo share a type, so swapping them in the constructor call would compile
   * but bind each field to the other view.
   */
  @NonNull
  public final ConstraintLayout layoutFrom;

  @NonNull
  public final ConstraintLayout layoutTo;

  private TransferTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout layoutFrom, @NonNull ConstraintLayout layoutTo) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutFrom = layoutFrom;
    this.layoutTo = layoutTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferTypeBinding bind(@NonNull View rootView) {
    // id is kept outside the block so the failing lookup's ID survives the break.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_from;
      ConstraintLayout layoutFrom = rootView.findViewById(id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layout_to;
      ConstraintLayout layoutTo = rootView.findViewById(id);
      if (layoutTo == null) {
        break missingId;
      }

      return new TransferTypeBinding((ConstraintLayout) rootView, tvTitle, layoutFrom, layoutTo);
    }
    // Example: if tv_title and layout_from exist but layout_to does not, id is R.id.layout_to and
    // the message ends with a resource name of the form package:id/layout_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
