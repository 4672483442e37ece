/*
 * Binds the depth chart fragment layout and exposes two line charts, one for asks and one for
 * bids. Only the three-argument inflate exists, so callers must always give a parent and an attach
 * choice. That inflate inflates the tree detached, attaches it by hand when asked, and calls bind.
 * bind requires a guideline and both charts, and throws naming the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

import market.nobitex.testnet.R;

public final class DepthChartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart linechartAsks;

  @NonNull
  public final LineChart linechartBids;

  /**
   * root is the same object as rootView, cast a second time in bind. Only rootView and the two
   * charts are stored.
   */
  private DepthChartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LineChart linechartAsks,
      @NonNull LineChart linechartBids, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.linechartAsks = linechartAsks;
    this.linechartBids = linechartBids;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.depth_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is looked up under the ID guideline2, and bind throws if it is absent, so
      // that ID in the layout and this lookup must stay in step.
      id = R.id.guideline2;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.linechart_asks;
      LineChart linechartAsks = rootView.findViewById(id);
      if (linechartAsks == null) {
        break missingId;
      }

      id = R.id.linechart_bids;
      LineChart linechartBids = rootView.findViewById(id);
      if (linechartBids == null) {
        break missingId;
      }

      // Same view as rootView. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DepthChartFragmentBinding((ConstraintLayout) rootView, guideline, linechartAsks,
          linechartBids, root);
    }
    // For example, if linechart_bids is absent, id still holds R.id.linechart_bids when the break
    // happens, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
