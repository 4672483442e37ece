/*
 * Wraps the fragment_accumulative_chart layout: a FrameLayout root that holds one LineChart.
 * inflate creates the view unattached, optionally adds it to a parent, and passes it to bind. bind
 * looks up the chart by id and throws NullPointerException with its resource name if the chart is
 * absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentAccumulativeChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart lineChart;

  private FragmentAccumulativeChartBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccumulativeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root itself comes back; a non-null parent only supplies layout
    // params, and a true attachToParent needs one.
    View root = inflater.inflate(R.layout.fragment_accumulative_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccumulativeChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      // Reached only when the chart was found; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentAccumulativeChartBinding((FrameLayout) rootView, lineChart);
    }
    // With a single lookup, the id here can only be R.id.lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
