/*
 * Shows an order summary in an expanded bottom sheet and passes the user's decision to an
 * ActionCallback. All order data arrives through the constructor. Once a listener exists,
 * onViewCreated runs a fixed series of bind methods that read those fields through getBinding and
 * fill the views, and bindTotals also stores fee and total. The integer orderType, compared
 * against 0 to 4 across the bind methods, decides which price rows, icons and labels appear. A
 * dstCurrency of "rls" switches units to the toman string and precision lookups to an "irt" market
 * key. Confirm either forwards onConfirm or, for stop orders not yet accepted in sessionManager,
 * first routes the user to the stop-risk terms.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.binding.ConfirmOrderBottomSheetBinding;
import ir.dalrotor.callbacks.OnDismissListener;
import ir.dalrotor.fragments.bottomsheets.Hilt_ConfirmOrderSheetFragment;
import ir.dalrotor.models.Order;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import market.nobitex.testnet.R;

public final class ConfirmOrderSheetFragment extends Hilt_ConfirmOrderSheetFragment {
   private ConfirmOrderBottomSheetBinding binding;
   /**
    * Written by bindTotals and used only for display inside it. Its units depend on side, as the
    * buy and sell branches there show.
    */
   private double fee;
   private double total;
   /**
    * Read only when confirm is pressed for order type 2 or 3. getSessionManager throws if it was
    * never set.
    */
   public AppPreferences sessionManager;
   /**
    * May be null, as it is with the no-argument constructor; onViewCreated then dismisses the
    * sheet.
    */
   private final ActionCallback listener;
   /**
    * Compared with Order.SIDES.buy, and any other value takes the sell paths in bindTotals and
    * bindOrderTypeBadge.
    */
   private final String side;
   /**
    * A code from 0 to 4 that getOrderTypeLabel maps to the string resources
    * order_details_price_limit, order_details_price_market2, order_limit_stop, order_market_stop
    * and oco, in that order. Any other value is labelled "undefined".
    */
   private final int orderType;
   /**
    * Currency codes that the bind methods lowercase or uppercase as each view needs. "rls" is
    * special-cased for dstCurrency everywhere, and for srcCurrency only in the buy branch of
    * bindTotals.
    */
   private final String srcCurrency;
   private final String dstCurrency;
   private final double amount;
   private final double unitPrice;
   /**
    * A percentage, so 0.2 means 0.2 percent of the traded value.
    */
   private final double feePercent;
   /**
    * Shown only for order types 2, 3 and 4. stopLimitPrice is shown only for type 4, where it also
    * replaces unitPrice in bindPrice.
    */
   private final double triggerPrice;
   private final double stopLimitPrice;

   public ConfirmOrderSheetFragment(ActionCallback listener, String side, int orderType, String srcCurrency, String dstCurrency, double amount, double unitPrice, double feePercent, double triggerPrice, double stopLimitPrice) {
      super();
      Intrinsics.checkNotNullParameter(side, "side");
      Intrinsics.checkNotNullParameter(srcCurrency, "srcCurrency");
      Intrinsics.checkNotNullParameter(dstCurrency, "dstCurrency");
      this.listener = listener;
      this.side = side;
      this.orderType = orderType;
      this.srcCurrency = srcCurrency;
      this.dstCurrency = dstCurrency;
      this.amount = amount;
      this.unitPrice = unitPrice;
      this.feePercent = feePercent;
      this.triggerPrice = triggerPrice;
      this.stopLimitPrice = stopLimitPrice;
   }

   /**
    * Runs last in onViewCreated, so the buttons respond only after every view is filled.
    */
   private final void bindClickListeners() {
      ConfirmOrderSheetFragment fragment = this;
      this.getBinding().cancel.setOnClickListener(view -> onConfirmClicked(fragment, view));
      this.getBinding().confirm.setOnClickListener(view -> onSubmitClicked(fragment, view));
   }

   /**
    * Wired to the cancel button. It calls dismiss and then onCancel. It throws
    * NullPointerException if the sheet was built without a listener.
    */
   private static final void onConfirmClicked(ConfirmOrderSheetFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.dismiss();
      ActionCallback callback = this$0.getListener();
      Intrinsics.checkNotNull(callback);
      callback.onCancel();
   }

   /**
    * Wired to the confirm button. Only this path can call onConfirm.
    */
   private static final void onSubmitClicked(ConfirmOrderSheetFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Stop orders need the stop-risk terms to be accepted first
      if (this$0.getOrderType() != 2 && this$0.getOrderType() != 3 || this$0.getSessionManager().isStopLossRisk()) {
         this$0.dismiss();
         ActionCallback callback = this$0.getListener();
         Intrinsics.checkNotNull(callback);
         callback.onConfirm();
      } else {
         // In this branch the order sheet stays open and onConfirm is not called. A later press of
         // confirm checks isStopLossRisk again.
         ConfirmSheetFragment.Factory factory = ConfirmSheetFragment.factory;
         String title = this$0.getString(R.string.stop_risk);
         Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.stop_risk)");
         String body = this$0.getString(R.string.stop_risk_des);
         Intrinsics.checkNotNullExpressionValue(body, "getString(\n             \u2026des\n                    )");
         ConfirmSheetFragment confirmSheet = factory.create(title, body);
         confirmSheet.attachConfirmResult(new OnDismissListener() {
            @Override
            public void onDismiss() {
               // Runs when the risk sheet's button is pressed, before that sheet dismisses itself.
               // requireActivity throws if this fragment is no longer attached by then.
               this$0.startActivity(new Intent(this$0.requireActivity(), AceptStopRiskActivity.class));
            }
         });
         confirmSheet.show(this$0.getParentFragmentManager(), null);
      }

   }

   /**
    * binding is set in onCreateView and cleared in onDestroyView. Any bind call outside that window
    * throws NullPointerException.
    */
   private final ConfirmOrderBottomSheetBinding getBinding() {
      ConfirmOrderBottomSheetBinding current = this.binding;
      Intrinsics.checkNotNull(current);
      return current;
   }

   /**
    * The nested tests act as a switch. Example: orderType 3 fails the 0, 1 and 2 tests and returns
    * the order_market_stop string.
    */
   private final String getOrderTypeLabel(int orderType) {
      String label;
      if (orderType != 0) {
         if (orderType != 1) {
            if (orderType != 2) {
               if (orderType != 3) {
                  if (orderType != 4) {
                     label = "undefined";
                  } else {
                     label = this.getString(R.string.oco);
                     Intrinsics.checkNotNullExpressionValue(label, "{\n                getStr\u2026string.oco)\n            }");
                  }
               } else {
                  label = this.getString(R.string.order_market_stop);
                  Intrinsics.checkNotNullExpressionValue(label, "{\n               getStri\u2026arket_stop)\n            }");
               }
            } else {
               label = this.getString(R.string.order_limit_stop);
               Intrinsics.checkNotNullExpressionValue(label, "{\n                getStr\u2026limit_stop)\n            }");
            }
         } else {
            label = this.getString(R.string.order_details_price_market2);
            Intrinsics.checkNotNullExpressionValue(label, "{\n                getStr\u2026ce_market2)\n            }");
         }
      } else {
         label = this.getString(R.string.order_details_price_limit);
         Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.order_details_price_limit)");
      }

      return label;
   }

   private final void bindAmount() {
      // The precision key is srcCurrency plus the destination, with "rls" mapped to "irt".
      // Example: src "btc" with dst "rls" gives "btcirt", and src "eth" with dst "usdt" gives
      // "ethusdt". The unit label stays the uppercased source code.
      this.getBinding().amountValue.setText(FormatUtilsKt.formatAmount(this.amount, CoinInfoCache.INSTANCE.getMarketAmountPrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.AMOUNT, false));
      TextView amountType = this.getBinding().amountType;
      String srcUpper = this.srcCurrency.toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(srcUpper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      amountType.setText(srcUpper);
   }

   private final void bindPairTitles() {
      TextView marketPairText = this.getBinding().textMarketPair;
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      Object[] pairArgs = new Object[2];
      String srcUpper = this.srcCurrency.toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(srcUpper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      // Only the source symbol passes through formatCoinSymbol; the destination is just
      // uppercased. So a dst of "rls" shows as "RLS" in this title, even though other rows show
      // toman.
      pairArgs[0] = FormatUtilsKt.formatCoinSymbol(srcUpper);
      String dstUpper = this.dstCurrency.toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(dstUpper, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      pairArgs[1] = dstUpper;
      String pairTitle = String.format("%s / %s", Arrays.copyOf(pairArgs, 2));
      Intrinsics.checkNotNullExpressionValue(pairTitle, "format(format, *args)");
      marketPairText.setText(pairTitle);
      TextView persianSrcText = this.getBinding().persianSrcTV;
      FragmentActivity srcActivity = this.requireActivity();
      String srcLower = this.srcCurrency.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(srcLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      // The translated names are looked up by lowercase code. The destination name gets a "/ "
      // prefix so the two views read as a pair.
      persianSrcText.setText(AppUtils.translate(srcActivity, srcLower));
      TextView persianDstText = this.getBinding().persianDstTV;
      StringCompanionObject dstStringCompanion = StringCompanionObject.INSTANCE;
      Object[] dstArgs = new Object[1];
      FragmentActivity dstActivity = this.requireActivity();
      String dstLower = this.dstCurrency.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(dstLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      dstArgs[0] = AppUtils.translate(dstActivity, dstLower);
      String dstTitle = String.format("/ %s", Arrays.copyOf(dstArgs, 1));
      Intrinsics.checkNotNullExpressionValue(dstTitle, "format(format, *args)");
      persianDstText.setText(dstTitle);
   }

   private final void bindTotals() {
      // Any side other than buy is treated as sell.
      boolean isBuy = Intrinsics.areEqual(this.side, Order.SIDES.buy);
      String irt = "irt";
      if (isBuy) {
         double feePercent = this.feePercent;
         double amount = this.amount;
         // Buy: the fee is taken from the bought amount, in source units, and the inline
         // assignment sets this.fee before the subtraction. Example: amount 2 with feePercent 0.35
         // gives fee 0.007 and total 1.993.
         this.total = amount - (this.fee = feePercent * amount / 100);
         this.getBinding().feeValue.setText(FormatUtilsKt.formatPrice(this.fee, 7, CoinInfoCache.INSTANCE.getMarketAmountPrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.AMOUNT));
         TextView feeType = this.getBinding().feeType;
         String feeUnit;
         // Units follow srcCurrency here, and only a source of "rls" shows the toman string.
         if (Intrinsics.areEqual(this.srcCurrency, "rls")) {
            feeUnit = this.getString(R.string.toman);
         } else {
            feeUnit = this.srcCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(feeUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         feeType.setText(feeUnit);
         this.getBinding().receivedAmountValue.setText(FormatUtilsKt.formatPrice(this.total, 7, CoinInfoCache.INSTANCE.getMarketAmountPrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.AMOUNT));
         TextView receivedAmountType = this.getBinding().receivedAmountType;
         String receivedUnit;
         if (Intrinsics.areEqual(this.srcCurrency, "rls")) {
            receivedUnit = this.getString(R.string.toman);
         } else {
            receivedUnit = this.srcCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(receivedUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         receivedAmountType.setText(receivedUnit);
      } else {
         // Sell: fee and total are in destination units. Example: amount 2, unitPrice 100 and
         // feePercent 0.25 give fee 0.5 and total 199.5.
         this.fee = this.feePercent * this.amount * this.unitPrice / 100;
         Intrinsics.stringPlus(this.dstCurrency, this.srcCurrency);
         this.total = this.amount * this.unitPrice - this.fee;
         // Precision here comes from the destination alone, with "rls" mapped to "irt", not from
         // the pair key used in the buy branch.
         this.getBinding().feeValue.setText(FormatUtilsKt.formatAmount(this.fee, CoinInfoCache.INSTANCE.getAmountPrecision(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
         TextView feeType = this.getBinding().feeType;
         String feeUnit;
         if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            feeUnit = this.getString(R.string.toman);
         } else {
            feeUnit = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(feeUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         feeType.setText(feeUnit);
         this.getBinding().receivedAmountValue.setText(FormatUtilsKt.formatAmount(this.total, CoinInfoCache.INSTANCE.getAmountPrecision(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
         TextView receivedAmountType = this.getBinding().receivedAmountType;
         String receivedUnit;
         if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            receivedUnit = this.getString(R.string.toman);
         } else {
            receivedUnit = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(receivedUnit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         receivedAmountType.setText(receivedUnit);
      }

      // Shrink long received amounts so they fit on one line
      if (FormatUtilsKt.formatAmount(this.total, CoinInfoCache.INSTANCE.getMarketAmountPrecision(Intrinsics.stringPlus(this.srcCurrency, !Intrinsics.areEqual(this.dstCurrency, "rls") ? this.dstCurrency : irt)), OrderFieldType.AMOUNT, false).length() > 16) {
         this.getBinding().receivedAmountValue.setTextSize(15.0F);
      }

   }

   /**
    * Each icon is loaded from a path built from the lowercase code. A destination of "rls" loads
    * the "irt" icon instead.
    */
   private final void loadCurrencyIcons() {
      CircleImageView imgSrc = this.getBinding().imgSrc;
      Intrinsics.checkNotNullExpressionValue(imgSrc, "binding.imgSrc");
      String srcLower = this.srcCurrency.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(srcLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      String srcUrl = "https://cdn.exchange.example/crypto/" + srcLower + ".png";
      Context srcContext = this.getBinding().imgSrc.getContext();
      Intrinsics.checkNotNullExpressionValue(srcContext, "binding.imgSrc.context");
      ViewUtilsKt.loadImageUrl(imgSrc, srcUrl, srcContext);
      if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
         AppCompatImageView imgDestnation = this.getBinding().imgDestnation;
         Intrinsics.checkNotNullExpressionValue(imgDestnation, "binding.imgDestnation");
         Context dstContext = this.getBinding().imgDestnation.getContext();
         Intrinsics.checkNotNullExpressionValue(dstContext, "binding.imgDestnation.context");
         ViewUtilsKt.loadImageUrl(imgDestnation, "https://cdn.exchange.example/crypto/irt.png", dstContext);
      } else {
         AppCompatImageView imgDestnation = this.getBinding().imgDestnation;
         Intrinsics.checkNotNullExpressionValue(imgDestnation, "binding.imgDestnation");
         String dstLower = this.dstCurrency.toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(dstLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         String dstUrl = "https://cdn.exchange.example/crypto/" + dstLower + ".png";
         Context dstContext = this.getBinding().imgDestnation.getContext();
         Intrinsics.checkNotNullExpressionValue(dstContext, "binding.imgDestnation.context");
         ViewUtilsKt.loadImageUrl(imgDestnation, dstUrl, dstContext);
      }

   }

   private final void bindOrderTypeBadge() {
      TextView orderTypeView = this.getBinding().orderType;
      Context tintContext = this.getBinding().orderType.getContext();
      Intrinsics.checkNotNullExpressionValue(tintContext, "binding.orderType.context");
      // The neutral tint list is set first and stays on the view, so it also applies to the
      // drawable that setBackgroundResource installs further down.
      orderTypeView.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(tintContext, R.attr.neutral_button, null, false, 6, null)));
      if (Intrinsics.areEqual(this.side, Order.SIDES.buy)) {
         int type = this.orderType;
         // Types 0, 2 and 4 get the flag icon, and types 1 and 3 the market icon. Any other code
         // leaves the icon as it was. The sell branch mirrors this with the red flag and the
         // sell-market icon.
         if (type != 0 && type != 2 && type != 4) {
            if (type == 1 || type == 3) {
               this.getBinding().orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_buy_market, 0, 0, 0);
            }
         } else {
            this.getBinding().orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_blue_green, 0, 0, 0);
         }
      } else {
         int type = this.orderType;
         if (type != 0 && type != 2 && type != 4) {
            if (type == 1 || type == 3) {
               this.getBinding().orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sale_market, 0, 0, 0);
            }
         } else {
            this.getBinding().orderType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_red, 0, 0, 0);
         }
      }

      TextView labelView = this.getBinding().orderType;
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // The text is the translated side, a space, then the type label. Example: type 2 gives the
      // side's translation followed by the order_limit_stop string.
      String label = String.format("%s %s", Arrays.copyOf(new Object[]{AppUtils.translate(this.getContext(), this.side), this.getOrderTypeLabel(this.orderType)}, 2));
      Intrinsics.checkNotNullExpressionValue(label, "format(format, *args)");
      labelView.setText(label);
      this.getBinding().orderType.setBackgroundResource(R.drawable.bg_open_order_sell);
      TextView colorView = this.getBinding().orderType;
      Context colorContext = this.getBinding().orderType.getContext();
      Intrinsics.checkNotNullExpressionValue(colorContext, "binding.orderType.context");
      colorView.setTextColor(ViewUtilsKt.getColorFromAttr(colorContext, R.attr.colorWhite, null, false, 6, null));
   }

   private final void bindStopLimitPrice() {
      // This method only makes the group visible and never hides it, so other types keep the
      // layout's own visibility.
      if (this.orderType == 4) {
         Group gpStopLimitPrice = this.getBinding().gpStopLimitPrice;
         Intrinsics.checkNotNullExpressionValue(gpStopLimitPrice, "binding.gpStopLimitPrice");
         ViewUtilsKt.setVisible(gpStopLimitPrice);
         this.getBinding().stopLimitPrice.setText(FormatUtilsKt.formatAmount(this.stopLimitPrice, CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
         TextView stopLimitPriceType = this.getBinding().stopLimitPriceType;
         String unit;
         if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            unit = this.getString(R.string.toman);
         } else {
            unit = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         stopLimitPriceType.setText(unit);
      }

   }

   private final void bindPrice() {
      TextView totalAmountValue = this.getBinding().totalAmountValue;
      double quantity;
      double price;
      // Both branches use amount; only the price differs. Example: type 4 with amount 0.5 and
      // stopLimitPrice 1000 shows 500.
      if (this.orderType == 4) {
         quantity = this.amount;
         price = this.stopLimitPrice;
      } else {
         quantity = this.amount;
         price = this.unitPrice;
      }

      totalAmountValue.setText(FormatUtilsKt.formatAmount(quantity * price, CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
      TextView totalAmountType = this.getBinding().totalAmountType;
      String unit;
      if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
         unit = this.getString(R.string.toman);
      } else {
         unit = this.dstCurrency.toUpperCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      }

      totalAmountType.setText(unit);
   }

   private final void bindTriggerPrice() {
      int type = this.orderType;
      // Types 2, 3 and 4 show the trigger row, and types 0 and 1 leave gpTrigger as laid out.
      if (type == 2 || type == 3 || type == 4) {
         Group gpTrigger = this.getBinding().gpTrigger;
         Intrinsics.checkNotNullExpressionValue(gpTrigger, "binding.gpTrigger");
         ViewUtilsKt.setVisible(gpTrigger);
         this.getBinding().triggerPrice.setText(FormatUtilsKt.formatAmount(this.triggerPrice, CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
         TextView triggerPriceType = this.getBinding().triggerPriceType;
         String unit;
         if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            unit = this.getString(R.string.toman);
         } else {
            unit = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
         }

         triggerPriceType.setText(unit);
      }

   }

   private final void bindUnitPrice() {
      int type = this.orderType;
      // Types 0, 2 and 4 show the formatted unitPrice. The others show the market_price text and
      // hide the unit view, though its unit text is still set after the branch.
      if (type != 0 && type != 2 && type != 4) {
         this.getBinding().unitPriceValue.setText(R.string.market_price);
         View unitPriceTypeView = this.getBinding().unitPriceType;
         Intrinsics.checkNotNullExpressionValue(unitPriceTypeView, "binding.unitPriceType");
         unitPriceTypeView.setVisibility(View.GONE);
      } else {
         this.getBinding().unitPriceValue.setText(FormatUtilsKt.formatAmount(this.unitPrice, CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(this.srcCurrency, Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency)), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(this.dstCurrency)));
      }

      TextView unitPriceType = this.getBinding().unitPriceType;
      String unit;
      if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
         unit = this.getString(R.string.toman);
      } else {
         unit = this.dstCurrency.toUpperCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(unit, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      }

      unitPriceType.setText(unit);
   }

   private final void bindMarketNotice() {
      View groupMarketNotice = this.getBinding().groupMarketNotice;
      Intrinsics.checkNotNullExpressionValue(groupMarketNotice, "binding.groupMarketNotice");
      // Resolves to GONE only for orderType 0, and to VISIBLE for every other code, including
      // values outside 0 to 4.
      groupMarketNotice.setVisibility((this.orderType != 0 ? 1 : 0) == 0 ? View.GONE : View.VISIBLE);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Built with the fragment's theme and set to STATE_EXPANDED before it is returned, so the
      // sheet opens at full height.
      BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext(), this.getTheme());
      dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      return dialog;
   }

   public final int getOrderType() {
      return this.orderType;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with attachToParent false; the dialog takes the returned NestedScrollView as its
      // content.
      this.binding = ConfirmOrderBottomSheetBinding.inflate(inflater, container, false);
      NestedScrollView root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   /**
    * Can return null. Both click handlers call checkNotNull on the result, so they throw in that
    * case.
    */
   public final ActionCallback getListener() {
      return this.listener;
   }

   public final AppPreferences getSessionManager() {
      AppPreferences current = this.sessionManager;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
         throw null;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the reference lets the old view hierarchy be collected while the fragment object
      // may stay alive.
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Without a listener the sheet closes and binds nothing.
      if (this.listener == null) {
         this.dismiss();
         return;
      }

      // Every bind method reads views through getBinding, so they can only run here, after
      // onCreateView has set binding.
      this.loadCurrencyIcons();
      this.bindPairTitles();
      this.bindOrderTypeBadge();
      this.bindUnitPrice();
      this.bindTriggerPrice();
      this.bindStopLimitPrice();
      this.bindAmount();
      this.bindTotals();
      this.bindPrice();
      this.bindMarketNotice();
      this.bindClickListeners();
   }

   /**
    * The framework uses this no-argument constructor when it re-creates the fragment. Constructor
    * values are not kept in arguments, so listener is null then and onViewCreated dismisses the
    * sheet.
    */
   public ConfirmOrderSheetFragment() {
      this(null, "", 0, "", "", 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
   }
}
