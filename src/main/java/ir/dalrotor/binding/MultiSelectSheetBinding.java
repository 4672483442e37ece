/*
 * Binds the fragment_multi_select_sheet layout, giving typed access to two buttons, a RecyclerView
 * and a title TextView under a LinearLayout root. inflate builds the tree and calls bind; bind
 * also accepts a root inflated elsewhere. bind looks up five ids in order and throws
 * NullPointerException naming the first missing one, so no returned binding has a null field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class MultiSelectSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * The binding sets no adapter or layout manager on this list; it only holds the reference for
     * the caller.
     */
    @NonNull
    public final RecyclerView rvListType;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and passes views it has already checked.
     */
    private MultiSelectSheetBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
            @NonNull MaterialCardView ivTopLnd, @NonNull RecyclerView rvListType,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.rvListType = rvListType;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls addView on
     * it.
     */
    @NonNull
    public static MultiSelectSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows layout params from parent; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.fragment_multi_select_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiSelectSheetBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id holding that lookup, e.g. a missing
        // R.id.rv_list_type leaves id at R.id.rv_list_type and the constructor call is skipped.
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

            id = R.id.iv_top_lnd;
            MaterialCardView ivTopLnd = rootView.findViewById(id);
            if (ivTopLnd == null) {
                break missingId;
            }

            id = R.id.rv_list_type;
            RecyclerView rvListType = rootView.findViewById(id);
            if (rvListType == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast to LinearLayout here, so a root of
            // another type throws ClassCastException at this point.
            return new MultiSelectSheetBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivTopLnd,
                    rvListType, tvTitle);
        }
        // The message carries the resource name of the first missing id, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
