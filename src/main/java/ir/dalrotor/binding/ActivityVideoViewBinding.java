/*
 * Binds the video screen's thumbnail image, video view and loading container to typed, non-null
 * fields. inflate builds R.layout.activity_video_view and passes the root to bind, which checks
 * the three views in order. bind throws with the first missing ID's name or returns the complete
 * binding. Playback and showing or hiding the thumbnail and loading views are left to the code
 * that uses these fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_video_view.
 */
public final class ActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final ConstraintLayout loadingLayout;

  private ActivityVideoViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivThumb, @NonNull VideoView videoPlayer, @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.videoPlayer = videoPlayer;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent; addView then
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_thumb, video_player, loading_layout; a break leaves id on the first one not
    // found, and the name of that ID goes into the exception below.
    missingId: {
      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Reached only with all three views found; the root is cast to ConstraintLayout only at this
      // point.
      return new ActivityVideoViewBinding((ConstraintLayout) rootView, ivThumb, videoPlayer, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
