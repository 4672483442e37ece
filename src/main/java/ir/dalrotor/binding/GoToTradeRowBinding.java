/*
 * Binds a market row layout whose root is a MaterialCardView holding pair, last-price and
 * day-change labels. inflate creates the row and passes it to bind, which confirms the three label
 * IDs before building the binding. The root serves both as the value returned by getRoot and as
 * the card view passed to the constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class GoToTradeRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dayChange;

  @NonNull
  public final TextView lastPrice;

  @NonNull
  public final TextView pair;

  private GoToTradeRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView dayChange,
      @NonNull TextView lastPrice, @NonNull TextView pair) {
    this.rootView = rootView;
    this.dayChange = dayChange;
    this.lastPrice = lastPrice;
    this.pair = pair;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoToTradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching, if requested, happens next and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.go_to_trade_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToTradeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if day_change and last_price are found but pair is not, id is R.id.pair when the
    // break runs, and that name appears in the exception.
    missingId: {
      // The card is the root itself, cast before any lookup. A root of another class therefore
      // fails at once with ClassCastException, before any child ID is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.day_change;
      TextView dayChange = rootView.findViewById(id);
      if (dayChange == null) {
        break missingId;
      }

      id = R.id.last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }

      id = R.id.pair;
      TextView pair = rootView.findViewById(id);
      if (pair == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the binding's root and once as the card.
      return new GoToTradeRowBinding((MaterialCardView) rootView, cardView, dayChange, lastPrice,
          pair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
