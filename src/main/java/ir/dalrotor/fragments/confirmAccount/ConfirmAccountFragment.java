/*
 * Shows a title-less dialog whose message names either an account or a card, picked by a
 * ConfirmAccountState, and closes it when the confirm button is tapped. Factory.create puts the
 * state in both the field and the arguments; onCreate reads it back from the arguments when the
 * field is empty, as it is after the system rebuilds the fragment through its no-argument
 * constructor. onCreateView stores the binding, onStart widens the window, and onViewCreated wires
 * the button and fills the message. Both getters throw if read before their value is set, so the
 * message can only be built once onCreate and onCreateView have run.
 */
package ir.dalrotor.fragments.confirmAccount;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.binding.FragmentConfirmAccountBinding;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ConfirmAccountFragment extends DialogFragment {

    /**
     * The one shared Factory; its private constructor keeps other code from making more.
     */
    public static final Factory factory = new Factory();

    public final static class Factory {
        private Factory() {
        }

        /**
         * The state is kept in a field and in the arguments, so it survives recreation. A fragment
         * built any other way has no state, and showConfirmMessage will throw.
         */
        public final ConfirmAccountFragment create(ConfirmAccountState confirmState) {
            Intrinsics.checkNotNullParameter(confirmState, "confirmState");
            ConfirmAccountFragment fragment = new ConfirmAccountFragment();
            fragment.setConfirmState(confirmState);
            Bundle args = new Bundle();
            args.putSerializable("confirmState", confirmState);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Static target of the confirm button's lambda, with the fragment passed in explicitly;
     * dismiss closes the dialog and removes the fragment.
     */
    private static final void dismissOnClick(ConfirmAccountFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Null until setConfirmState or onCreate fills it; reading it through getConfirmState before
     * then throws UninitializedPropertyAccessException.
     */
    public ConfirmAccountState confirmState;
    /**
     * Set in onCreateView and never cleared here, so it still holds the old view after that view
     * is destroyed.
     */
    public FragmentConfirmAccountBinding binding;

    /**
     * Both states use the same confirm_and_wait_message template and differ only in the word
     * placed into it; for example, AddCardNumber formats the template with the card string.
     */
    private final void showConfirmMessage() {
        FragmentConfirmAccountBinding binding = getBinding();
        ConfirmAccountState confirmState = getConfirmState();
        String message;
        switch (confirmState) {
            case AddAccount:
                message = getString(R.string.confirm_and_wait_message, getString(R.string.account));
                break;
            case AddCardNumber:
                message = getString(R.string.confirm_and_wait_message, getString(R.string.card));
                break;
            // The enum has only AddAccount and AddCardNumber, so this branch is reached only if a
            // constant is added without a case here.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        binding.setText(message);
    }

    public final ConfirmAccountState getConfirmState() {
        ConfirmAccountState state = this.confirmState;
        if (state != null) {
            return state;
        }
        // The intrinsic always throws, so the throw null after it never runs; it is there only to
        // satisfy the compiler that the method cannot fall through.
        Intrinsics.throwUninitializedPropertyAccessException("confirmState");
        throw null;
    }

    public final FragmentConfirmAccountBinding getBinding() {
        FragmentConfirmAccountBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Reached when getBinding is called before onCreateView, for example from onCreate.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setConfirmState(ConfirmAccountState confirmAccountState) {
        // Rejects null with an exception, so a null state cannot be stored this way.
        Intrinsics.checkNotNullParameter(confirmAccountState, "<set-?>");
        this.confirmState = confirmAccountState;
    }

    public final void setBinding(FragmentConfirmAccountBinding fragmentConfirmAccountBinding) {
        Intrinsics.checkNotNullParameter(fragmentConfirmAccountBinding, "<set-?>");
        this.binding = fragmentConfirmAccountBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The field is refilled only when it is null, so a state set by Factory.create is kept. If
        // the arguments lack the key, getSerializable returns null, the field stays null, and
        // showConfirmMessage later throws.
        if (this.confirmState == null && args != null) {
            this.confirmState = (ConfirmAccountState) args.getSerializable("confirmState");
        }
        // Theme 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the view unattached, because the dialog adds it to its own window.
        FragmentConfirmAccountBinding inflate = FragmentConfirmAccountBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast truncates: a screen 1080 px wide gives 972 px, and one 1081 px wide gives
        // 972.9, cut to 972.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog = getDialog();
        // The width is set only when there is a dialog with a window; otherwise nothing is
        // resized.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().confirmButton.setOnClickListener(clickedView -> dismissOnClick(this, clickedView));
        // This runs last because it needs both the binding from onCreateView and the state from
        // onCreate.
        showConfirmMessage();
    }
}
