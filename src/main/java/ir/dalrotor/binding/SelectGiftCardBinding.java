/*
 * Binds the views of the fragment_select_gift_card layout and exposes three check boxes, three
 * background views and a confirm button. inflate inflates the layout and calls bind. bind looks up
 * each required id in a fixed order, breaks out at the first missing one to throw with that id's
 * resource name, and otherwise passes all of them to the private constructor. Many looked-up
 * views, such as the dash lines, body texts, step labels, scroll view and titles, must be present
 * for bind to succeed but are not exposed as fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SelectGiftCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so bind accepts any view class at this id without a cast error. A
     * caller that needs a subtype must cast it.
     */
    @NonNull
    public final View backgroundDigitalGiftCard;

    @NonNull
    public final View backgroundGiftCardBatch;

    @NonNull
    public final View backgroundPhysicalGiftCard;

    /**
     * Found by the id confirm, not btn_confirm, so the field name does not match the id name.
     */
    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * The three CheckBox fields are separate views, and nothing in this class links their checked
     * states. Any rule on how many may be checked has to be kept by the caller.
     */
    @NonNull
    public final CheckBox digitalGiftCard;

    @NonNull
    public final CheckBox giftCardBatch;

    @NonNull
    public final CheckBox physicalGiftCard;

    /**
     * Takes every view bind found, in bind's lookup order, but stores only the root, the three
     * backgrounds, the button and the three check boxes. Many arguments share the TextView or
     * ImageView type, so a reordering would still compile.
     */
    private SelectGiftCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundDigitalGiftCard, @NonNull View backgroundGiftCardBatch,
            @NonNull View backgroundPhysicalGiftCard, @NonNull AppCompatButton btnConfirm,
            @NonNull ImageView dashLine1, @NonNull ImageView dashLine2,
            @NonNull ImageView dashLine3, @NonNull ImageView dashLine4,
            @NonNull CheckBox digitalGiftCard, @NonNull TextView digitalGiftCardBody1,
            @NonNull TextView digitalGiftCardBody2, @NonNull TextView digitalGiftCardBody3,
            @NonNull CheckBox giftCardBatch, @NonNull CheckBox physicalGiftCard,
            @NonNull TextView physicalGiftCardBody1, @NonNull TextView physicalGiftCardBody2,
            @NonNull TextView physicalGiftCardBody3, @NonNull ScrollView scroll,
            @NonNull TextView selectGiftType, @NonNull TextView selectGiftTypeSubTitle,
            @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
            @NonNull TextView step4, @NonNull TextView step5) {
        this.rootView = rootView;
        this.backgroundDigitalGiftCard = backgroundDigitalGiftCard;
        this.backgroundGiftCardBatch = backgroundGiftCardBatch;
        this.backgroundPhysicalGiftCard = backgroundPhysicalGiftCard;
        this.btnConfirm = btnConfirm;
        this.digitalGiftCard = digitalGiftCard;
        this.giftCardBatch = giftCardBatch;
        this.physicalGiftCard = physicalGiftCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout params to the inflater. It receives the root only when
     * attachToParent is true, and in that case it must not be null.
     */
    @NonNull
    public static SelectGiftCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectGiftCardBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported after the block.
        int id;
        // The block leaves through its single return on success, or through a break at the first
        // missing view, which falls through to the throw.
        missingId: {
            id = R.id.background_digital_gift_card;
            View backgroundDigitalGiftCard = rootView.findViewById(id);
            if (backgroundDigitalGiftCard == null) {
                break missingId;
            }

            id = R.id.background_gift_card_batch;
            View backgroundGiftCardBatch = rootView.findViewById(id);
            if (backgroundGiftCardBatch == null) {
                break missingId;
            }

            id = R.id.background_physical_gift_card;
            View backgroundPhysicalGiftCard = rootView.findViewById(id);
            if (backgroundPhysicalGiftCard == null) {
                break missingId;
            }

            // When this lookup fails, the message names confirm, the id to search for in the
            // layout file.
            id = R.id.confirm;
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The dash lines must exist even though no field holds them. Deleting one from the
            // layout makes bind throw before the check boxes are reached.
            id = R.id.dash_line1;
            ImageView dashLine1 = rootView.findViewById(id);
            if (dashLine1 == null) {
                break missingId;
            }

            id = R.id.dash_line2;
            ImageView dashLine2 = rootView.findViewById(id);
            if (dashLine2 == null) {
                break missingId;
            }

            id = R.id.dash_line3;
            ImageView dashLine3 = rootView.findViewById(id);
            if (dashLine3 == null) {
                break missingId;
            }

            id = R.id.dash_line4;
            ImageView dashLine4 = rootView.findViewById(id);
            if (dashLine4 == null) {
                break missingId;
            }

            // A view with this id that is not a CheckBox makes the typed lookup throw
            // ClassCastException, which bypasses the missing-id message.
            id = R.id.digital_gift_card;
            CheckBox digitalGiftCard = rootView.findViewById(id);
            if (digitalGiftCard == null) {
                break missingId;
            }

            id = R.id.digital_gift_card_body1;
            TextView digitalGiftCardBody1 = rootView.findViewById(id);
            if (digitalGiftCardBody1 == null) {
                break missingId;
            }

            id = R.id.digital_gift_card_body2;
            TextView digitalGiftCardBody2 = rootView.findViewById(id);
            if (digitalGiftCardBody2 == null) {
                break missingId;
            }

            id = R.id.digital_gift_card_body3;
            TextView digitalGiftCardBody3 = rootView.findViewById(id);
            if (digitalGiftCardBody3 == null) {
                break missingId;
            }

            id = R.id.gift_card_batch;
            CheckBox giftCardBatch = rootView.findViewById(id);
            if (giftCardBatch == null) {
                break missingId;
            }

            id = R.id.physical_gift_card;
            CheckBox physicalGiftCard = rootView.findViewById(id);
            if (physicalGiftCard == null) {
                break missingId;
            }

            id = R.id.physical_gift_card_body1;
            TextView physicalGiftCardBody1 = rootView.findViewById(id);
            if (physicalGiftCardBody1 == null) {
                break missingId;
            }

            id = R.id.physical_gift_card_body2;
            TextView physicalGiftCardBody2 = rootView.findViewById(id);
            if (physicalGiftCardBody2 == null) {
                break missingId;
            }

            id = R.id.physical_gift_card_body3;
            TextView physicalGiftCardBody3 = rootView.findViewById(id);
            if (physicalGiftCardBody3 == null) {
                break missingId;
            }

            // scroll is looked up only to confirm the tree contains it. Without a view at this id,
            // bind names scroll in its exception.
            id = R.id.scroll;
            ScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.select_gift_type;
            TextView selectGiftType = rootView.findViewById(id);
            if (selectGiftType == null) {
                break missingId;
            }

            id = R.id.select_gift_type_sub_title;
            TextView selectGiftTypeSubTitle = rootView.findViewById(id);
            if (selectGiftTypeSubTitle == null) {
                break missingId;
            }

            // The step labels are checked in order from step1 to step5. For example, when step1
            // and step2 exist but step3 does not, step3 is reported, and step4 and step5 are never
            // tried.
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

            id = R.id.step3;
            TextView step3 = rootView.findViewById(id);
            if (step3 == null) {
                break missingId;
            }

            id = R.id.step4;
            TextView step4 = rootView.findViewById(id);
            if (step4 == null) {
                break missingId;
            }

            id = R.id.step5;
            TextView step5 = rootView.findViewById(id);
            if (step5 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the final check, and this long argument list must
            // stay in the constructor's parameter order.
            return new SelectGiftCardBinding((ConstraintLayout) rootView,
                    backgroundDigitalGiftCard, backgroundGiftCardBatch, backgroundPhysicalGiftCard,
                    btnConfirm, dashLine1, dashLine2, dashLine3, dashLine4, digitalGiftCard,
                    digitalGiftCardBody1, digitalGiftCardBody2, digitalGiftCardBody3, giftCardBatch,
                    physicalGiftCard, physicalGiftCardBody1, physicalGiftCardBody2,
                    physicalGiftCardBody3, scroll, selectGiftType, selectGiftTypeSubTitle, step1,
                    step2, step3, step4, step5);
        }
        // getResourceName uses the root's own Resources to turn the numeric id back into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
