/*
 * Binds the second authentication step's layout to typed view references. inflate builds the view
 * tree from the layout resource and passes it to bind. bind looks up each required id in a fixed
 * order, then either builds the holder or throws naming the first id it could not find. The holder
 * keeps the root and three child views for callers, while the app bar and progress bar must exist
 * but get no field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

public final class ActivityAuthenticationStepTwoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind only succeeds when the root itself is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backText;

  /**
   * Filled from the view with id toolbar12, so renaming that id in the layout breaks binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private ActivityAuthenticationStepTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull TextView backText,
      @NonNull ProgressBar progressbar, @NonNull Toolbar toolbar12,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backText = backText;
    this.toolbar = toolbar12;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params, and a caller that adds it to a container
    // later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent and
    // leaves the attach to the step below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_authentication_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationStepTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Because the checks run in order, when several views are missing only the first one's id,
    // appBarLayout2 before back_text and so on, is reported.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.toolbar12;
      Toolbar toolbar12 = rootView.findViewById(id);
      if (toolbar12 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is another view class, even though every
      // child was found.
      return new ActivityAuthenticationStepTwoBinding((ConstraintLayout) rootView, appBarLayout2,
          backText, progressbar, toolbar12, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
