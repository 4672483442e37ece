package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.crypto_list_header.
 */
public final class CryptoListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutCurrency;

  private CryptoListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutVolume, @NonNull LinearLayout layoutChange, @NonNull LinearLayout layoutCurrency) {
    this.rootView = rootView;
    this.layoutVolume = layoutVolume;
    this.layoutChange = layoutChange;
    this.layoutCurrency = layoutCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crypto_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_volume;
      LinearLayout layoutVolume = rootView.findViewById(id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = rootView.findViewById(id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_currency;
      LinearLayout layoutCurrency = rootView.findViewById(id);
      if (layoutCurrency == null) {
        break missingId;
      }

      return new CryptoListHeaderBinding((ConstraintLayout) rootView, layoutVolume, layoutChange, layoutCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
