/*
 * Shows a bottom sheet that asks the user to rate the app, with every text taken from string
 * resources. The positive button opens a store page through an ACTION_VIEW intent, and the
 * negative one only closes the sheet. The binding lives from onCreateView until onDestroyView.
 */
package ir.dalrotor.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import javax.inject.Inject;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.DialogRateAppBinding;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Bottom sheet asking the user to rate the app. Both buttons call dismiss() before anything else
 * happens.
 */
public final class RateAppBottomSheetFragment extends Hilt_RateAppBottomSheetFragment {
    @Inject
    public AppPreferences sessionManager;
    private DialogRateAppBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to the container; the returned root becomes the fragment's
        // view.
        binding = DialogRateAppBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNull(binding);
        binding.rateTitle.setText(getString(R.string.rate_title));
        binding.rateDescription.setText(getString(R.string.rate_message));
        binding.rateYes.setText(getString(R.string.rate_yes));
        binding.rateYes.setOnClickListener(view -> {
            dismiss();
            // Both branches build an ACTION_VIEW intent from a custom-scheme details URI, so an
            // app that handles that scheme must be installed for either to open.
            try {
                if (Objects.equals("directTrialapp", "myket")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=com.example.tradeapp")));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.example.tradeapp")));

                }
            } catch (ActivityNotFoundException e) {
                // Reached when no installed activity handles the URI scheme; the user sees a long
                // toast instead of a crash.
                Toast.makeText(getContext(), getString(R.string.app_not_installed), Toast.LENGTH_LONG).show();
            }
        });
        binding.rateNo.setOnClickListener(view -> {
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no reference to the destroyed views; a later onCreateView
        // inflates a fresh binding.
        binding = null;
    }

}
