/*
 * Gives typed access to a FrameLayout that holds a text label and a progress bar. bind looks up
 * label, then progress_bar, inside the given root, and either returns a binding or throws naming
 * the first ID not found.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Binding for an included layout (layout_trade_button_content); it has no inflate method. The parent's bind passes
 * the included root.
 */
public final class TradeButtonContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ProgressBar progressBar;

  private TradeButtonContentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView label, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeButtonContentBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view passed in must itself be a FrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new TradeButtonContentBinding((FrameLayout) rootView, label, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
