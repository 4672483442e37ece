/*
 * Bottom sheet that collects a six-character code and passes it to an OnCodeEnteredListener, with
 * an optional hint taken from its argument bundle. The code reaches the listener in one of two
 * ways. It is sent automatically as soon as the text is exactly six characters long, or through
 * the submit button, which rejects shorter text. Both paths show an error and still dismiss when
 * no listener is set, so setTfaListener() must be called before the user types. The listener is a
 * plain field and is not restored if the system recreates the fragment.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.binding.TfaBottomSheetBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class TFABottomSheetFragment extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    private static final String HINT_KEY = "hint";
    private TfaBottomSheetBinding binding;
    /**
     * An empty value means no custom hint, and onViewCreated() then keeps the layout's own hint.
     */
    private String hint = "";
    /**
     * Public and possibly null. Both handlers test it directly before calling getTfa(), which
     * throws when it is null.
     */
    public OnCodeEnteredListener tfa;

    private final TfaBottomSheetBinding getBinding() {
        TfaBottomSheetBinding tfaBottomSheetBinding = this.binding;
        Intrinsics.checkNotNull(tfaBottomSheetBinding);
        return tfaBottomSheetBinding;
    }

    private static final void onCodeChanged(TFABottomSheetFragment this$0, CharSequence text) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(text, "text");
        // Auto-submit fires only at exactly six characters. Typing a seventh character, or
        // deleting back to five, does nothing here.
        if (text.length() != 6) {
            return;
        }

        if (this$0.tfa != null) {
            OnCodeEnteredListener listener = this$0.getTfa();
            String code = String.valueOf(this$0.getBinding().tfaCode.getText());
            listener.onCodeEntered(code);
        } else {
            App.getInstance().showErrorMessage(this$0.getString(R.string.enter_again));
        }

        this$0.dismiss();
    }

    private static final void onSubmitClicked(TFABottomSheetFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Shorter text is rejected and the sheet stays open. Text longer than six characters
        // passes this check and is delivered.
        if (String.valueOf(this$0.getBinding().tfaCode.getText()).length() < 6) {
            App.getInstance().showErrorMessage(this$0.getString(R.string.invalid_tfa));
            return;
        }

        if (this$0.tfa != null) {
            OnCodeEnteredListener listener = this$0.getTfa();
            String code = String.valueOf(this$0.getBinding().tfaCode.getText());
            listener.onCodeEntered(code);
        } else {
            App.getInstance().showErrorMessage(this$0.getString(R.string.enter_again));
        }
        this$0.dismiss();
    }


    public final OnCodeEnteredListener getTfa() {
        OnCodeEnteredListener onCodeEnteredListener = this.tfa;
        if (onCodeEnteredListener != null)
            return onCodeEnteredListener;
        Intrinsics.throwUninitializedPropertyAccessException("tfa");
        throw null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields the "" default, which leaves the hint empty.
            String savedHint = args.getString(HINT_KEY, "");
            Intrinsics.checkNotNullExpressionValue(savedHint, "it.getString(HINT, \"\")");
            setHint(savedHint);
        }
    }

    public final void setTfaListener(OnCodeEnteredListener tfa) {
        Intrinsics.checkNotNullParameter(tfa, "tfa");
        setTfa(tfa);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        this.binding = TfaBottomSheetBinding.inflate(inflater, viewGroup, false);
        RelativeLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // RxTextView.textChanges emits the current text as soon as it is subscribed. For an empty
        // field the length is 0, so onCodeChanged() ignores that first emission.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(getBinding().tfaCode)
                .subscribe(charSequence ->
                        onCodeChanged(this, charSequence));

        // Compared by value, so any non-empty hint replaces the layout's own hint.
        if (!Intrinsics.areEqual(this.hint, ""))
            getBinding().textInputLayout.setHint(this.hint);

        // Focus goes to the code field so typing can start at once.
        getBinding().tfaCode.requestFocus();

        getBinding().tfaSubmit.setOnClickListener(clickedView ->
                onSubmitClicked(this, clickedView));
    }

    public final void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "<set-?>");
        this.hint = hint;
    }

    public final void setTfa(OnCodeEnteredListener onCodeEnteredListener) {
        Intrinsics.checkNotNullParameter(onCodeEnteredListener, "<set-?>");
        this.tfa = onCodeEnteredListener;
    }

    public static TFABottomSheetFragment newInstance(String hint) {
        return Companion.newInstance(hint);
    }

    public static final class Companion {
        private Companion() {
        }


        /**
         * The hint goes into the argument bundle and is read back in onCreate(), so it takes effect
         * only if passed here.
         */
        public final TFABottomSheetFragment newInstance(String hint) {
            Intrinsics.checkNotNullParameter(hint, "hint");
            TFABottomSheetFragment fragment = new TFABottomSheetFragment();
            Bundle dataBundle = new Bundle();
            dataBundle.putString(getHintKey(), hint);
            fragment.setArguments(dataBundle);
            return fragment;
        }

        /**
         * Exposes HINT_KEY, the same key onCreate() reads, so the writer and the reader share one
         * constant.
         */
        public final String getHintKey() {
            return TFABottomSheetFragment.HINT_KEY;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Receives the entered text as typed, from whichever of the two paths delivered it.
     */
    public interface OnCodeEnteredListener {
        void onCodeEntered(String str);
    }
}
