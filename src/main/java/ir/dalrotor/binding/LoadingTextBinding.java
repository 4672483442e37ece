/*
 * Wraps a view that is already inflated and holds a progress bar and a text view, checking both by
 * ID. bind is the only way to build an instance: it resolves the two IDs in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class LoadingTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textView;

  private LoadingTextBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies a root that already exists, so no LayoutParams or parent handling happens
   * here. The root must be a FrameLayout.
   */
  @NonNull
  public static LoadingTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root of another type throws ClassCastException
      // at this cast.
      return new LoadingTextBinding((FrameLayout) rootView, progressBar, textView);
    }
    // id still holds the ID whose lookup returned null, so a missing textView is reported under
    // R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
