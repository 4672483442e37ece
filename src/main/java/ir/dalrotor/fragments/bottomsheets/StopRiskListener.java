/*
 * Connects the stop-risk confirmation sheet back to ConfirmOrderSheetFragment. When the user
 * confirms, it starts AceptStopRiskActivity using the held fragment and its activity.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Intent;

import ir.dalrotor.activities.AceptStopRiskActivity;

import listeners.ConfirmResultListener;

public final class StopRiskListener implements ConfirmResultListener {
            @Override
            public void onConfirmed() {
                fragment.startActivity(new Intent(fragment.requireActivity(), AceptStopRiskActivity.class));
            }

            final ConfirmOrderSheetFragment fragment;

    StopRiskListener(ConfirmOrderSheetFragment fragment) {
        this.fragment = fragment;
    }
}
