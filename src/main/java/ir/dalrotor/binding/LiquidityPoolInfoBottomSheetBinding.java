/*
 * Binds the three views of the liquidity_pool_info_bottom_sheet layout, two text views and a close
 * button, to final fields. inflate creates the layout and hands it to bind. bind either finds all
 * three by ID or throws a NullPointerException naming the first one missing.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_info_bottom_sheet.
 */
public final class LiquidityPoolInfoBottomSheetBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  @NonNull
  public final MaterialButton closeButton;

  private LiquidityPoolInfoBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView bodyTextView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.bodyTextView = bodyTextView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root stays detached.
   */
  @NonNull
  public static LiquidityPoolInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching is done separately by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LiquidityPoolInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run title, then body, then close button. If title_text_view is present but
   * body_text_view is missing, id still holds R.id.body_text_view at the break, so the error names
   * body_text_view and close_button is never searched.
   */
  @NonNull
  public static LiquidityPoolInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Built only when all three views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new LiquidityPoolInfoBottomSheetBinding((ConstraintLayout) rootView, titleTextView, bodyTextView, closeButton);
    }
    // Produces the package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
