/*
 * Gathers the views of the fragment_auth_one_mobile layout into one object, so callers get the
 * mobile-number and code inputs, the OK and send buttons, two progress bars and several text views
 * as typed fields instead of repeated lookups. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up every required child by ID, stops at the first one that
 * is absent, and hands the root and all found children to the private constructor. The constructor
 * keeps only the root and twelve of those children as fields, and getRoot returns that same root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor. A new view tree therefore needs a new binding from bind or inflate; an existing
 * binding cannot be pointed at other views.
 */
public final class FragmentAuthOneMobileBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root of the bound tree: the same object bind received, cast to NestedScrollView. It is
     * private and is reached only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The text view under ID appCompatTextView2. bind holds it in a local named
     * appCompatTextView3, because bind numbers its locals by lookup order and that ID is the
     * fourth AppCompatTextView-style lookup. The field name follows the ID, not that local.
     */
    @NonNull
    public final AppCompatTextView appCompatTextView2;

    /**
     * The button under ID btn_ok. It is the first of the two MaterialButton arguments.
     */
    @NonNull
    public final MaterialButton okButton;

    /**
     * The button under ID btn_send. It is the second MaterialButton argument, so swapping the two
     * in bind's call would swap this field with okButton.
     */
    @NonNull
    public final MaterialButton sendButton;

    /**
     * The edit text under ID code. bind also requires the TextInputLayout under ID ed_code but
     * keeps no field for it.
     */
    @NonNull
    public final TextInputEditText codeInput;

    /**
     * The constraint layout under ID code_area, which is the first of the seven ConstraintLayout
     * children bind looks up.
     */
    @NonNull
    public final ConstraintLayout codeArea;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    /**
     * The TextInputLayout under ID ed_mobile, which is the second TextInputLayout argument. The
     * first one, ed_code, is required to exist but is then dropped.
     */
    @NonNull
    public final TextInputLayout mobileLayout;

    /**
     * The edit text under ID mobile. It sits in the constructor's argument list between the two
     * images and the mobile_number layout, not next to codeInput.
     */
    @NonNull
    public final TextInputEditText mobileInput;

    /**
     * The progress bar under ID progressBar1, the first of the two ProgressBar arguments.
     */
    @NonNull
    public final ProgressBar progressBar1;

    /**
     * The progress bar under ID progressBar2. It shares its type with progressBar1, so only
     * argument position keeps the two fields apart.
     */
    @NonNull
    public final ProgressBar progressBar2;

    /**
     * The text view under ID textView11. It is the third of the seven plain TextView arguments,
     * which bind finds in the order textView10, textView105, textView11, textView18, textView19,
     * textView7, textView8.
     */
    @NonNull
    public final TextView helperText;

    /**
     * The text view under ID textView18, the fourth plain TextView argument.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Takes the root plus all 32 children in exactly bind's lookup order, but stores only the root
     * and twelve children. The other twenty must exist for bind to succeed, yet they cannot be
     * reached afterwards. Many parameters share a type (seven TextViews, seven ConstraintLayouts,
     * five AppCompatTextViews), so reordering arguments in bind's call would still compile but
     * would wire fields to the wrong views.
     */
    private FragmentAuthOneMobileBinding(@NonNull NestedScrollView nestedScrollView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull CardView cardView, @NonNull TextInputEditText textInputEditText, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextInputEditText textInputEditText2, @NonNull ConstraintLayout constraintLayout6, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull ConstraintLayout constraintLayout7, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = nestedScrollView;
        this.appCompatTextView2 = appCompatTextView3;
        this.okButton = materialButton;
        this.sendButton = materialButton2;
        this.codeInput = textInputEditText;
        this.codeArea = constraintLayout;
        this.constraintLayout10 = constraintLayout3;
        this.mobileLayout = textInputLayout2;
        this.mobileInput = textInputEditText2;
        this.progressBar1 = progressBar;
        this.progressBar2 = progressBar2;
        this.helperText = textView3;
        this.infoText = textView4;
    }

    /**
     * Each lookup is nested inside the previous null check, so the constructor runs only when all
     * 32 lookups returned a view. Before each lookup, i is set to the ID about to be searched.
     * When a lookup returns null, every remaining if is skipped and control falls to the throw
     * with i still naming that ID. For example, if btn_send is missing, i holds the btn_send ID,
     * and card, code and the later IDs are never searched.
     */
    @NonNull
    public static FragmentAuthOneMobileBinding bind(@NonNull View view) {
        // i is set before the first lookup as well, so a miss on appCompatImageView reports that
        // ID rather than an unset value.
        int i = R.id.appCompatImageView;
        // findViewById searches the given view and its descendants. If a view exists under the ID
        // but has another class, this cast throws ClassCastException instead of yielding null. So
        // the NullPointerException below only ever reports absence, never a wrong type.
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.appCompatImageView);
        if (appCompatImageView != null) {
            i = R.id.appCompatTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.appCompatTextView);
            if (appCompatTextView != null) {
                i = R.id.appCompatTextView1;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.appCompatTextView1);
                if (appCompatTextView2 != null) {
                    i = R.id.appCompatTextView2;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.appCompatTextView2);
                    if (appCompatTextView3 != null) {
                        i = R.id.appCompatTextView4;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(R.id.appCompatTextView4);
                        if (appCompatTextView4 != null) {
                            i = R.id.appCompatTextView42;
                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(R.id.appCompatTextView42);
                            if (appCompatTextView5 != null) {
                                i = R.id.btn_ok;
                                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btn_ok);
                                if (materialButton != null) {
                                    i = R.id.btn_send;
                                    MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.btn_send);
                                    if (materialButton2 != null) {
                                        i = R.id.card;
                                        CardView cardView = (CardView) view.findViewById(R.id.card);
                                        if (cardView != null) {
                                            i = R.id.code;
                                            TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.code);
                                            if (textInputEditText != null) {
                                                i = R.id.code_area;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.code_area);
                                                if (constraintLayout != null) {
                                                    i = R.id.constraintLayout10;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.constraintLayout10);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.constraintLayout5;
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.constraintLayout5);
                                                        if (constraintLayout3 != null) {
                                                            i = R.id.constraintLayout6;
                                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(R.id.constraintLayout6);
                                                            if (constraintLayout4 != null) {
                                                                i = R.id.constraintLayout9;
                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) view.findViewById(R.id.constraintLayout9);
                                                                if (constraintLayout5 != null) {
                                                                    i = R.id.ed_code;
                                                                    TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.ed_code);
                                                                    if (textInputLayout != null) {
                                                                        i = R.id.ed_mobile;
                                                                        TextInputLayout textInputLayout2 = (TextInputLayout) view.findViewById(R.id.ed_mobile);
                                                                        if (textInputLayout2 != null) {
                                                                            i = R.id.g1;
                                                                            Guideline guideline = (Guideline) view.findViewById(R.id.g1);
                                                                            if (guideline != null) {
                                                                                i = R.id.imageView5;
                                                                                ImageView imageView = (ImageView) view.findViewById(R.id.imageView5);
                                                                                if (imageView != null) {
                                                                                    i = R.id.imageView55;
                                                                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView55);
                                                                                    if (imageView2 != null) {
                                                                                        i = R.id.mobile;
                                                                                        TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.mobile);
                                                                                        if (textInputEditText2 != null) {
                                                                                            i = R.id.mobile_number;
                                                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) view.findViewById(R.id.mobile_number);
                                                                                            if (constraintLayout6 != null) {
                                                                                                i = R.id.progressBar1;
                                                                                                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
                                                                                                if (progressBar != null) {
                                                                                                    i = R.id.progressBar2;
                                                                                                    ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar2);
                                                                                                    if (progressBar2 != null) {
                                                                                                        i = R.id.resend;
                                                                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) view.findViewById(R.id.resend);
                                                                                                        if (constraintLayout7 != null) {
                                                                                                            i = R.id.textView10;
                                                                                                            TextView textView = (TextView) view.findViewById(R.id.textView10);
                                                                                                            if (textView != null) {
                                                                                                                i = R.id.textView105;
                                                                                                                TextView textView2 = (TextView) view.findViewById(R.id.textView105);
                                                                                                                if (textView2 != null) {
                                                                                                                    i = R.id.textView11;
                                                                                                                    TextView textView3 = (TextView) view.findViewById(R.id.textView11);
                                                                                                                    if (textView3 != null) {
                                                                                                                        i = R.id.textView18;
                                                                                                                        TextView textView4 = (TextView) view.findViewById(R.id.textView18);
                                                                                                                        if (textView4 != null) {
                                                                                                                            i = R.id.textView19;
                                                                                                                            TextView textView5 = (TextView) view.findViewById(R.id.textView19);
                                                                                                                            if (textView5 != null) {
                                                                                                                                i = R.id.textView7;
                                                                                                                                TextView textView6 = (TextView) view.findViewById(R.id.textView7);
                                                                                                                                if (textView6 != null) {
                                                                                                                                    i = R.id.textView8;
                                                                                                                                    TextView textView7 = (TextView) view.findViewById(R.id.textView8);
                                                                                                                                    if (textView7 != null) {
                                                                                                                                        // The root is cast to NestedScrollView only here,
                                                                                                                                        // after every child lookup. Passing a view of
                                                                                                                                        // another type to bind therefore throws
                                                                                                                                        // ClassCastException only when all children were
                                                                                                                                        // found; otherwise the missing-view exception comes
                                                                                                                                        // first.
                                                                                                                                        return new FragmentAuthOneMobileBinding((NestedScrollView) view, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, materialButton, materialButton2, cardView, textInputEditText, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, textInputLayout, textInputLayout2, guideline, imageView, imageView2, textInputEditText2, constraintLayout6, progressBar, progressBar2, constraintLayout7, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // Reached only when some lookup returned null. getResourceName turns the ID stored in i
        // into its full package:type/name string, so the message names the layout ID instead of a
        // bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds a new view tree from the layout on every call and binds it; z decides whether the new
     * root is also added to viewGroup. The inflater is always told not to attach. This way inflate
     * returns the inflated root itself, which bind needs, rather than the parent that an attaching
     * inflate call would return.
     */
    @NonNull
    public static FragmentAuthOneMobileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When viewGroup is non-null, the inflater can still use it to build layout params for the
        // root even though nothing is attached. When viewGroup is null, the root gets no
        // parent-derived params.
        View inflate = layoutInflater.inflate(R.layout.fragment_auth_one_mobile, viewGroup, false);
        // With z true, viewGroup must be non-null, because addView is called on it directly. With
        // z false, viewGroup may be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. If a required child is missing, the exception is
        // thrown while the root has already been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Returns the stored reference itself, the very view bind was given, so changes made through
     * it affect the live tree.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
