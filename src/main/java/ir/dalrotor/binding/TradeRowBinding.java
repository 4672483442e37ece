/*
 * Gives typed access to a layout row with three text views under a RelativeLayout root. inflate
 * builds the row and passes it to bind. bind resolves the three IDs in order and throws a
 * NullPointerException naming the first one that is missing, so an instance always holds all three
 * views in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class TradeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tradeAmount;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView tradeTime;

  private TradeRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView tradeAmount,
      @NonNull TextView tradePrice, @NonNull TextView tradeTime) {
    this.rootView = rootView;
    this.tradeAmount = tradeAmount;
    this.tradePrice = tradePrice;
    this.tradeTime = tradeTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams, and the row is returned rather than the parent.
    // Attaching is done below only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.trade_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.trade_amount;
      TextView tradeAmount = (TextView) rootView.findViewById(id);
      if (tradeAmount == null) {
        break missingId;
      }

      id = R.id.trade_price;
      TextView tradePrice = (TextView) rootView.findViewById(id);
      if (tradePrice == null) {
        break missingId;
      }

      id = R.id.trade_time;
      TextView tradeTime = (TextView) rootView.findViewById(id);
      if (tradeTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout and each view a TextView, or a ClassCastException is
      // thrown.
      return new TradeRowBinding((RelativeLayout) rootView, tradeAmount, tradePrice, tradeTime);
    }
    // Reached only through a break. A missing trade_time, for example, produces a message ending
    // in the resource name of R.id.trade_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
