/*
 * Binds the portfolio screen's layout to typed references for its charts, lists, tabs, pager,
 * toolbar and text views. inflate creates the tree from the layout resource and hands it to bind.
 * bind checks nineteen ids in a fixed order and breaks out at the first missing one to throw with
 * its resource name. Only after every lookup succeeds is the private constructor called, which
 * stores the root and fourteen of the found views as public final fields. The app bar, two title
 * labels, the scroll container and the total-date text must be present but get no field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.utils.LockableNestedScrollView;

import market.nobitex.testnet.R;

public final class ActivityPortfolioBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chartRecyclerview;

  /**
   * A second ConstraintLayout found inside the root by id cl_trial, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout clTrial;

  @NonNull
  public final ImageView ivExclamation;

  @NonNull
  public final ImageView ivVisibleBalance;

  /**
   * Chart view from the MPAndroidChart library, looked up by the camel-case id pieChart unlike the
   * snake-case ids around it.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rvHorizontalPortfolio;

  @NonNull
  public final RecyclerView rvVerticalPortfolio;

  @NonNull
  public final TabLayout tabCharts;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the view with id tv_calculted_in; the field and the id are spelled differently, so
   * search for both when renaming.
   */
  @NonNull
  public final TextView tvCalculatedIn;

  @NonNull
  public final TextView tvEstimatedTotal;

  @NonNull
  public final TextView tvThirdChart;

  @NonNull
  public final TextView tvToday;

  /**
   * Filled from id viewpager_portolio, whose spelling differs from this field's name.
   */
  @NonNull
  public final ViewPager2 viewpagerPortfolio;

  /**
   * Private, so instances only come from bind, after all nineteen views were found; seven
   * parameters are checked but not stored.
   */
  private ActivityPortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarPortfolio, @NonNull RecyclerView chartRecyclerview,
      @NonNull ConstraintLayout clTrial, @NonNull ImageView ivExclamation,
      @NonNull ImageView ivVisibleBalance, @NonNull TextView lblTotalValue,
      @NonNull TextView marketToolbarTitle, @NonNull LockableNestedScrollView nestedPortfolio,
      @NonNull PieChart pieChart, @NonNull RecyclerView rvHorizontalPortfolio,
      @NonNull RecyclerView rvVerticalPortfolio, @NonNull TabLayout tabCharts,
      @NonNull Toolbar toolbar, @NonNull TextView tvCalcultedIn, @NonNull TextView tvEstimatedTotal,
      @NonNull TextView tvThirdChart, @NonNull TextView tvToday, @NonNull TextView tvTotalDate,
      @NonNull ViewPager2 viewpagerPortolio) {
    this.rootView = rootView;
    this.chartRecyclerview = chartRecyclerview;
    this.clTrial = clTrial;
    this.ivExclamation = ivExclamation;
    this.ivVisibleBalance = ivVisibleBalance;
    this.pieChart = pieChart;
    this.rvHorizontalPortfolio = rvHorizontalPortfolio;
    this.rvVerticalPortfolio = rvVerticalPortfolio;
    this.tabCharts = tabCharts;
    this.toolbar = toolbar;
    // Maps the parameter tvCalcultedIn onto the field tvCalculatedIn.
    this.tvCalculatedIn = tvCalcultedIn;
    this.tvEstimatedTotal = tvEstimatedTotal;
    this.tvThirdChart = tvThirdChart;
    this.tvToday = tvToday;
    this.viewpagerPortfolio = viewpagerPortolio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_portfolio, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortfolioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this fixed order, so with several views missing only the first, starting from
    // appbar_portfolio, is named in the error.
    missingId: {
      id = R.id.appbar_portfolio;
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at the assignment instead of taking the missing-id path.
      AppBarLayout appbarPortfolio = rootView.findViewById(id);
      if (appbarPortfolio == null) {
        break missingId;
      }

      id = R.id.chart_recyclerview;
      RecyclerView chartRecyclerview = rootView.findViewById(id);
      if (chartRecyclerview == null) {
        break missingId;
      }

      id = R.id.cl_trial;
      ConstraintLayout clTrial = rootView.findViewById(id);
      if (clTrial == null) {
        break missingId;
      }

      id = R.id.iv_exclamation;
      ImageView ivExclamation = rootView.findViewById(id);
      if (ivExclamation == null) {
        break missingId;
      }

      id = R.id.iv_visible_balance;
      ImageView ivVisibleBalance = rootView.findViewById(id);
      if (ivVisibleBalance == null) {
        break missingId;
      }

      // Required even though no field keeps it: removing lbl_total_value from the layout makes
      // bind throw.
      id = R.id.lbl_total_value;
      TextView lblTotalValue = rootView.findViewById(id);
      if (lblTotalValue == null) {
        break missingId;
      }

      id = R.id.market_toolbar_title;
      TextView marketToolbarTitle = rootView.findViewById(id);
      if (marketToolbarTitle == null) {
        break missingId;
      }

      id = R.id.nested_portfolio;
      // The view with id nested_portfolio must be a LockableNestedScrollView or a subclass, or the
      // typed assignment fails.
      LockableNestedScrollView nestedPortfolio = rootView.findViewById(id);
      if (nestedPortfolio == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_portfolio;
      RecyclerView rvHorizontalPortfolio = rootView.findViewById(id);
      if (rvHorizontalPortfolio == null) {
        break missingId;
      }

      id = R.id.rv_vertical_portfolio;
      RecyclerView rvVerticalPortfolio = rootView.findViewById(id);
      if (rvVerticalPortfolio == null) {
        break missingId;
      }

      id = R.id.tab_charts;
      TabLayout tabCharts = rootView.findViewById(id);
      if (tabCharts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The id keeps the spelling tv_calculted_in, which the layout must match exactly.
      id = R.id.tv_calculted_in;
      TextView tvCalcultedIn = rootView.findViewById(id);
      if (tvCalcultedIn == null) {
        break missingId;
      }

      id = R.id.tv_estimated_total;
      TextView tvEstimatedTotal = rootView.findViewById(id);
      if (tvEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.tv_third_chart;
      TextView tvThirdChart = rootView.findViewById(id);
      if (tvThirdChart == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_total_date;
      TextView tvTotalDate = rootView.findViewById(id);
      if (tvTotalDate == null) {
        break missingId;
      }

      id = R.id.viewpager_portolio;
      ViewPager2 viewpagerPortolio = rootView.findViewById(id);
      if (viewpagerPortolio == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child lookup passed, so a wrong root
      // class surfaces as ClassCastException rather than a missing-id error.
      return new ActivityPortfolioBinding((ConstraintLayout) rootView, appbarPortfolio,
          chartRecyclerview, clTrial, ivExclamation, ivVisibleBalance, lblTotalValue,
          marketToolbarTitle, nestedPortfolio, pieChart, rvHorizontalPortfolio,
          rvVerticalPortfolio, tabCharts, toolbar, tvCalcultedIn, tvEstimatedTotal, tvThirdChart,
          tvToday, tvTotalDate, viewpagerPortolio);
    }
    // Converts the int left in id by the last break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
