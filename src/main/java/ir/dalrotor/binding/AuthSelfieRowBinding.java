/*
 * Holds typed references to the views of the auth_selfie_row layout, which has a ConstraintLayout
 * root, two ImageViews and a TextView. inflate creates the layout and hands its root to bind. bind
 * looks up each child by id and either builds the binding or throws an exception naming the first
 * id it could not find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import market.nobitex.testnet.R;

public final class AuthSelfieRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageIconView;

  @NonNull
  public final TextView textView;

  private AuthSelfieRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageIconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageIconView = imageIconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelfieRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent. The view is then added by hand only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(market.nobitex.testnet.R.layout.auth_selfie_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelfieRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before it searches, so after a break, id still holds the view that
    // was not found.
    missingId: {
      id = R.id.image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = market.nobitex.testnet.R.id.image_icon;
      ImageView imageIconView = rootView.findViewById(id);
      if (imageIconView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new AuthSelfieRowBinding((ConstraintLayout) rootView, imageView, imageIconView,
          textView);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name.
    // A layout lacking image_icon therefore reports that entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
