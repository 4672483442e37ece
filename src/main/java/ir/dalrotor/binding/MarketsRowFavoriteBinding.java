/*
 * Binds the views of the markets_row_favorite_in_bottom_sheet layout to typed fields. inflate
 * produces a root and passes it to bind, which finds each required id under it in order, throws on
 * the first one missing, and otherwise lets the private constructor store the results. The root
 * also serves as contentLayout, so that field and getRoot return one object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

public final class MarketsRowFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id img_destnation. The matching constructor parameter is spelled
     * imgDestination, so search for both spellings when renaming.
     */
    @NonNull
    public final AppCompatImageView imgDestnation;

    @NonNull
    public final CircleImageView imgSrc;

    /**
     * The same object as rootView. bind casts the root instead of looking up a child, so this is
     * never a separate view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final MaterialTextView tvDescName;

    @NonNull
    public final MaterialTextView tvPrice;

    @NonNull
    public final MaterialTextView tvPriceLabel;

    @NonNull
    public final MaterialTextView tvSrcName;

    @NonNull
    public final MaterialTextView tvSrcPersian;

    /**
     * Argument order follows bind's lookups, with contentLayout placed where bind takes it from
     * the root.
     */
    private MarketsRowFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgDestination, @NonNull CircleImageView imgSrc,
            @NonNull LinearLayout lnrSrcToDesc, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView tvChange, @NonNull MaterialTextView tvDescName,
            @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvPriceLabel,
            @NonNull MaterialTextView tvSrcName, @NonNull MaterialTextView tvSrcPersian) {
        this.rootView = rootView;
        this.imgDestnation = imgDestination;
        this.imgSrc = imgSrc;
        this.contentLayout = contentLayout;
        this.tvChange = tvChange;
        this.tvDescName = tvDescName;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvSrcName = tvSrcName;
        this.tvSrcPersian = tvSrcPersian;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here. attachToParent true with a null parent makes
     * addView throw NullPointerException.
     */
    @NonNull
    public static MarketsRowFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params while inflating. The root is attached in the next
        // step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.markets_row_favorite_in_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketsRowFavoriteBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported after the block.
        int id;
        missingId: {
            id = R.id.img_destnation;
            AppCompatImageView imgDestination = rootView.findViewById(id);
            if (imgDestination == null) {
                break missingId;
            }

            id = R.id.img_src;
            CircleImageView imgSrc = rootView.findViewById(id);
            if (imgSrc == null) {
                break missingId;
            }

            id = R.id.lnr_src_to_desc;
            LinearLayout lnrSrcToDesc = rootView.findViewById(id);
            if (lnrSrcToDesc == null) {
                break missingId;
            }

            // No lookup and no null check happen here. If the root is not a ConstraintLayout, this
            // cast throws ClassCastException before the remaining lookups run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_change;
            TextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_desc_name;
            MaterialTextView tvDescName = rootView.findViewById(id);
            if (tvDescName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            MaterialTextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_label;
            MaterialTextView tvPriceLabel = rootView.findViewById(id);
            if (tvPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_src_name;
            MaterialTextView tvSrcName = rootView.findViewById(id);
            if (tvSrcName == null) {
                break missingId;
            }

            id = R.id.tv_src_persian;
            MaterialTextView tvSrcPersian = rootView.findViewById(id);
            if (tvSrcPersian == null) {
                break missingId;
            }

            // Reached only once every lookup succeeded. The root is cast again, so it reaches the
            // constructor both as rootView and as contentLayout.
            return new MarketsRowFavoriteBinding((ConstraintLayout) rootView, imgDestination, imgSrc,
                    lnrSrcToDesc, contentLayout, tvChange, tvDescName, tvPrice, tvPriceLabel, tvSrcName,
                    tvSrcPersian);
        }
        // id belongs to the lookup that failed. For example, if img_destnation was found but
        // img_src was not, id is R.id.img_src, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
