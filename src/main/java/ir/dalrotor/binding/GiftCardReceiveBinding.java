/*
 * Binds the activity_gift_card_recive layout, which covers the gift card display, password and OTP
 * inputs, a two-step group with a timer, loading indicators and the toolbar. The one-argument
 * inflate forwards with no parent and no attaching, while the three-argument inflate and bind
 * follow the same path as in the other bindings. bind checks nineteen IDs in a fixed order and
 * builds the object only when every one resolves; thirteen views plus the root are kept in fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class GiftCardReceiveBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnConfirm;

    public final TextInputEditText etOtp;

    public final TextInputEditText etPassword;

    /**
     * This is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references in the layout rather than to a container.
     */
    public final Group groupTwoStep;

    public final ImageView ivCard;

    public final ImageView ivCurrency;

    public final ProgressBar pbLoading;

    public final ProgressBar pbLoadingOtp;

    public final Toolbar toolbar;

    public final TextView tvAmount;

    public final TextView tvCardText;

    public final TextView tvCardType;

    public final TextView tvTimerTwoStep;

    /**
     * rootLayout arrives as the same object as rootView. Of the remaining parameters only thirteen
     * are stored; the rest are required by bind but not kept.
     */
    private GiftCardReceiveBinding(ConstraintLayout rootView, TextView aboutToolbarTitle,
            AppBarLayout appbarGift, MaterialButton btnConfirm, TextInputEditText etOtp,
            TextInputEditText etPassword, Group groupTwoStep, ImageView ivCard, ImageView ivCurrency,
            TextView lblHint, MaterialCardView mcTop, ProgressBar pbLoading,
            ProgressBar pbLoadingOtp, ConstraintLayout rootLayout, TextInputLayout tiEmail,
            TextInputLayout tiPassword, Toolbar toolbar, TextView tvAmount, TextView tvCardText,
            TextView tvCardType, TextView tvTimerTwoStep) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etOtp = etOtp;
        this.etPassword = etPassword;
        this.groupTwoStep = groupTwoStep;
        this.ivCard = ivCard;
        this.ivCurrency = ivCurrency;
        this.pbLoading = pbLoading;
        this.pbLoadingOtp = pbLoadingOtp;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvCardText = tvCardText;
        this.tvCardType = tvCardType;
        this.tvTimerTwoStep = tvTimerTwoStep;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root's layout_ attributes are not turned into
     * layout parameters, and the caller must place the returned root itself.
     */
    public static GiftCardReceiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftCardReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so attaching happens only through the explicit addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gift_card_recive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftCardReceiveBinding bind(View rootView) {
        int id;
        // The IDs are checked in the order listed; the first null leaves its ID in id and jumps to
        // the throw, so later views are not looked up at all.
        missingId: {
            id = R.id.about_toolbar_title;
            TextView aboutToolbarTitle = (TextView) rootView.findViewById(id);
            if (aboutToolbarTitle == null) {
                break missingId;
            }

            id = R.id.appbar_gift;
            AppBarLayout appbarGift = (AppBarLayout) rootView.findViewById(id);
            if (appbarGift == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            MaterialButton btnConfirm = (MaterialButton) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_otp;
            TextInputEditText etOtp = (TextInputEditText) rootView.findViewById(id);
            if (etOtp == null) {
                break missingId;
            }

            id = R.id.et_password;
            TextInputEditText etPassword = (TextInputEditText) rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            // The field is groupTwoStep while the layout ID is gp_two_step.
            id = R.id.gp_two_step;
            Group groupTwoStep = (Group) rootView.findViewById(id);
            if (groupTwoStep == null) {
                break missingId;
            }

            id = R.id.iv_card;
            ImageView ivCard = (ImageView) rootView.findViewById(id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_currency;
            ImageView ivCurrency = (ImageView) rootView.findViewById(id);
            if (ivCurrency == null) {
                break missingId;
            }

            id = R.id.lbl_hint;
            TextView lblHint = (TextView) rootView.findViewById(id);
            if (lblHint == null) {
                break missingId;
            }

            id = R.id.mc_top;
            MaterialCardView mcTop = (MaterialCardView) rootView.findViewById(id);
            if (mcTop == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.pb_loading_otp;
            ProgressBar pbLoadingOtp = (ProgressBar) rootView.findViewById(id);
            if (pbLoadingOtp == null) {
                break missingId;
            }

            // The root is cast here without a lookup, after pb_loading_otp and before ti_email. A
            // root that is not a ConstraintLayout fails here with ClassCastException, but only if
            // the twelve earlier IDs all resolved.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ti_email;
            // ti_email is cast to TextInputLayout, so a different view type with this ID throws
            // ClassCastException rather than the missing-view error.
            TextInputLayout tiEmail = (TextInputLayout) rootView.findViewById(id);
            if (tiEmail == null) {
                break missingId;
            }

            id = R.id.ti_password;
            TextInputLayout tiPassword = (TextInputLayout) rootView.findViewById(id);
            if (tiPassword == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = (TextView) rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_card_text;
            TextView tvCardText = (TextView) rootView.findViewById(id);
            if (tvCardText == null) {
                break missingId;
            }

            id = R.id.tv_card_type;
            TextView tvCardType = (TextView) rootView.findViewById(id);
            if (tvCardType == null) {
                break missingId;
            }

            id = R.id.tv_timer_two_step;
            TextView tvTimerTwoStep = (TextView) rootView.findViewById(id);
            if (tvTimerTwoStep == null) {
                break missingId;
            }

            // rootLayout is passed twice: once as the root that getRoot returns and once for the
            // rootLayout parameter.
            return new GiftCardReceiveBinding(rootLayout, aboutToolbarTitle, appbarGift, btnConfirm,
                    etOtp, etPassword, groupTwoStep, ivCard, ivCurrency, lblHint, mcTop, pbLoading,
                    pbLoadingOtp, rootLayout, tiEmail, tiPassword, toolbar, tvAmount, tvCardText,
                    tvCardType, tvTimerTwoStep);
        }
        // For example, a layout missing only tv_timer_two_step passes the first eighteen checks
        // and then throws with a message naming id/tv_timer_two_step.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
