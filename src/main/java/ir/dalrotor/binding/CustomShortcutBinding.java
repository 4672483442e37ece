/*
 * Gives typed access to the views of the custom_shortcut layout: a ConstraintLayout root holding a
 * MaterialCardView, two ImageViews and a TextView. inflate builds the tree and hands it to bind,
 * which looks up four children by ID and throws if any is absent. The container field is not
 * looked up: it is the root itself, so container and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class CustomShortcutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView badgeNew;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivShortcutIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvShortcutName;

    private CustomShortcutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull MaterialCardView badgeNew, @NonNull ImageView ivAction,
                                  @NonNull ImageView ivShortcutIcon, @NonNull ConstraintLayout container,
                                  @NonNull TextView tvShortcutName) {
        this.rootView = rootView;
        this.badgeNew = badgeNew;
        this.ivAction = ivAction;
        this.ivShortcutIcon = ivShortcutIcon;
        this.container = container;
        this.tvShortcutName = tvShortcutName;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomShortcutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the call returns it rather than parent, then added
        // only on request. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.custom_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomShortcutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // Views are checked in the order badge_new, iv_action, iv_shortcut_icon,
            // tv_shortcut_name, and the first absent one is the one named in the exception.
            id = R.id.badge_new;
            MaterialCardView badgeNew = rootView.findViewById(id);
            if (badgeNew == null) {
                break missingId;
            }

            id = R.id.iv_action;
            ImageView ivAction = rootView.findViewById(id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.iv_shortcut_icon;
            ImageView ivShortcutIcon = rootView.findViewById(id);
            if (ivShortcutIcon == null) {
                break missingId;
            }

            // This cast of the root does not touch id, so it sits between lookups without changing
            // which name a later failure reports. A root that is not a ConstraintLayout throws
            // ClassCastException here, before tv_shortcut_name is even checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_shortcut_name;
            TextView tvShortcutName = rootView.findViewById(id);
            if (tvShortcutName == null) {
                break missingId;
            }

            return new CustomShortcutBinding((ConstraintLayout) rootView, badgeNew, ivAction,
                    ivShortcutIcon, container, tvShortcutName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
