/*
 * Binds the fragment_custom_message layout, rooted in a MaterialCardView, to typed references for
 * a ViewPager2, a TabLayout, an ImageView with ID tv_close_message and a TextView with ID tv_more.
 * bind also requires the ConstraintLayout cl_bottom_custom_message to exist and passes it to the
 * constructor, which stores only the other four. bind either returns a binding with every field
 * set or throws, naming the first absent ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentCustomMessageBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ViewPager2 pagerMessage;

    @NonNull
    public final TabLayout tabLayoutIndicator;

    /**
     * Declared as ImageView even though its name begins with tv. bind assigns the view with ID
     * tv_close_message to this type, so the layout must make it an ImageView or a subclass of one.
     */
    @NonNull
    public final ImageView tvCloseMessage;

    @NonNull
    public final TextView tvMore;

    private FragmentCustomMessageBinding(@NonNull MaterialCardView rootView,
                                         @NonNull ConstraintLayout clBottomCustomMessage,
                                         @NonNull ViewPager2 pagerMessage,
                                         @NonNull TabLayout tabLayoutIndicator,
                                         @NonNull ImageView tvCloseMessage, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.pagerMessage = pagerMessage;
        this.tabLayoutIndicator = tabLayoutIndicator;
        this.tvCloseMessage = tvCloseMessage;
        this.tvMore = tvMore;
    }

    @Override @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the card root instead of parent. attachToParent
        // true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // cl_bottom_custom_message is checked first, so if it and pager_message are both
            // absent the exception names cl_bottom_custom_message.
            id = R.id.cl_bottom_custom_message;
            ConstraintLayout clBottomCustomMessage = rootView.findViewById(id);
            if (clBottomCustomMessage == null) {
                break missingId;
            }

            id = R.id.pager_message;
            ViewPager2 pagerMessage = rootView.findViewById(id);
            if (pagerMessage == null) {
                break missingId;
            }

            id = R.id.tab_layout_indicator;
            TabLayout tabLayoutIndicator = rootView.findViewById(id);
            if (tabLayoutIndicator == null) {
                break missingId;
            }

            id = R.id.tv_close_message;
            ImageView tvCloseMessage = rootView.findViewById(id);
            if (tvCloseMessage == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            // A root that is not a MaterialCardView makes this cast throw ClassCastException
            // rather than the missing-view exception.
            return new FragmentCustomMessageBinding((MaterialCardView) rootView, clBottomCustomMessage,
                    pagerMessage, tabLayoutIndicator, tvCloseMessage, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
