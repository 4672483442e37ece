/*
 * Binds the fragment_exchange_min_balance layout and exposes its deposit and cancel buttons as
 * typed fields under a LinearLayout root. inflate creates the tree and passes it to bind, and bind
 * can also wrap a root inflated elsewhere. bind checks six ids in a fixed order and throws
 * NullPointerException naming the first one absent, so an instance exists only when every required
 * view was found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ExchangeMinBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnDeposit;

    /**
     * Typed as MaterialButton; the element with id cv_cancel in the layout must be one, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialButton cvCancel;

    /**
     * Private and fed only by bind, so its arguments are always non-null views from the same tree.
     */
    private ExchangeMinBalanceBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDeposit, @NonNull MaterialButton cvCancel,
            @NonNull AppCompatImageView imgAlert, @NonNull MaterialCardView ivTopLnd,
            @NonNull AppCompatTextView lblInsuffecientBalance, @NonNull TextView tvMessageMinBalance) {
        this.rootView = rootView;
        this.btnDeposit = btnDeposit;
        this.cvCancel = cvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it before
     * bind runs.
     */
    @NonNull
    public static ExchangeMinBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching it; attaching, if wanted, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_exchange_min_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeMinBalanceBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // Any missing view breaks out of this block with id still set to that lookup, e.g. an
        // absent R.id.img_alert leaves id at R.id.img_alert and the message names it.
        missingId: {
            id = R.id.btn_deposit;
            MaterialButton btnDeposit = rootView.findViewById(id);
            if (btnDeposit == null) {
                break missingId;
            }

            id = R.id.cv_cancel;
            MaterialButton cvCancel = rootView.findViewById(id);
            if (cvCancel == null) {
                break missingId;
            }

            id = R.id.img_alert;
            AppCompatImageView imgAlert = rootView.findViewById(id);
            if (imgAlert == null) {
                break missingId;
            }

            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            id = R.id.lbl_insuffecient_balance;
            AppCompatTextView lblInsuffecientBalance = rootView.findViewById(id);
            if (lblInsuffecientBalance == null) {
                break missingId;
            }

            id = R.id.tv_message_min_balance;
            TextView tvMessageMinBalance = rootView.findViewById(id);
            if (tvMessageMinBalance == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the LinearLayout cast of the root
            // comes last.
            return new ExchangeMinBalanceBinding((LinearLayout) rootView, btnDeposit, cvCancel, imgAlert,
                    ivTopLnd, lblInsuffecientBalance, tvMessageMinBalance);
        }
        // getResourceName converts the failing id into its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
