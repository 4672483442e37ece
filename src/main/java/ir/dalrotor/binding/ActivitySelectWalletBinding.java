/*
 * Gives typed access to the root CoordinatorLayout of the activity_select_wallet layout and to
 * four required child views. Both inflate overloads end in bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind either returns a complete instance or throws, so no
 * field of a returned binding is null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

public final class ActivitySelectWalletBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final TextView selectWalletToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    private ActivitySelectWalletBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull RecyclerView recyclerView, @NonNull TextInputEditText search,
                                        @NonNull TextView selectWalletToolbarTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.search = search;
        this.selectWalletToolbarTitle = selectWalletToolbarTitle;
        this.toolbar = toolbar;
    }

    @Override @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout_
        // attributes on the root element are ignored until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout root rather than
        // parent, while parent still supplies layout params. The root is added by hand below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectWalletBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order and id is set before each one, so if both search and
            // toolbar are absent the exception names search.
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search;
            TextInputEditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.select_wallet_toolbar_title;
            TextView selectWalletToolbarTitle = rootView.findViewById(id);
            if (selectWalletToolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // If the tree's root is not a CoordinatorLayout, this cast throws ClassCastException
            // instead of the missing-view message.
            return new ActivitySelectWalletBinding((CoordinatorLayout) rootView, recyclerView, search,
                    selectWalletToolbarTitle, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
