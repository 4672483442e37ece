/*
 * Binds the crypto_market_selector layout: two AppCompatTextViews, a RecyclerView, a TabLayout, a
 * ViewPager2 and a TextInputEditText with a TextInputLayout, all under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind, which resolves seven required ids in order
 * and constructs the binding only if none is absent. A missing id ends the lookups at once with a
 * NullPointerException carrying that id's resource name.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.crypto_market_selector.
 */
public final class CryptoMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noResultView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView headerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * searchEditText and searchInputLayout are found independently by id; bind does not check how
   * the two are nested.
   */
  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private CryptoMarketSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView noResultView, @NonNull RecyclerView searchRecyclerView, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView headerView, @NonNull ViewPager2 viewPager, @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchInputLayout) {
    this.searchInputLayout = searchInputLayout;
    this.rootView = rootView;
    this.noResultView = noResultView;
    this.searchRecyclerView = searchRecyclerView;
    this.tabLayout = tabLayout;
    this.headerView = headerView;
    this.viewPager = viewPager;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoMarketSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoMarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attachToRoot stays false so the returned View is the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.crypto_market_selector, parent, false);
    // Adding the view here keeps the binding's root and the attached child the same object; a null
    // parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoMarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Fails fast: the first null lookup breaks out with id still set to that view's id, so if
    // tab_layout were absent the error names tab_layout and header_view, view_pager and both
    // search views are never looked up.
    missingId: {
      id = R.id.no_result_view;
      AppCompatTextView noResultView = rootView.findViewById(id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      AppCompatTextView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = rootView.findViewById(id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CryptoMarketSelectorBinding((ConstraintLayout) rootView, noResultView, searchRecyclerView, tabLayout, headerView, viewPager, searchEditText, searchInputLayout);
    }
    // Converts the int id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
