/*
 * Ties the activity_help layout to typed references for its pager, its row of dots and its two
 * buttons. inflate builds the view tree from the layout and hands it to bind. bind looks up each
 * required child by id and either returns a binding holding them or throws, naming the first id it
 * could not find. Callers use getRoot as the content view and reach the children through the
 * public final fields, which stay fixed for the binding's life.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager helpViewPager;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton skipButton;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager helpViewPager, @NonNull LinearLayout dotsLayout,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.helpViewPager = helpViewPager;
    this.dotsLayout = dotsLayout;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.help_viewpager;
      ViewPager helpViewPager = rootView.findViewById(id);
      if (helpViewPager == null) {
        break missingId;
      }

      id = R.id.layout_dots;
      LinearLayout dotsLayout = rootView.findViewById(id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      return new ActivityHelpBinding((RelativeLayout) rootView, helpViewPager, dotsLayout,
          nextButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
