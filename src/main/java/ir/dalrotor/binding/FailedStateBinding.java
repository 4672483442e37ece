/*
 * Exposes a failed-request view tree built from a view the caller has already inflated, since the
 * class offers bind but no inflate. bind checks that btn_refresh, iv_failed and tv_failed exist
 * under the given ConstraintLayout, then wraps the retry button, the root and the error text in
 * fields, throwing a NullPointerException naming the first absent id.
 */
package ir.dalrotor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class FailedStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final ConstraintLayout clFailedRequest;

    @NonNull
    public final AppCompatTextView errorText;

    /**
     * Parameters are renamed into fields: btnRefresh becomes retryButton, layoutRoot becomes
     * clFailedRequest and tvFailed becomes errorText.
     */
    private FailedStateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRefresh,
            @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatImageView ivFailed,
            @NonNull AppCompatTextView tvFailed) {
        this.rootView = rootView;
        this.retryButton = btnRefresh;
        this.clFailedRequest = layoutRoot;
        this.errorText = tvFailed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedStateBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view leaves this block with its id set for the error message.
        missingId: {
            id = R.id.btn_refresh;
            MaterialButton btnRefresh = (MaterialButton) rootView.findViewById(id);
            if (btnRefresh == null) {
                break missingId;
            }

            // layoutRoot is the root cast, so clFailedRequest and getRoot() return the same
            // object; the cast follows the btn_refresh lookup, so a wrong root type throws
            // ClassCastException only if that button exists.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.iv_failed;
            AppCompatImageView ivFailed = (AppCompatImageView) rootView.findViewById(id);
            if (ivFailed == null) {
                break missingId;
            }

            id = R.id.tv_failed;
            AppCompatTextView tvFailed = (AppCompatTextView) rootView.findViewById(id);
            if (tvFailed == null) {
                break missingId;
            }

            return new FailedStateBinding((ConstraintLayout) rootView, btnRefresh, layoutRoot, ivFailed, tvFailed);
        }
        // Names the absent view, for example an entry ending in id/tv_failed when the text is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
