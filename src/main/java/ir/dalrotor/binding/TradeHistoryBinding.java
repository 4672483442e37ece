/*
 * Binds a trade history row whose top is a relative layout, exposing six text views for amount,
 * average price, date, both currencies and side. inflate creates the row and calls bind. bind
 * requires seven views, including a linear layout under id pair_text, and throws at the first
 * missing one, naming its resource. The fields are final, so each binding stays tied to the row
 * tree it was created from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class TradeHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView avgPrice;

  @NonNull
  public final TextView date;

  /**
   * Paired with srcCurrency; both come from separate text views found under dst_currency and
   * src_currency.
   */
  @NonNull
  public final TextView dstCurrency;

  @NonNull
  public final TextView side;

  @NonNull
  public final TextView srcCurrency;

  private TradeHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView avgPrice, @NonNull TextView date, @NonNull TextView dstCurrency,
      @NonNull LinearLayout pairText, @NonNull TextView side, @NonNull TextView srcCurrency) {
    this.rootView = rootView;
    this.amount = amount;
    this.avgPrice = avgPrice;
    this.date = date;
    this.dstCurrency = dstCurrency;
    this.side = side;
    this.srcCurrency = srcCurrency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only affects layout params; attaching happens
    // through the explicit addView.
    View root = inflater.inflate(R.layout.trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is amount, avg_price, date, dst_currency, pair_text, side, src_currency; with
    // date and side both absent, date is reported because it is checked first.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avg_price;
      TextView avgPrice = rootView.findViewById(id);
      if (avgPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dst_currency;
      TextView dstCurrency = rootView.findViewById(id);
      if (dstCurrency == null) {
        break missingId;
      }

      // pair_text must be a LinearLayout in the layout, and bind fails here if it is absent, even
      // though no public field holds it.
      id = R.id.pair_text;
      LinearLayout pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.side;
      TextView side = rootView.findViewById(id);
      if (side == null) {
        break missingId;
      }

      id = R.id.src_currency;
      TextView srcCurrency = rootView.findViewById(id);
      if (srcCurrency == null) {
        break missingId;
      }

      return new TradeHistoryBinding((RelativeLayout) rootView, amount, avgPrice, date,
          dstCurrency, pairText, side, srcCurrency);
    }
    // Turns the int id kept from the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
