/*
 * Binds the fragment_auth_one_bank_info layout, rooted in a NestedScrollView, to typed references.
 * bind looks up 36 views by ID and requires every one of them, but only 13 are kept as public
 * fields. These include two MaterialButtons, two TextInputEditTexts with their TextInputLayouts,
 * two ProgressBars, an ImageView and a ShimmerFrameLayout. The constructor receives all 36 in the
 * same positional order bind finds them and stores only the exposed ones. Any layout change that
 * drops or renames one of the other 23 IDs still makes bind throw.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class FragmentAuthOneBankInfoBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout bankInfoLayout;

    /**
     * btnSendCard and btnSendShaba are both MaterialButtons bound to btn_send_card and
     * btn_send_shaba. They are adjacent constructor parameters, so their order there must match
     * bind's call.
     */
    @NonNull
    public final MaterialButton btnSendCard;

    @NonNull
    public final MaterialButton btnSendShaba;

    /**
     * Bound to the view with ID card, not to an ID named after this field.
     */
    @NonNull
    public final TextInputEditText cardInput;

    /**
     * Bound to the ConstraintLayout with ID card_lay.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * Bound to the TextInputLayout with ID ed_card, which is separate from cardInput, the edit
     * text with ID card.
     */
    @NonNull
    public final TextInputLayout cardInputLayout;

    /**
     * Bound to the TextInputLayout with ID ed_shaba, while shabaInput is the edit text with ID
     * shaba.
     */
    @NonNull
    public final TextInputLayout shabaInputLayout;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ProgressBar progressBarCard;

    @NonNull
    public final ProgressBar progressBarShaba;

    @NonNull
    public final TextInputEditText shabaInput;

    /**
     * Bound to the ConstraintLayout with ID shaba_lay. The similarly named shaba_layout is a
     * RelativeLayout that bind checks but this class does not expose.
     */
    @NonNull
    public final ConstraintLayout shabaLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerBankInfo;

    /**
     * Takes rootView plus all 36 looked-up views in lookup order. Many parameters share a type
     * (eight ConstraintLayouts besides the root, four AppCompatImageViews, seven
     * AppCompatTextViews, five TextViews), so a swap in the call from bind would still compile and
     * silently store the wrong view.
     */
    private FragmentAuthOneBankInfoBinding(@NonNull NestedScrollView rootView,
                                           @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView1,
                                           @NonNull AppCompatImageView appCompatImageView11_,
                                           @NonNull AppCompatImageView appCompatImageView11,
                                           @NonNull AppCompatTextView appCompatTextView,
                                           @NonNull AppCompatTextView appCompatTextView21_,
                                           @NonNull AppCompatTextView appCompatTextView21,
                                           @NonNull AppCompatTextView appCompatTextView42,
                                           @NonNull AppCompatTextView appCompatTextView421,
                                           @NonNull AppCompatTextView appCompatTextView43,
                                           @NonNull AppCompatTextView appCompatTextView44,
                                           @NonNull ConstraintLayout bankInfoLayout,
                                           @NonNull MaterialButton btnSendCard,
                                           @NonNull MaterialButton btnSendShaba,
                                           @NonNull TextInputEditText cardInput,
                                           @NonNull ConstraintLayout cardLayout,
                                           @NonNull ConstraintLayout constraintLayout6,
                                           @NonNull ConstraintLayout constraintLayout61,
                                           @NonNull ConstraintLayout constraintLayout9,
                                           @NonNull ConstraintLayout content,
                                           @NonNull ConstraintLayout contentCard, @NonNull View divider,
                                           @NonNull TextInputLayout cardInputLayout,
                                           @NonNull TextInputLayout shabaInputLayout,
                                           @NonNull ImageView imgAvatar, @NonNull TextView ir,
                                           @NonNull ProgressBar progressBarCard,
                                           @NonNull ProgressBar progressBarShaba,
                                           @NonNull TextInputEditText shabaInput,
                                           @NonNull ConstraintLayout shabaLayout,
                                           @NonNull RelativeLayout shabaLayoutRelative,
                                           @NonNull ShimmerFrameLayout shimmerBankInfo,
                                           @NonNull TextView textView14, @NonNull TextView textView15,
                                           @NonNull TextView textView16, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.bankInfoLayout = bankInfoLayout;
        this.btnSendCard = btnSendCard;
        this.btnSendShaba = btnSendShaba;
        this.cardInput = cardInput;
        this.cardLayout = cardLayout;
        this.cardInputLayout = cardInputLayout;
        this.shabaInputLayout = shabaInputLayout;
        this.imgAvatar = imgAvatar;
        this.progressBarCard = progressBarCard;
        this.progressBarShaba = progressBarShaba;
        this.shabaInput = shabaInput;
        this.shabaLayout = shabaLayout;
        this.shimmerBankInfo = shimmerBankInfo;
    }

    @Override @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthOneBankInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns the layout root rather than parent.
        // parent, if given, still provides layout params, and attaching happens below only when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_auth_one_bank_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a NestedScrollView and that contains all 36 IDs
     * somewhere within it, since findViewById searches the root and its descendants.
     */
    @NonNull
    public static FragmentAuthOneBankInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // The 36 lookups run top to bottom in this order and each assigns id first, so the
            // exception names the earliest absent ID. With appCompatImageView1 and divider both
            // gone, for example, the message names appCompatImageView1.
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = rootView.findViewById(id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.appCompatImageView1;
            AppCompatImageView appCompatImageView1 = rootView.findViewById(id);
            if (appCompatImageView1 == null) {
                break missingId;
            }

            // appCompatImageView11_ and appCompatImageView11 are two distinct IDs that differ only
            // in the trailing underscore, and each lookup must keep its own.
            id = R.id.appCompatImageView11_;
            AppCompatImageView appCompatImageView11_ = rootView.findViewById(id);
            if (appCompatImageView11_ == null) {
                break missingId;
            }

            id = R.id.appCompatImageView11;
            AppCompatImageView appCompatImageView11 = rootView.findViewById(id);
            if (appCompatImageView11 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = rootView.findViewById(id);
            if (appCompatTextView == null) {
                break missingId;
            }

            // As with the image views, appCompatTextView21_ and appCompatTextView21 are separate
            // IDs.
            id = R.id.appCompatTextView21_;
            AppCompatTextView appCompatTextView21_ = rootView.findViewById(id);
            if (appCompatTextView21_ == null) {
                break missingId;
            }

            id = R.id.appCompatTextView21;
            AppCompatTextView appCompatTextView21 = rootView.findViewById(id);
            if (appCompatTextView21 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView42;
            AppCompatTextView appCompatTextView42 = rootView.findViewById(id);
            if (appCompatTextView42 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView421;
            AppCompatTextView appCompatTextView421 = rootView.findViewById(id);
            if (appCompatTextView421 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView43;
            AppCompatTextView appCompatTextView43 = rootView.findViewById(id);
            if (appCompatTextView43 == null) {
                break missingId;
            }

            id = R.id.appCompatTextView44;
            AppCompatTextView appCompatTextView44 = rootView.findViewById(id);
            if (appCompatTextView44 == null) {
                break missingId;
            }

            id = R.id.bank_info_layout;
            ConstraintLayout bankInfoLayout = rootView.findViewById(id);
            if (bankInfoLayout == null) {
                break missingId;
            }

            id = R.id.btn_send_card;
            MaterialButton btnSendCard = rootView.findViewById(id);
            if (btnSendCard == null) {
                break missingId;
            }

            id = R.id.btn_send_shaba;
            MaterialButton btnSendShaba = rootView.findViewById(id);
            if (btnSendShaba == null) {
                break missingId;
            }

            // The lookup keys on the ID card, not the field name cardInput. Renaming the field
            // leaves this step unchanged, while renaming the XML ID makes bind throw here.
            id = R.id.card;
            TextInputEditText cardInput = rootView.findViewById(id);
            if (cardInput == null) {
                break missingId;
            }

            id = R.id.card_lay;
            ConstraintLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            ConstraintLayout constraintLayout6 = rootView.findViewById(id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.constraintLayout61;
            ConstraintLayout constraintLayout61 = rootView.findViewById(id);
            if (constraintLayout61 == null) {
                break missingId;
            }

            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = rootView.findViewById(id);
            if (constraintLayout9 == null) {
                break missingId;
            }

            // content and content_card are separate ConstraintLayouts; neither is stored, but both
            // must be present.
            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_card;
            ConstraintLayout contentCard = rootView.findViewById(id);
            if (contentCard == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is fetched as a plain View, so a view of any type with this ID passes. The
            // other lookups throw ClassCastException on assignment if the view with their ID has
            // an incompatible type.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ed_card;
            TextInputLayout cardInputLayout = rootView.findViewById(id);
            if (cardInputLayout == null) {
                break missingId;
            }

            id = R.id.ed_shaba;
            TextInputLayout shabaInputLayout = rootView.findViewById(id);
            if (shabaInputLayout == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            // The view with ID ir is required even though no field exposes it.
            id = R.id.ir;
            TextView ir = rootView.findViewById(id);
            if (ir == null) {
                break missingId;
            }

            // progressBar_card and progressBar_shaba both resolve to ProgressBar and are kept as
            // progressBarCard and progressBarShaba, so a swap between them would still compile.
            id = R.id.progressBar_card;
            ProgressBar progressBarCard = rootView.findViewById(id);
            if (progressBarCard == null) {
                break missingId;
            }

            id = R.id.progressBar_shaba;
            ProgressBar progressBarShaba = rootView.findViewById(id);
            if (progressBarShaba == null) {
                break missingId;
            }

            // The edit text with ID shaba, stored as shabaInput. Its TextInputLayout, ed_shaba,
            // was found earlier in the order.
            id = R.id.shaba;
            TextInputEditText shabaInput = rootView.findViewById(id);
            if (shabaInput == null) {
                break missingId;
            }

            id = R.id.shaba_lay;
            ConstraintLayout shabaLayout = rootView.findViewById(id);
            if (shabaLayout == null) {
                break missingId;
            }

            // shaba_layout is a RelativeLayout, distinct from shaba_lay just above. Confusing the
            // two would throw ClassCastException at this assignment.
            id = R.id.shaba_layout;
            RelativeLayout shabaLayoutRelative = rootView.findViewById(id);
            if (shabaLayoutRelative == null) {
                break missingId;
            }

            // shimmer_bank_info is the last exposed view looked up; the four TextViews after it
            // are checked only for presence.
            id = R.id.shimmer_bank_info;
            ShimmerFrameLayout shimmerBankInfo = rootView.findViewById(id);
            if (shimmerBankInfo == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = rootView.findViewById(id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = rootView.findViewById(id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = rootView.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = rootView.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }

            // The root cast to NestedScrollView throws ClassCastException if the tree's root is of
            // another type. The argument order here must match the constructor exactly.
            return new FragmentAuthOneBankInfoBinding((NestedScrollView) rootView, appCompatImageView,
                    appCompatImageView1, appCompatImageView11_, appCompatImageView11, appCompatTextView,
                    appCompatTextView21_, appCompatTextView21, appCompatTextView42, appCompatTextView421,
                    appCompatTextView43, appCompatTextView44, bankInfoLayout, btnSendCard, btnSendShaba,
                    cardInput, cardLayout, constraintLayout6, constraintLayout61, constraintLayout9,
                    content, contentCard, divider, cardInputLayout, shabaInputLayout, imgAvatar, ir,
                    progressBarCard, progressBarShaba, shabaInput, shabaLayout, shabaLayoutRelative,
                    shimmerBankInfo, textView14, textView15, textView16, textView7);
        }
        // getResourceName turns the failing int ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a partial binding, so callers
        // never receive a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
