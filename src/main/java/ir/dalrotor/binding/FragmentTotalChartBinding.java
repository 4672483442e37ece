/*
 * Wraps the layout R.layout.fragment_total_chart_new, exposing its ConstraintLayout root and its
 * LineChart from the com.github.mikephil.charting library. inflate builds the tree and bind fails
 * with NullPointerException when no view is found under R.id.chart.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_total_chart_new.
 */
public final class FragmentTotalChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * Only bind calls this, after the chart lookup succeeded, so neither argument is null.
   */
  private FragmentTotalChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent; a non-null
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_total_chart_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // The lookup is cast on assignment, so a non-LineChart view under R.id.chart throws
      // ClassCastException here rather than reaching the null check.
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentTotalChartBinding((ConstraintLayout) rootView, chart);
    }
    // With only one lookup, a failure always names R.id.chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
