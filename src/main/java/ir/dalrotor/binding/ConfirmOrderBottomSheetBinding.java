/*
 * Turns the confirm-order bottom sheet layout into typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up every required child by
 * id in a fixed order and stops at the first one that is absent. Only when every lookup succeeds
 * does bind call the private constructor, which keeps the root scroll view and the children
 * exposed as public final fields. A caller inflates or binds once and then reads the fields;
 * nothing is looked up again, so the references stay tied to that one view tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

public final class ConfirmOrderBottomSheetBinding implements ViewBinding {
  /**
   * The scroll view that bind received as its root. getRoot returns it, and the constructor also
   * receives this same object as its nestedScrollView argument.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView amountType;

  @NonNull
  public final AppCompatTextView amountValue;

  @NonNull
  public final AppCompatButton cancel;

  /**
   * Typed as MaterialButton while cancel is an AppCompatButton, so code that styles both buttons
   * must use each one's own class.
   */
  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final AppCompatTextView feeType;

  @NonNull
  public final AppCompatTextView feeValue;

  /**
   * A constraint Group. Setting its visibility changes every view it references, so the views are
   * shown or hidden together rather than one by one.
   */
  @NonNull
  public final Group gpStopLimitPrice;

  @NonNull
  public final Group gpTrigger;

  @NonNull
  public final Group groupMarketNotice;

  @NonNull
  public final AppCompatImageView imgDestnation;

  /**
   * Typed as CircleImageView while imgDestnation is an AppCompatImageView, so code that loads
   * images into the two must use the matching class for each.
   */
  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final AppCompatTextView orderType;

  @NonNull
  public final AppCompatTextView persianDstTV;

  @NonNull
  public final AppCompatTextView persianSrcTV;

  @NonNull
  public final AppCompatTextView receivedAmountType;

  @NonNull
  public final AppCompatTextView receivedAmountValue;

  @NonNull
  public final AppCompatTextView stopLimitPrice;

  @NonNull
  public final AppCompatTextView stopLimitPriceType;

  @NonNull
  public final AppCompatTextView textMarketPair;

  @NonNull
  public final AppCompatTextView totalAmountType;

  @NonNull
  public final AppCompatTextView totalAmountValue;

  @NonNull
  public final AppCompatTextView triggerPrice;

  @NonNull
  public final AppCompatTextView triggerPriceType;

  @NonNull
  public final AppCompatTextView unitPriceType;

  @NonNull
  public final AppCompatTextView unitPriceValue;

  /**
   * Receives every view that bind found, in bind's lookup order, with the root inserted where the
   * cast happens. It assigns only the parameters that have a matching field. Views such as
   * amountTitle, backgroundTotal, title and viewToggle must exist for bind to succeed, but no
   * reference to them is kept here. Because the constructor is private, bind is the only way to
   * build an instance.
   */
  private ConfirmOrderBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView amountTitle, @NonNull AppCompatTextView amountType,
      @NonNull AppCompatTextView amountValue, @NonNull View backgroundTotal,
      @NonNull AppCompatButton cancel, @NonNull MaterialButton confirm,
      @NonNull AppCompatTextView feeTitle, @NonNull AppCompatTextView feeType,
      @NonNull AppCompatTextView feeValue, @NonNull Group gpStopLimitPrice, @NonNull Group gpTrigger,
      @NonNull Group groupMarketNotice, @NonNull AppCompatImageView icInfoResult,
      @NonNull AppCompatImageView imgDestnation, @NonNull CircleImageView imgSrc,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView orderType,
      @NonNull AppCompatTextView persianDstTV, @NonNull AppCompatTextView persianSrcTV,
      @NonNull AppCompatTextView receivedAmountTitle, @NonNull AppCompatTextView receivedAmountType,
      @NonNull AppCompatTextView receivedAmountValue, @NonNull AppCompatTextView stopLimitPrice,
      @NonNull AppCompatTextView stopLimitPriceType, @NonNull AppCompatTextView stopLimitTitle,
      @NonNull AppCompatTextView textMarketPair, @NonNull AppCompatTextView textResult,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView totalAmountTitle,
      @NonNull AppCompatTextView totalAmountType, @NonNull AppCompatTextView totalAmountValue,
      @NonNull AppCompatTextView triggerPrice, @NonNull AppCompatTextView triggerPriceTitle,
      @NonNull AppCompatTextView triggerPriceType, @NonNull AppCompatTextView unitPriceTitle,
      @NonNull AppCompatTextView unitPriceType, @NonNull AppCompatTextView unitPriceValue,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.amountType = amountType;
    this.amountValue = amountValue;
    this.cancel = cancel;
    this.confirm = confirm;
    this.feeType = feeType;
    this.feeValue = feeValue;
    this.gpStopLimitPrice = gpStopLimitPrice;
    this.gpTrigger = gpTrigger;
    this.groupMarketNotice = groupMarketNotice;
    this.imgDestnation = imgDestnation;
    this.imgSrc = imgSrc;
    this.orderType = orderType;
    this.persianDstTV = persianDstTV;
    this.persianSrcTV = persianSrcTV;
    this.receivedAmountType = receivedAmountType;
    this.receivedAmountValue = receivedAmountValue;
    this.stopLimitPrice = stopLimitPrice;
    this.stopLimitPriceType = stopLimitPriceType;
    this.textMarketPair = textMarketPair;
    this.totalAmountType = totalAmountType;
    this.totalAmountValue = totalAmountValue;
    this.triggerPrice = triggerPrice;
    this.triggerPriceType = triggerPriceType;
    this.unitPriceType = unitPriceType;
    this.unitPriceValue = unitPriceValue;
  }

  /**
   * Returns the root captured at bind time; every call returns the same instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout parameters, and then
   * attaches the root by hand. When attachToParent is true, parent must be non-null, because
   * parent.addView is called on it directly. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ConfirmOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a lookup fails, the exception is thrown while the inflated
    // root is already added to parent.
    return bind(root);
  }

  /**
   * Works on an existing view tree. rootView must itself be a NestedScrollView that contains every
   * required id, otherwise this method throws. findViewById searches rootView and all of its
   * descendants, so a required view may sit at any depth.
   */
  @NonNull
  public static ConfirmOrderBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break in this labelled block skips the return and jumps to the throw below. At that
    // point id still holds the lookup that just failed.
    missingId: {
      // Example: if amount_title is present but amount_type is not, id equals R.id.amount_type
      // when the break runs. The message then names amount_type, even if later ids are also
      // missing.
      id = R.id.amount_title;
      AppCompatTextView amountTitle = rootView.findViewById(id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_type;
      AppCompatTextView amountType = rootView.findViewById(id);
      if (amountType == null) {
        break missingId;
      }

      id = R.id.amount_value;
      AppCompatTextView amountValue = rootView.findViewById(id);
      if (amountValue == null) {
        break missingId;
      }

      // Declared as a plain View, so an element of any view type with this id passes the check.
      id = R.id.background_total;
      View backgroundTotal = rootView.findViewById(id);
      if (backgroundTotal == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fee_title;
      AppCompatTextView feeTitle = rootView.findViewById(id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.fee_type;
      AppCompatTextView feeType = rootView.findViewById(id);
      if (feeType == null) {
        break missingId;
      }

      id = R.id.fee_value;
      AppCompatTextView feeValue = rootView.findViewById(id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.gp_stopLimitPrice;
      Group gpStopLimitPrice = rootView.findViewById(id);
      if (gpStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.gp_trigger;
      Group gpTrigger = rootView.findViewById(id);
      if (gpTrigger == null) {
        break missingId;
      }

      id = R.id.groupMarketNotice;
      Group groupMarketNotice = rootView.findViewById(id);
      if (groupMarketNotice == null) {
        break missingId;
      }

      id = R.id.ic_info_result;
      AppCompatImageView icInfoResult = rootView.findViewById(id);
      if (icInfoResult == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = rootView.findViewById(id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      // This cast runs only after the lookups above it succeed. A root of any other type fails
      // here with ClassCastException, not with the missing-view message.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.order_type;
      AppCompatTextView orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.persianDstTV;
      AppCompatTextView persianDstTV = rootView.findViewById(id);
      if (persianDstTV == null) {
        break missingId;
      }

      id = R.id.persianSrcTV;
      AppCompatTextView persianSrcTV = rootView.findViewById(id);
      if (persianSrcTV == null) {
        break missingId;
      }

      id = R.id.received_amount_title;
      AppCompatTextView receivedAmountTitle = rootView.findViewById(id);
      if (receivedAmountTitle == null) {
        break missingId;
      }

      id = R.id.received_amount_type;
      AppCompatTextView receivedAmountType = rootView.findViewById(id);
      if (receivedAmountType == null) {
        break missingId;
      }

      id = R.id.received_amount_value;
      AppCompatTextView receivedAmountValue = rootView.findViewById(id);
      if (receivedAmountValue == null) {
        break missingId;
      }

      id = R.id.stopLimitPrice;
      AppCompatTextView stopLimitPrice = rootView.findViewById(id);
      if (stopLimitPrice == null) {
        break missingId;
      }

      id = R.id.stopLimitPriceType;
      AppCompatTextView stopLimitPriceType = rootView.findViewById(id);
      if (stopLimitPriceType == null) {
        break missingId;
      }

      id = R.id.stopLimitTitle;
      AppCompatTextView stopLimitTitle = rootView.findViewById(id);
      if (stopLimitTitle == null) {
        break missingId;
      }

      id = R.id.text_market_pair;
      AppCompatTextView textMarketPair = rootView.findViewById(id);
      if (textMarketPair == null) {
        break missingId;
      }

      id = R.id.text_result;
      AppCompatTextView textResult = rootView.findViewById(id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount_title;
      AppCompatTextView totalAmountTitle = rootView.findViewById(id);
      if (totalAmountTitle == null) {
        break missingId;
      }

      id = R.id.total_amount_type;
      AppCompatTextView totalAmountType = rootView.findViewById(id);
      if (totalAmountType == null) {
        break missingId;
      }

      id = R.id.total_amount_value;
      AppCompatTextView totalAmountValue = rootView.findViewById(id);
      if (totalAmountValue == null) {
        break missingId;
      }

      id = R.id.trigger_price;
      AppCompatTextView triggerPrice = rootView.findViewById(id);
      if (triggerPrice == null) {
        break missingId;
      }

      id = R.id.trigger_price_title;
      AppCompatTextView triggerPriceTitle = rootView.findViewById(id);
      if (triggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.trigger_price_type;
      AppCompatTextView triggerPriceType = rootView.findViewById(id);
      if (triggerPriceType == null) {
        break missingId;
      }

      id = R.id.unit_price_title;
      AppCompatTextView unitPriceTitle = rootView.findViewById(id);
      if (unitPriceTitle == null) {
        break missingId;
      }

      id = R.id.unit_price_type;
      AppCompatTextView unitPriceType = rootView.findViewById(id);
      if (unitPriceType == null) {
        break missingId;
      }

      id = R.id.unit_price_value;
      AppCompatTextView unitPriceValue = rootView.findViewById(id);
      if (unitPriceValue == null) {
        break missingId;
      }

      // Also a plain View: any element type with this id satisfies the check.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as nestedScrollView, to fill the
      // constructor's two parameters of that type.
      return new ConfirmOrderBottomSheetBinding(nestedScrollView, amountTitle,
          amountType, amountValue, backgroundTotal, cancel, confirm, feeTitle, feeType, feeValue,
          gpStopLimitPrice, gpTrigger, groupMarketNotice, icInfoResult, imgDestnation, imgSrc,
          nestedScrollView, orderType, persianDstTV, persianSrcTV, receivedAmountTitle,
          receivedAmountType, receivedAmountValue, stopLimitPrice, stopLimitPriceType,
          stopLimitTitle, textMarketPair, textResult, title, totalAmountTitle, totalAmountType,
          totalAmountValue, triggerPrice, triggerPriceTitle, triggerPriceType, unitPriceTitle,
          unitPriceType, unitPriceValue, viewToggle);
    }
    // Reached only through a break. getResourceName converts the int id into its full
    // package:type/entry name. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning, means a caller never gets a binding that holds a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
