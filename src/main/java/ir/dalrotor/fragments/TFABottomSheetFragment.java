/*
 * Collects a six-character two-factor code in a bottom sheet and hands it to the host activity.
 * The request_type argument picks the action, and isRial picks between two withdrawal hosts.
 * Submission happens when the text reaches exactly six characters or when the submit button, wired
 * through ButterKnife, is tapped. Both paths end in submit(), which then dismisses the sheet.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.jakewharton.rxbinding4.widget.RxTextView;

import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.binding.TfaBottomSheetBinding;

import java.util.Objects;

public class TFABottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Read from the request_type argument; stays null when no arguments were supplied.
     */
    public String requestType;
    TfaBottomSheetBinding binding;
    /**
     * Stays false unless the isRial argument is present.
     */
    public boolean isRial = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.requestType = getArguments().getString("request_type");
            if (getArguments().containsKey("isRial")) {
                isRial = getArguments().getBoolean("isRial");
            }
        }
        binding = TfaBottomSheetBinding.inflate(inflater, container, false);
        // Uses TFABottomSheetFragment_ViewBinding to connect the submit button's click to
        // submit().
        ButterKnife.bind(this, binding.getRoot());
        // Every text change is checked, and only a length of exactly six triggers submit(). For
        // example, typing the sixth digit of 123456 submits, while pasting seven characters does
        // not.
        RxTextView.textChanges(binding.tfaCode).subscribe(obj -> {
            if (obj.length() != 6) {
                return;
            }
            submit();
        });
        binding.tfaCode.requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so it runs once the field is attached; it then refocuses the field and sends it a
        // synthetic DPAD_CENTER key-up.
        binding.tfaCode.post(() -> {
            binding.tfaCode.requestFocus();
            binding.tfaCode.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        });
    }

    @OnClick
    public void submit() {
        String code = binding.tfaCode.getText().toString();
        // A button tap with fewer or more than six characters does nothing and leaves the sheet
        // open.
        if (code.length() != 6) return;
        // The host must match the type, or the cast throws ClassCastException. googleLogin needs
        // LoginActivity and DisableTFA needs SecurityActivity. withdraw needs
        // RialWithdrawalActivity when isRial, else WithdrawalActivityNew. Unknown types go
        // straight to dismiss().
        switch (requestType) {
            case "googleLogin":
                ((LoginActivity) Objects.requireNonNull(getActivity())).googleLogin(code);
                break;
            case "DisableTFA":
                ((SecurityActivity) Objects.requireNonNull(getActivity())).submitOtp(code);
                break;
            case "withdraw":
                if (isRial)
                    ((RialWithdrawalActivity) Objects.requireNonNull(getActivity())).withdraw(code);
                else
                    ((WithdrawalActivityNew) Objects.requireNonNull(getActivity())).submitWithdrawal(code);
                break;
        }
        // Dismisses after every request type, including ones the switch does not match.
        dismiss();
    }
}
