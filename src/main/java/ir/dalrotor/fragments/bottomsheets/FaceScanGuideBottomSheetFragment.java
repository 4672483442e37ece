/*
 * Shows a bottom sheet that loops a guide video and holds back its continue button for a
 * six-second countdown. onCreateView inflates the binding, onViewCreated wires the click handler
 * and starts the timer, and onResume starts the video. onDestroyView cancels the timer and drops
 * the binding. Each timer tick writes the remaining seconds into the button label. When the timer
 * finishes it sets continueEnabled, recolors the button and changes its text; only after that does
 * a click call the listener's onContinue and dismiss the sheet.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.FaceScanGuideBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

import ir.dalrotor.callbacks.AuthCountdownListener;

/**
 * Bottom sheet that plays a face scan guide video.
 * Handles the countdown before enabling the continue action.
 */
public final class FaceScanGuideBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * May be null when the no-argument constructor is used. onContinueClicked then skips the
     * callback but still dismisses the sheet.
     */
    private final AuthCountdownListener authCountdownListener;
    private final Uri videoUri;

    /**
     * Non-null only between onCreateView and onDestroyView, and every view access below checks it
     * for null first.
     */
    private FaceScanGuideBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * False until the countdown finishes; clicks before then are ignored.
     */
    private boolean continueEnabled;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public FaceScanGuideBottomSheetFragment() {
        // Leaves both the listener and the video URI null, so continuing only dismisses the sheet.
        this(null, null);
    }

    public FaceScanGuideBottomSheetFragment(AuthCountdownListener authCountdownListener, Uri uri) {
        this.authCountdownListener = authCountdownListener;
        this.videoUri = uri;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the video URI is set again and playback started each time the
        // sheet returns to the foreground.
        playVideo(videoUri);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding is already set when the click handler is
        // attached.
        startCountdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FaceScanGuideBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before the binding is cleared so no tick or finish callback fires once the
        // view is gone.
        cancelTimer();
        binding = null;
        clearViewCache();
    }

    private void startCountdown() {
        // The handler is bound before the timer starts, so taps during the countdown reach
        // onContinueClicked but return early.
        bindContinueClick();
        startTimer();
    }

    private void startTimer() {
        countDownTimer = createCountDownTimer();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    // Counts down six seconds, showing the remaining seconds on the continue button.
    private CountDownTimer createCountDownTimer() {
        // Six-second span with a tick each second; the first tick arrives right after start.
        return new CountDownTimer(6_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 5,998 ms left gives 5 and 2,400 ms gives 2.
                int seconds = (int) (millisUntilFinished / 1_000);
                String formatted = String.format(getResources().getString(R.string.continue_button), seconds);
                if (binding != null && binding.continueButton != null) {
                    binding.continueButton.setText(formatted);
                }
            }

            @Override
            public void onFinish() {
                // Unlocks onContinueClicked. The color and text changes below only reach the view
                // while it is still bound.
                continueEnabled = true;
                if (binding != null && binding.continueButton != null) {
                    binding.continueButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_app));
                }
                if (binding != null && binding.continueButton != null) {
                    binding.continueButton.setText(getResources().getString(R.string.continue_button_final));
                }
            }
        };
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulled so a later call does nothing.
        countDownTimer = null;
    }

    private void bindContinueClick() {
        if (binding != null) {
            View continueButton = binding.continueButton;
            if (continueButton != null) {
                continueButton.setOnClickListener(view -> onContinueClicked(FaceScanGuideBottomSheetFragment.this, view));
            }
        }
    }

    private static void onContinueClicked(FaceScanGuideBottomSheetFragment fragment, View view) {
        if (!fragment.continueEnabled) {
            return;
        }
        if (fragment.authCountdownListener != null) {
            fragment.authCountdownListener.onContinue();
        }
        fragment.dismiss();
    }

    /**
     * Each step looks up the VideoView again and skips when the binding or view is absent, so a
     * call before onCreateView or after onDestroyView does nothing.
     */
    private void playVideo(Uri videoUri) {
        if (binding != null) {
            VideoView videoView = binding.videoView;
            if (videoView != null) {
                videoView.setVideoURI(videoUri);
            }
        }
        if (binding != null) {
            VideoView videoView = binding.videoView;
            if (videoView != null) {
                // A fresh MediaController built from the current context is attached on each call.
                videoView.setMediaController(new MediaController(requireContext()));
            }
        }
        if (binding != null) {
            VideoView videoView = binding.videoView;
            if (videoView != null) {
                // Looping is set in the prepared callback because that is where the MediaPlayer is
                // handed over.
                videoView.setOnPreparedListener(FaceScanGuideBottomSheetFragment::setPlayerLooping);
            }
        }
        if (binding != null) {
            VideoView videoView = binding.videoView;
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    private static void setPlayerLooping(MediaPlayer player) {
        player.setLooping(true);
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
