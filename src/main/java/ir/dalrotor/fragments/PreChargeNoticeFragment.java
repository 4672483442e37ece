/*
 * Bottom sheet offering an IRT and a coin deposit; each button closes the sheet and opens the
 * wallet selection screen with type DEPOSIT. The intent is built once in onCreateView and shared
 * by both listeners.
 */
package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.TransactionTab;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.binding.PreChargeSheetBinding;

public class PreChargeNoticeFragment extends BottomSheetDialogFragment {
    PreChargeSheetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PreChargeSheetBinding.inflate(inflater, container, false);
        Intent intent = new Intent(getActivity(), SelectWalletActivity.class);
        intent.putExtra("type", TransactionTab.DEPOSIT);
        binding.irtDepositButton.setOnClickListener(v -> {
            dismiss();
            startActivity(intent);
        });
        // Starts the same intent as the IRT button, so both buttons lead to the same screen with
        // the same extra.
        binding.coinDepositButton.setOnClickListener(v -> {
            dismiss();
            startActivity(intent);
        });
        return binding.getRoot();
    }
}
