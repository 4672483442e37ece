/*
 * Gives typed access to the views of the help and support screen layout. inflate and
 * inflateWithParent build the view tree from that layout and hand its root to bind. bind looks up
 * each required child by id in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id that found no view. The resulting object
 * keeps the root and the looked-up views in final fields, so it always refers to the tree given to
 * that one bind call.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

/**
 * The constructor is private, so an instance exists only after bind has found every required id,
 * and each public field is then non-null.
 */
public final class HelpSupportBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout there, and returned by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aboutText;

    @NonNull
    public final TextView feesText;

    @NonNull
    public final TextView helpText;

    /**
     * Bound to the view with id introduction, not to help_support_toolbar_title, which bind looks
     * up separately.
     */
    @NonNull
    public final TextView helpSupportTitle;

    /**
     * firstRow, secondRow and thirdRow are bound to ids layout0, layout1 and layout2, in that
     * order.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * layout3Text and layout4Text come from ids layout3 and layout4, which are TextViews, unlike
     * the three LinearLayout rows.
     */
    @NonNull
    public final TextView layout3Text;

    @NonNull
    public final TextView layout4Text;

    /**
     * Bound to id line_ticket; the view with id line_support is a separate lookup in bind.
     */
    @NonNull
    public final View supportLine;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView callText;

    @NonNull
    public final TextView callDateText;

    @NonNull
    public final TextView callStatusText;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final TextView ticketText;

    /**
     * Called only from bind after every lookup has returned non-null, so each argument is a view
     * from the same tree as rootView.
     */
    private HelpSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutText,
            @NonNull AppBarLayout appBar, @NonNull TextView feesText, @NonNull TextView helpText,
            @NonNull TextView helpSupportToolbarTitle, @NonNull TextView helpSupportTitle,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull TextView layout3Text,
            @NonNull TextView layout4Text, @NonNull View lineSupport, @NonNull View supportLine,
            @NonNull TextView tagTxt, @NonNull Toolbar toolbar, @NonNull TextView callText,
            @NonNull TextView callDateText, @NonNull TextView callStatusText,
            @NonNull TextView supportText, @NonNull TextView ticketText,
            @NonNull TextView titleSupport, @NonNull TextView titleSupportQa, @NonNull View view2,
            @NonNull View view6, @NonNull View view7) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.feesText = feesText;
        this.helpText = helpText;
        this.helpSupportTitle = helpSupportTitle;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.layout3Text = layout3Text;
        this.layout4Text = layout4Text;
        this.supportLine = supportLine;
        this.toolbar = toolbar;
        this.callText = callText;
        this.callDateText = callDateText;
        this.callStatusText = callStatusText;
        this.supportText = supportText;
        this.ticketText = ticketText;
    }

    /**
     * For views made by inflate or inflateWithParent, this is the freshly inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout parameters from a container and is left
     * unattached.
     */
    @NonNull
    public static HelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView.
     */
    @NonNull
    public static HelpSupportBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters, and the call returns
        // the layout root itself rather than parent; the addView below does the attaching when
        // asked.
        View root = inflater.inflate(R.layout.activity_help_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the new root and its descendants, so attaching it to parent first
        // does not change which views are found.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds all the required ids. Lookups run in a fixed order, from
     * about to view7, and the first null stops the search, so only one missing id is reported even
     * when several are absent. A view that is found but has the wrong class fails its cast with
     * ClassCastException, not with the missing-id exception.
     */
    @NonNull
    public static HelpSupportBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the throw below; only a complete set of
        // views reaches the return inside it.
        missingId: {
            id = R.id.about;
            TextView aboutText = (TextView) rootView.findViewById(id);
            if (aboutText == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fees;
            TextView feesText = (TextView) rootView.findViewById(id);
            if (feesText == null) {
                break missingId;
            }

            id = R.id.help;
            TextView helpText = (TextView) rootView.findViewById(id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.help_support_toolbar_title;
            TextView helpSupportToolbarTitle = (TextView) rootView.findViewById(id);
            if (helpSupportToolbarTitle == null) {
                break missingId;
            }

            id = R.id.introduction;
            TextView helpSupportTitle = (TextView) rootView.findViewById(id);
            if (helpSupportTitle == null) {
                break missingId;
            }

            id = R.id.layout0;
            LinearLayout firstRow = (LinearLayout) rootView.findViewById(id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout secondRow = (LinearLayout) rootView.findViewById(id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.layout2;
            LinearLayout thirdRow = (LinearLayout) rootView.findViewById(id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.layout3;
            TextView layout3Text = (TextView) rootView.findViewById(id);
            if (layout3Text == null) {
                break missingId;
            }

            id = R.id.layout4;
            TextView layout4Text = (TextView) rootView.findViewById(id);
            if (layout4Text == null) {
                break missingId;
            }

            id = R.id.line_support;
            View lineSupport = rootView.findViewById(id);
            if (lineSupport == null) {
                break missingId;
            }

            id = R.id.line_ticket;
            View supportLine = rootView.findViewById(id);
            if (supportLine == null) {
                break missingId;
            }

            id = R.id.tag_txt;
            TextView tagTxt = (TextView) rootView.findViewById(id);
            if (tagTxt == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView callText = (TextView) rootView.findViewById(id);
            if (callText == null) {
                break missingId;
            }

            id = R.id.tv_call_date;
            TextView callDateText = (TextView) rootView.findViewById(id);
            if (callDateText == null) {
                break missingId;
            }

            id = R.id.tv_call_status;
            TextView callStatusText = (TextView) rootView.findViewById(id);
            if (callStatusText == null) {
                break missingId;
            }

            id = R.id.tv_support;
            TextView supportText = (TextView) rootView.findViewById(id);
            if (supportText == null) {
                break missingId;
            }

            id = R.id.tv_ticket;
            TextView ticketText = (TextView) rootView.findViewById(id);
            if (ticketText == null) {
                break missingId;
            }

            id = R.id.tv_title_support;
            TextView titleSupport = (TextView) rootView.findViewById(id);
            if (titleSupport == null) {
                break missingId;
            }

            id = R.id.tv_title_support_qa;
            TextView titleSupportQa = (TextView) rootView.findViewById(id);
            if (titleSupportQa == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = rootView.findViewById(id);
            if (view7 == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException only once every child id has been
            // found.
            return new HelpSupportBinding((ConstraintLayout) rootView, aboutText, appBar, feesText,
                    helpText, helpSupportToolbarTitle, helpSupportTitle, firstRow, secondRow,
                    thirdRow, layout3Text, layout4Text, lineSupport, supportLine, tagTxt, toolbar,
                    callText, callDateText, callStatusText, supportText, ticketText, titleSupport,
                    titleSupportQa, view2, view6, view7);
        }
        // id still holds the value of the lookup that failed. getResourceName turns it into a name
        // of the form package:type/entry, so a missing about view is reported with a name ending
        // in id/about.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
