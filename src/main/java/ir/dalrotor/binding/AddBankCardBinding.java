/*
 * Gives typed access to the views of the add-bank-card layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by ID and either returns a binding
 * holding them or throws naming the first ID it could not find. getRoot then returns that same
 * root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class AddBankCardBinding implements ViewBinding {
    public final MaterialButton addButton;
    public final TextInputEditText cardNumberInput;
    public final TextInputLayout cardNumberLayout;
    public final ProgressBar progressBar;
    private final RelativeLayout rootView;

    /**
     * Only reached from bind after every lookup has succeeded, so none of the arguments are null.
     */
    private AddBankCardBinding(RelativeLayout rootView, MaterialButton addButton, TextInputEditText cardNumberInput, MaterialCardView ivTopLnd, ProgressBar progressBar, TextInputLayout cardNumberLayout) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.cardNumberInput = cardNumberInput;
        this.progressBar = progressBar;
        this.cardNumberLayout = cardNumberLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static AddBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // which is what bind needs to search; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_add_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddBankCardBinding bind(View rootView) {
        // Before each lookup, id is set to the ID being searched, so when a check fails id still
        // names the missing view; for example, if add_btn is found but card_number is not, the
        // search stops there and the exception names card_number.
        int id = R.id.add_btn;
        MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.add_btn);
        if (materialButton != null) {
            id = R.id.card_number;
            TextInputEditText textInputEditText = (TextInputEditText) rootView.findViewById(R.id.card_number);
            if (textInputEditText != null) {
                id = R.id.iv_top_lnd;
                MaterialCardView materialCardView = (MaterialCardView) rootView.findViewById(R.id.iv_top_lnd);
                if (materialCardView != null) {
                    id = R.id.progress_add;
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_add);
                    if (progressBar != null) {
                        id = R.id.text_layou_card;
                        TextInputLayout textInputLayout = (TextInputLayout) rootView.findViewById(R.id.text_layou_card);
                        if (textInputLayout != null) {
                            // The root is cast to RelativeLayout, so a layout with a different
                            // root type fails here with a ClassCastException rather than the
                            // missing-view message.
                            return new AddBankCardBinding((RelativeLayout) rootView, materialButton, textInputEditText, materialCardView, progressBar, textInputLayout);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
