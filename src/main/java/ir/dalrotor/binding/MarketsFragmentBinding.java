/*
 * Binds the markets screen layout: search controls, currency tabs, a markets pager, history,
 * popular and search result lists, and several Group helpers for switching sections. inflate
 * creates the view tree and hands it to bind. bind looks up about two dozen views in a fixed
 * order, including an included failure-state layout that it binds through FailedStateBinding. The
 * binding is built only after all lookups succeed. A missing view stops binding with an exception
 * naming its id. Several public fields use names that differ from the layout ids; for example,
 * dst_currency_tabs is stored in currencyTabs.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.utils.NestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class MarketsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The clear-history control is an AppCompatTextView found by btn_clear_history, so it is a text
   * view rather than a Button.
   */
  @NonNull
  public final AppCompatTextView clearHistoryButton;

  /**
   * This holds the view with id cl_search.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout constEmptySearch;

  @NonNull
  public final TabLayout currencyTabs;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupMarkets;

  @NonNull
  public final Group groupPopular;

  /**
   * Unlike the groups above, groupSearch is a ConstraintLayout rather than a Group helper. Hiding
   * it hides its real child views.
   */
  @NonNull
  public final ConstraintLayout groupSearch;

  @NonNull
  public final AppCompatImageView imgEditFavList;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  @NonNull
  public final AppCompatImageView ivCloseSearch;

  /**
   * This holds the ViewPager2 found by markets_viewpager.
   */
  @NonNull
  public final ViewPager2 marketsPager;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final RecyclerView popularRecycler;

  @NonNull
  public final RecyclerView recyclerSearchMarkets;

  /**
   * The constructor takes the root plus twenty-four views, in the same order bind passes them. The
   * failure state arrives as its own binding object, not as a raw view.
   */
  private MarketsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnClearHistory, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout constEmptySearch, @NonNull MaterialCardView cvSearch,
      @NonNull TabLayout dstCurrencyTabs, @NonNull AppCompatEditText etSearch,
      @NonNull FailedStateBinding failedRequest, @NonNull Group groupHistory,
      @NonNull Group groupMarkets, @NonNull Group groupPopular,
      @NonNull ConstraintLayout groupSearch, @NonNull AppCompatImageView imgEditFavList,
      @NonNull AppCompatImageView imgEmptyFav, @NonNull AppCompatImageView ivClearSearch,
      @NonNull AppCompatImageView ivCloseSearch, @NonNull NestedScrollableHost layoutMarkets,
      @NonNull View line, @NonNull View line2, @NonNull ViewPager2 marketsViewpager,
      @NonNull RecyclerView recyclerHistoryMarkets, @NonNull RecyclerView recyclerPopularMarkets,
      @NonNull RecyclerView recyclerSearchMarkets, @NonNull AppCompatTextView tvHistoryMarkets,
      @NonNull AppCompatTextView tvPopularMarkets) {
    this.rootView = rootView;
    this.clearHistoryButton = btnClearHistory;
    this.searchLayout = clSearch;
    this.constEmptySearch = constEmptySearch;
    this.currencyTabs = dstCurrencyTabs;
    this.searchEdit = etSearch;
    this.groupHistory = groupHistory;
    this.groupMarkets = groupMarkets;
    this.groupPopular = groupPopular;
    this.groupSearch = groupSearch;
    this.imgEditFavList = imgEditFavList;
    this.ivClearSearch = ivClearSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.marketsPager = marketsViewpager;
    this.historyRecycler = recyclerHistoryMarkets;
    this.popularRecycler = recyclerPopularMarkets;
    this.recyclerSearchMarkets = recyclerSearchMarkets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketsFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this block to the throw at the end. Only a run where every
    // view is found reaches the return.
    missingId: {
      id = R.id.btn_clear_history;
      AppCompatTextView btnClearHistory = rootView.findViewById(id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.const_empty_search;
      ConstraintLayout constEmptySearch = rootView.findViewById(id);
      if (constEmptySearch == null) {
        break missingId;
      }

      id = R.id.cv_search;
      MaterialCardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dst_currency_tabs;
      TabLayout dstCurrencyTabs = rootView.findViewById(id);
      if (dstCurrencyTabs == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // failed_request is looked up first as a plain View, because it is the root of an included
      // layout rather than a single widget.
      id = R.id.failed_request;
      View failedRequest = rootView.findViewById(id);
      if (failedRequest == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method. It skips the
      // missing-id message built below.
      FailedStateBinding binding_failedRequest = FailedStateBinding.bind(failedRequest);

      id = R.id.group_history;
      Group groupHistory = rootView.findViewById(id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_markets;
      Group groupMarkets = rootView.findViewById(id);
      if (groupMarkets == null) {
        break missingId;
      }

      id = R.id.group_popular;
      Group groupPopular = rootView.findViewById(id);
      if (groupPopular == null) {
        break missingId;
      }

      id = R.id.group_search;
      ConstraintLayout groupSearch = rootView.findViewById(id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.img_edit_fav_list;
      AppCompatImageView imgEditFavList = rootView.findViewById(id);
      if (imgEditFavList == null) {
        break missingId;
      }

      id = R.id.img_empty_fav;
      AppCompatImageView imgEmptyFav = rootView.findViewById(id);
      if (imgEmptyFav == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      AppCompatImageView ivCloseSearch = rootView.findViewById(id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.layout_markets;
      // The type comes from the local assignment. A view with this id but of another class fails
      // with ClassCastException instead of the missing-id path.
      NestedScrollableHost layoutMarkets = rootView.findViewById(id);
      if (layoutMarkets == null) {
        break missingId;
      }

      // line and line2 are generic Views, so only their presence is checked here.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.markets_viewpager;
      ViewPager2 marketsViewpager = rootView.findViewById(id);
      if (marketsViewpager == null) {
        break missingId;
      }

      id = R.id.recycler_history_markets;
      RecyclerView recyclerHistoryMarkets = rootView.findViewById(id);
      if (recyclerHistoryMarkets == null) {
        break missingId;
      }

      id = R.id.recycler_popular_markets;
      RecyclerView recyclerPopularMarkets = rootView.findViewById(id);
      if (recyclerPopularMarkets == null) {
        break missingId;
      }

      id = R.id.recycler_search_markets;
      RecyclerView recyclerSearchMarkets = rootView.findViewById(id);
      if (recyclerSearchMarkets == null) {
        break missingId;
      }

      id = R.id.tv_history_markets;
      AppCompatTextView tvHistoryMarkets = rootView.findViewById(id);
      if (tvHistoryMarkets == null) {
        break missingId;
      }

      id = R.id.tv_popular_markets;
      AppCompatTextView tvPopularMarkets = rootView.findViewById(id);
      if (tvPopularMarkets == null) {
        break missingId;
      }

      // The positional arguments must line up with the constructor parameters. Many share a type,
      // so a swap would compile but bind the wrong view.
      return new MarketsFragmentBinding((ConstraintLayout) rootView, btnClearHistory, clSearch,
          constEmptySearch, cvSearch, dstCurrencyTabs, etSearch, binding_failedRequest, groupHistory,
          groupMarkets, groupPopular, groupSearch, imgEditFavList, imgEmptyFav, ivClearSearch,
          ivCloseSearch, layoutMarkets, line, line2, marketsViewpager, recyclerHistoryMarkets,
          recyclerPopularMarkets, recyclerSearchMarkets, tvHistoryMarkets, tvPopularMarkets);
    }
    // id names the first view that was not found. getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
