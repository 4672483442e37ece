// Stand-in for the Alpha liveness SDK's LivenessFragment (com.alpha.livenesssdk, not served by Maven
// Central; the original in src/main/java records with the old CameraX VideoCapture, absent from
// CameraX 1.5.3, and runs a TFLite model whose file is absent): only the members the face-scan
// screen calls. There is no camera here: it shows that the camera is unavailable and never reports
// a result to its listener.
package com.alpha.livenesssdk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

public class LivenessFragment extends Fragment {
    public String tooFarMessage = "You are too far";
    public String tooCloseMessage = "You are too close";
    public String noFaceMessage = "We can't see you!";
    public String outOfFrameMessage = "Don't go out of the frame";
    public String lowLightMessage = "Not enough light";
    public String consentHintText = "";
    public String agreeText = "";
    public String slowerMessage = "Please read it slower";
    public String fasterMessage = "Please read it a bit faster";
    public String cameraDeniedMessage = "Camera Permission Denied";
    public String audioDeniedMessage = "Audio Permission Denied";
    /** Never called: no session starts without a camera. */
    public ResultListener resultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("Camera unavailable");
        return text;
    }

    /** No camera to ask for. */
    public void requestCameraPermission() {
    }

    public void setSeparatorText(String s) {
    }

    public interface ResultListener {
        void onSessionStart();

        void onVideoSaved(File file);

        void onRetry();

        void onResultReady(File liveImageFile, File vciFile);
    }
}
