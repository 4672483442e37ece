/*
 * Gives typed references to the views of the fragment_account layout, so callers avoid repeated
 * lookups. A caller either uses inflate, which builds the tree, may attach it to a parent and then
 * hands it to bind, or passes an already inflated root straight to bind. bind checks each required
 * id in a fixed order, stops at the first one absent and throws naming it, so a partly matching
 * layout never yields an instance. Fields are final and set once.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class AccountBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the passed view to CoordinatorLayout only after every
     * lookup succeeds, so a root of another type fails there with ClassCastException rather than
     * with the missing-view error.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Filled from R.id.account_username in bind; each public field is the result of one such
     * lookup.
     */
    @NonNull
    public final TextView accountUsername;

    @NonNull
    public final RelativeLayout accountUsernameView;

    @NonNull
    public final TextView giftCard;

    @NonNull
    public final TextView helpSupport;

    @NonNull
    public final TextView logout;

    /**
     * Looked up under R.id.nested, so the field name does not match the id; changing the id in the
     * layout needs the lookup in bind changed too.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView notifications;

    @NonNull
    public final TextView profile;

    @NonNull
    public final TextView referral;

    @NonNull
    public final TextView security;

    @NonNull
    public final TextView settings;

    @NonNull
    public final TextView testnetNotice;

    @NonNull
    public final TextView transactions;

    /**
     * view1 through view5 and view22 are typed only as View, so callers must cast before using
     * subclass methods; each comes from the id of the same name.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view22;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * Called only from bind with views already checked non-null; it assigns them without further
     * checks, and the fields never change afterwards.
     */
    private AccountBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView accountUsername,
            @NonNull RelativeLayout accountUsernameView, @NonNull TextView giftCard,
            @NonNull TextView helpSupport, @NonNull ImageView imgVisibility, @NonNull TextView logout,
            @NonNull Toolbar mainToolbar, @NonNull TextView mainToolbarTitle,
            @NonNull NestedScrollView nestedScrollView, @NonNull TextView notifications,
            @NonNull TextView profile, @NonNull TextView referral, @NonNull TextView security,
            @NonNull TextView settings, @NonNull TextView testnetNotice, @NonNull TextView transactions,
            @NonNull View view1, @NonNull View view2, @NonNull View view21, @NonNull View view22,
            @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view8) {
        this.rootView = rootView;
        this.accountUsername = accountUsername;
        this.accountUsernameView = accountUsernameView;
        this.giftCard = giftCard;
        this.helpSupport = helpSupport;
        this.logout = logout;
        this.nestedScrollView = nestedScrollView;
        this.notifications = notifications;
        this.profile = profile;
        this.referral = referral;
        this.security = security;
        this.settings = settings;
        this.testnetNotice = testnetNotice;
        this.transactions = transactions;
        this.view1 = view1;
        this.view2 = view2;
        this.view22 = view22;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Narrows ViewBinding's return type to CoordinatorLayout so callers need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater derive layout params from
        // parent without adding the view; attaching is done explicitly below instead.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated layout lacks any required id; when
        // attachToParent is true, the root has already been added to parent by then.
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // A failed check breaks out of this labeled block, skipping the constructor while id still
        // holds the failing lookup. For example, if R.id.logout is absent, the break at that check
        // leaves id equal to R.id.logout, and the code after the block reports that name.
        missingId: {
            // findViewById searches the root and its descendants, so a matching id anywhere in the
            // tree passes the check.
            id = R.id.account_username;
            TextView accountUsername = rootView.findViewById(id);
            if (accountUsername == null) {
                break missingId;
            }

            id = R.id.account_username_view;
            RelativeLayout accountUsernameView = rootView.findViewById(id);
            if (accountUsernameView == null) {
                break missingId;
            }

            id = R.id.giftCard;
            TextView giftCard = rootView.findViewById(id);
            if (giftCard == null) {
                break missingId;
            }

            id = R.id.help_support;
            TextView helpSupport = rootView.findViewById(id);
            if (helpSupport == null) {
                break missingId;
            }

            id = R.id.img_visibility;
            ImageView imgVisibility = rootView.findViewById(id);
            if (imgVisibility == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.main_toolbar;
            Toolbar mainToolbar = rootView.findViewById(id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.main_toolbar_title;
            TextView mainToolbarTitle = rootView.findViewById(id);
            if (mainToolbarTitle == null) {
                break missingId;
            }

            id = R.id.nested;
            NestedScrollView nestedScrollView = rootView.findViewById(id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.notifications;
            TextView notifications = rootView.findViewById(id);
            if (notifications == null) {
                break missingId;
            }

            id = R.id.profile;
            TextView profile = rootView.findViewById(id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.referral;
            TextView referral = rootView.findViewById(id);
            if (referral == null) {
                break missingId;
            }

            id = R.id.security;
            TextView security = rootView.findViewById(id);
            if (security == null) {
                break missingId;
            }

            id = R.id.settings;
            TextView settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.testnet_notice;
            TextView testnetNotice = rootView.findViewById(id);
            if (testnetNotice == null) {
                break missingId;
            }

            id = R.id.transactions;
            TextView transactions = rootView.findViewById(id);
            if (transactions == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so when several ids are absent only the earliest in
            // this sequence is named.
            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view21;
            View view21 = rootView.findViewById(id);
            if (view21 == null) {
                break missingId;
            }

            id = R.id.view22;
            View view22 = rootView.findViewById(id);
            if (view22 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = rootView.findViewById(id);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = rootView.findViewById(id);
            if (view8 == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order; many share the TextView or
            // View type, so a swapped pair would still compile and bind the wrong view.
            return new AccountBinding((CoordinatorLayout) rootView, accountUsername, accountUsernameView,
                    giftCard, helpSupport, imgVisibility, logout, mainToolbar, mainToolbarTitle,
                    nestedScrollView, notifications, profile, referral, security, settings, testnetNotice,
                    transactions, view1, view2, view21, view22, view3, view4, view5, view8);
        }
        // getResourceName turns the numeric id into a package:type/entry name, which is easier to
        // match against the layout than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
