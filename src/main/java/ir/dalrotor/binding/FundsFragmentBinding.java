/*
 * Gives typed access to the views of the fragment_funds layout, so callers can use them without
 * repeated lookups. A caller either calls inflate, which inflates the layout and passes its root
 * to bind, or calls bind on a tree already inflated from that layout. bind looks up each required
 * view by ID in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that view's resource. It builds a binding only when every lookup succeeds. The result
 * holds references into one inflated tree and stays tied to that tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Every
 * public field is final and non-null once an instance exists.
 */
public final class FundsFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the top view of the inflated tree. It is typed as SwipeRefreshLayout because bind
   * casts the root to that type, and getRoot returns it unchanged.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * This holds the view whose ID is appbar_main_funs. A second AppBarLayout, with ID appbar_funds,
   * must also exist for bind to succeed, but no field holds it.
   */
  @NonNull
  public final AppBarLayout appBarMainFunds;

  @NonNull
  public final RecyclerView chartRecyclerview;

  @NonNull
  public final ConstraintLayout clListType;

  @NonNull
  public final ConstraintLayout clPieChart;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSecurityWallet;

  @NonNull
  public final ConstraintLayout clTopFunds;

  @NonNull
  public final ConstraintLayout clTotalError;

  @NonNull
  public final MaterialCardView cvFastConvert;

  @NonNull
  public final MaterialCardView cvProfitPercent;

  @NonNull
  public final ConstraintLayout dashboardWalletsBlurLayout;

  @NonNull
  public final MaterialButton deposit;

  @NonNull
  public final TextView estimatedTotalValue;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Group gpHideZero;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivCloseSearch;

  @NonNull
  public final ImageView ivHistoryFunds;

  @NonNull
  public final ImageView ivInfoProfit;

  @NonNull
  public final ImageView ivProfictPercent;

  @NonNull
  public final ImageView ivVisibleBalance;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final Group profitsGroup;

  @NonNull
  public final ConstraintLayout profitsLayout;

  @NonNull
  public final TextView profitsPercent;

  @NonNull
  public final TextView profitsValue;

  @NonNull
  public final ImageView radioHide;

  @NonNull
  public final Spinner spinnerCurrencies;

  /**
   * bind fills this from the root view itself, not from an ID lookup, so this field is the view
   * that wraps the whole layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView testnetNotice;

  @NonNull
  public final TextView tvListType;

  @NonNull
  public final TextView tvPortfolioFunds;

  @NonNull
  public final TextView tvProfileCurrencyType;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final RecyclerView walletRecycler;

  @NonNull
  public final MaterialButton withdrawal;

  /**
   * The constructor takes every view bind found, in bind's lookup order, and stores the root plus
   * each view that has a matching public field. Every argument is non-null because bind calls this
   * only after all of its lookups have succeeded.
   */
  private FundsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbarFunds, @NonNull AppBarLayout appBarMainFunds,
      @NonNull TextView assetsValue, @NonNull RecyclerView chartRecyclerview,
      @NonNull ConstraintLayout clListType, @NonNull ConstraintLayout clPieChart,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSecurityWallet,
      @NonNull ConstraintLayout clTopFunds, @NonNull ConstraintLayout clTotalError,
      @NonNull MaterialCardView cvFastConvert, @NonNull MaterialCardView cvProfitPercent,
      @NonNull MaterialCardView cvSearch, @NonNull ConstraintLayout dashboardWalletsBlurLayout,
      @NonNull MaterialButton deposit, @NonNull TextView estimatedTotalValue,
      @NonNull EditText etSearch, @NonNull Guideline gl33, @NonNull Guideline gl66,
      @NonNull Group gpHideZero, @NonNull ImageView ivAlert, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivCloseSearch, @NonNull ImageView ivHistoryFunds,
      @NonNull ImageView ivInfoProfit, @NonNull ImageView ivNavigateRecomand,
      @NonNull ImageView ivProfictPercent, @NonNull ImageView ivQuestionFunds,
      @NonNull ImageView ivVisibleBalance, @NonNull LinearLayout layoutEmpty,
      @NonNull TextView lblHideZero, @NonNull LinearLayout linearFundsContent,
      @NonNull ImageView lock, @NonNull Toolbar mainToolbar, @NonNull TextView mainToolbarTitle,
      @NonNull PieChart pieChart, @NonNull Group profitsGroup,
      @NonNull ConstraintLayout profitsLayout, @NonNull TextView profitsPercent,
      @NonNull TextView profitsTitle, @NonNull TextView profitsValue, @NonNull ImageView radioHide,
      @NonNull Space spaceFunds, @NonNull Spinner spinnerCurrencies,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView testnetNotice,
      @NonNull TextView textView4, @NonNull TextView tvListType,
      @NonNull TextView tvPortfolioFunds, @NonNull TextView tvProfileCurrencyType,
      @NonNull TextView upgrade, @NonNull RecyclerView walletRecycler,
      @NonNull MaterialButton withdrawal) {
    // These are plain reference assignments. No view is copied or changed, so the fields point at
    // views inside the caller's tree.
    this.rootView = rootView;
    this.appBarMainFunds = appBarMainFunds;
    this.chartRecyclerview = chartRecyclerview;
    this.clListType = clListType;
    this.clPieChart = clPieChart;
    this.clSearch = clSearch;
    this.clSecurityWallet = clSecurityWallet;
    this.clTopFunds = clTopFunds;
    this.clTotalError = clTotalError;
    this.cvFastConvert = cvFastConvert;
    this.cvProfitPercent = cvProfitPercent;
    this.dashboardWalletsBlurLayout = dashboardWalletsBlurLayout;
    this.deposit = deposit;
    this.estimatedTotalValue = estimatedTotalValue;
    this.etSearch = etSearch;
    this.gpHideZero = gpHideZero;
    this.ivClearSearch = ivClearSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.ivHistoryFunds = ivHistoryFunds;
    this.ivInfoProfit = ivInfoProfit;
    this.ivProfictPercent = ivProfictPercent;
    this.ivVisibleBalance = ivVisibleBalance;
    this.layoutEmpty = layoutEmpty;
    this.pieChart = pieChart;
    this.profitsGroup = profitsGroup;
    this.profitsLayout = profitsLayout;
    this.profitsPercent = profitsPercent;
    this.profitsValue = profitsValue;
    this.radioHide = radioHide;
    this.spinnerCurrencies = spinnerCurrencies;
    this.swipeRefresh = swipeRefresh;
    this.testnetNotice = testnetNotice;
    this.tvListType = tvListType;
    this.tvPortfolioFunds = tvPortfolioFunds;
    this.tvProfileCurrencyType = tvProfileCurrencyType;
    this.upgrade = upgrade;
    this.walletRecycler = walletRecycler;
    this.withdrawal = withdrawal;
  }

  /**
   * getRoot returns the outermost SwipeRefreshLayout, which is the view to place on screen. It is
   * the same instance as swipeRefresh.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * inflate builds the tree and binds it in one step. If a required view is missing, bind throws
   * only after the root has already been added to the parent, in the case where attachToParent is
   * true.
   */
  @NonNull
  public static FundsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false, so the parent only supplies matching LayoutParams and the
    // new view is not yet attached to it.
    View root = inflater.inflate(R.layout.fragment_funds, parent, false);
    // Attaching is done here by hand. When attachToParent is true the parent must be non-null,
    // because addView is called on it with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the caller receives a binding whose root may already be a
    // child of parent.
    return bind(root);
  }

  /**
   * bind sets id before each lookup, so when a lookup returns null the break leaves the labeled
   * block with id still naming that view. Views that no field keeps are required as well. For
   * example, if appbar_funds is present but appbar_main_funs is absent, the first check passes,
   * the second finds null, and the exception names appbar_main_funs.
   */
  @NonNull
  public static FundsFragmentBinding bind(@NonNull View rootView) {
    // id is always assigned just before a lookup, so after a break it identifies the view that was
    // not found.
    int id;
    // A break skips the constructor call and falls through to the exception after the block. The
    // only normal way out of the block is the return at its end.
    missingId: {
      id = R.id.appbar_funds;
      // findViewById checks the root and then its descendants, and returns the first view with
      // this ID or null if there is none.
      AppBarLayout appbarFunds = rootView.findViewById(id);
      if (appbarFunds == null) {
        break missingId;
      }

      // The ID looked up here is appbar_main_funs, and its view becomes the appBarMainFunds field.
      id = R.id.appbar_main_funs;
      AppBarLayout appBarMainFunds = rootView.findViewById(id);
      if (appBarMainFunds == null) {
        break missingId;
      }

      id = R.id.assets_value;
      TextView assetsValue = rootView.findViewById(id);
      if (assetsValue == null) {
        break missingId;
      }

      id = R.id.chart_recyclerview;
      RecyclerView chartRecyclerview = rootView.findViewById(id);
      if (chartRecyclerview == null) {
        break missingId;
      }

      id = R.id.cl_list_type;
      ConstraintLayout clListType = rootView.findViewById(id);
      if (clListType == null) {
        break missingId;
      }

      id = R.id.cl_pie_chart;
      ConstraintLayout clPieChart = rootView.findViewById(id);
      if (clPieChart == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_security_wallet;
      ConstraintLayout clSecurityWallet = rootView.findViewById(id);
      if (clSecurityWallet == null) {
        break missingId;
      }

      id = R.id.cl_top_funds;
      ConstraintLayout clTopFunds = rootView.findViewById(id);
      if (clTopFunds == null) {
        break missingId;
      }

      id = R.id.cl_total_error;
      ConstraintLayout clTotalError = rootView.findViewById(id);
      if (clTotalError == null) {
        break missingId;
      }

      id = R.id.cv_fast_convert;
      MaterialCardView cvFastConvert = rootView.findViewById(id);
      if (cvFastConvert == null) {
        break missingId;
      }

      id = R.id.cv_profit_percent;
      MaterialCardView cvProfitPercent = rootView.findViewById(id);
      if (cvProfitPercent == null) {
        break missingId;
      }

      id = R.id.cv_search;
      MaterialCardView cvSearch = rootView.findViewById(id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dashboard_wallets_blur_layout;
      ConstraintLayout dashboardWalletsBlurLayout = rootView.findViewById(id);
      if (dashboardWalletsBlurLayout == null) {
        break missingId;
      }

      id = R.id.deposit;
      MaterialButton deposit = rootView.findViewById(id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.estimated_total_value;
      TextView estimatedTotalValue = rootView.findViewById(id);
      if (estimatedTotalValue == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // Both guidelines are looked up only to confirm they exist. If either is absent, bind fails
      // with its ID.
      id = R.id.gl_33;
      Guideline gl33 = rootView.findViewById(id);
      if (gl33 == null) {
        break missingId;
      }

      id = R.id.gl_66;
      Guideline gl66 = rootView.findViewById(id);
      if (gl66 == null) {
        break missingId;
      }

      // A ConstraintLayout Group controls the visibility of the views it references. It is still a
      // view here and must be found like the others.
      id = R.id.gp_hide_zero;
      Group gpHideZero = rootView.findViewById(id);
      if (gpHideZero == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      ImageView ivCloseSearch = rootView.findViewById(id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_history_funds;
      ImageView ivHistoryFunds = rootView.findViewById(id);
      if (ivHistoryFunds == null) {
        break missingId;
      }

      id = R.id.iv_info_profit;
      ImageView ivInfoProfit = rootView.findViewById(id);
      if (ivInfoProfit == null) {
        break missingId;
      }

      id = R.id.iv_navigate_recomand;
      ImageView ivNavigateRecomand = rootView.findViewById(id);
      if (ivNavigateRecomand == null) {
        break missingId;
      }

      id = R.id.iv_profict_percent;
      ImageView ivProfictPercent = rootView.findViewById(id);
      if (ivProfictPercent == null) {
        break missingId;
      }

      id = R.id.iv_question_funds;
      ImageView ivQuestionFunds = rootView.findViewById(id);
      if (ivQuestionFunds == null) {
        break missingId;
      }

      id = R.id.iv_visible_balance;
      ImageView ivVisibleBalance = rootView.findViewById(id);
      if (ivVisibleBalance == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.lbl_hide_zero;
      TextView lblHideZero = rootView.findViewById(id);
      if (lblHideZero == null) {
        break missingId;
      }

      id = R.id.linear_funds_content;
      LinearLayout linearFundsContent = rootView.findViewById(id);
      if (linearFundsContent == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.main_toolbar_title;
      TextView mainToolbarTitle = rootView.findViewById(id);
      if (mainToolbarTitle == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.profits_group;
      Group profitsGroup = rootView.findViewById(id);
      if (profitsGroup == null) {
        break missingId;
      }

      id = R.id.profits_layout;
      ConstraintLayout profitsLayout = rootView.findViewById(id);
      if (profitsLayout == null) {
        break missingId;
      }

      id = R.id.profits_percent;
      TextView profitsPercent = rootView.findViewById(id);
      if (profitsPercent == null) {
        break missingId;
      }

      id = R.id.profits_title;
      TextView profitsTitle = rootView.findViewById(id);
      if (profitsTitle == null) {
        break missingId;
      }

      id = R.id.profits_value;
      TextView profitsValue = rootView.findViewById(id);
      if (profitsValue == null) {
        break missingId;
      }

      id = R.id.radio_hide;
      ImageView radioHide = rootView.findViewById(id);
      if (radioHide == null) {
        break missingId;
      }

      id = R.id.space_funds;
      Space spaceFunds = rootView.findViewById(id);
      if (spaceFunds == null) {
        break missingId;
      }

      id = R.id.spinner_currencies;
      Spinner spinnerCurrencies = rootView.findViewById(id);
      if (spinnerCurrencies == null) {
        break missingId;
      }

      // swipeRefresh is taken from the root by a cast, not by a lookup. If the root is not a
      // SwipeRefreshLayout, this line throws ClassCastException rather than the missing-view
      // error, and it does so only after every earlier lookup has passed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Lookups after the root cast are checked only once the root type is confirmed. So a layout
      // with the wrong root type reports that before it reports any later missing view.
      id = R.id.testnet_notice;
      TextView testnetNotice = rootView.findViewById(id);
      if (testnetNotice == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      TextView tvListType = rootView.findViewById(id);
      if (tvListType == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_funds;
      TextView tvPortfolioFunds = rootView.findViewById(id);
      if (tvPortfolioFunds == null) {
        break missingId;
      }

      id = R.id.tv_profile_currency_type;
      TextView tvProfileCurrencyType = rootView.findViewById(id);
      if (tvProfileCurrencyType == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.wallet_recycler;
      RecyclerView walletRecycler = rootView.findViewById(id);
      if (walletRecycler == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every required ID resolved to a view of the
      // declared type.
      id = R.id.withdrawal;
      MaterialButton withdrawal = rootView.findViewById(id);
      if (withdrawal == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield one instance, so the swipeRefresh
      // field and getRoot() refer to the same view.
      return new FundsFragmentBinding((SwipeRefreshLayout) rootView, appbarFunds, appBarMainFunds,
          assetsValue, chartRecyclerview, clListType, clPieChart, clSearch, clSecurityWallet,
          clTopFunds, clTotalError, cvFastConvert, cvProfitPercent, cvSearch,
          dashboardWalletsBlurLayout, deposit, estimatedTotalValue, etSearch, gl33, gl66, gpHideZero,
          ivAlert, ivClearSearch, ivCloseSearch, ivHistoryFunds, ivInfoProfit, ivNavigateRecomand,
          ivProfictPercent, ivQuestionFunds, ivVisibleBalance, layoutEmpty, lblHideZero,
          linearFundsContent, lock, mainToolbar, mainToolbarTitle, pieChart, profitsGroup,
          profitsLayout, profitsPercent, profitsTitle, profitsValue, radioHide, spaceFunds,
          spinnerCurrencies, swipeRefresh, testnetNotice, textView4, tvListType, tvPortfolioFunds,
          tvProfileCurrencyType, upgrade, walletRecycler, withdrawal);
    }
    // This line is reached only through a break. getResourceName turns the failing numeric ID into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException whose message ends with that resource name, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
