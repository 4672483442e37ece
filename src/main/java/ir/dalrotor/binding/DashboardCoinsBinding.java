/*
 * Binds the dashboard_coins_fragment layout and exposes the views callers use to show the coin
 * list, the default-favourites picker, an empty state and a progress bar. bind looks up ten IDs in
 * order and stops at the first one that is absent. Only after all ten are found does it build the
 * object, whose getRoot returns the root ConstraintLayout. inflate is the usual entry point and
 * ends in bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DashboardCoinsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout addDefaultFavorites;

    public final AppCompatButton btnAddDefaultFavorites;

    public final ConstraintLayout emptyList;

    public final ProgressBar progressBar;

    public final RecyclerView recDefaultFavourite;

    public final RecyclerView rvCoins;

    public final TextView tvEmptyNotice;

    /**
     * Parameters such as lblAddFavorites, tvAddFavorites, tvEmpty and rootView_ are not kept in
     * fields, so bind still requires those views but callers must look them up on getRoot() if
     * they need them.
     */
    private DashboardCoinsBinding(ConstraintLayout rootView,
            ConstraintLayout addDefaultFavorites, AppCompatButton btnAddDefaultFavorites,
            ConstraintLayout emptyList, TextView lblAddFavorites, ProgressBar progressBar,
            RecyclerView recDefaultFavourite, ConstraintLayout rootView_, RecyclerView rvCoins,
            TextView tvAddFavorites, TextView tvEmpty, TextView tvEmptyNotice) {
        this.rootView = rootView;
        this.addDefaultFavorites = addDefaultFavorites;
        this.btnAddDefaultFavorites = btnAddDefaultFavorites;
        this.emptyList = emptyList;
        this.progressBar = progressBar;
        this.recDefaultFavourite = recDefaultFavourite;
        this.rvCoins = rvCoins;
        this.tvEmptyNotice = tvEmptyNotice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DashboardCoinsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the parent, if given, only shapes the layout parameters;
        // the view is added below only when attachToParent is true.
        View root = inflater.inflate(R.layout.dashboard_coins_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardCoinsBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, so a null result breaks out of this block with id still
        // naming the missing view.
        missingId: {
            id = R.id.add_default_favorites;
            ConstraintLayout addDefaultFavorites = (ConstraintLayout) rootView.findViewById(id);
            if (addDefaultFavorites == null) {
                break missingId;
            }

            id = R.id.btn_add_default_favorites;
            AppCompatButton btnAddDefaultFavorites = (AppCompatButton) rootView.findViewById(id);
            if (btnAddDefaultFavorites == null) {
                break missingId;
            }

            id = R.id.empty_list;
            ConstraintLayout emptyList = (ConstraintLayout) rootView.findViewById(id);
            if (emptyList == null) {
                break missingId;
            }

            id = R.id.lbl_add_favorites;
            TextView lblAddFavorites = (TextView) rootView.findViewById(id);
            if (lblAddFavorites == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rec_default_favourite;
            RecyclerView recDefaultFavourite = (RecyclerView) rootView.findViewById(id);
            if (recDefaultFavourite == null) {
                break missingId;
            }

            // The root is cast here without an ID lookup, between the rec_default_favourite and
            // rv_coins checks; if the root is not a ConstraintLayout this throws
            // ClassCastException and the remaining IDs are never checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.rv_coins;
            // findViewById searches the root and its descendants, and the cast assumes rv_coins is
            // a RecyclerView; a view of another type with this ID throws ClassCastException
            // instead of the missing-view error.
            RecyclerView rvCoins = (RecyclerView) rootView.findViewById(id);
            if (rvCoins == null) {
                break missingId;
            }

            id = R.id.tv_add_favorites;
            TextView tvAddFavorites = (TextView) rootView.findViewById(id);
            if (tvAddFavorites == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty_notice;
            TextView tvEmptyNotice = (TextView) rootView.findViewById(id);
            if (tvEmptyNotice == null) {
                break missingId;
            }

            return new DashboardCoinsBinding((ConstraintLayout) rootView, addDefaultFavorites,
                    btnAddDefaultFavorites, emptyList, lblAddFavorites, progressBar,
                    recDefaultFavourite, rootView_, rvCoins, tvAddFavorites, tvEmpty,
                    tvEmptyNotice);
        }
        // The message appends the resource name of the last ID tried; for example, a layout
        // without tv_empty_notice yields a name ending in id/tv_empty_notice.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
