/*
 * Binds the row_horizontal_portfolio layout, whose root is a CardView. It exposes views for a
 * total, a day value, a profit percentage with its icon and card, and an info icon. bind checks
 * seven IDs in order and builds the object only when all of them are present; inflate inflates the
 * row and ends in bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class PortfolioRowBinding implements ViewBinding {
    private final CardView rootView;

    public final MaterialCardView cvProfitPercent;

    public final ImageView ivInfo;

    public final ImageView ivProfitPercent;

    public final TextView profitsPercent;

    public final TextView tvDay;

    public final TextView tvTotal;

    /**
     * lblToman is required by bind but is not kept in a field.
     */
    private PortfolioRowBinding(CardView rootView, MaterialCardView cvProfitPercent, ImageView ivInfo,
            ImageView ivProfitPercent, TextView lblToman, TextView profitsPercent, TextView tvDay,
            TextView tvTotal) {
        this.rootView = rootView;
        this.cvProfitPercent = cvProfitPercent;
        this.ivInfo = ivInfo;
        this.ivProfitPercent = ivProfitPercent;
        this.profitsPercent = profitsPercent;
        this.tvDay = tvDay;
        this.tvTotal = tvTotal;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static PortfolioRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets the parent supply layout parameters, while the row is added only
        // through the addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.row_horizontal_portfolio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PortfolioRowBinding bind(View rootView) {
        int id;
        missingId: {
            // cv_profit_percent must be a MaterialCardView; a plain CardView with this ID throws
            // ClassCastException.
            id = R.id.cv_profit_percent;
            MaterialCardView cvProfitPercent = (MaterialCardView) rootView.findViewById(id);
            if (cvProfitPercent == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = (ImageView) rootView.findViewById(id);
            if (ivInfo == null) {
                break missingId;
            }

            // The layout ID iv_profict_percent feeds the ivProfitPercent field; the lookup has to
            // use the ID as declared.
            id = R.id.iv_profict_percent;
            ImageView ivProfitPercent = (ImageView) rootView.findViewById(id);
            if (ivProfitPercent == null) {
                break missingId;
            }

            id = R.id.lbl_toman;
            TextView lblToman = (TextView) rootView.findViewById(id);
            if (lblToman == null) {
                break missingId;
            }

            id = R.id.profits_percent;
            TextView profitsPercent = (TextView) rootView.findViewById(id);
            if (profitsPercent == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = (TextView) rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = (TextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            // The root cast to CardView runs only after all seven lookups pass, so a missing view
            // is reported first.
            return new PortfolioRowBinding((CardView) rootView, cvProfitPercent, ivInfo, ivProfitPercent,
                    lblToman, profitsPercent, tvDay, tvTotal);
        }
        // For example, a row without tv_day throws with a name ending in id/tv_day, and tv_total
        // is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
