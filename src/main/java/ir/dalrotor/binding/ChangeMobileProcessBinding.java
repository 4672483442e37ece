/*
 * Binds the fragment_change_mobile_process layout and exposes its cancel and confirm buttons and
 * the process text as typed fields under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind; bind can also wrap a root inflated elsewhere. bind checks six ids in order
 * and throws NullPointerException naming the first absent one, so a returned binding never holds a
 * null field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ChangeMobileProcessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final TextView tvProcess;

    /**
     * Private, so instances come only through bind, which has already verified each view.
     */
    private ChangeMobileProcessBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
            @NonNull ImageView image, @NonNull TextView tvProcess, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewToggle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvProcess = tvProcess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it; with
     * false it only supplies layout params to the inflater.
     */
    @NonNull
    public static ChangeMobileProcessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_mobile_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeMobileProcessBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // A failed check breaks out with id set to that lookup; for example, a missing R.id.image
        // leaves id at R.id.image and skips the constructor.
        missingId: {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            MaterialButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_process;
            TextView tvProcess = rootView.findViewById(id);
            if (tvProcess == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_toggle;
            View viewToggle = rootView.findViewById(id);
            if (viewToggle == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only after all six lookups succeed,
            // so a missing id is reported ahead of a wrong root type.
            return new ChangeMobileProcessBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    image, tvProcess, tvTitle, viewToggle);
        }
        // The resource name, not the integer id, goes into the message so the missing view can be
        // found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
