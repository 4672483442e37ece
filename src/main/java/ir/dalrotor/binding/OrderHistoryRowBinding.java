/*
 * Binds one order-history row layout, order_history_row, exposing eight TextViews for amount,
 * average price, date, the two currencies, filled, side and type. inflate inflates the row and
 * passes it to bind. bind resolves nine child IDs in a fixed order and either builds the binding
 * around the RelativeLayout root or throws naming the first absent ID. Each call produces an
 * independent binding over the views it was given, so separate rows never share views through this
 * class.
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

public final class OrderHistoryRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; the row's top-level view, cast to RelativeLayout after all child lookups
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView avgPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dstCurrency;

  @NonNull
  public final TextView filled;

  @NonNull
  public final TextView side;

  @NonNull
  public final TextView srcCurrency;

  @NonNull
  public final TextView type;

  private OrderHistoryRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull TextView avgPrice, @NonNull TextView date, @NonNull TextView dstCurrency,
      @NonNull TextView filled, @NonNull LinearLayout pairText, @NonNull TextView side,
      @NonNull TextView srcCurrency, @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.avgPrice = avgPrice;
    this.date = date;
    this.dstCurrency = dstCurrency;
    this.filled = filled;
    this.side = side;
    this.srcCurrency = srcCurrency;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row while attach stays false, so a container that
    // adds rows itself can pass attachToParent false; passing true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.order_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID currently being searched, so a break carries the first missing view in the
    // order below. For example, if filled and type are both absent, the message names filled and
    // the lookups after it are skipped.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avg_price;
      TextView avgPrice = (TextView) rootView.findViewById(id);
      if (avgPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dst_currency;
      TextView dstCurrency = (TextView) rootView.findViewById(id);
      if (dstCurrency == null) {
        break missingId;
      }

      id = R.id.filled;
      TextView filled = (TextView) rootView.findViewById(id);
      if (filled == null) {
        break missingId;
      }

      // pair_text is a LinearLayout and is required: a row layout without it makes bind throw,
      // even though the binding offers no field for it.
      id = R.id.pair_text;
      LinearLayout pairText = (LinearLayout) rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.side;
      TextView side = (TextView) rootView.findViewById(id);
      if (side == null) {
        break missingId;
      }

      id = R.id.src_currency;
      TextView srcCurrency = (TextView) rootView.findViewById(id);
      if (srcCurrency == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views, which is what backs the NonNull
      // marks on the fields.
      return new OrderHistoryRowBinding((RelativeLayout) rootView, amount, avgPrice, date,
          dstCurrency, filled, pairText, side, srcCurrency, type);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing layout
    // ID, such as id/avg_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
