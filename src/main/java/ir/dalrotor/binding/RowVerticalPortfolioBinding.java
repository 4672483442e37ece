/*
 * Gives typed access to the views of the row_vertical_portfolio layout. inflate creates the row
 * under an optional parent and passes its root to bind. bind looks up each required id in turn,
 * reports the first missing one by resource name, and otherwise builds the binding through the
 * private constructor. The fields are final and point at views inside the bound tree, so setting
 * text or images through them changes the row directly.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class RowVerticalPortfolioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvProfitPercent;

    @NonNull
    public final ImageView ivInfo;

    /**
     * Looked up by the id iv_profict_percent, so the field name and the id differ in spelling.
     */
    @NonNull
    public final ImageView ivProfitPercent;

    @NonNull
    public final TextView profitsPercent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvTotal;

    /**
     * lblToman must be found by bind and is passed in, but no field holds it, so callers cannot
     * reach it through this binding.
     */
    private RowVerticalPortfolioBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cvProfitPercent, @NonNull ImageView ivInfo,
            @NonNull ImageView ivProfitPercent, @NonNull TextView lblToman,
            @NonNull TextView profitsPercent, @NonNull TextView tvDate, @NonNull TextView tvDay,
            @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.cvProfitPercent = cvProfitPercent;
        this.ivInfo = ivInfo;
        this.ivProfitPercent = ivProfitPercent;
        this.profitsPercent = profitsPercent;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowVerticalPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. It receives the root below only if
        // attachToParent is true, and a null parent with true throws from addView.
        View root = inflater.inflate(R.layout.row_vertical_portfolio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowVerticalPortfolioBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported after the block.
        int id;
        missingId: {
            id = R.id.cv_profit_percent;
            MaterialCardView cvProfitPercent = rootView.findViewById(id);
            if (cvProfitPercent == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = rootView.findViewById(id);
            if (ivInfo == null) {
                break missingId;
            }

            // If this id is absent, the error names iv_profict_percent, not ivProfitPercent.
            id = R.id.iv_profict_percent;
            ImageView ivProfitPercent = rootView.findViewById(id);
            if (ivProfitPercent == null) {
                break missingId;
            }

            id = R.id.lbl_toman;
            TextView lblToman = rootView.findViewById(id);
            if (lblToman == null) {
                break missingId;
            }

            id = R.id.profits_percent;
            TextView profitsPercent = rootView.findViewById(id);
            if (profitsPercent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all eight lookups succeed, so a wrong root
            // type surfaces as ClassCastException rather than as a missing-id error.
            return new RowVerticalPortfolioBinding((ConstraintLayout) rootView, cvProfitPercent,
                    ivInfo, ivProfitPercent, lblToman, profitsPercent, tvDate, tvDay, tvTotal);
        }
        // id still holds the failed lookup when the break lands here. For example, it is
        // R.id.tv_date when tv_date is missing, and tv_day and tv_total are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
