/*
 * Binds the funds screen layout. It resolves thirty-six child views under a ConstraintLayout root,
 * including a swipe refresh container, two RecyclerViews, a PieChart, a Spinner, search widgets,
 * buttons and several nested ConstraintLayout sections, and keeps each one as a final field.
 * Callers use inflate, which builds the tree and passes its root to bind, or call bind on an
 * existing view. bind checks every ID in a fixed order and throws NullPointerException naming the
 * first one absent. As a result, a returned binding never has a null field, however many
 * optional-looking sections the screen has.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_funds_new.
 */
public final class FragmentFundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The SwipeRefreshLayout under swipe_refresh; it is bound as a descendant, not as the root,
   * which stays the ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView ivProfitInfo;

  /**
   * Like the other cl fields, a nested ConstraintLayout section; bind needs it in the tree even
   * when it is meant to be hidden.
   */
  @NonNull
  public final ConstraintLayout clTotalError;

  @NonNull
  public final AppCompatTextView tvListType;

  /**
   * Container found under wallets_container, bound separately from the walletRecycler list.
   */
  @NonNull
  public final ConstraintLayout walletsContainer;

  @NonNull
  public final RecyclerView walletRecycler;

  @NonNull
  public final AppCompatImageView ivZeroToggle;

  /**
   * An AppBarLayout inside the root ConstraintLayout, reached through findViewById like any other
   * child.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView profitsAmount;

  @NonNull
  public final AppCompatTextView profitsPercent;

  @NonNull
  public final ConstraintLayout clProfits;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final ConstraintLayout clSecurityWallet;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to all the views it references, not
   * to a view of its own.
   */
  @NonNull
  public final Group gpHideZero;

  @NonNull
  public final MaterialButton btnFastConvert;

  @NonNull
  public final AppCompatTextView tvPortfolioFunds;

  @NonNull
  public final AppCompatTextView tvVerifyStatus;

  @NonNull
  public final AppCompatTextView transfer;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final AppCompatImageView ivCloseSearch;

  @NonNull
  public final AppCompatImageView ivClearSearch;

  /**
   * Holds an AppCompatTextView despite its name; it is a view reference, not a boolean.
   */
  @NonNull
  public final AppCompatTextView isInitialized;

  /**
   * A second RecyclerView, distinct from walletRecycler and found under chart_recycler.
   */
  @NonNull
  public final RecyclerView chartRecycler;

  /**
   * A PieChart from the charting library, bound by ID like a platform view; the layout must
   * declare that class under pie_chart, or the generic findViewById result fails its cast.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clPieChart;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AppCompatTextView tvCurrencyUnit;

  /**
   * A plain platform Spinner, unlike most widgets here, which come from the AppCompat or Material
   * packages.
   */
  @NonNull
  public final Spinner spCurrency;

  @NonNull
  public final ConstraintLayout clTopFunds;

  @NonNull
  public final ConstraintLayout clListType;

  @NonNull
  public final ConstraintLayout clVerify;

  /**
   * Private; only bind calls it, and only after every one of the thirty-six lookups returned
   * non-null.
   */
  private FragmentFundsBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatImageView ivProfitInfo, @NonNull ConstraintLayout clTotalError, @NonNull AppCompatTextView tvListType, @NonNull ConstraintLayout walletsContainer, @NonNull RecyclerView walletRecycler, @NonNull AppCompatImageView ivZeroToggle, @NonNull AppBarLayout appBar, @NonNull AppCompatTextView profitsAmount, @NonNull AppCompatTextView profitsPercent, @NonNull ConstraintLayout clProfits, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatImageView ivEye, @NonNull MaterialButton btnDeposit, @NonNull MaterialButton btnWithdraw, @NonNull MaterialButton btnHistory, @NonNull ConstraintLayout clSecurityWallet, @NonNull Group gpHideZero, @NonNull MaterialButton btnFastConvert, @NonNull AppCompatTextView tvPortfolioFunds, @NonNull AppCompatTextView tvVerifyStatus, @NonNull AppCompatTextView transfer, @NonNull TextInputEditText etSearch, @NonNull AppCompatImageView ivCloseSearch, @NonNull AppCompatImageView ivClearSearch, @NonNull AppCompatTextView isInitialized, @NonNull RecyclerView chartRecycler, @NonNull PieChart pieChart, @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clPieChart, @NonNull ConstraintLayout layoutEmpty, @NonNull AppCompatTextView tvCurrencyUnit, @NonNull Spinner spCurrency, @NonNull ConstraintLayout clTopFunds, @NonNull ConstraintLayout clListType, @NonNull ConstraintLayout clVerify) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.ivProfitInfo = ivProfitInfo;
    this.clTotalError = clTotalError;
    this.tvListType = tvListType;
    this.walletsContainer = walletsContainer;
    this.walletRecycler = walletRecycler;
    this.ivZeroToggle = ivZeroToggle;
    this.appBar = appBar;
    this.profitsAmount = profitsAmount;
    this.profitsPercent = profitsPercent;
    this.clProfits = clProfits;
    this.tvBalance = tvBalance;
    this.ivEye = ivEye;
    this.btnDeposit = btnDeposit;
    this.btnWithdraw = btnWithdraw;
    this.btnHistory = btnHistory;
    this.clSecurityWallet = clSecurityWallet;
    this.gpHideZero = gpHideZero;
    this.btnFastConvert = btnFastConvert;
    this.tvPortfolioFunds = tvPortfolioFunds;
    this.tvVerifyStatus = tvVerifyStatus;
    this.transfer = transfer;
    this.etSearch = etSearch;
    this.ivCloseSearch = ivCloseSearch;
    this.ivClearSearch = ivClearSearch;
    this.isInitialized = isInitialized;
    this.chartRecycler = chartRecycler;
    this.pieChart = pieChart;
    this.clSearch = clSearch;
    this.clPieChart = clPieChart;
    this.layoutEmpty = layoutEmpty;
    this.tvCurrencyUnit = tvCurrencyUnit;
    this.spCurrency = spCurrency;
    this.clTopFunds = clTopFunds;
    this.clListType = clListType;
    this.clVerify = clVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * parameters from.
   */
  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_funds_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that any break leaves the failing ID for the message.
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated ID resolves to whichever view that search reaches first.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.iv_profit_info;
      AppCompatImageView ivProfitInfo = rootView.findViewById(id);
      if (ivProfitInfo == null) {
        break missingId;
      }

      id = R.id.cl_total_error;
      ConstraintLayout clTotalError = rootView.findViewById(id);
      if (clTotalError == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      AppCompatTextView tvListType = rootView.findViewById(id);
      if (tvListType == null) {
        break missingId;
      }

      id = R.id.wallets_container;
      ConstraintLayout walletsContainer = rootView.findViewById(id);
      if (walletsContainer == null) {
        break missingId;
      }

      id = R.id.wallet_recycler;
      RecyclerView walletRecycler = rootView.findViewById(id);
      if (walletRecycler == null) {
        break missingId;
      }

      id = R.id.iv_zero_toggle;
      AppCompatImageView ivZeroToggle = rootView.findViewById(id);
      if (ivZeroToggle == null) {
        break missingId;
      }

      // If the view found under app_bar is not an AppBarLayout, the assignment throws
      // ClassCastException rather than taking the null branch.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.profits_amount;
      AppCompatTextView profitsAmount = rootView.findViewById(id);
      if (profitsAmount == null) {
        break missingId;
      }

      id = R.id.profits_percent;
      AppCompatTextView profitsPercent = rootView.findViewById(id);
      if (profitsPercent == null) {
        break missingId;
      }

      id = R.id.cl_profits;
      ConstraintLayout clProfits = rootView.findViewById(id);
      if (clProfits == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = rootView.findViewById(id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_history;
      MaterialButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.cl_security_wallet;
      ConstraintLayout clSecurityWallet = rootView.findViewById(id);
      if (clSecurityWallet == null) {
        break missingId;
      }

      // A Group lookup works like any other view lookup, since Group is itself a View placed in
      // the ConstraintLayout hierarchy.
      id = R.id.gp_hide_zero;
      Group gpHideZero = rootView.findViewById(id);
      if (gpHideZero == null) {
        break missingId;
      }

      id = R.id.btn_fast_convert;
      MaterialButton btnFastConvert = rootView.findViewById(id);
      if (btnFastConvert == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_funds;
      AppCompatTextView tvPortfolioFunds = rootView.findViewById(id);
      if (tvPortfolioFunds == null) {
        break missingId;
      }

      id = R.id.tv_verify_status;
      AppCompatTextView tvVerifyStatus = rootView.findViewById(id);
      if (tvVerifyStatus == null) {
        break missingId;
      }

      id = R.id.transfer;
      AppCompatTextView transfer = rootView.findViewById(id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_search;
      AppCompatImageView ivCloseSearch = rootView.findViewById(id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      AppCompatImageView ivClearSearch = rootView.findViewById(id);
      if (ivClearSearch == null) {
        break missingId;
      }

      // Looked up as a text view like its neighbours; it takes part in the null check like every
      // other field.
      id = R.id.is_initialized;
      AppCompatTextView isInitialized = rootView.findViewById(id);
      if (isInitialized == null) {
        break missingId;
      }

      id = R.id.chart_recycler;
      RecyclerView chartRecycler = rootView.findViewById(id);
      if (chartRecycler == null) {
        break missingId;
      }

      // Checked after the chart_recycler list and before cl_search; if several views are missing,
      // the one earliest in this sequence is reported.
      id = R.id.pie_chart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_pie_chart;
      ConstraintLayout clPieChart = rootView.findViewById(id);
      if (clPieChart == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tv_currency_unit;
      AppCompatTextView tvCurrencyUnit = rootView.findViewById(id);
      if (tvCurrencyUnit == null) {
        break missingId;
      }

      // The Spinner lookup uses the same generic findViewById, so its layout entry must be a
      // Spinner or a subclass.
      id = R.id.sp_currency;
      Spinner spCurrency = rootView.findViewById(id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.cl_top_funds;
      ConstraintLayout clTopFunds = rootView.findViewById(id);
      if (clTopFunds == null) {
        break missingId;
      }

      id = R.id.cl_list_type;
      ConstraintLayout clListType = rootView.findViewById(id);
      if (clListType == null) {
        break missingId;
      }

      // cl_verify is checked last, so it is reported only when every earlier ID resolved.
      id = R.id.cl_verify;
      ConstraintLayout clVerify = rootView.findViewById(id);
      if (clVerify == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFundsBinding((ConstraintLayout) rootView, swipeRefresh, ivProfitInfo, clTotalError, tvListType, walletsContainer, walletRecycler, ivZeroToggle, appBar, profitsAmount, profitsPercent, clProfits, tvBalance, ivEye, btnDeposit, btnWithdraw, btnHistory, clSecurityWallet, gpHideZero, btnFastConvert, tvPortfolioFunds, tvVerifyStatus, transfer, etSearch, ivCloseSearch, ivClearSearch, isInitialized, chartRecycler, pieChart, clSearch, clPieChart, layoutEmpty, tvCurrencyUnit, spCurrency, clTopFunds, clListType, clVerify);
    }
    // Reached only through a break. For example, a missing pie_chart yields "Missing required view
    // with ID: <package>:id/pie_chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
