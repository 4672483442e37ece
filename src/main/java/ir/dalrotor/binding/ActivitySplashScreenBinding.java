/*
 * Binds the splash screen layout: inflate builds the tree from R.layout.activity_splash_screen and
 * passes its top view to bind. bind finds the version text and the Lottie animation view by id and
 * wraps them together with that top view. If either view is absent, bind throws instead of
 * returning a partly filled binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_splash_screen.
 */
public final class ActivitySplashScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LottieAnimationView ivSplash;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appVersion, @NonNull LottieAnimationView ivSplash) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.ivSplash = ivSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is detached and the caller must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still holds the id that failed. For
    // example, with app_version missing, the message names app_version and iv_splash is never
    // looked up.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = (TextView) rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      LottieAnimationView ivSplash = (LottieAnimationView) rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      // Throws ClassCastException when the top view is not a RelativeLayout. A child that exists
      // but has the wrong type fails earlier, at its own cast.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, appVersion, ivSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
