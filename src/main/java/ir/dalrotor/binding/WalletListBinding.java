/*
 * Binds the wallet list layout under a CoordinatorLayout root and exposes a back button, the
 * RecyclerView of wallets and a search field. inflate builds the tree and hands it to bind. bind
 * must find six ids in a fixed order; the first one that is absent stops the search and is
 * reported by name in a NullPointerException. The fields are final and set once, so the binding
 * always refers to the views of the tree given to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class WalletListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * backButton comes from id iv_back, walletList from rv_wallet_list, and searchInput from
     * search.
     */
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RecyclerView walletList;

    /**
     * Found directly by its own id, not through the TextInputLayout with id tl_wallet_list, which
     * bind also requires.
     */
    @NonNull
    public final TextInputEditText searchInput;

    private WalletListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull RecyclerView walletList,
            @NonNull TextInputEditText searchInput, @NonNull TextView selectWalletToolbarTitle,
            @NonNull TextInputLayout tlWalletList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.walletList = walletList;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * parent only lends layout parameters; when attachToParent is true the root is added to
     * parent, which must then be non-null.
     */
    @NonNull
    public static WalletListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, a tree holding iv_back and rv_wallet_list but lacking search fails at the third
     * lookup, and neither the toolbar title nor the toolbar is checked.
     */
    @NonNull
    public static WalletListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView backButton = (AppCompatImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rv_wallet_list;
            RecyclerView walletList = (RecyclerView) rootView.findViewById(id);
            if (walletList == null) {
                break missingId;
            }

            id = R.id.search;
            TextInputEditText searchInput = (TextInputEditText) rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.select_wallet_toolbar_title;
            TextView selectWalletToolbarTitle = (TextView) rootView.findViewById(id);
            if (selectWalletToolbarTitle == null) {
                break missingId;
            }

            id = R.id.tl_wallet_list;
            TextInputLayout tlWalletList = (TextInputLayout) rootView.findViewById(id);
            if (tlWalletList == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so this toolbar id matches
            // a view in this tree even when other layouts use the same id.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after all six lookups succeed.
            return new WalletListBinding((CoordinatorLayout) rootView, backButton, walletList,
                    searchInput, selectWalletToolbarTitle, tlWalletList, toolbar);
        }
        // id still holds the failed lookup, which getResourceName resolves to a name such as one
        // ending in id/search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
