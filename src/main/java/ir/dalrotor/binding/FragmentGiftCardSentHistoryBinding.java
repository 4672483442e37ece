/*
 * Gathers the views of the fragment_gift_card_sent_history layout, exposing the ConstraintLayout
 * under ID layout_empty, the RecyclerView under recycler_view and the ShimmerFrameLayout under
 * shimer_gifts. inflate passes the inflated root to bind, which requires five children and throws
 * on the first one missing. The image and the title text view are checked but not kept.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class FragmentGiftCardSentHistoryBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout emptyLayout;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerLayout;

    private final ConstraintLayout rootView;

    /**
     * Field names differ from the IDs. layoutEmpty feeds emptyLayout and shimerGifts feeds
     * shimmerLayout, so searching by ID name will not find these fields.
     */
    private FragmentGiftCardSentHistoryBinding(ConstraintLayout constraintLayout, ImageView imageView4,
                                               ConstraintLayout layoutEmpty, RecyclerView recyclerView,
                                               ShimmerFrameLayout shimerGifts, TextView textNullTitle) {
        this.rootView = constraintLayout;
        this.emptyLayout = layoutEmpty;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimerGifts;
    }

    /**
     * Runs five nested lookups. i always holds the ID being searched, so the exception names the
     * first absent view; for example, a missing recycler_view means shimer_gifts is never looked
     * up.
     */
    @NonNull
    public static FragmentGiftCardSentHistoryBinding bind(@NonNull View view) {
        int i = R.id.imageView4;
        ImageView imageView4 = (ImageView) view.findViewById(R.id.imageView4);
        if (imageView4 != null) {
            i = R.id.layout_empty;
            ConstraintLayout layoutEmpty = (ConstraintLayout) view.findViewById(R.id.layout_empty);
            if (layoutEmpty != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    i = R.id.shimer_gifts;
                    ShimmerFrameLayout shimerGifts = (ShimmerFrameLayout) view.findViewById(R.id.shimer_gifts);
                    if (shimerGifts != null) {
                        i = R.id.text_null_title;
                        TextView textNullTitle = (TextView) view.findViewById(R.id.text_null_title);
                        if (textNullTitle != null) {
                            return new FragmentGiftCardSentHistoryBinding((ConstraintLayout) view, imageView4, layoutEmpty, recyclerView, shimerGifts, textNullTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentGiftCardSentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching. z decides whether the root is added afterwards, and z true
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_gift_card_sent_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
