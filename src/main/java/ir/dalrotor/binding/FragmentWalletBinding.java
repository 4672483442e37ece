/*
 * Wraps the wallet screen layout in an object holding typed references to its root
 * ConstraintLayout, a ViewPager2, a TabLayout and a top ConstraintLayout. Both inflate paths build
 * the view tree and pass it to bind, which looks up each child by id once, so callers can use the
 * public fields instead of calling findViewById again.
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

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_wallet.
 */
public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout clTopWallet;

  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull ConstraintLayout clTopWallet) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.clTopWallet = clTopWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, so bind gets the right view; attaching is then done explicitly.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view; for
    // example, with view_pager present but tab_layout absent, the exception names tab_layout.
    missingId: {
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

      id = R.id.cl_top_wallet;
      ConstraintLayout clTopWallet = rootView.findViewById(id);
      if (clTopWallet == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new FragmentWalletBinding((ConstraintLayout) rootView, viewPager, tabLayout, clTopWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
