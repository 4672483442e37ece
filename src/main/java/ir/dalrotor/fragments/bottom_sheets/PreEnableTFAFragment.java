/*
 * Bottom sheet asking whether to skip Tfa setup. Yes calls setIgnoreTfa(true) on the user session,
 * calls onMoreListener if one was given, and closes. No closes and opens TFASettingActivity. Both
 * listeners are set in onCreateView right after the binding is inflated.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.binding.PreTfaSheetBinding;
import ir.dalrotor.callbacks.OnMoreListener;

public class PreEnableTFAFragment extends BottomSheetDialogFragment {

    PreTfaSheetBinding binding;
    OnMoreListener onMoreListener;

    public PreEnableTFAFragment(OnMoreListener onMoreListener){
        this.onMoreListener = onMoreListener;
    }

    /**
     * Leaves onMoreListener null, which the yes handler checks for before calling it.
     */
    public PreEnableTFAFragment(){
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PreTfaSheetBinding.inflate(inflater, container, false);

        binding.yesButton.setOnClickListener(view -> {
            // The ignore flag is stored before the listener runs, so a listener reading the
            // session already sees true.
            App.getInstance().getUserSession().setIgnoreTfa(true);
            if (onMoreListener != null) onMoreListener.onMore();
            dismiss();
        });

        binding.noButton.setOnClickListener(v -> {
            dismiss();
            startActivity(new Intent(getContext(), TFASettingActivity.class));

        });

        return binding.getRoot();
    }
}
