/*
 * Wraps a view tree holding a RecyclerView and a charting library PieChart in a typed holder. It
 * inflates the fragment_pie_chart_land_new layout, not a layout named after the class. Both
 * inflate overloads funnel into bind, which checks the two views in order and either returns a
 * holder or throws naming the first id that was not found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_pie_chart_land_new.
 */
public final class FragmentPieChartLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PieChart pieChart;

  private FragmentPieChartLandBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieChartLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPieChartLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root that bind casts;
    // attaching, when asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pie_chart_land_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieChartLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the failure path can report which view was absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // The generic findViewById result is cast to the library's PieChart class; a different view
      // class under pie_chart fails with ClassCastException.
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      // Only reached when both lookups found views; the layout root must be a ConstraintLayout for
      // this cast to succeed.
      return new FragmentPieChartLandBinding((ConstraintLayout) rootView, recyclerView, pieChart);
    }
    // If recycler_view is missing, the pie chart is never looked up and the message names
    // recycler_view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
