/*
 * Binds the activity_gift_card layout, whose root is a ConstraintLayout, and exposes its history
 * icon, tab layout, toolbar and ViewPager2. Either inflate overload inflates that layout and
 * passes its root to bind. bind checks each required child by id in turn and throws, naming the
 * first one missing. When all are present, the private constructor keeps the root and the four
 * exposed views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class GiftCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The ImageView found at the history id.
     */
    public final ImageView historyIcon;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private GiftCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout main,
            @NonNull TextView helpSupportToolbarTitle, @NonNull ImageView historyIcon,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.historyIcon = historyIcon;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the inflated root gets no layout params from
        // a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
        // a non-null parent still supplies layout params; attaching is then done by hand, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCardBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        // All six ids must be found, including appBar and help_support_toolbar_title, which the
        // binding checks but does not keep as fields.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            // Taken as the root itself; rootView must be a ConstraintLayout, or this cast throws
            // ClassCastException once appBar has been found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.help_support_toolbar_title;
            TextView helpSupportToolbarTitle = rootView.findViewById(id);
            if (helpSupportToolbarTitle == null) {
                break missingId;
            }

            id = R.id.history;
            ImageView historyIcon = rootView.findViewById(id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The arguments follow the lookup order above, which matches the constructor's
            // parameter order.
            return new GiftCardBinding((ConstraintLayout) rootView, appBar, main, helpSupportToolbarTitle, historyIcon, tabLayout, toolbar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
