/*
 * Bottom sheet asking about TFA: yes closes it and opens the TFA settings screen, while no records
 * in the user session that TFA should be ignored and then closes it.
 */
package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.binding.PreTfaSheetFundBinding;

public class PreEnableTFAFragmentFund extends BottomSheetDialogFragment {
    PreTfaSheetFundBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PreTfaSheetFundBinding.inflate(inflater, container, false);
        binding.yesButton.setOnClickListener(v -> {
            dismiss();
            startActivity(new Intent(getContext(), TFASettingActivity.class));
        });
        binding.noButton.setOnClickListener(v -> {
            // The flag lives in the app-wide user session, so the choice outlasts this sheet.
            App.getInstance().getUserSession().setIgnoreTfa(true);
            dismiss();
        });
        return binding.getRoot();
    }
}
