/*
 * Bottom sheet that shows a help title and text chosen by a "type" argument. newInstance stores
 * the type and onCreate reads it back. onCreateView inflates the binding that getBinding hands
 * out, and onViewCreated fills the title and text and wires the got-it button to dismiss. For
 * "trade" and "exchange" the text is joined from three string resources, with the middle one bold
 * and coloured. "otpEnabled" gets plain text, and any other type, or none, keeps the layout's own
 * title and text.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.HelpBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class HelpSheetFragment extends BottomSheetDialogFragment {

    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {

        private Factory() {}

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The given type becomes the "type" argument that onCreate reads back.
         */
        public final HelpSheetFragment newInstance(String type) {
            Intrinsics.checkNotNullParameter(type, "param1");
            HelpSheetFragment helpBottom = new HelpSheetFragment();
            Bundle args = new Bundle();
            args.putString("type", type);
            Unit unit = Unit.INSTANCE;
            helpBottom.setArguments(args);
            return helpBottom;
        }
    }

    private HelpBinding binding;

    /**
     * Null when no arguments were set or the bundle has no "type". onViewCreated then leaves the
     * title and text as laid out.
     */
    private String type;

    /**
     * Valid only from onCreateView until onDestroyView clears the field. Outside that window
     * checkNotNull throws.
     */
    public final HelpBinding getBinding() {
        HelpBinding helpBinding = this.binding;
        Intrinsics.checkNotNull(helpBinding);
        return helpBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle it = getArguments();
        if (it != null) {
            this.type = it.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = HelpBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Drops the binding so the view tree is not held after onDestroyView. getBinding must not be
     * called from then on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.type != null) {
            // Types are matched by exact string equality, so case or spelling differences fall
            // through to the layout defaults.
            if (Intrinsics.areEqual(this.type, "trade")) {
                SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.help_trade1));
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The colour comes from the deadText theme attribute, resolved against this
                // sheet's context.
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ViewUtilsKt.resolveColorAttr(context, R.attr.deadText, null, false, 6, null));
                // colorStart and boldStart both take the length after the first string, and both
                // spans end at the length after the second string. Only the second string is
                // therefore bold and coloured. For example, with strings of 12 and 5 characters,
                // both spans cover 12 to 17. The third string is appended after the spans are set.
                int colorStart = builder.length();
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                int boldStart = builder.length();
                builder.append(getResources().getString(R.string.help_trade2));
                builder.setSpan(boldSpan, boldStart, builder.length(), 17);
                builder.setSpan(colorSpan, colorStart, builder.length(), 17);
                String str = getResources().getString(R.string.help_trade3);
                SpannableStringBuilder str2 = builder.append(str);
                getBinding().title.setText(getString(R.string.dalrotor_market));
                getBinding().text.setText(str2);
            } else if (Intrinsics.areEqual(this.type, "exchange")) {
                SpannableStringBuilder builder2 = new SpannableStringBuilder(getResources().getString(R.string.help_exchange1));
                Context context2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ViewUtilsKt.resolveColorAttr(context2, R.attr.deadText, null, false, 6, null));
                int colorStart2 = builder2.length();
                StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
                int boldStart2 = builder2.length();
                builder2.append(getResources().getString(R.string.help_exchange2));
                builder2.setSpan(boldSpan2, boldStart2, builder2.length(), 17);
                builder2.setSpan(colorSpan2, colorStart2, builder2.length(), 17);
                String str3 = getResources().getString(R.string.help_exchange3);
                SpannableStringBuilder str4 = builder2.append(str3);

                getBinding().title.setText(getString(R.string.dalrotor_exchange));
                getBinding().text.setText(str4);
            } else if (Intrinsics.areEqual(this.type, "otpEnabled")) {
                getBinding().title.setText(getString(R.string.tfa));
                getBinding().text.setText(getString(R.string.otp_enabled_info));
            }
        }
        // The got-it button is wired for every type, including a null type.
        getBinding().gotIt.setOnClickListener(it -> onCloseClick(this, it));
    }

    private static final void onCloseClick(HelpSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static final HelpSheetFragment newInstance(String type) {
        return FACTORY.newInstance(type);
    }
}
