/*
 * Binds the markets screen and exposes its ViewPager2, TabLayout and treemap label. inflate
 * inflates the layout without attaching, optionally adds it to parent, and passes the root to
 * bind. bind resolves line, markets_viewpager, tab_layout_dalrotor and tv_treemap in that order
 * and throws a NullPointerException naming the first one it cannot find. line has to be present
 * for bind to succeed, though no field keeps it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * Binds R.layout.fragment_markets_dalrotor. Its root must be a ConstraintLayout, and that cast runs
 * only when the binding is built.
 */
public final class MarketsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 marketsViewpager;

    @NonNull
    public final TabLayout marketsTabLayout;

    @NonNull
    public final TextView tvTreemap;

    private MarketsBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
            @NonNull ViewPager2 marketsViewpager, @NonNull TabLayout marketsTabLayout,
            @NonNull TextView tvTreemap) {
        this.rootView = rootView;
        this.marketsViewpager = marketsViewpager;
        this.marketsTabLayout = marketsTabLayout;
        this.tvTreemap = tvTreemap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, a null parent fails at addView; with it false, parent only
     * supplies layout params and the caller attaches the root.
     */
    @NonNull
    public static MarketsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_markets_dalrotor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search rootView and all its descendants, so the ids may sit at any depth; each cast
     * throws ClassCastException if the layout declares another widget type under that id.
     */
    @NonNull
    public static MarketsBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view leaves this block with its id set for the error message.
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.markets_viewpager;
            ViewPager2 marketsViewpager = (ViewPager2) rootView.findViewById(id);
            if (marketsViewpager == null) {
                break missingId;
            }

            // The TabLayout is found through tab_layout_dalrotor while the field is
            // marketsTabLayout. Renaming one does not rename the other.
            id = R.id.tab_layout_dalrotor;
            TabLayout marketsTabLayout = (TabLayout) rootView.findViewById(id);
            if (marketsTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_treemap;
            TextView tvTreemap = (TextView) rootView.findViewById(id);
            if (tvTreemap == null) {
                break missingId;
            }

            // The ConstraintLayout cast here is the only check on the root type, and a failed
            // lookup skips it, so a missing id is reported before a wrong root type.
            return new MarketsBinding((ConstraintLayout) rootView, line, marketsViewpager, marketsTabLayout,
                    tvTreemap);
        }
        // id still holds the failed lookup, so a missing tv_treemap yields a message ending in
        // id/tv_treemap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
