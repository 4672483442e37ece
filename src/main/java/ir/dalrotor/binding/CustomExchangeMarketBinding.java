/*
 * Binds the views of the custom_exchange_market layout: an exchange icon, a tick image and two
 * coin-name texts. inflate builds the tree and passes its root to bind. bind finds each view by id
 * in order and throws on the first one missing. Every view it finds is kept as a public field
 * along with the root.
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
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class CustomExchangeMarketBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so the layout's root must be of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconExchange;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView coinNameFull;

  @NonNull
  public final TextView coinNameShort;

  private CustomExchangeMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconExchange, @NonNull ImageView tick, @NonNull TextView coinNameFull,
      @NonNull TextView coinNameShort) {
    this.rootView = rootView;
    this.iconExchange = iconExchange;
    this.tick = tick;
    this.coinNameFull = coinNameFull;
    this.coinNameShort = coinNameShort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExchangeMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. Attaching happens separately, so bind
    // always gets the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_exchange_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExchangeMarketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the current lookup, so a break leaves it equal to the missing view's id. If
    // iv_tick is absent, the text views are never looked up and the message names iv_tick.
    missingId: {
      id = R.id.iv_icon_exchange;
      ImageView iconExchange = rootView.findViewById(id);
      if (iconExchange == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView tick = rootView.findViewById(id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.tv_coin_name_full;
      TextView coinNameFull = rootView.findViewById(id);
      if (coinNameFull == null) {
        break missingId;
      }

      id = R.id.tv_coin_name_short;
      TextView coinNameShort = rootView.findViewById(id);
      if (coinNameShort == null) {
        break missingId;
      }

      // Arguments follow lookup order. Both image views share a type, as do both text views, so
      // swapping a pair would still compile.
      return new CustomExchangeMarketBinding((ConstraintLayout) rootView, iconExchange, tick,
          coinNameFull, coinNameShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
