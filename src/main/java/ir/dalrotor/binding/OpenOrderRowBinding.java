/*
 * Binds one open-order row, a card showing a pair's icons and names, amounts, prices, matched
 * progress, a stop price and a cancel button. inflate builds the row from its layout resource and
 * passes it to bind. bind walks twenty-five child ids in a fixed order and throws at the first
 * missing one with its resource name, so only fully formed rows are returned. The private
 * constructor keeps the card root and nineteen views as public fields. Six layout containers must
 * exist but get no field, while stop_layout is the only container exposed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class OpenOrderRowBinding implements ViewBinding {
  /**
   * The card at the top of the row, returned by getRoot; bind casts its argument to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * One of two ProgressBar fields, found by id background_progressbar; keep it distinct from
   * openOrderMatchedProgress when wiring them.
   */
  @NonNull
  public final ProgressBar backgroundProgressbar;

  /**
   * Destination and source icons come from separate ids, iv_icon_dst and iv_icon_src, and must not
   * be swapped.
   */
  @NonNull
  public final ImageView ivIconDst;

  @NonNull
  public final ImageView ivIconSrc;

  @NonNull
  public final TextView openOrderAmount;

  /**
   * Exposed so callers can attach a click handler; the view with this id must be a MaterialButton.
   */
  @NonNull
  public final MaterialButton openOrderCancelBtn;

  @NonNull
  public final TextView openOrderDate;

  @NonNull
  public final TextView openOrderDstFullName;

  @NonNull
  public final TextView openOrderMarketPair;

  @NonNull
  public final TextView openOrderMatchedAmount;

  @NonNull
  public final TextView openOrderMatchedPercentage;

  /**
   * The second ProgressBar field, found by id open_order_matched_progress.
   */
  @NonNull
  public final ProgressBar openOrderMatchedProgress;

  @NonNull
  public final TextView openOrderPrice;

  @NonNull
  public final TextView openOrderSideAndType;

  @NonNull
  public final TextView openOrderSrcFullName;

  @NonNull
  public final TextView openOrderStopPrice;

  /**
   * The only layout container kept as a field, found by id stop_layout.
   */
  @NonNull
  public final LinearLayout stopLayout;

  /**
   * tvCurrency, tvCurrencyStop and tvSrcCurrency come from ids tv_currency, tv_currency_stop and
   * tv_src_currency respectively.
   */
  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyStop;

  @NonNull
  public final TextView tvSrcCurrency;

  /**
   * Private, so rows are only built by bind after all twenty-five lookups succeed;
   * filledProgressLayout, icons, pairLayout, persianPair, secondLayout and topLayout are received
   * but not stored.
   */
  private OpenOrderRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar backgroundProgressbar, @NonNull RelativeLayout filledProgressLayout,
      @NonNull RelativeLayout icons, @NonNull ImageView ivIconDst, @NonNull ImageView ivIconSrc,
      @NonNull TextView openOrderAmount, @NonNull MaterialButton openOrderCancelBtn,
      @NonNull TextView openOrderDate, @NonNull TextView openOrderDstFullName,
      @NonNull TextView openOrderMarketPair, @NonNull TextView openOrderMatchedAmount,
      @NonNull TextView openOrderMatchedPercentage, @NonNull ProgressBar openOrderMatchedProgress,
      @NonNull TextView openOrderPrice, @NonNull TextView openOrderSideAndType,
      @NonNull TextView openOrderSrcFullName, @NonNull TextView openOrderStopPrice,
      @NonNull RelativeLayout pairLayout, @NonNull LinearLayout persianPair,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout stopLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyStop, @NonNull TextView tvSrcCurrency) {
    this.rootView = rootView;
    this.backgroundProgressbar = backgroundProgressbar;
    this.ivIconDst = ivIconDst;
    this.ivIconSrc = ivIconSrc;
    this.openOrderAmount = openOrderAmount;
    this.openOrderCancelBtn = openOrderCancelBtn;
    this.openOrderDate = openOrderDate;
    this.openOrderDstFullName = openOrderDstFullName;
    this.openOrderMarketPair = openOrderMarketPair;
    this.openOrderMatchedAmount = openOrderMatchedAmount;
    this.openOrderMatchedPercentage = openOrderMatchedPercentage;
    this.openOrderMatchedProgress = openOrderMatchedProgress;
    this.openOrderPrice = openOrderPrice;
    this.openOrderSideAndType = openOrderSideAndType;
    this.openOrderSrcFullName = openOrderSrcFullName;
    this.openOrderStopPrice = openOrderStopPrice;
    this.stopLayout = stopLayout;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyStop = tvCurrencyStop;
    this.tvSrcCurrency = tvSrcCurrency;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.open_order_row, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws NullPointerException; list adapters usually
      // pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenOrderRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups follow this fixed order, so when several views are missing only the first, starting
    // with background_progressbar, is reported.
    missingId: {
      id = R.id.background_progressbar;
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at assignment instead of taking the missing-id path.
      ProgressBar backgroundProgressbar = rootView.findViewById(id);
      if (backgroundProgressbar == null) {
        break missingId;
      }

      // Required for binding to succeed even though no field holds it.
      id = R.id.filled_progress_layout;
      RelativeLayout filledProgressLayout = rootView.findViewById(id);
      if (filledProgressLayout == null) {
        break missingId;
      }

      id = R.id.icons;
      RelativeLayout icons = rootView.findViewById(id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.iv_icon_dst;
      ImageView ivIconDst = rootView.findViewById(id);
      if (ivIconDst == null) {
        break missingId;
      }

      id = R.id.iv_icon_src;
      ImageView ivIconSrc = rootView.findViewById(id);
      if (ivIconSrc == null) {
        break missingId;
      }

      id = R.id.open_order_amount;
      TextView openOrderAmount = rootView.findViewById(id);
      if (openOrderAmount == null) {
        break missingId;
      }

      id = R.id.open_order_cancel_btn;
      MaterialButton openOrderCancelBtn = rootView.findViewById(id);
      if (openOrderCancelBtn == null) {
        break missingId;
      }

      id = R.id.open_order_date;
      TextView openOrderDate = rootView.findViewById(id);
      if (openOrderDate == null) {
        break missingId;
      }

      id = R.id.open_order_dst_full_name;
      TextView openOrderDstFullName = rootView.findViewById(id);
      if (openOrderDstFullName == null) {
        break missingId;
      }

      id = R.id.open_order_market_pair;
      TextView openOrderMarketPair = rootView.findViewById(id);
      if (openOrderMarketPair == null) {
        break missingId;
      }

      id = R.id.open_order_matched_amount;
      TextView openOrderMatchedAmount = rootView.findViewById(id);
      if (openOrderMatchedAmount == null) {
        break missingId;
      }

      id = R.id.open_order_matched_percentage;
      TextView openOrderMatchedPercentage = rootView.findViewById(id);
      if (openOrderMatchedPercentage == null) {
        break missingId;
      }

      id = R.id.open_order_matched_progress;
      ProgressBar openOrderMatchedProgress = rootView.findViewById(id);
      if (openOrderMatchedProgress == null) {
        break missingId;
      }

      id = R.id.open_order_price;
      TextView openOrderPrice = rootView.findViewById(id);
      if (openOrderPrice == null) {
        break missingId;
      }

      id = R.id.open_order_side_and_type;
      TextView openOrderSideAndType = rootView.findViewById(id);
      if (openOrderSideAndType == null) {
        break missingId;
      }

      id = R.id.open_order_src_full_name;
      TextView openOrderSrcFullName = rootView.findViewById(id);
      if (openOrderSrcFullName == null) {
        break missingId;
      }

      id = R.id.open_order_stop_price;
      TextView openOrderStopPrice = rootView.findViewById(id);
      if (openOrderStopPrice == null) {
        break missingId;
      }

      // Ids pairLayout, persianPair, secondLayout and topLayout are camel case unlike most ids
      // here, and must match the layout exactly.
      id = R.id.pairLayout;
      RelativeLayout pairLayout = rootView.findViewById(id);
      if (pairLayout == null) {
        break missingId;
      }

      id = R.id.persianPair;
      LinearLayout persianPair = rootView.findViewById(id);
      if (persianPair == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      // stop_layout is looked up like every other view, so it must be present in the layout even
      // for rows with no stop price.
      id = R.id.stop_layout;
      LinearLayout stopLayout = rootView.findViewById(id);
      if (stopLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_stop;
      TextView tvCurrencyStop = rootView.findViewById(id);
      if (tvCurrencyStop == null) {
        break missingId;
      }

      id = R.id.tv_src_currency;
      TextView tvSrcCurrency = rootView.findViewById(id);
      if (tvSrcCurrency == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after every child lookup passed, so a wrong root
      // class shows up as ClassCastException rather than a missing-id error.
      return new OpenOrderRowBinding((MaterialCardView) rootView, backgroundProgressbar,
          filledProgressLayout, icons, ivIconDst, ivIconSrc, openOrderAmount, openOrderCancelBtn,
          openOrderDate, openOrderDstFullName, openOrderMarketPair, openOrderMatchedAmount,
          openOrderMatchedPercentage, openOrderMatchedProgress, openOrderPrice,
          openOrderSideAndType, openOrderSrcFullName, openOrderStopPrice, pairLayout, persianPair,
          secondLayout, stopLayout, topLayout, tvCurrency, tvCurrencyStop, tvSrcCurrency);
    }
    // Converts the int left in id by the last break into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
