/*
 * Wraps the exchange screen layout, whose root is a SwipeRefreshLayout. inflate builds the tree
 * and passes its root to bind. bind looks up every required id in a fixed order and stops at the
 * first one that is missing, reporting it by resource name. The constructor then keeps a subset of
 * those views as public final fields for the screen code to use. No state changes after
 * construction, so one instance stays tied to one inflated tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import ir.dalrotor.MoneyEditText;

import market.nobitex.testnet.R;

/**
 * Instances come only from inflate or bind, because the constructor is private. Each public field
 * refers to a view inside the tree returned by getRoot.
 */
public final class ExchangeFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnExchange;

  @NonNull
  public final MaterialCardView cv100;

  @NonNull
  public final MaterialCardView cv25;

  @NonNull
  public final MaterialCardView cv50;

  @NonNull
  public final MaterialCardView cv75;

  @NonNull
  public final MaterialCardView cvPay;

  @NonNull
  public final MaterialCardView cvSwap;

  /**
   * This field is typed as the project's MoneyEditText, so the view under et_dst_price must be
   * that class or a subclass.
   */
  @NonNull
  public final MoneyEditText etDstPrice;

  @NonNull
  public final MoneyEditText etSrcPrice;

  @NonNull
  public final ImageView ivDestMarket;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSrcMarket;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutSelectDest;

  @NonNull
  public final LinearLayout layoutSelectSrc;

  @NonNull
  public final ProgressBar pbSwap;

  @NonNull
  public final ProgressBar progressFinal;

  @NonNull
  public final CircularProgressIndicator progressTimer;

  /**
   * This is a descendant found by id under the swipe-refresh root. It is not the root itself.
   */
  @NonNull
  public final NestedScrollView rootNested;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final Slider slider;

  /**
   * This is the same object as rootView, because bind fills it with a cast of the root instead of
   * a lookup. getRoot() and swipeRefresh are interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBalanceExchange;

  @NonNull
  public final TextView tvDestMarket;

  /**
   * The field is typed as MaterialTextView, so a plain TextView under tv_error fails the cast in
   * bind.
   */
  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvIPay;

  @NonNull
  public final TextView tvSrcMarket;

  /**
   * The parameters follow the order of the lookups in bind. Only the ones assigned below become
   * fields.
   */
  private ExchangeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnExchange, @NonNull MaterialCardView cv0,
      @NonNull MaterialCardView cv100, @NonNull MaterialCardView cv25,
      @NonNull MaterialCardView cv50, @NonNull MaterialCardView cv75,
      @NonNull MaterialCardView cvPay, @NonNull MaterialCardView cvSwap,
      @NonNull MoneyEditText etDstPrice, @NonNull MoneyEditText etSrcPrice,
      @NonNull Group gpBalance, @NonNull Guideline guide0, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Guideline guide3, @NonNull Guideline guide4,
      @NonNull ImageView ivDestMarket, @NonNull ImageView ivHistory,
      @NonNull ImageView ivSrcMarket, @NonNull ImageView ivSwap,
      @NonNull LinearLayout layoutEmptyList, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutSelectDest, @NonNull LinearLayout layoutSelectSrc,
      @NonNull TextView lblBalanceExchange, @NonNull LinearLayout linearTop,
      @NonNull ProgressBar pbSwap, @NonNull ProgressBar progressFinal,
      @NonNull CircularProgressIndicator progressTimer, @NonNull NestedScrollView rootNested,
      @NonNull RecyclerView rvHistory, @NonNull Slider slider,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvBalanceExchange,
      @NonNull TextView tvDestMarket, @NonNull MaterialTextView tvError,
      @NonNull TextView tvExchangeRate, @NonNull TextView tvIPay,
      @NonNull TextView tvSrcMarket) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.cv100 = cv100;
    this.cv25 = cv25;
    this.cv50 = cv50;
    this.cv75 = cv75;
    this.cvPay = cvPay;
    this.cvSwap = cvSwap;
    this.etDstPrice = etDstPrice;
    this.etSrcPrice = etSrcPrice;
    this.ivDestMarket = ivDestMarket;
    this.ivHistory = ivHistory;
    this.ivSrcMarket = ivSrcMarket;
    this.ivSwap = ivSwap;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutHistory = layoutHistory;
    this.layoutSelectDest = layoutSelectDest;
    this.layoutSelectSrc = layoutSelectSrc;
    this.pbSwap = pbSwap;
    this.progressFinal = progressFinal;
    this.progressTimer = progressTimer;
    this.rootNested = rootNested;
    this.rvHistory = rvHistory;
    this.slider = slider;
    this.swipeRefresh = swipeRefresh;
    this.tvBalanceExchange = tvBalanceExchange;
    this.tvDestMarket = tvDestMarket;
    this.tvError = tvError;
    this.tvExchangeRate = tvExchangeRate;
    this.tvIPay = tvIPay;
    this.tvSrcMarket = tvSrcMarket;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without attaching. The manual
    // addView that follows keeps root as the inflated layout root, which bind needs for the cast
    // to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_ex_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked. On a break it names the first view found
    // missing, and that drives the error message after the block.
    missingId: {
      id = R.id.btn_exchange;
      MaterialButton btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      // cv_0 is checked for presence just like the other cards. The layout must therefore contain
      // it even though callers reach only the four cards below and the pay and swap cards.
      id = R.id.cv_0;
      MaterialCardView cv0 = rootView.findViewById(id);
      if (cv0 == null) {
        break missingId;
      }

      id = R.id.cv_100;
      MaterialCardView cv100 = rootView.findViewById(id);
      if (cv100 == null) {
        break missingId;
      }

      id = R.id.cv_25;
      MaterialCardView cv25 = rootView.findViewById(id);
      if (cv25 == null) {
        break missingId;
      }

      id = R.id.cv_50;
      MaterialCardView cv50 = rootView.findViewById(id);
      if (cv50 == null) {
        break missingId;
      }

      id = R.id.cv_75;
      MaterialCardView cv75 = rootView.findViewById(id);
      if (cv75 == null) {
        break missingId;
      }

      id = R.id.cv_pay;
      MaterialCardView cvPay = rootView.findViewById(id);
      if (cvPay == null) {
        break missingId;
      }

      id = R.id.cv_swap;
      MaterialCardView cvSwap = rootView.findViewById(id);
      if (cvSwap == null) {
        break missingId;
      }

      id = R.id.et_dst_price;
      // MoneyEditText is the class from ir.dalrotor, so the layout must declare that exact class
      // for this id, not a plain EditText.
      MoneyEditText etDstPrice = rootView.findViewById(id);
      if (etDstPrice == null) {
        break missingId;
      }

      id = R.id.et_src_price;
      MoneyEditText etSrcPrice = rootView.findViewById(id);
      if (etSrcPrice == null) {
        break missingId;
      }

      // Group and Guideline are ConstraintLayout helpers. The lookups require these ids to exist
      // in the tree, so removing one from the layout makes bind throw.
      id = R.id.gp_balance;
      Group gpBalance = rootView.findViewById(id);
      if (gpBalance == null) {
        break missingId;
      }

      // The five guidelines guide0 to guide4 are checked one by one. If several are missing, only
      // the first in this order is reported.
      id = R.id.guide0;
      Guideline guide0 = rootView.findViewById(id);
      if (guide0 == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = rootView.findViewById(id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guide3;
      Guideline guide3 = rootView.findViewById(id);
      if (guide3 == null) {
        break missingId;
      }

      id = R.id.guide4;
      Guideline guide4 = rootView.findViewById(id);
      if (guide4 == null) {
        break missingId;
      }

      id = R.id.iv_dest_market;
      ImageView ivDestMarket = rootView.findViewById(id);
      if (ivDestMarket == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_src_market;
      ImageView ivSrcMarket = rootView.findViewById(id);
      if (ivSrcMarket == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      ImageView ivSwap = rootView.findViewById(id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      LinearLayout layoutEmptyList = rootView.findViewById(id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_select_dest;
      LinearLayout layoutSelectDest = rootView.findViewById(id);
      if (layoutSelectDest == null) {
        break missingId;
      }

      id = R.id.layout_select_src;
      LinearLayout layoutSelectSrc = rootView.findViewById(id);
      if (layoutSelectSrc == null) {
        break missingId;
      }

      id = R.id.lbl_balance_exchange;
      TextView lblBalanceExchange = rootView.findViewById(id);
      if (lblBalanceExchange == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = rootView.findViewById(id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.pb_swap;
      ProgressBar pbSwap = rootView.findViewById(id);
      if (pbSwap == null) {
        break missingId;
      }

      id = R.id.progress_final;
      ProgressBar progressFinal = rootView.findViewById(id);
      if (progressFinal == null) {
        break missingId;
      }

      id = R.id.progress_timer;
      // This is the Material circular indicator type, unlike the two ProgressBar lookups above.
      // Swapping the widget class in the layout breaks this assignment.
      CircularProgressIndicator progressTimer = rootView.findViewById(id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.root_nested;
      NestedScrollView rootNested = rootView.findViewById(id);
      if (rootNested == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.slider;
      // If the slider id is missing, the break leaves id at R.id.slider. The cast on the next line
      // is never reached.
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      // The root is not looked up by id. It is cast directly and id is left unchanged, so a root
      // of the wrong type gives ClassCastException, not the missing-view message.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_balance_exchange;
      TextView tvBalanceExchange = rootView.findViewById(id);
      if (tvBalanceExchange == null) {
        break missingId;
      }

      id = R.id.tv_dest_market;
      TextView tvDestMarket = rootView.findViewById(id);
      if (tvDestMarket == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = rootView.findViewById(id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_i_pay;
      TextView tvIPay = rootView.findViewById(id);
      if (tvIPay == null) {
        break missingId;
      }

      id = R.id.tv_src_market;
      TextView tvSrcMarket = rootView.findViewById(id);
      if (tvSrcMarket == null) {
        break missingId;
      }

      // The cast repeats the one used for swipeRefresh. Both refer to the same root view.
      return new ExchangeFragmentBinding((SwipeRefreshLayout) rootView, btnExchange, cv0, cv100,
          cv25, cv50, cv75, cvPay, cvSwap, etDstPrice, etSrcPrice, gpBalance, guide0, guide1,
          guide2, guide3, guide4, ivDestMarket, ivHistory, ivSrcMarket, ivSwap, layoutEmptyList,
          layoutHistory, layoutSelectDest, layoutSelectSrc, lblBalanceExchange, linearTop, pbSwap,
          progressFinal, progressTimer, rootNested, rvHistory, slider, swipeRefresh,
          tvBalanceExchange, tvDestMarket, tvError, tvExchangeRate, tvIPay, tvSrcMarket);
    }
    // Worked case: if tv_error is missing, every earlier lookup succeeded and id ends at
    // R.id.tv_error. getResourceName then yields package:id/tv_error for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose text names the resource. It is
    // not an IllegalStateException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
