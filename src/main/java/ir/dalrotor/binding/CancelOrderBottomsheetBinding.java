/*
 * Wraps the views of the fragment_cancel_order_bottomsheet layout so callers reach them through
 * typed final fields instead of repeated lookups. inflate creates the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each id in a fixed order, casts it to its
 * expected widget type and passes all of them to the private constructor, which keeps those
 * exposed as fields. The first id that cannot be found stops the chain and becomes a
 * NullPointerException naming that id, so a returned binding has every public field non-null.
 * Because all fields are final, a binding stays tied to the one view tree it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import market.nobitex.testnet.R;

public final class CancelOrderBottomsheetBinding implements ViewBinding {
    /**
     * The root that bind was given, held privately and handed out only through getRoot(); bind
     * requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnSubmitCancelOrder;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final ImageView ivIconDst;

    @NonNull
    public final ImageView ivIconSrc;

    @NonNull
    public final RelativeLayout layoutWarning;

    /**
     * The tvOpenOrder* fields are found through ids without the tv prefix, such as
     * open_order_amount, so searching the layout for the field name finds nothing.
     */
    @NonNull
    public final TextView tvOpenOrderAmount;

    @NonNull
    public final TextView tvOpenOrderDstFullName;

    @NonNull
    public final TextView tvOpenOrderMarketPair;

    @NonNull
    public final TextView tvOpenOrderMatchedAmount;

    @NonNull
    public final TextView tvOpenOrderPrice;

    @NonNull
    public final TextView tvOpenOrderSideAndType;

    @NonNull
    public final TextView tvOpenOrderSrcFullName;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final TextView tvSrcCurrency;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Arguments are positional and many share a type, so swapping two TextView arguments here or
     * at the call in bind still compiles but wires the wrong view into a field.
     */
    private CancelOrderBottomsheetBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnSubmitCancelOrder, @NonNull RelativeLayout firstLayout,
            @NonNull RelativeLayout rootLayout, @NonNull ImageView iconAlert, @NonNull RelativeLayout icons,
            @NonNull ImageView ivIconDst, @NonNull ImageView ivIconSrc, @NonNull RelativeLayout layoutWarning,
            @NonNull TextView tvOpenOrderAmount, @NonNull TextView tvOpenOrderDstFullName,
            @NonNull TextView tvOpenOrderMarketPair, @NonNull TextView tvOpenOrderMatchedAmount,
            @NonNull TextView tvOpenOrderPrice, @NonNull TextView tvOpenOrderSideAndType,
            @NonNull TextView tvOpenOrderSrcFullName, @NonNull RelativeLayout pairLayout,
            @NonNull LinearLayout persianPair, @NonNull LinearLayout secondLayout, @NonNull LinearLayout topLayout,
            @NonNull TextView tvCurrency, @NonNull MaterialTextView tvDescription,
            @NonNull TextView tvSrcCurrency, @NonNull MaterialTextView tvTitle, @NonNull View viewToggle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmitCancelOrder = btnSubmitCancelOrder;
        this.firstLayout = firstLayout;
        this.ivIconDst = ivIconDst;
        this.ivIconSrc = ivIconSrc;
        this.layoutWarning = layoutWarning;
        this.tvOpenOrderAmount = tvOpenOrderAmount;
        this.tvOpenOrderDstFullName = tvOpenOrderDstFullName;
        this.tvOpenOrderMarketPair = tvOpenOrderMarketPair;
        this.tvOpenOrderMatchedAmount = tvOpenOrderMatchedAmount;
        this.tvOpenOrderPrice = tvOpenOrderPrice;
        this.tvOpenOrderSideAndType = tvOpenOrderSideAndType;
        this.tvOpenOrderSrcFullName = tvOpenOrderSrcFullName;
        this.secondLayout = secondLayout;
        this.tvCurrency = tvCurrency;
        this.tvDescription = tvDescription;
        this.tvSrcCurrency = tvSrcCurrency;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view bind received, so getRoot() and every field belong to the same hierarchy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the view afterwards, so LayoutInflater still uses
     * parent to build the root's layout params but returns the inflated root rather than parent,
     * which is what bind needs. When attachToParent is true, parent must be non-null or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static CancelOrderBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cancel_order_bottomsheet, parent, false);
        // The view is added before bind runs, so if bind then throws for a missing view, the
        // inflated root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, but only a RelativeLayout root whose subtree holds every id below
     * succeeds. findViewById searches the root and all its descendants, so an id may sit at any
     * depth; if an id occurs twice, whichever view the search reaches first is bound.
     */
    @NonNull
    public static CancelOrderBottomsheetBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup being tried, so after a break it names the view that
        // was absent.
        int id;
        // Any missing view leaves this block with its id set for the error message.
        missingId: {
            id = R.id.btn_cancel;
            // If the id exists but the layout declares a different widget type under it, this cast
            // throws ClassCastException instead of producing the missing-view message.
            MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit_cancel_order;
            MaterialButton btnSubmitCancelOrder = (MaterialButton) rootView.findViewById(id);
            if (btnSubmitCancelOrder == null) {
                break missingId;
            }

            id = R.id.firstLayout;
            RelativeLayout firstLayout = (RelativeLayout) rootView.findViewById(id);
            if (firstLayout == null) {
                break missingId;
            }

            // The root itself is cast here, after three lookups, so a root that is not a
            // RelativeLayout fails with ClassCastException only once btn_cancel,
            // btn_submit_cancel_order and firstLayout have been found.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // Views such as icon_alert, icons, pairLayout, persianPair, topLayout and view_toggle
            // are checked like the others, so deleting one from the layout makes bind throw even
            // though no field exposes it.
            id = R.id.icon_alert;
            ImageView iconAlert = (ImageView) rootView.findViewById(id);
            if (iconAlert == null) {
                break missingId;
            }

            id = R.id.icons;
            RelativeLayout icons = (RelativeLayout) rootView.findViewById(id);
            if (icons == null) {
                break missingId;
            }

            id = R.id.iv_icon_dst;
            ImageView ivIconDst = (ImageView) rootView.findViewById(id);
            if (ivIconDst == null) {
                break missingId;
            }

            id = R.id.iv_icon_src;
            ImageView ivIconSrc = (ImageView) rootView.findViewById(id);
            if (ivIconSrc == null) {
                break missingId;
            }

            id = R.id.layout_warning;
            RelativeLayout layoutWarning = (RelativeLayout) rootView.findViewById(id);
            if (layoutWarning == null) {
                break missingId;
            }

            id = R.id.open_order_amount;
            TextView tvOpenOrderAmount = (TextView) rootView.findViewById(id);
            if (tvOpenOrderAmount == null) {
                break missingId;
            }

            id = R.id.open_order_dst_full_name;
            TextView tvOpenOrderDstFullName = (TextView) rootView.findViewById(id);
            if (tvOpenOrderDstFullName == null) {
                break missingId;
            }

            id = R.id.open_order_market_pair;
            TextView tvOpenOrderMarketPair = (TextView) rootView.findViewById(id);
            if (tvOpenOrderMarketPair == null) {
                break missingId;
            }

            id = R.id.open_order_matched_amount;
            TextView tvOpenOrderMatchedAmount = (TextView) rootView.findViewById(id);
            if (tvOpenOrderMatchedAmount == null) {
                break missingId;
            }

            id = R.id.open_order_price;
            TextView tvOpenOrderPrice = (TextView) rootView.findViewById(id);
            if (tvOpenOrderPrice == null) {
                break missingId;
            }

            id = R.id.open_order_side_and_type;
            TextView tvOpenOrderSideAndType = (TextView) rootView.findViewById(id);
            if (tvOpenOrderSideAndType == null) {
                break missingId;
            }

            id = R.id.open_order_src_full_name;
            TextView tvOpenOrderSrcFullName = (TextView) rootView.findViewById(id);
            if (tvOpenOrderSrcFullName == null) {
                break missingId;
            }

            id = R.id.pairLayout;
            RelativeLayout pairLayout = (RelativeLayout) rootView.findViewById(id);
            if (pairLayout == null) {
                break missingId;
            }

            id = R.id.persianPair;
            LinearLayout persianPair = (LinearLayout) rootView.findViewById(id);
            if (persianPair == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            LinearLayout secondLayout = (LinearLayout) rootView.findViewById(id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = (TextView) rootView.findViewById(id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_description;
            MaterialTextView tvDescription = (MaterialTextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_src_currency;
            TextView tvSrcCurrency = (TextView) rootView.findViewById(id);
            if (tvSrcCurrency == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = (MaterialTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_toggle;
            // No cast here, so any View subtype under view_toggle passes.
            View viewToggle = rootView.findViewById(id);
            if (viewToggle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast to RelativeLayout again
            // for the rootView argument.
            return new CancelOrderBottomsheetBinding((RelativeLayout) rootView, btnCancel, btnSubmitCancelOrder,
                    firstLayout, rootLayout, iconAlert, icons, ivIconDst, ivIconSrc, layoutWarning, tvOpenOrderAmount,
                    tvOpenOrderDstFullName, tvOpenOrderMarketPair, tvOpenOrderMatchedAmount, tvOpenOrderPrice,
                    tvOpenOrderSideAndType, tvOpenOrderSrcFullName, pairLayout, persianPair, secondLayout, topLayout,
                    tvCurrency, tvDescription, tvSrcCurrency, tvTitle, viewToggle);
        }
        // getResourceName turns the saved id into its package:type/entry form, so a missing
        // tv_title gives a message ending in id/tv_title; an id these resources do not know would
        // make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, and the message is the only place the absent view
        // is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
