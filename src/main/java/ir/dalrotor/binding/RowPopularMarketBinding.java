/*
 * Wraps the popular-market row under a ConstraintLayout root and exposes the star image, a
 * ConstraintLayout Group and the pair, price and currency text views. inflate creates the row and
 * passes it to bind. bind checks the ids in a fixed order and returns a new instance only if every
 * lookup succeeds; otherwise it throws a NullPointerException that names the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Typed view references for R.layout.row_popular_market, a favourite market row of the markets
 * tab.
 */
public final class RowPopularMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxStar;

  /**
   * A Group draws nothing itself; on layout it applies its own visibility to each view the layout
   * assigns to it. Toggling this field therefore shows or hides those views together and overrides
   * visibility set on them directly.
   */
  @NonNull
  public final Group groupBinance;

  @NonNull
  public final TextView tvDestCurrency;

  @NonNull
  public final TextView tvPersianPair;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSrcCurrency;

  private RowPopularMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkboxStar, @NonNull Group groupBinance,
      @NonNull TextView tvBinanceFlag, @NonNull TextView tvDestCurrency,
      @NonNull TextView tvPersianPair, @NonNull TextView tvPrice, @NonNull TextView tvSrcCurrency) {
    this.rootView = rootView;
    this.checkboxStar = checkboxStar;
    this.groupBinance = groupBinance;
    this.tvDestCurrency = tvDestCurrency;
    this.tvPersianPair = tvPersianPair;
    this.tvPrice = tvPrice;
    this.tvSrcCurrency = tvSrcCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPopularMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row rather than the parent while still using the
    // parent for layout params; attachToParent true requires a non-null parent because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.row_popular_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPopularMarketBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id on the view that was not found;
    // the return inside the block is the only normal exit.
    missingId: {
      id = R.id.checkbox_star;
      ImageView checkboxStar = rootView.findViewById(id);
      if (checkboxStar == null) {
        break missingId;
      }

      id = R.id.group_binance;
      Group groupBinance = rootView.findViewById(id);
      if (groupBinance == null) {
        break missingId;
      }

      id = R.id.tv_binance_flag;
      TextView tvBinanceFlag = rootView.findViewById(id);
      if (tvBinanceFlag == null) {
        break missingId;
      }

      id = R.id.tv_dest_currency;
      TextView tvDestCurrency = rootView.findViewById(id);
      if (tvDestCurrency == null) {
        break missingId;
      }

      id = R.id.tv_persian_pair;
      TextView tvPersianPair = rootView.findViewById(id);
      if (tvPersianPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_src_currency;
      TextView tvSrcCurrency = rootView.findViewById(id);
      if (tvSrcCurrency == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even after every id was found.
      return new RowPopularMarketBinding((ConstraintLayout) rootView, checkboxStar, groupBinance,
          tvBinanceFlag, tvDestCurrency, tvPersianPair, tvPrice, tvSrcCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
