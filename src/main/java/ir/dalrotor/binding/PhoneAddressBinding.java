/*
 * Binds the fragment_phone_address layout, rooted at a ScrollView, and exposes the phone, postal
 * code and address inputs with their TextInputLayouts, the send button, the progress bar and the
 * province and city texts. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, and hands the root to bind. bind looks up twenty required children by id in a fixed
 * order and throws, naming the first one absent. Only when all twenty are found does it build the
 * binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class PhoneAddressBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * The edit text found at address; addressLayout is the separate TextInputLayout found at
     * ed_address.
     */
    public final TextInputEditText addressInput;

    /**
     * The button found at btn_send.
     */
    public final MaterialButton sendButton;

    /**
     * cityText and provinceText come from tx_select_city and tx_select_province.
     */
    public final TextView cityText;

    public final TextInputLayout addressLayout;

    public final TextView provinceText;

    public final TextInputLayout phoneLayout;

    public final TextInputLayout postalCodeLayout;

    /**
     * phoneInput and postalCodeInput are the edit texts at phone and postal_code, and their
     * layouts are at ed_phone and ed_postal_code.
     */
    public final TextInputEditText phoneInput;

    public final TextInputEditText postalCodeInput;

    /**
     * The progress bar found at progress_bar_address.
     */
    public final ProgressBar progressBar;

    /**
     * Takes every view bind found, in bind's lookup order, but keeps only the root and the ten
     * public views; arguments must stay in exactly this order because many share a type, so a swap
     * would still compile.
     */
    private PhoneAddressBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText addressInput,
            @NonNull ConstraintLayout addressCard, @NonNull AppCompatTextView appCompatTextView,
            @NonNull MaterialButton sendButton, @NonNull ConstraintLayout constraintLayout4,
            @NonNull ImageView dashLine1, @NonNull TextInputLayout addressLayout,
            @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout postalCodeLayout,
            @NonNull Guideline g1, @NonNull TextInputEditText phoneInput,
            @NonNull TextInputEditText postalCodeInput, @NonNull ProgressBar progressBar,
            @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView textView7,
            @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView cityText,
            @NonNull TextView provinceText) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.sendButton = sendButton;
        this.addressLayout = addressLayout;
        this.phoneLayout = phoneLayout;
        this.postalCodeLayout = postalCodeLayout;
        this.phoneInput = phoneInput;
        this.postalCodeInput = postalCodeInput;
        this.progressBar = progressBar;
        this.cityText = cityText;
        this.provinceText = provinceText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns this layout's ScrollView root
        // rather than the parent; attachToParent true then adds it by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_phone_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneAddressBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        // id is reassigned before each lookup, so after a break it names the failing view; e.g. if
        // step2 is missing, address through step1 were found and the exception reports the
        // resource name for R.id.step2.
        missingId: {
            id = R.id.address;
            TextInputEditText addressInput = rootView.findViewById(id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.address_card;
            ConstraintLayout addressCard = rootView.findViewById(id);
            if (addressCard == null) {
                break missingId;
            }

            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = rootView.findViewById(id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.btn_send;
            MaterialButton sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = rootView.findViewById(id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.dash_line1;
            ImageView dashLine1 = rootView.findViewById(id);
            if (dashLine1 == null) {
                break missingId;
            }

            // findViewById returns the first view with a matching id in rootView or its
            // descendants, so if an id repeats in the layout, the first match in the tree is the
            // one bound.
            id = R.id.ed_address;
            TextInputLayout addressLayout = rootView.findViewById(id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.ed_phone;
            TextInputLayout phoneLayout = rootView.findViewById(id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.ed_postal_code;
            TextInputLayout postalCodeLayout = rootView.findViewById(id);
            if (postalCodeLayout == null) {
                break missingId;
            }

            id = R.id.g1;
            Guideline g1 = rootView.findViewById(id);
            if (g1 == null) {
                break missingId;
            }

            id = R.id.phone;
            TextInputEditText phoneInput = rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.postal_code;
            TextInputEditText postalCodeInput = rootView.findViewById(id);
            if (postalCodeInput == null) {
                break missingId;
            }

            id = R.id.progress_bar_address;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.step1;
            TextView step1 = rootView.findViewById(id);
            if (step1 == null) {
                break missingId;
            }

            id = R.id.step2;
            TextView step2 = rootView.findViewById(id);
            if (step2 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = rootView.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = rootView.findViewById(id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = rootView.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tx_select_city;
            TextView cityText = rootView.findViewById(id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.tx_select_province;
            TextView provinceText = rootView.findViewById(id);
            if (provinceText == null) {
                break missingId;
            }

            // rootView must be a ScrollView; the cast runs only after all twenty lookups succeed,
            // so a missing child is reported before a wrong root type.
            return new PhoneAddressBinding((ScrollView) rootView, addressInput, addressCard, appCompatTextView, sendButton, constraintLayout4, dashLine1, addressLayout, phoneLayout, postalCodeLayout, g1, phoneInput, postalCodeInput, progressBar, step1, step2, textView7, textView8, textView9, cityText, provinceText);
        }
        // getResourceName gives the package:type/entry form of the id, so the message carries a
        // readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
