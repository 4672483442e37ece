/*
 * Binds the fragment_order_type_info_sheet layout, whose root is a ConstraintLayout, and exposes
 * gotButton, the TabLayout and the ViewPager2. bind resolves got_it, tab_layout, view_toggle and
 * viewpager in that order and throws at the first absent id. The view_toggle view must exist but
 * is not stored.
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

public final class OrderTypeInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton gotButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * divider is accepted but not assigned, so only three children remain reachable through fields.
   */
  private OrderTypeInfoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton gotButton, @NonNull TabLayout tabLayout, @NonNull View divider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gotButton = gotButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTypeInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_type_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTypeInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.got_it;
      MaterialButton gotButton = (MaterialButton) rootView.findViewById(id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // No cast is applied because the constructor takes a plain View, so a view of any type under
      // view_toggle passes this check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new OrderTypeInfoSheetBinding((ConstraintLayout) rootView, gotButton, tabLayout,
          divider, viewPager);
    }
    // The message names the first id that failed, for example one ending in id/viewpager when only
    // viewpager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
