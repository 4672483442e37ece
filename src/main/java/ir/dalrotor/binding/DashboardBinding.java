/*
 * Binds the views of a dashboard layout to typed fields: the balance text and its two labels, the
 * visibility and alert icons, the name icon, the first stepper image, the stepper and welcome
 * forms, the wallet info area and the top card background image. No inflate method is offered, so
 * callers must inflate the layout themselves and pass its root to bind. bind checks thirty-one
 * views by ID in a fixed order, stops at the first missing one and throws with its resource name.
 * When all of them are present, it passes them to the private constructor, which keeps eleven of
 * them together with the root.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class DashboardBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout after every lookup has passed.
     */
    private final ConstraintLayout rootView;

    /**
     * The ImageView found under R.id.btn_dashboard_visibility.
     */
    public final ImageView eyeIcon;

    /**
     * The ImageView found under R.id.dashboard_alert.
     */
    public final ImageView eyeIconAlt;

    public final TextView nameIcon;

    /**
     * The step1 image; step2 and step3 are checked in bind but not kept.
     */
    public final ImageView stepper1;

    public final ConstraintLayout stepperForm;

    public final ImageView topCardBackImage;

    /**
     * Found under R.id.txt_dashboeard_balance and typed AppCompatTextView to match the lookup in
     * bind.
     */
    public final AppCompatTextView balanceText;

    /**
     * Found under R.id.txt_dashboeard_balance_title.
     */
    public final TextView balanceLabel;

    /**
     * Found under R.id.txt_dashboeard_balance_toman.
     */
    public final TextView txtDashboeardBalanceToman;

    public final ConstraintLayout walletInfo;

    public final ConstraintLayout welcomeForm;

    /**
     * Takes the root and all thirty-one views that bind verified but stores only eleven; the
     * login, register and stepper buttons, the guidelines, the notification count and the welcome
     * texts get no field, so code that needs them has to find them under getRoot() itself.
     */
    private DashboardBinding(ConstraintLayout rootView, ImageView btnDashboardVisibility,
                             ConstraintLayout constraintLayout4, ImageView dashLine1,
                             ImageView dashLine2, ImageView dashboardAlert, Guideline g1,
                             Guideline gg1, LinearLayout linearLayout3, LinearLayout linearLayout7,
                             MaterialButton login, TextView nameIcon, TextView notificationCount,
                             MaterialButton register, ImageView step1, ImageView step2,
                             ImageView step3, MaterialButton stepperBtn, MaterialButton stepperBtn2,
                             ConstraintLayout stepperForm, TextView textView20, TextView textView21,
                             ImageView topCardBackImage, AppCompatTextView dashboardBalance,
                             TextView dashboardBalanceTitle, TextView dashboardBalanceToman,
                             TextView dashboardOnboardingNotice,
                             TextView dashboardOnboardingWelcome, TextView subWelcome1,
                             TextView welcome1, ConstraintLayout walletInfo,
                             ConstraintLayout welcomeForm) {
        this.rootView = rootView;
        // Field and parameter names differ here: eyeIcon, eyeIconAlt, stepper1, balanceText,
        // balanceLabel and txtDashboeardBalanceToman take the views passed as
        // btnDashboardVisibility, dashboardAlert, step1, dashboardBalance, dashboardBalanceTitle
        // and dashboardBalanceToman.
        this.eyeIcon = btnDashboardVisibility;
        this.eyeIconAlt = dashboardAlert;
        this.nameIcon = nameIcon;
        this.stepper1 = step1;
        this.stepperForm = stepperForm;
        this.topCardBackImage = topCardBackImage;
        this.balanceText = dashboardBalance;
        this.balanceLabel = dashboardBalanceTitle;
        this.txtDashboeardBalanceToman = dashboardBalanceToman;
        this.walletInfo = walletInfo;
        this.welcomeForm = welcomeForm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup records its ID in id first, and the labeled block exits at the first null, so
     * order decides which view the error names: if both g1 and register are missing, the message
     * names g1 because it is checked earlier.
     */
    public static DashboardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_dashboard_visibility;
            ImageView btnDashboardVisibility = rootView.findViewById(id);
            if (btnDashboardVisibility == null) {
                break missingId;
            }
            // Required even though no field keeps it; a layout without constraintLayout4 fails
            // here.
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
            id = R.id.dash_line2;
            ImageView dashLine2 = rootView.findViewById(id);
            if (dashLine2 == null) {
                break missingId;
            }
            id = R.id.dashboard_alert;
            ImageView dashboardAlert = rootView.findViewById(id);
            if (dashboardAlert == null) {
                break missingId;
            }
            // Both guidelines must be present in the layout, though neither is stored.
            id = R.id.g1;
            Guideline g1 = rootView.findViewById(id);
            if (g1 == null) {
                break missingId;
            }
            id = R.id.gg1;
            Guideline gg1 = rootView.findViewById(id);
            if (gg1 == null) {
                break missingId;
            }
            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = rootView.findViewById(id);
            if (linearLayout3 == null) {
                break missingId;
            }
            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = rootView.findViewById(id);
            if (linearLayout7 == null) {
                break missingId;
            }
            // The login and register buttons are checked but dropped by the constructor.
            id = R.id.login;
            MaterialButton login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }
            id = R.id.name_icon;
            TextView nameIcon = rootView.findViewById(id);
            if (nameIcon == null) {
                break missingId;
            }
            id = R.id.notification_count;
            TextView notificationCount = rootView.findViewById(id);
            if (notificationCount == null) {
                break missingId;
            }
            id = R.id.register;
            MaterialButton register = rootView.findViewById(id);
            if (register == null) {
                break missingId;
            }
            // Only step1 is kept, as stepper1.
            id = R.id.step1;
            ImageView step1 = rootView.findViewById(id);
            if (step1 == null) {
                break missingId;
            }
            id = R.id.step2;
            ImageView step2 = rootView.findViewById(id);
            if (step2 == null) {
                break missingId;
            }
            id = R.id.step3;
            ImageView step3 = rootView.findViewById(id);
            if (step3 == null) {
                break missingId;
            }
            // Both stepper buttons are required and neither is stored.
            id = R.id.stepper_btn;
            MaterialButton stepperBtn = rootView.findViewById(id);
            if (stepperBtn == null) {
                break missingId;
            }
            id = R.id.stepper_btn_2;
            MaterialButton stepperBtn2 = rootView.findViewById(id);
            if (stepperBtn2 == null) {
                break missingId;
            }
            id = R.id.stepper_form;
            ConstraintLayout stepperForm = rootView.findViewById(id);
            if (stepperForm == null) {
                break missingId;
            }
            id = R.id.textView20;
            TextView textView20 = rootView.findViewById(id);
            if (textView20 == null) {
                break missingId;
            }
            id = R.id.textView21;
            TextView textView21 = rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }
            id = R.id.top_card_back_image;
            ImageView topCardBackImage = rootView.findViewById(id);
            if (topCardBackImage == null) {
                break missingId;
            }
            // The IDs in this group are spelled dashboeard in the resources, and each lookup has
            // to use that exact name.
            id = R.id.txt_dashboeard_balance;
            AppCompatTextView dashboardBalance = rootView.findViewById(id);
            if (dashboardBalance == null) {
                break missingId;
            }
            id = R.id.txt_dashboeard_balance_title;
            TextView dashboardBalanceTitle = rootView.findViewById(id);
            if (dashboardBalanceTitle == null) {
                break missingId;
            }
            id = R.id.txt_dashboeard_balance_toman;
            TextView dashboardBalanceToman = rootView.findViewById(id);
            if (dashboardBalanceToman == null) {
                break missingId;
            }
            id = R.id.txt_dashboeard_onboarding_notice;
            TextView dashboardOnboardingNotice = rootView.findViewById(id);
            if (dashboardOnboardingNotice == null) {
                break missingId;
            }
            id = R.id.txt_dashboeard_onboarding_welcome;
            TextView dashboardOnboardingWelcome = rootView.findViewById(id);
            if (dashboardOnboardingWelcome == null) {
                break missingId;
            }
            id = R.id.txt_sub_welcome1;
            TextView subWelcome1 = rootView.findViewById(id);
            if (subWelcome1 == null) {
                break missingId;
            }
            id = R.id.txt_welcome_1;
            TextView welcome1 = rootView.findViewById(id);
            if (welcome1 == null) {
                break missingId;
            }
            // wallet_info and welcome_form are the last checks; getting past them means every
            // lookup found a view.
            id = R.id.wallet_info;
            ConstraintLayout walletInfo = rootView.findViewById(id);
            if (walletInfo == null) {
                break missingId;
            }
            id = R.id.welcome_form;
            ConstraintLayout welcomeForm = rootView.findViewById(id);
            if (welcomeForm == null) {
                break missingId;
            }
            // The cast runs only here, so a root that is not a ConstraintLayout raises
            // ClassCastException instead of the missing-view error.
            return new DashboardBinding((ConstraintLayout) rootView, btnDashboardVisibility,
                    constraintLayout4, dashLine1, dashLine2, dashboardAlert, g1, gg1, linearLayout3,
                    linearLayout7, login, nameIcon, notificationCount, register, step1, step2, step3,
                    stepperBtn, stepperBtn2, stepperForm, textView20, textView21, topCardBackImage,
                    dashboardBalance, dashboardBalanceTitle, dashboardBalanceToman,
                    dashboardOnboardingNotice, dashboardOnboardingWelcome, subWelcome1, welcome1,
                    walletInfo, welcomeForm);
        }
        // Turns the ID of the first missing view into its full resource name so the message is
        // readable; the exception is a NullPointerException though nothing null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
