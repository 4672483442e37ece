/*
 * Binds the chart screen layout to typed fields for three text views and a linear layout. Its top
 * view is a constraint layout. Two inflate overloads exist: the short one forwards a null parent
 * and no attach to the full one, which inflates and then calls bind. bind finds each required view
 * in order and throws, naming the first missing one, before any binding object is created.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ChartViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ConstraintLayout and casts without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeChart;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView goingMarket;

  @NonNull
  public final LinearLayout marketPageLayout;

  private ChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeChart, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView goingMarket, @NonNull LinearLayout marketPageLayout) {
    this.rootView = rootView;
    this.changeChart = changeChart;
    this.close = close;
    this.goingMarket = goingMarket;
    this.marketPageLayout = marketPageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gets no parent layout params, and since attachToParent is
    // false the addView branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately so that bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.activity_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is change_chart, close, going_market, market_page_layout; a layout missing only
    // market_page_layout passes three checks before failing on the fourth.
    missingId: {
      id = R.id.change_chart;
      AppCompatTextView changeChart = rootView.findViewById(id);
      if (changeChart == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.going_market;
      AppCompatTextView goingMarket = rootView.findViewById(id);
      if (goingMarket == null) {
        break missingId;
      }

      id = R.id.market_page_layout;
      LinearLayout marketPageLayout = rootView.findViewById(id);
      if (marketPageLayout == null) {
        break missingId;
      }

      return new ChartViewBinding((ConstraintLayout) rootView, changeChart, close, goingMarket,
          marketPageLayout);
    }
    // getResourceName resolves the last assigned id into its package-qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
