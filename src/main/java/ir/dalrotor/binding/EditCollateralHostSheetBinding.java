/*
 * Binds the edit_collateral_host_sheet layout, whose views include a ViewPager2, a TabLayout and
 * an included sub-layout with ID failed. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up five views in order and wraps the included one with
 * FailedRequestBinding.bind. It returns a binding only when all five are present, and otherwise
 * throws with the first missing ID's name.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.edit_collateral_host_sheet.
 */
public final class EditCollateralHostSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pb;

  /**
   * Holds a nested binding rather than a raw view, so the views of the included layout are reached
   * through this object.
   */
  @NonNull
  public final FailedRequestBinding failed;

  @NonNull
  public final AppCompatTextView cdTab;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private EditCollateralHostSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pb, @NonNull FailedRequestBinding failed, @NonNull AppCompatTextView cdTab, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pb = pb;
    this.failed = failed;
    this.cdTab = cdTab;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCollateralHostSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCollateralHostSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_collateral_host_sheet, parent, false);
    // When attachToParent is true, parent must be non-null. The root is attached before bind can
    // fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCollateralHostSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.failed;
      // Fetched as a plain View and handed to FailedRequestBinding.bind as the root of the
      // included layout.
      View failed = rootView.findViewById(id);
      if (failed == null) {
        break missingId;
      }
      // This call runs before the remaining lookups. Any exception it raises propagates directly
      // and is not turned into the missing-ID message at the end of this method.
      FailedRequestBinding binding_failed = FailedRequestBinding.bind(failed);

      id = R.id.cd_tab;
      AppCompatTextView cdTab = rootView.findViewById(id);
      if (cdTab == null) {
        break missingId;
      }

      // ViewPager2 and TabLayout are only located here. bind does not link them or set an adapter,
      // so callers must do that after binding.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout happens only after all five lookups succeed, and a root of
      // another class throws ClassCastException here.
      return new EditCollateralHostSheetBinding((ConstraintLayout) rootView, pb, binding_failed, cdTab, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
