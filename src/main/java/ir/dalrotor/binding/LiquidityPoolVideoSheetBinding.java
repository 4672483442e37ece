/*
 * Binds the three buttons of the liquidity_pool_video_sheet layout to final fields. inflate
 * creates the layout and passes the root to bind. bind finds each button by ID and constructs the
 * holder only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_video_sheet.
 */
public final class LiquidityPoolVideoSheetBinding implements ViewBinding {
  /**
   * Root view, stored after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton introduceButton;

  @NonNull
  public final MaterialButton howToUseButton;

  @NonNull
  public final MaterialButton closeButton;

  private LiquidityPoolVideoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton introduceButton, @NonNull MaterialButton howToUseButton, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.introduceButton = introduceButton;
    this.howToUseButton = howToUseButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached.
   */
  @NonNull
  public static LiquidityPoolVideoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. The explicit addView does that when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static LiquidityPoolVideoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_video_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Buttons are checked in the order introduce, how-to-use, close. If how_to_use_button is
   * missing, id holds its ID at the break, the error names it, and close_button is never searched.
   */
  @NonNull
  public static LiquidityPoolVideoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.introduce_button;
      MaterialButton introduceButton = rootView.findViewById(id);
      if (introduceButton == null) {
        break missingId;
      }

      id = R.id.how_to_use_button;
      MaterialButton howToUseButton = rootView.findViewById(id);
      if (howToUseButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all three buttons exist; a root of another type throws
      // ClassCastException at the cast.
      return new LiquidityPoolVideoSheetBinding((ConstraintLayout) rootView, introduceButton, howToUseButton, closeButton);
    }
    // Resolves the failed ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
