/*
 * Gives typed access to the views of fragment_exchange_min_amount. inflate creates the layout and
 * optionally attaches it, then bind looks up each id in turn, casts it and builds the binding
 * through the private constructor. The first absent id ends the lookups and is reported as a
 * NullPointerException carrying that id's resource name, so a returned instance has every public
 * field set. The two buttons and three alert texts are exposed, while the card and image views
 * only have to exist.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ExchangeMinAmountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnGoToMainConvert;

    @NonNull
    public final MaterialButton btnMiniConvert;

    @NonNull
    public final AppCompatTextView txtAlert;

    @NonNull
    public final AppCompatTextView txtAlertDsc;

    @NonNull
    public final AppCompatTextView txtAlertInCard;

    /**
     * The three AppCompatTextView arguments share one type, so their order at the call in bind
     * alone decides which field receives which view.
     */
    private ExchangeMinAmountBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnGoToMainConvert, @NonNull MaterialButton btnMiniConvert,
            @NonNull MaterialCardView cardAlert, @NonNull AppCompatImageView imgAlert,
            @NonNull AppCompatImageView imgAlertInCard, @NonNull MaterialCardView ivTopLnd,
            @NonNull AppCompatTextView txtAlert, @NonNull AppCompatTextView txtAlertDsc,
            @NonNull AppCompatTextView txtAlertInCard) {
        this.rootView = rootView;
        this.btnGoToMainConvert = btnGoToMainConvert;
        this.btnMiniConvert = btnMiniConvert;
        this.txtAlert = txtAlert;
        this.txtAlertDsc = txtAlertDsc;
        this.txtAlertInCard = txtAlertInCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params during inflation unless attachToParent is true, in which
     * case it must be non-null because addView is called on it before bind.
     */
    @NonNull
    public static ExchangeMinAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_exchange_min_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, but that cast runs only at the constructor call after all
     * lookups succeed, so a wrong root type surfaces as ClassCastException only when every id is
     * present.
     */
    @NonNull
    public static ExchangeMinAmountBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view leaves this block with its id set for the error message.
        missingId: {
            id = R.id.btn_go_to_main_convert;
            MaterialButton btnGoToMainConvert = (MaterialButton) rootView.findViewById(id);
            if (btnGoToMainConvert == null) {
                break missingId;
            }

            id = R.id.btn_mini_convert;
            MaterialButton btnMiniConvert = (MaterialButton) rootView.findViewById(id);
            if (btnMiniConvert == null) {
                break missingId;
            }

            id = R.id.card_alert;
            MaterialCardView cardAlert = (MaterialCardView) rootView.findViewById(id);
            if (cardAlert == null) {
                break missingId;
            }

            id = R.id.img_alert;
            AppCompatImageView imgAlert = (AppCompatImageView) rootView.findViewById(id);
            if (imgAlert == null) {
                break missingId;
            }

            id = R.id.img_alert_in_card;
            AppCompatImageView imgAlertInCard = (AppCompatImageView) rootView.findViewById(id);
            if (imgAlertInCard == null) {
                break missingId;
            }

            // iv_top_lnd is cast to MaterialCardView, so the layout must declare that widget type
            // under this id or bind throws ClassCastException.
            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            id = R.id.txt_alert;
            AppCompatTextView txtAlert = (AppCompatTextView) rootView.findViewById(id);
            if (txtAlert == null) {
                break missingId;
            }

            id = R.id.txt_alert_dsc;
            AppCompatTextView txtAlertDsc = (AppCompatTextView) rootView.findViewById(id);
            if (txtAlertDsc == null) {
                break missingId;
            }

            // The id is txt_alert_in_Card with a capital C; R.id names are case-sensitive, so
            // txt_alert_in_card would not resolve to this view.
            id = R.id.txt_alert_in_Card;
            AppCompatTextView txtAlertInCard = (AppCompatTextView) rootView.findViewById(id);
            if (txtAlertInCard == null) {
                break missingId;
            }

            return new ExchangeMinAmountBinding((LinearLayout) rootView, btnGoToMainConvert, btnMiniConvert, cardAlert,
                    imgAlert, imgAlertInCard, ivTopLnd, txtAlert, txtAlertDsc, txtAlertInCard);
        }
        // Resolves the last id tried into its resource name for the message, for example an entry
        // ending in id/card_alert when the card is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
