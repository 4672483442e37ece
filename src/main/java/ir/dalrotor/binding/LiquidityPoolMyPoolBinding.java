/*
 * Binds the views of the liquidity_pool_my_pool layout: a filter counter text and icon, a
 * ViewPager2 with its TabLayout, and a back button. inflate produces the tree and passes the root
 * to bind. bind looks up all five children by ID and constructs the holder only if every one is
 * found. Otherwise it throws a NullPointerException naming the first missing ID. Linking the
 * TabLayout to the ViewPager2 is not done here; the binding only exposes the two views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_my_pool.
 */
public final class LiquidityPoolMyPoolBinding implements ViewBinding {
  /**
   * Root view of the layout, stored as the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFilterCounter;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton btnBack;

  private LiquidityPoolMyPoolBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvFilterCounter, @NonNull AppCompatImageView ivFilter, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull MaterialButton btnBack) {
    this.rootView = rootView;
    this.tvFilterCounter = tvFilterCounter;
    this.ivFilter = ivFilter;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the root has no container until the caller adds it.
   */
  @NonNull
  public static LiquidityPoolMyPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent only controls the explicit addView; the inflater itself never attaches. A true
   * flag with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static LiquidityPoolMyPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_my_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its ID in id, so the code after the block can report which one
   * failed. For example, if view_pager is missing, id is R.id.view_pager at the break, and
   * tab_layout and btn_back are not searched.
   */
  @NonNull
  public static LiquidityPoolMyPoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_filter_counter;
      AppCompatTextView tvFilterCounter = rootView.findViewById(id);
      if (tvFilterCounter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is assigned to a ViewPager2, so a view of another type under view_pager throws
      // ClassCastException rather than returning null.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Runs only if all five lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LiquidityPoolMyPoolBinding((ConstraintLayout) rootView, tvFilterCounter, ivFilter, viewPager, tabLayout, btnBack);
    }
    // The resource name has the form package:type/entry, which makes the message more useful than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
