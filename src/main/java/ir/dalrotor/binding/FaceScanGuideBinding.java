/*
 * Holds the face_scan_guide layout's root ConstraintLayout together with its continue
 * MaterialButton and VideoView, found once so callers avoid repeated lookups. Inflation always
 * goes through bind, which checks continue_button and then video_view, and throws naming the first
 * one that is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.face_scan_guide.
 */
public final class FaceScanGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final VideoView videoView;

  private FaceScanGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton continueButton, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The parent only
    // supplies layout params, and bind receives the inflated root itself rather than the parent.
    // The add happens separately just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.face_scan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceScanGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after continue_button was found; id now names video_view, so a missing
      // VideoView is the one reported.
      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new FaceScanGuideBinding((ConstraintLayout) rootView, continueButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
