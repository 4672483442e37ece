/*
 * Gives typed access to the views of the change-mobile success layout, keeping the got-it button
 * and the notice text as fields. inflate builds the view tree and hands its root to bind. bind
 * checks six child IDs in order and either builds the binding or throws naming the first missing
 * one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ChangeMobileSuccessfulBinding implements ViewBinding {
    public final MaterialButton gotItButton;
    public final TextView noticeText;
    private final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order and are all non-null when this is called.
     */
    private ChangeMobileSuccessfulBinding(ConstraintLayout rootView, MaterialButton gotItButton, ImageView image, ImageView ivIcon, TextView noticeText, AppCompatTextView tvTitle, View viewToggle) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.noticeText = noticeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ChangeMobileSuccessfulBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind. When attachToParent
        // is true, the root is added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_change_mobile_successful, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangeMobileSuccessfulBinding bind(View rootView) {
        // id is updated before each lookup, so if, say, tv_notice is absent, the search stops
        // there and the exception names tv_notice rather than a later ID.
        int id = R.id.btn_got_it;
        MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.btn_got_it);
        if (materialButton != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
            if (imageView != null) {
                id = R.id.iv_icon;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_icon);
                if (imageView2 != null) {
                    id = R.id.tv_notice;
                    TextView textView = (TextView) rootView.findViewById(R.id.tv_notice);
                    if (textView != null) {
                        id = R.id.tv_title;
                        // The view with ID tv_title must be an AppCompatTextView or a subclass;
                        // otherwise this cast throws ClassCastException instead of the
                        // missing-view message.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                        if (appCompatTextView != null) {
                            id = R.id.view_toggle;
                            View view_toggle = rootView.findViewById(R.id.view_toggle);
                            if (view_toggle != null) {
                                return new ChangeMobileSuccessfulBinding((ConstraintLayout) rootView, materialButton, imageView, imageView2, textView, appCompatTextView, view_toggle);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
