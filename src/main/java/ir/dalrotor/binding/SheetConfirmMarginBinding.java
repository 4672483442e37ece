/*
 * Holds typed references to the margin order confirmation sheet under a ConstraintLayout root: two
 * currency images, twenty-eight AppCompatTextView labels, four ConstraintLayout Groups, a notice
 * card and cancel and confirm buttons. Both inflate overloads end in bind, which resolves all
 * thirty-seven child ids one after another. It then either builds an instance through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Several
 * labels come as a plain view and a StopLimit view, and each Group controls the visibility of the
 * views the layout assigns to it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.sheet_confirm_margin.
 */
public final class SheetConfirmMarginBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout, so a different root type
   * fails at the cast after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgSrc and the next field are the only image views here; each is an AppCompatImageView, and
   * bind fails with ClassCastException if its id holds another view class.
   */
  @NonNull
  public final AppCompatImageView imgSrc;

  @NonNull
  public final AppCompatImageView imgDestnation;

  /**
   * pairTitle and the two currency-name labels are plain text views; nothing in this class fills
   * them, so they show whatever text the layout sets until a caller assigns new text.
   */
  @NonNull
  public final AppCompatTextView pairTitle;

  @NonNull
  public final AppCompatTextView srcCurrencyName;

  @NonNull
  public final AppCompatTextView dstCurrencyName;

  @NonNull
  public final AppCompatTextView orderTypeValue;

  @NonNull
  public final AppCompatTextView unitPriceValue;

  @NonNull
  public final AppCompatTextView unitPriceValueStopLimit;

  @NonNull
  public final AppCompatTextView unitPriceCurrency;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final AppCompatTextView amountCurrency;

  @NonNull
  public final AppCompatTextView amountValueStopLimit;

  @NonNull
  public final AppCompatTextView amountCurrencyStopLimit;

  /**
   * On layout this Group's visibility is pushed to every view the layout lists in it, overriding
   * visibility set on those views one by one; which views it lists is decided by the layout, not
   * here.
   */
  @NonNull
  public final Group gpTrigger;

  @NonNull
  public final AppCompatTextView triggerPriceValue;

  @NonNull
  public final AppCompatTextView triggerPriceCurrency;

  @NonNull
  public final AppCompatTextView triggerPriceValueStopLimit;

  @NonNull
  public final AppCompatTextView triggerPriceCurrencyStopLimit;

  /**
   * Another Group, looked up right after the four trigger labels; the same rule applies, so any
   * view it references cannot be made visible on its own while the Group is gone.
   */
  @NonNull
  public final Group gpStopLimitPrice;

  @NonNull
  public final AppCompatTextView stopLimitPriceValue;

  @NonNull
  public final AppCompatTextView stopLimitPriceCurrency;

  /**
   * The fee labels repeat the plain and StopLimit pairing used for amount and trigger price: four
   * separate views, each with its own id and lookup.
   */
  @NonNull
  public final AppCompatTextView feeValue;

  @NonNull
  public final AppCompatTextView feeCurrency;

  @NonNull
  public final AppCompatTextView feeValueStopLimit;

  @NonNull
  public final AppCompatTextView feeCurrencyStopLimit;

  /**
   * receiveValue and receiveCurrency, like the total labels below, have no StopLimit counterpart
   * in this class.
   */
  @NonNull
  public final AppCompatTextView receiveValue;

  @NonNull
  public final AppCompatTextView receiveCurrency;

  /**
   * Two separate notice text views plus the fee hint; nothing in this class sets their text,
   * visibility or styling.
   */
  @NonNull
  public final AppCompatTextView priceNoticeText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView hintFeeValue;

  @NonNull
  public final AppCompatTextView totalValue;

  @NonNull
  public final AppCompatTextView totalCurrency;

  /**
   * A view set to GONE is still found by findViewById, so hiding this card does not break bind;
   * removing it from the layout does.
   */
  @NonNull
  public final MaterialCardView cardNoticeMarket;

  /**
   * gpStopLimit and gpExceptStopLimit are separate Groups and nothing in this class keeps them in
   * step; code that shows one set has to hide the other itself if only one set should appear.
   */
  @NonNull
  public final Group gpStopLimit;

  @NonNull
  public final Group gpExceptStopLimit;

  /**
   * Both buttons are only located; no click listeners are set in this class.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Parameters follow bind's lookup order exactly. Since twenty-eight of them share the
   * AppCompatTextView type, swapping two in either the signature or the call still compiles and
   * wires a label into the wrong field.
   */
  private SheetConfirmMarginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgSrc, @NonNull AppCompatImageView imgDestnation, @NonNull AppCompatTextView pairTitle, @NonNull AppCompatTextView srcCurrencyName, @NonNull AppCompatTextView dstCurrencyName, @NonNull AppCompatTextView orderTypeValue, @NonNull AppCompatTextView unitPriceValue, @NonNull AppCompatTextView unitPriceValueStopLimit, @NonNull AppCompatTextView unitPriceCurrency, @NonNull AppCompatTextView amountValue, @NonNull AppCompatTextView amountCurrency, @NonNull AppCompatTextView amountValueStopLimit, @NonNull AppCompatTextView amountCurrencyStopLimit, @NonNull Group gpTrigger, @NonNull AppCompatTextView triggerPriceValue, @NonNull AppCompatTextView triggerPriceCurrency, @NonNull AppCompatTextView triggerPriceValueStopLimit, @NonNull AppCompatTextView triggerPriceCurrencyStopLimit, @NonNull Group gpStopLimitPrice, @NonNull AppCompatTextView stopLimitPriceValue, @NonNull AppCompatTextView stopLimitPriceCurrency, @NonNull AppCompatTextView feeValue, @NonNull AppCompatTextView feeCurrency, @NonNull AppCompatTextView feeValueStopLimit, @NonNull AppCompatTextView feeCurrencyStopLimit, @NonNull AppCompatTextView receiveValue, @NonNull AppCompatTextView receiveCurrency, @NonNull AppCompatTextView priceNoticeText, @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView hintFeeValue, @NonNull AppCompatTextView totalValue, @NonNull AppCompatTextView totalCurrency, @NonNull MaterialCardView cardNoticeMarket, @NonNull Group gpStopLimit, @NonNull Group gpExceptStopLimit, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.imgSrc = imgSrc;
    this.imgDestnation = imgDestnation;
    this.pairTitle = pairTitle;
    this.srcCurrencyName = srcCurrencyName;
    this.dstCurrencyName = dstCurrencyName;
    this.orderTypeValue = orderTypeValue;
    this.unitPriceValue = unitPriceValue;
    this.unitPriceValueStopLimit = unitPriceValueStopLimit;
    this.unitPriceCurrency = unitPriceCurrency;
    this.amountValue = amountValue;
    this.amountCurrency = amountCurrency;
    this.amountValueStopLimit = amountValueStopLimit;
    this.amountCurrencyStopLimit = amountCurrencyStopLimit;
    this.gpTrigger = gpTrigger;
    this.triggerPriceValue = triggerPriceValue;
    this.triggerPriceCurrency = triggerPriceCurrency;
    this.triggerPriceValueStopLimit = triggerPriceValueStopLimit;
    this.triggerPriceCurrencyStopLimit = triggerPriceCurrencyStopLimit;
    this.gpStopLimitPrice = gpStopLimitPrice;
    this.stopLimitPriceValue = stopLimitPriceValue;
    this.stopLimitPriceCurrency = stopLimitPriceCurrency;
    this.feeValue = feeValue;
    this.feeCurrency = feeCurrency;
    this.feeValueStopLimit = feeValueStopLimit;
    this.feeCurrencyStopLimit = feeCurrencyStopLimit;
    this.receiveValue = receiveValue;
    this.receiveCurrency = receiveCurrency;
    this.priceNoticeText = priceNoticeText;
    this.noticeText = noticeText;
    this.hintFeeValue = hintFeeValue;
    this.totalValue = totalValue;
    this.totalCurrency = totalCurrency;
    this.cardNoticeMarket = cardNoticeMarket;
    this.gpStopLimit = gpStopLimit;
    this.gpExceptStopLimit = gpExceptStopLimit;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the sheet comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the sheet root, not the parent; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.sheet_confirm_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmMarginBinding bind(@NonNull View rootView) {
    int id;
    // Thirty-seven lookups run in field order, each storing its id first, and the first null
    // breaks out with id still set. For example, a layout missing only btn_confirm passes
    // thirty-six lookups and reports btn_confirm.
    missingId: {
      id = R.id.img_src;
      AppCompatImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = rootView.findViewById(id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.pair_title;
      AppCompatTextView pairTitle = rootView.findViewById(id);
      if (pairTitle == null) {
        break missingId;
      }

      id = R.id.src_currency_name;
      AppCompatTextView srcCurrencyName = rootView.findViewById(id);
      if (srcCurrencyName == null) {
        break missingId;
      }

      id = R.id.dst_currency_name;
      AppCompatTextView dstCurrencyName = rootView.findViewById(id);
      if (dstCurrencyName == null) {
        break missingId;
      }

      id = R.id.order_type_value;
      AppCompatTextView orderTypeValue = rootView.findViewById(id);
      if (orderTypeValue == null) {
        break missingId;
      }

      id = R.id.unit_price_value;
      AppCompatTextView unitPriceValue = rootView.findViewById(id);
      if (unitPriceValue == null) {
        break missingId;
      }

      id = R.id.unit_price_value_stop_limit;
      AppCompatTextView unitPriceValueStopLimit = rootView.findViewById(id);
      if (unitPriceValueStopLimit == null) {
        break missingId;
      }

      id = R.id.unit_price_currency;
      AppCompatTextView unitPriceCurrency = rootView.findViewById(id);
      if (unitPriceCurrency == null) {
        break missingId;
      }

      id = R.id.amount_value;
      AppCompatTextView amountValue = rootView.findViewById(id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.amount_currency;
      AppCompatTextView amountCurrency = rootView.findViewById(id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.amount_value_stop_limit;
      AppCompatTextView amountValueStopLimit = rootView.findViewById(id);
      if (amountValueStopLimit == null) {
        break missingId;
      }

      id = R.id.amount_currency_stop_limit;
      AppCompatTextView amountCurrencyStopLimit = rootView.findViewById(id);
      if (amountCurrencyStopLimit == null) {
        break missingId;
      }

      // A Group is a View, so findViewById finds it by id like any label; the generic result is
      // cast on assignment, which throws ClassCastException if the id holds another class.
      id = R.id.gp_trigger;
      Group gpTrigger = rootView.findViewById(id);
      if (gpTrigger == null) {
        break missingId;
      }

      id = R.id.trigger_price_value;
      AppCompatTextView triggerPriceValue = rootView.findViewById(id);
      if (triggerPriceValue == null) {
        break missingId;
      }

      id = R.id.trigger_price_currency;
      AppCompatTextView triggerPriceCurrency = rootView.findViewById(id);
      if (triggerPriceCurrency == null) {
        break missingId;
      }

      id = R.id.trigger_price_value_stop_limit;
      AppCompatTextView triggerPriceValueStopLimit = rootView.findViewById(id);
      if (triggerPriceValueStopLimit == null) {
        break missingId;
      }

      id = R.id.trigger_price_currency_stop_limit;
      AppCompatTextView triggerPriceCurrencyStopLimit = rootView.findViewById(id);
      if (triggerPriceCurrencyStopLimit == null) {
        break missingId;
      }

      id = R.id.gp_stop_limit_price;
      Group gpStopLimitPrice = rootView.findViewById(id);
      if (gpStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.stop_limit_price_value;
      AppCompatTextView stopLimitPriceValue = rootView.findViewById(id);
      if (stopLimitPriceValue == null) {
        break missingId;
      }

      id = R.id.stop_limit_price_currency;
      AppCompatTextView stopLimitPriceCurrency = rootView.findViewById(id);
      if (stopLimitPriceCurrency == null) {
        break missingId;
      }

      id = R.id.fee_value;
      AppCompatTextView feeValue = rootView.findViewById(id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.fee_currency;
      AppCompatTextView feeCurrency = rootView.findViewById(id);
      if (feeCurrency == null) {
        break missingId;
      }

      id = R.id.fee_value_stop_limit;
      AppCompatTextView feeValueStopLimit = rootView.findViewById(id);
      if (feeValueStopLimit == null) {
        break missingId;
      }

      id = R.id.fee_currency_stop_limit;
      AppCompatTextView feeCurrencyStopLimit = rootView.findViewById(id);
      if (feeCurrencyStopLimit == null) {
        break missingId;
      }

      id = R.id.receive_value;
      AppCompatTextView receiveValue = rootView.findViewById(id);
      if (receiveValue == null) {
        break missingId;
      }

      id = R.id.receive_currency;
      AppCompatTextView receiveCurrency = rootView.findViewById(id);
      if (receiveCurrency == null) {
        break missingId;
      }

      id = R.id.price_notice_text;
      AppCompatTextView priceNoticeText = rootView.findViewById(id);
      if (priceNoticeText == null) {
        break missingId;
      }

      id = R.id.notice_text;
      AppCompatTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.hint_fee_value;
      AppCompatTextView hintFeeValue = rootView.findViewById(id);
      if (hintFeeValue == null) {
        break missingId;
      }

      id = R.id.total_value;
      AppCompatTextView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.total_currency;
      AppCompatTextView totalCurrency = rootView.findViewById(id);
      if (totalCurrency == null) {
        break missingId;
      }

      id = R.id.card_notice_market;
      MaterialCardView cardNoticeMarket = rootView.findViewById(id);
      if (cardNoticeMarket == null) {
        break missingId;
      }

      id = R.id.gp_stop_limit;
      Group gpStopLimit = rootView.findViewById(id);
      if (gpStopLimit == null) {
        break missingId;
      }

      id = R.id.gp_except_stop_limit;
      Group gpExceptStopLimit = rootView.findViewById(id);
      if (gpExceptStopLimit == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast is the last check; all thirty-seven children have been found by this point.
      return new SheetConfirmMarginBinding((ConstraintLayout) rootView, imgSrc, imgDestnation, pairTitle, srcCurrencyName, dstCurrencyName, orderTypeValue, unitPriceValue, unitPriceValueStopLimit, unitPriceCurrency, amountValue, amountCurrency, amountValueStopLimit, amountCurrencyStopLimit, gpTrigger, triggerPriceValue, triggerPriceCurrency, triggerPriceValueStopLimit, triggerPriceCurrencyStopLimit, gpStopLimitPrice, stopLimitPriceValue, stopLimitPriceCurrency, feeValue, feeCurrency, feeValueStopLimit, feeCurrencyStopLimit, receiveValue, receiveCurrency, priceNoticeText, noticeText, hintFeeValue, totalValue, totalCurrency, cardNoticeMarket, gpStopLimit, gpExceptStopLimit, btnCancel, btnConfirm);
    }
    // The message carries the resource name from getResourceName, for example the name of img_src
    // if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
