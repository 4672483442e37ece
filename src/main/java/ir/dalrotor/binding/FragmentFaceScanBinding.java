/*
 * Wraps the fragment_face_scan layout. bind looks up a placeholder ConstraintLayout, a progress
 * bar and a title text view inside the ConstraintLayout root. It builds the binding only if all
 * three exist. The progress bar is required but not stored, while placeholder and title become
 * public fields. inflate creates the tree unattached and optionally adds it to a parent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentFaceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout placeholder;

  @NonNull
  public final AppCompatTextView title;

  /**
   * progressBar2 is accepted but not stored, so callers cannot reach the progress bar through this
   * binding.
   */
  private FragmentFaceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholder, @NonNull ProgressBar progressBar2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false to get the root back; parent only contributes layout params, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_face_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Checks placeholder, then progressBar2, then title; the first null skips the rest and goes to
    // the throw.
    missingId: {
      id = R.id.placeholder;
      ConstraintLayout placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFaceScanBinding((ConstraintLayout) rootView, placeholder, progressBar2,
          title);
    }
    // Names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
