/*
 * Binds one row layout whose root is a MaterialCardView holding a checkbox and a text label.
 * inflate builds the row and passes it to bind. bind casts the root itself as the card, then
 * requires the ids radio_list_type and tv_list_type to be found beneath it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class RowMultiTypeBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both, so getRoot and
     * cardView are interchangeable.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Typed as AppCompatCheckBox even though it is bound to the id radio_list_type.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView typeLabel;

    private RowMultiTypeBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardView, @NonNull AppCompatCheckBox checkBox,
            @NonNull TextView typeLabel) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.typeLabel = typeLabel;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMultiTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters only; attachToParent true also adds the row to parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.row_multi_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMultiTypeBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The root is cast rather than looked up, so it can never take the missing-id path; a
            // root that is not a MaterialCardView throws ClassCastException before any lookup
            // runs.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.radio_list_type;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.tv_list_type;
            TextView typeLabel = (TextView) rootView.findViewById(id);
            if (typeLabel == null) {
                break missingId;
            }

            return new RowMultiTypeBinding(cardView, cardView, checkBox, typeLabel);
        }
        // Only the two child lookups can leave id set here, so the message names either
        // radio_list_type or tv_list_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
