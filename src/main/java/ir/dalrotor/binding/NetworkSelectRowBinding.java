/*
 * Binds network_select_row, whose root is a MaterialCardView, and exposes the card itself and two
 * text views. inflate passes the inflated root to bind, which looks up tv_fee and then tv_network.
 * It throws a NullPointerException naming the first absent id, and builds the binding only when
 * both are found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class NetworkSelectRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvNetwork;

  private NetworkSelectRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView tvFee, @NonNull TextView tvNetwork) {
    this.rootView = rootView;
    this.card = card;
    this.tvFee = tvFee;
    this.tvNetwork = tvNetwork;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned; with attachToParent true a null parent
    // throws a NullPointerException below.
    View root = inflater.inflate(R.layout.network_select_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSelectRowBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root that is not a MaterialCardView fails with
    // ClassCastException first.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.tv_fee;
      TextView tvFee = (TextView) rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = (TextView) rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      return new NetworkSelectRowBinding((MaterialCardView) rootView, card, tvFee, tvNetwork);
    }
    // For example, if only tv_network is missing, tv_fee passes, id holds R.id.tv_network, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
