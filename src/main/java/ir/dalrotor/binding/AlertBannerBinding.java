/*
 * Wraps a banner layout whose root is a MaterialCardView and gives typed access to its close text,
 * alert icon, expand icon, title and body text. The static bind method looks up each required
 * child by id under the given root. It stops at the first child it cannot find and throws with
 * that id's resource name. Otherwise it builds the binding through the private constructor, which
 * keeps the root and the exposed views.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class AlertBannerBinding implements ViewBinding {
    private final MaterialCardView rootView;

    /**
     * The root card itself, cast in bind, and not the child found at banner_inner_card.
     */
    public final MaterialCardView bannerOuterCard;

    public final TextView closeAlert;

    public final ImageView alertIcon;

    public final ImageView expandIcon;

    public final TextView tvTextAlert;

    public final TextView tvTitleAlert;

    private AlertBannerBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView bannerInnerCard, @NonNull MaterialCardView bannerCard,
            @NonNull TextView closeAlertText, @NonNull ImageView alertIcon,
            @NonNull ImageView readMoreIcon, @NonNull TextView alertText,
            @NonNull TextView alertTitle) {
        this.rootView = rootView;
        this.bannerOuterCard = bannerCard;
        // closeAlert is the TextView found at close_alert.
        this.closeAlert = closeAlertText;
        this.alertIcon = alertIcon;
        // expandIcon comes from the read_more id.
        this.expandIcon = readMoreIcon;
        this.tvTextAlert = alertText;
        this.tvTitleAlert = alertTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertBannerBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found; e.g. if tv_text_alert is absent, id holds R.id.tv_text_alert and the message ends
        // with that id's full resource name in package:type/entry form.
        missingId: {
            id = R.id.banner_inner_card;
            MaterialCardView bannerInnerCard = rootView.findViewById(id);
            if (bannerInnerCard == null) {
                break missingId;
            }

            // rootView must be a MaterialCardView, or this cast throws ClassCastException; the
            // cast runs only after banner_inner_card was found, so a missing inner card is
            // reported first.
            MaterialCardView bannerCard = (MaterialCardView) rootView;

            id = R.id.close_alert;
            TextView closeAlertText = rootView.findViewById(id);
            if (closeAlertText == null) {
                break missingId;
            }

            id = R.id.ic_alert;
            ImageView alertIcon = rootView.findViewById(id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.read_more;
            ImageView readMoreIcon = rootView.findViewById(id);
            if (readMoreIcon == null) {
                break missingId;
            }

            id = R.id.tv_text_alert;
            TextView alertText = rootView.findViewById(id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.tv_title_alert;
            TextView alertTitle = rootView.findViewById(id);
            if (alertTitle == null) {
                break missingId;
            }

            return new AlertBannerBinding((MaterialCardView) rootView, bannerInnerCard, bannerCard, closeAlertText, alertIcon, readMoreIcon, alertText, alertTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
