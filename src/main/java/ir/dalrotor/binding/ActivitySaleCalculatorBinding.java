/*
 * Binds activity_sale_calculator: a ViewPager2, a back button and a TabLayout, found in that order
 * by bind. The binding only holds references; linking the tabs to the pager's pages is left to the
 * caller.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_sale_calculator.
 */
public final class ActivitySaleCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ViewPager2, so the view under view_pager must be of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TabLayout tabLayout;

  private ActivitySaleCalculatorBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull MaterialButton backButton, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the root is not placed
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_calculator, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleCalculatorBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. For example, if view_pager and back_button are found but
    // tab_layout is not, the message names tab_layout.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Built only after all three views are found; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ActivitySaleCalculatorBinding((ConstraintLayout) rootView, viewPager, backButton, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the last attempted id into its full name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
