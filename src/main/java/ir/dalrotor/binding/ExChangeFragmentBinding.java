/*
 * Binds the ex_change_fragment layout to thirty-three typed view fields. They include a Material
 * Slider, five MaterialCardViews, two MoneyEditText fields, four buttons, three ProgressBars, two
 * RecyclerViews, a SwipeRefreshLayout and a NestedScrollView. The inflate overloads inflate that
 * layout and delegate to bind, which looks the views up in the order the fields are declared. bind
 * returns a binding only when all of them are present, and otherwise throws naming the first
 * missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import ir.dalrotor.MoneyEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.ex_change_fragment.
 */
public final class ExChangeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Slider is only located by bind. Its value range and listeners are whatever the layout and
   * later caller code set.
   */
  @NonNull
  public final Slider percentSlider;

  /**
   * cv25, cv50, cv75, cv100 and cvPay are five separate MaterialCardViews with their own IDs. bind
   * requires all of them.
   */
  @NonNull
  public final MaterialCardView cv25;

  @NonNull
  public final MaterialCardView cv50;

  @NonNull
  public final MaterialCardView cv75;

  @NonNull
  public final MaterialCardView cv100;

  @NonNull
  public final MaterialCardView cvPay;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView rateText;

  /**
   * MoneyEditText comes from this app's own package. bind finds it by ID like the platform views,
   * so the view with this ID must be that class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final MoneyEditText srcAmount;

  @NonNull
  public final MoneyEditText destAmount;

  @NonNull
  public final AppCompatTextView srcCoinText;

  @NonNull
  public final AppCompatTextView destCoinText;

  @NonNull
  public final AppCompatImageView srcMarketIcon;

  @NonNull
  public final AppCompatImageView destMarketIcon;

  /**
   * Typed as a text view found under ID is_initialized. It is a view reference like the others and
   * holds no state of the binding itself.
   */
  @NonNull
  public final AppCompatTextView isInitialized;

  /**
   * scrollView and swipeRefresh are only located here. bind attaches no scroll or refresh
   * listeners.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton convertButton;

  @NonNull
  public final ProgressBar progressFinal;

  @NonNull
  public final MaterialButton historyButton;

  @NonNull
  public final AppCompatTextView srcSelector;

  @NonNull
  public final AppCompatTextView destSelector;

  @NonNull
  public final MaterialButton swapButton;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final ProgressBar pbSwap;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as RecyclerView, so it is found and exposed as one. historyList below is a second,
   * separate RecyclerView with its own ID.
   */
  @NonNull
  public final RecyclerView layoutEmptyList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProgressBar countdownProgress;

  /**
   * A ConstraintLayout found by ID inside the hierarchy and distinct from rootView. clInventory is
   * another such nested layout.
   */
  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final ConstraintLayout clInventory;

  @NonNull
  public final MaterialCardView cvEstimate;

  /**
   * Private, reached only from bind once all thirty-three arguments are known to be non-null. It
   * stores them without further checks.
   */
  private ExChangeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Slider percentSlider, @NonNull MaterialCardView cv25, @NonNull MaterialCardView cv50, @NonNull MaterialCardView cv75, @NonNull MaterialCardView cv100, @NonNull MaterialCardView cvPay, @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView rateText, @NonNull MoneyEditText srcAmount, @NonNull MoneyEditText destAmount, @NonNull AppCompatTextView srcCoinText, @NonNull AppCompatTextView destCoinText, @NonNull AppCompatImageView srcMarketIcon, @NonNull AppCompatImageView destMarketIcon, @NonNull AppCompatTextView isInitialized, @NonNull NestedScrollView scrollView, @NonNull MaterialButton convertButton, @NonNull ProgressBar progressFinal, @NonNull MaterialButton historyButton, @NonNull AppCompatTextView srcSelector, @NonNull AppCompatTextView destSelector, @NonNull MaterialButton swapButton, @NonNull AppCompatTextView balanceText, @NonNull MaterialButton helpButton, @NonNull ProgressBar pbSwap, @NonNull AppCompatImageView ivSwap, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView layoutEmptyList, @NonNull RecyclerView historyList, @NonNull ProgressBar countdownProgress, @NonNull ConstraintLayout layoutHistory, @NonNull ConstraintLayout clInventory, @NonNull MaterialCardView cvEstimate) {
    this.rootView = rootView;
    this.percentSlider = percentSlider;
    this.cv25 = cv25;
    this.cv50 = cv50;
    this.cv75 = cv75;
    this.cv100 = cv100;
    this.cvPay = cvPay;
    this.tvError = tvError;
    this.rateText = rateText;
    this.srcAmount = srcAmount;
    this.destAmount = destAmount;
    this.srcCoinText = srcCoinText;
    this.destCoinText = destCoinText;
    this.srcMarketIcon = srcMarketIcon;
    this.destMarketIcon = destMarketIcon;
    this.isInitialized = isInitialized;
    this.scrollView = scrollView;
    this.convertButton = convertButton;
    this.progressFinal = progressFinal;
    this.historyButton = historyButton;
    this.srcSelector = srcSelector;
    this.destSelector = destSelector;
    this.swapButton = swapButton;
    this.balanceText = balanceText;
    this.helpButton = helpButton;
    this.pbSwap = pbSwap;
    this.ivSwap = ivSwap;
    this.swipeRefresh = swipeRefresh;
    this.layoutEmptyList = layoutEmptyList;
    this.historyList = historyList;
    this.countdownProgress = countdownProgress;
    this.layoutHistory = layoutHistory;
    this.clInventory = clInventory;
    this.cvEstimate = cvEstimate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach. The caller adds the returned root to a container and supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only so LayoutInflater can build layout params for the root.
    // Attaching is left to the explicit addView that follows.
    View root = inflater.inflate(R.layout.ex_change_fragment, parent, false);
    // Requires a non-null parent when true. The view is added before bind, so a missing ID throws
    // with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExChangeFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Every failed check breaks out of this block. Code after the block therefore runs only on
    // failure, and the return inside it runs only on success.
    missingId: {
      id = R.id.percent_slider;
      Slider percentSlider = rootView.findViewById(id);
      if (percentSlider == null) {
        break missingId;
      }

      // The cards are checked one after another. If cv25 is missing, bind stops here, and cv_pay
      // and every later view go unchecked.
      id = R.id.cv25;
      MaterialCardView cv25 = rootView.findViewById(id);
      if (cv25 == null) {
        break missingId;
      }

      id = R.id.cv50;
      MaterialCardView cv50 = rootView.findViewById(id);
      if (cv50 == null) {
        break missingId;
      }

      id = R.id.cv75;
      MaterialCardView cv75 = rootView.findViewById(id);
      if (cv75 == null) {
        break missingId;
      }

      id = R.id.cv100;
      MaterialCardView cv100 = rootView.findViewById(id);
      if (cv100 == null) {
        break missingId;
      }

      id = R.id.cv_pay;
      MaterialCardView cvPay = rootView.findViewById(id);
      if (cvPay == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.rate_text;
      AppCompatTextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      // srcAmount and destAmount share the same class but come from distinct IDs, src_amount and
      // dest_amount, and both are required.
      id = R.id.src_amount;
      MoneyEditText srcAmount = rootView.findViewById(id);
      if (srcAmount == null) {
        break missingId;
      }

      id = R.id.dest_amount;
      MoneyEditText destAmount = rootView.findViewById(id);
      if (destAmount == null) {
        break missingId;
      }

      id = R.id.src_coin_text;
      AppCompatTextView srcCoinText = rootView.findViewById(id);
      if (srcCoinText == null) {
        break missingId;
      }

      id = R.id.dest_coin_text;
      AppCompatTextView destCoinText = rootView.findViewById(id);
      if (destCoinText == null) {
        break missingId;
      }

      id = R.id.src_market_icon;
      AppCompatImageView srcMarketIcon = rootView.findViewById(id);
      if (srcMarketIcon == null) {
        break missingId;
      }

      id = R.id.dest_market_icon;
      AppCompatImageView destMarketIcon = rootView.findViewById(id);
      if (destMarketIcon == null) {
        break missingId;
      }

      id = R.id.is_initialized;
      AppCompatTextView isInitialized = rootView.findViewById(id);
      if (isInitialized == null) {
        break missingId;
      }

      // findViewById also matches views nested inside this scroll view, so views placed in it are
      // still found from rootView.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.convert_button;
      MaterialButton convertButton = rootView.findViewById(id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.progress_final;
      ProgressBar progressFinal = rootView.findViewById(id);
      if (progressFinal == null) {
        break missingId;
      }

      id = R.id.history_button;
      MaterialButton historyButton = rootView.findViewById(id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.src_selector;
      AppCompatTextView srcSelector = rootView.findViewById(id);
      if (srcSelector == null) {
        break missingId;
      }

      id = R.id.dest_selector;
      AppCompatTextView destSelector = rootView.findViewById(id);
      if (destSelector == null) {
        break missingId;
      }

      id = R.id.swap_button;
      MaterialButton swapButton = rootView.findViewById(id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.balance_text;
      AppCompatTextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.help_button;
      MaterialButton helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      // pbSwap, progressFinal and countdownProgress are three distinct ProgressBars. A missing
      // pb_swap is reported under that exact ID.
      id = R.id.pb_swap;
      ProgressBar pbSwap = rootView.findViewById(id);
      if (pbSwap == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = rootView.findViewById(id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Looked up as RecyclerView under ID layout_empty_list. A non-RecyclerView with this ID
      // throws ClassCastException at this assignment.
      id = R.id.layout_empty_list;
      RecyclerView layoutEmptyList = rootView.findViewById(id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.countdown_progress;
      ProgressBar countdownProgress = rootView.findViewById(id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.layout_history;
      ConstraintLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.cl_inventory;
      ConstraintLayout clInventory = rootView.findViewById(id);
      if (clInventory == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty-three views were found.
      id = R.id.cv_estimate;
      MaterialCardView cvEstimate = rootView.findViewById(id);
      if (cvEstimate == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another class throws
      // ClassCastException even though every ID was found.
      return new ExChangeFragmentBinding((ConstraintLayout) rootView, percentSlider, cv25, cv50, cv75, cv100, cvPay, tvError, rateText, srcAmount, destAmount, srcCoinText, destCoinText, srcMarketIcon, destMarketIcon, isInitialized, scrollView, convertButton, progressFinal, historyButton, srcSelector, destSelector, swapButton, balanceText, helpButton, pbSwap, ivSwap, swipeRefresh, layoutEmptyList, historyList, countdownProgress, layoutHistory, clInventory, cvEstimate);
    }
    // getResourceName gives the full package, type and entry name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException stops bind and both inflate overloads before any binding exists, so
    // callers never receive one with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
