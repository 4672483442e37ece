/*
 * Binds the views of the fragment_auth_retry layout to typed references so callers can reach the
 * retry button without their own lookups. Callers either call inflate, which creates the view tree
 * and hands it to bind, or call bind directly on an existing tree. bind checks that all seven IDs
 * resolve before it builds the object, and getRoot returns the top view cast to ConstraintLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class AuthRetryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnRetry;

    /**
     * Receives every view that bind found but keeps only the root and the retry button; the other
     * views must still exist in the layout, or bind throws before this constructor is reached.
     */
    private AuthRetryBinding(ConstraintLayout rootView, AppCompatImageView appCompatImageView11,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextViewTitle,
            MaterialButton btnRetry, ConstraintLayout content, ImageView imageView3,
            MaterialCardView ivTopLnd) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AuthRetryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // attaching the view; attaching happens below only on request, and with attachToParent
        // true a null parent would throw on addView.
        View root = inflater.inflate(R.layout.fragment_auth_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthRetryBinding bind(View rootView) {
        // Holds the ID being looked up, so after a break it names the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.appCompatImageView11;
            AppCompatImageView appCompatImageView11 = (AppCompatImageView) rootView.findViewById(id);
            if (appCompatImageView11 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.appCompatTextView_title;
            AppCompatTextView appCompatTextViewTitle = (AppCompatTextView) rootView.findViewById(id);
            if (appCompatTextViewTitle == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            MaterialButton btnRetry = (MaterialButton) rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) rootView.findViewById(id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every lookup has passed, so a
            // root of another type throws ClassCastException rather than the missing-view error.
            return new AuthRetryBinding((ConstraintLayout) rootView, appCompatImageView11,
                    appCompatTextView, appCompatTextViewTitle, btnRetry, content, imageView3,
                    ivTopLnd);
        }
        // Reached only through a break. For example, if btn_retry is absent, id still holds
        // R.id.btn_retry and the message ends with its resource name in package:id/btn_retry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
