/*
 * Gathers the views of the fragment_customize_trade_page_bottom_sheet layout, exposing two check
 * boxes, a constraint Group, two constraint layouts and a switch as typed fields. inflate builds
 * the tree from that layout and passes its root, which must be a ConstraintLayout, to bind. bind
 * requires 22 children by ID, stops at the first absent one, and hands the root and all children
 * to the private constructor. Only the root and six children are kept; the rest are checked for
 * presence and then cannot be reached through this object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import market.nobitex.testnet.R;

/**
 * The fields carry no nullness annotations. Still, the constructor is private and bind passes it
 * only views that passed a null check, so every field is non-null on any instance.
 */
public final class FragmentCustomizeTradeBottomSheetBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The check box under ID chkHorizontal. chkVertical below is the check box under ID
     * chkVertical; both have the same type, so only argument position separates them.
     */
    public final CheckBox chkHorizontal;

    public final CheckBox chkVertical;

    /**
     * The Group under ID group_crypto. A ConstraintLayout Group is a helper that lists other views
     * by reference rather than containing them, yet it still needs its own ID in the tree for bind
     * to succeed.
     */
    public final Group groupCrypto;

    /**
     * The constraint layouts under IDs layoutHorizontal and layoutVertical, passed in that order
     * after the two instant-registration text views.
     */
    public final ConstraintLayout layoutHorizontal;

    public final ConstraintLayout layoutVertical;

    /**
     * The switch under ID select_instant_registration. The instant_registration_text and
     * instant_registration_title views that bind looks up just before it are not kept.
     */
    public final SwitchCompat selectInstantRegistration;

    /**
     * The root that bind received, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Receives the root and all 22 children in bind's lookup order, but stores only seven
     * references. The button, the image, five text views and nine plain Views are accepted and
     * then dropped. The parameter names mirror the IDs, which makes it easier to check the
     * positional match against bind's call.
     */
    private FragmentCustomizeTradeBottomSheetBinding(ConstraintLayout constraintLayout, AppCompatButton buyCrypto,
                                                     CheckBox chkHorizontal, CheckBox chkVertical,
                                                     Group groupCrypto, AppCompatImageView imgCrypto,
                                                     AppCompatTextView instantRegistrationText,
                                                     AppCompatTextView instantRegistrationTitle,
                                                     ConstraintLayout layoutHorizontal, ConstraintLayout layoutVertical,
                                                     SwitchCompat selectInstantRegistration,
                                                     AppCompatTextView showTypePage, AppCompatTextView subShowTypePage,
                                                     AppCompatTextView title, View view_1_1, View view_1_2,
                                                     View view_1_3, View view_1_4, View view_2_1, View view_2_2,
                                                     View view_2_3, View view_2_4, View view_toggle) {
        this.rootView = constraintLayout;
        this.chkHorizontal = chkHorizontal;
        this.chkVertical = chkVertical;
        this.groupCrypto = groupCrypto;
        this.layoutHorizontal = layoutHorizontal;
        this.layoutVertical = layoutVertical;
        this.selectInstantRegistration = selectInstantRegistration;
    }

    /**
     * Uses nested null checks: i is set to each ID before it is searched, and the first null skips
     * every remaining if, leaving i naming that ID for the throw. The nine IDs from view_1_1 to
     * view_toggle are fetched as plain View with no cast, so for them only absence can fail. The
     * thirteen typed lookups before them also throw ClassCastException if the ID holds a different
     * widget class.
     */
    @NonNull
    public static FragmentCustomizeTradeBottomSheetBinding bind(@NonNull View view) {
        int i = R.id.buy_crypto;
        AppCompatButton buyCrypto = (AppCompatButton) view.findViewById(R.id.buy_crypto);
        if (buyCrypto != null) {
            i = R.id.chkHorizontal;
            CheckBox chkHorizontal = (CheckBox) view.findViewById(R.id.chkHorizontal);
            if (chkHorizontal != null) {
                i = R.id.chkVertical;
                CheckBox chkVertical = (CheckBox) view.findViewById(R.id.chkVertical);
                if (chkVertical != null) {
                    i = R.id.group_crypto;
                    Group groupCrypto = (Group) view.findViewById(R.id.group_crypto);
                    if (groupCrypto != null) {
                        i = R.id.img_crypto;
                        AppCompatImageView imgCrypto = (AppCompatImageView) view.findViewById(R.id.img_crypto);
                        if (imgCrypto != null) {
                            i = R.id.instant_registration_text;
                            AppCompatTextView instantRegistrationText = (AppCompatTextView) view.findViewById(R.id.instant_registration_text);
                            if (instantRegistrationText != null) {
                                i = R.id.instant_registration_title;
                                AppCompatTextView instantRegistrationTitle = (AppCompatTextView) view.findViewById(R.id.instant_registration_title);
                                if (instantRegistrationTitle != null) {
                                    i = R.id.layoutHorizontal;
                                    ConstraintLayout layoutHorizontal = (ConstraintLayout) view.findViewById(R.id.layoutHorizontal);
                                    if (layoutHorizontal != null) {
                                        i = R.id.layoutVertical;
                                        ConstraintLayout layoutVertical = (ConstraintLayout) view.findViewById(R.id.layoutVertical);
                                        if (layoutVertical != null) {
                                            i = R.id.select_instant_registration;
                                            SwitchCompat selectInstantRegistration = (SwitchCompat) view.findViewById(R.id.select_instant_registration);
                                            if (selectInstantRegistration != null) {
                                                i = R.id.show_type_page;
                                                AppCompatTextView showTypePage = (AppCompatTextView) view.findViewById(R.id.show_type_page);
                                                if (showTypePage != null) {
                                                    i = R.id.sub_show_type_page;
                                                    AppCompatTextView subShowTypePage = (AppCompatTextView) view.findViewById(R.id.sub_show_type_page);
                                                    if (subShowTypePage != null) {
                                                        i = R.id.title;
                                                        AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.title);
                                                        if (title != null) {
                                                            i = R.id.view_1_1;
                                                            // The local is named view1_1 while the matching
                                                            // constructor parameter is view_1_1. Only argument
                                                            // position links them.
                                                            View view1_1 = view.findViewById(R.id.view_1_1);
                                                            if (view1_1 != null) {
                                                                i = R.id.view_1_2;
                                                                View view_1_2 = view.findViewById(R.id.view_1_2);
                                                                if (view_1_2 != null) {
                                                                    i = R.id.view_1_3;
                                                                    View view_1_3 = view.findViewById(R.id.view_1_3);
                                                                    if (view_1_3 != null) {
                                                                        i = R.id.view_1_4;
                                                                        View view_1_4 = view.findViewById(R.id.view_1_4);
                                                                        if (view_1_4 != null) {
                                                                            i = R.id.view_2_1;
                                                                            View view_2_1 = view.findViewById(R.id.view_2_1);
                                                                            if (view_2_1 != null) {
                                                                                i = R.id.view_2_2;
                                                                                View view_2_2 = view.findViewById(R.id.view_2_2);
                                                                                if (view_2_2 != null) {
                                                                                    i = R.id.view_2_3;
                                                                                    View view_2_3 = view.findViewById(R.id.view_2_3);
                                                                                    if (view_2_3 != null) {
                                                                                        i = R.id.view_2_4;
                                                                                        View view_2_4 = view.findViewById(R.id.view_2_4);
                                                                                        if (view_2_4 != null) {
                                                                                            i = R.id.view_toggle;
                                                                                            View view_toggle = view.findViewById(R.id.view_toggle);
                                                                                            if (view_toggle != null) {
                                                                                                // The root is cast to ConstraintLayout last. So bind
                                                                                                // on a view of any other type fails with
                                                                                                // ClassCastException only after all 22 children were
                                                                                                // found.
                                                                                                return new FragmentCustomizeTradeBottomSheetBinding((ConstraintLayout) view, buyCrypto, chkHorizontal, chkVertical, groupCrypto, imgCrypto, instantRegistrationText, instantRegistrationTitle, layoutHorizontal, layoutVertical, selectInstantRegistration, showTypePage, subShowTypePage, title, view1_1, view_1_2, view_1_3, view_1_4, view_2_1, view_2_2, view_2_3, view_2_4, view_toggle);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first missing ID, resolved through the
        // resources of the view passed to bind.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflation never attaches; z alone decides whether the root is added to viewGroup, and z true
     * requires a non-null viewGroup. viewGroup may still shape the root's layout params when z is
     * false.
     */
    @NonNull
    public static FragmentCustomizeTradeBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_customize_trade_page_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root, so this layout's root element must be a
        // ConstraintLayout for bind's final cast to succeed.
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
