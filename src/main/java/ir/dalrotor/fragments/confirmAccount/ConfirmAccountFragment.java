package ir.dalrotor.fragments.confirmAccount;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ir.dalrotor.binding.FragmentConfirmAccountBinding;

import k.e0.d.l_2;

import market.nobitex.testnet.R;

/**
 * Dialog that asks the user to confirm and wait after adding an account or a card. Build it
 * through Factory.create so the state is set before the view is created.
 */
public final class ConfirmAccountFragment extends DialogFragment {

    public static final Factory factory = new Factory();

    public final static class Factory {
        private Factory() {
        }

        /**
         * The state is kept only in a field, not in arguments. A fragment built any other way has
         * no state, and showConfirmMessage will throw.
         */
        public final ConfirmAccountFragment create(ConfirmAccountState confirmState) {
            l_2.g(confirmState, "confirmState");
            ConfirmAccountFragment fragment = new ConfirmAccountFragment();
            fragment.setConfirmState(confirmState);
            return fragment;
        }
    }

    /**
     * Static helper that takes the fragment explicitly; the click listener in onViewCreated passes
     * this.
     */
    private static final void dismissOnClick(ConfirmAccountFragment this$0, View view) {
        l_2.g(this$0, "this$0");
        this$0.u2();
    }

    public ConfirmAccountState confirmState;
    public FragmentConfirmAccountBinding binding;

    /**
     * Each enum value has its own case. A new ConfirmAccountState value without a case here
     * reaches the default branch and throws.
     */
    private final void showConfirmMessage() {
        FragmentConfirmAccountBinding binding = getBinding();
        ConfirmAccountState confirmState = getConfirmState();
        String message;
        switch (confirmState) {
            case AddAccount:
                message = w0(R.string.confirm_and_wait_message, v0(R.string.account));
                break;
            case AddCardNumber:
                message = w0(R.string.confirm_and_wait_message, v0(R.string.card));
                break;
            default:
                throw new k.l_2();
        }
        binding.setText(message);
    }

    /**
     * Ends in an exception rather than returning null when the state was never set.
     */
    public final ConfirmAccountState getConfirmState() {
        ConfirmAccountState state = this.confirmState;
        if (state != null) {
            return state;
        }
        l_2.s("confirmState");
        throw null;
    }

    public final FragmentConfirmAccountBinding getBinding() {
        FragmentConfirmAccountBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        l_2.s("mBinding");
        throw null;
    }

    public final void setConfirmState(ConfirmAccountState confirmAccountState) {
        l_2.g(confirmAccountState, "<set-?>");
        this.confirmState = confirmAccountState;
    }

    public final void setBinding(FragmentConfirmAccountBinding fragmentConfirmAccountBinding) {
        l_2.g(fragmentConfirmAccountBinding, "<set-?>");
        this.binding = fragmentConfirmAccountBinding;
    }

    @Override
    public void U0(Bundle savedInstanceState) {
        super.U0(savedInstanceState);
        H2(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        l_2.g(inflater, "inflater");
        FragmentConfirmAccountBinding inflate = FragmentConfirmAccountBinding.inflate(inflater, container, false);
        l_2.f(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void r1() {
        super.r1();
        // The dialog takes 90% of the display width, truncated to an int: 1080 px gives 972 px.
        // Height follows the content.
        int width = (int) (p0().getDisplayMetrics().widthPixels * 0.9);
        Dialog dialog = x2();
        // Either the dialog or its window can be null; then the layout is left unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.g(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().confirmButton.setOnClickListener(clickedView -> dismissOnClick(this, clickedView));
        // Needs the binding from onCreateView and the state from the factory. Either getter throws
        // if its field is missing.
        showConfirmMessage();
    }
}
