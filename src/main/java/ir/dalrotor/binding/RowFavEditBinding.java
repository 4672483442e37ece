/*
 * Binds the row_fav_edit layout, rooted at a ConstraintLayout, giving typed access to its delete
 * and go-to-top images and the source and destination currency texts. inflate inflates the layout
 * unattached, optionally adds it to the parent, and calls bind. bind checks eight required
 * children by id and throws on the first one missing. Once all are found, the private constructor
 * keeps the root and the four exposed views.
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

import market.nobitex.testnet.R;

public final class RowFavEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found at img_delete; goToTopImage below is found at img_go_to_top.
     */
    public final AppCompatImageView deleteImage;

    public final AppCompatImageView goToTopImage;

    /**
     * dstCurrencyText and srcCurrencyText are read from tv_dst_currency and tv_src_currency.
     */
    public final TextView dstCurrencyText;

    public final TextView srcCurrencyText;

    /**
     * Arguments follow bind's lookup order; several share the AppCompatImageView, LinearLayout or
     * TextView type, so a swap would still compile.
     */
    private RowFavEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView deleteImage,
            @NonNull AppCompatImageView goToTopImage, @NonNull AppCompatImageView movingImage,
            @NonNull LinearLayout layoutPair, @NonNull LinearLayout layoutPairText,
            @NonNull View line, @NonNull TextView dstCurrencyText,
            @NonNull TextView srcCurrencyText) {
        this.rootView = rootView;
        this.deleteImage = deleteImage;
        this.goToTopImage = goToTopImage;
        this.dstCurrencyText = dstCurrencyText;
        this.srcCurrencyText = srcCurrencyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFavEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root for bind; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.row_fav_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFavEditBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // The root is cast before any lookup here, so a root that is not a ConstraintLayout
            // fails with ClassCastException before any missing-id check.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.img_delete;
            AppCompatImageView deleteImage = rootView.findViewById(id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.img_go_to_top;
            AppCompatImageView goToTopImage = rootView.findViewById(id);
            if (goToTopImage == null) {
                break missingId;
            }

            id = R.id.img_moving;
            AppCompatImageView movingImage = rootView.findViewById(id);
            if (movingImage == null) {
                break missingId;
            }

            id = R.id.layout_pair;
            LinearLayout layoutPair = rootView.findViewById(id);
            if (layoutPair == null) {
                break missingId;
            }

            id = R.id.layout_pair_text;
            LinearLayout layoutPairText = rootView.findViewById(id);
            if (layoutPairText == null) {
                break missingId;
            }

            id = R.id.line;
            // Looked up as a plain View, so a view of any type with the id line satisfies this
            // check.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_dst_currency;
            TextView dstCurrencyText = rootView.findViewById(id);
            if (dstCurrencyText == null) {
                break missingId;
            }

            id = R.id.tv_src_currency;
            TextView srcCurrencyText = rootView.findViewById(id);
            if (srcCurrencyText == null) {
                break missingId;
            }

            return new RowFavEditBinding((ConstraintLayout) rootView, constraintLayout, deleteImage, goToTopImage, movingImage, layoutPair, layoutPairText, line, dstCurrencyText, srcCurrencyText);
        }
        // Reached only through a break, with id set to the first absent view; e.g. it reports
        // R.id.img_moving when that image is missing, even though the row keeps no field for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
