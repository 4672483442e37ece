/*
 * Holds the views of a connection-status card. `bind` finds two text views and two images by id
 * under the given root and passes them to the private constructor, which is the only way an
 * instance is made. No `inflate` method is offered, so the caller must inflate the card itself and
 * hand its root to `bind`.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for a layout rooted at a CardView.
 * This class holds references to the views in the layout.
 */
public final class NoConnectionBinding implements ViewBinding {

  @NonNull private final CardView rootView;

  @NonNull public final TextView go;

  @NonNull public final ImageView ivDismiss;

  @NonNull public final ImageView ivNoConnection;

  @NonNull public final TextView tvConState;

  private NoConnectionBinding(@NonNull CardView rootView, @NonNull TextView go,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivNoConnection,
      @NonNull TextView tvConState) {
    this.rootView = rootView;
    this.go = go;
    this.ivDismiss = ivDismiss;
    this.ivNoConnection = ivNoConnection;
    this.tvConState = tvConState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with `id` set to the id that failed. Only the
    // first missing view in this order is reported; for example, with `go` and `tv_con_state` both
    // absent, the message names `go`.
    missingId: {
      id = R.id.go;
      TextView go = (TextView) rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = (ImageView) rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_no_connection;
      ImageView ivNoConnection = (ImageView) rootView.findViewById(id);
      if (ivNoConnection == null) {
        break missingId;
      }

      id = R.id.tv_con_state;
      TextView tvConState = (TextView) rootView.findViewById(id);
      if (tvConState == null) {
        break missingId;
      }

      // The root itself must be a `CardView`; a different root type fails here with
      // `ClassCastException` after all four lookups pass.
      return new NoConnectionBinding((CardView) rootView, go, ivDismiss, ivNoConnection, tvConState);
    }
    // Runs only after a `break`, turning the failed id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
