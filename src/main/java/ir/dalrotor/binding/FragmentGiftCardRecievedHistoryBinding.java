/*
 * Binds the fragment_gift_card_recieved_history layout, rooted in a ConstraintLayout, to
 * references for a ConstraintLayout with ID layout_empty, a RecyclerView and a ShimmerFrameLayout.
 * bind also requires imageView4 and text_null_title, which the constructor receives but does not
 * store. Every lookup must succeed before the constructor runs, so a returned binding has all
 * three public fields set.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class FragmentGiftCardRecievedHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound to the view with ID shimer_gifts, whose spelling differs from this field name.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerGifts;

    private FragmentGiftCardRecievedHistoryBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull ImageView imageView4, @NonNull ConstraintLayout layoutEmpty,
                                                   @NonNull RecyclerView recyclerView,
                                                   @NonNull ShimmerFrameLayout shimmerGifts,
                                                   @NonNull TextView textNullTitle) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.shimmerGifts = shimmerGifts;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftCardRecievedHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the call returns it and not parent. It is added only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_gift_card_recieved_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftCardRecievedHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // Order decides the reported ID: with imageView4 present but both layout_empty and
            // text_null_title absent, the exception names layout_empty.
            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            ConstraintLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The ID here is shimer_gifts. Renaming the field leaves the lookup unchanged, but an
            // ID spelled otherwise in XML makes bind throw at this step.
            id = R.id.shimer_gifts;
            ShimmerFrameLayout shimmerGifts = rootView.findViewById(id);
            if (shimmerGifts == null) {
                break missingId;
            }

            id = R.id.text_null_title;
            TextView textNullTitle = rootView.findViewById(id);
            if (textNullTitle == null) {
                break missingId;
            }

            return new FragmentGiftCardRecievedHistoryBinding((ConstraintLayout) rootView, imageView4,
                    layoutEmpty, recyclerView, shimmerGifts, textNullTitle);
        }
        // The int ID left by the break is converted to its full package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
