/*
 * Binds the activity_short_cut layout, rooted at a CoordinatorLayout, and exposes its edit and
 * save buttons, toolbar, hint text, category tabs and the two RecyclerViews at rv_shortcuts_list
 * and rv_shortcuts_edit. Both inflate overloads lead to bind. bind checks ten required children by
 * id in order and throws with the name of the first one absent. Only when all ten are found does
 * the private constructor keep the root and the exposed views.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class ShortCutBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final MaterialButton editButton;

    public final Toolbar toolbar;

    public final MaterialButton saveButton;

    public final TextView shortcutHintText;

    /**
     * shortcutsList is at rv_shortcuts_list and editShortcutsList at rv_shortcuts_edit; both are
     * RecyclerViews, so mixing them up still compiles.
     */
    public final RecyclerView shortcutsList;

    public final RecyclerView editShortcutsList;

    /**
     * The TabLayout found at tab_categories.
     */
    public final TabLayout categoryTabs;

    /**
     * Parameter order matches bind's lookup order; rvShortcutsList and tabCategories are stored
     * under differently named fields, and neither label text nor the app bar is kept.
     */
    private ShortCutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarPortfolio, @NonNull MaterialButton editButton,
            @NonNull MaterialButton saveButton, @NonNull TextView lblShortcuts,
            @NonNull TextView marketToolbarTitle, @NonNull RecyclerView editShortcutsList,
            @NonNull RecyclerView rvShortcutsList, @NonNull TabLayout tabCategories,
            @NonNull Toolbar toolbar, @NonNull TextView shortcutHintText) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.saveButton = saveButton;
        this.editShortcutsList = editShortcutsList;
        this.shortcutsList = rvShortcutsList;
        this.categoryTabs = tabCategories;
        this.toolbar = toolbar;
        this.shortcutHintText = shortcutHintText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortCutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects;
        // attachToParent true adds it afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_short_cut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortCutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        // Lookups run in alphabetical id order and id is reassigned each time; e.g. with btn_save
        // absent, appbar_portfolio and btn_edit pass and the exception names R.id.btn_save.
        missingId: {
            id = R.id.appbar_portfolio;
            AppBarLayout appbarPortfolio = rootView.findViewById(id);
            if (appbarPortfolio == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            MaterialButton editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.lbl_shortcuts;
            TextView lblShortcuts = rootView.findViewById(id);
            if (lblShortcuts == null) {
                break missingId;
            }

            id = R.id.market_toolbar_title;
            TextView marketToolbarTitle = rootView.findViewById(id);
            if (marketToolbarTitle == null) {
                break missingId;
            }

            id = R.id.rv_shortcuts_edit;
            RecyclerView editShortcutsList = rootView.findViewById(id);
            if (editShortcutsList == null) {
                break missingId;
            }

            id = R.id.rv_shortcuts_list;
            RecyclerView rvShortcutsList = rootView.findViewById(id);
            if (rvShortcutsList == null) {
                break missingId;
            }

            id = R.id.tab_categories;
            TabLayout tabCategories = rootView.findViewById(id);
            if (tabCategories == null) {
                break missingId;
            }

            // findViewById returns the first match in rootView's tree, so a second view with the
            // id toolbar could be picked instead of the intended one.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_shortcut_hint;
            TextView shortcutHintText = rootView.findViewById(id);
            if (shortcutHintText == null) {
                break missingId;
            }

            // rootView must be a CoordinatorLayout; the cast happens after all ten lookups, so
            // missing children are reported before a wrong root type.
            return new ShortCutBinding((CoordinatorLayout) rootView, appbarPortfolio, editButton,
                    saveButton, lblShortcuts, marketToolbarTitle, editShortcutsList, rvShortcutsList,
                    tabCategories, toolbar, shortcutHintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
