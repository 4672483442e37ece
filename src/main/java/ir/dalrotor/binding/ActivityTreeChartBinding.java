/*
 * Binds the tree-chart screen's layout, exposing an AnyChartView for the chart, an image view, the
 * toolbar and its title text. inflate builds the layout and hands its root to bind. bind checks
 * five ids in order and throws a NullPointerException naming the first absent one before it
 * constructs an instance.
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

import com.anychart.AnyChartView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

public final class ActivityTreeChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnyChartView anyChart;

  @NonNull
  public final ImageView ivChangeDst;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so only bind, after its checks, can create an instance.
   */
  private ActivityTreeChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnyChartView anyChart, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivChangeDst, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.anyChart = anyChart;
    this.ivChangeDst = ivChangeDst;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. Manual attachment
    // follows, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tree_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreeChartBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so after a break the error names the first
    // view that was missing.
    missingId: {
      id = R.id.any_chart;
      AnyChartView anyChart = rootView.findViewById(id);
      if (anyChart == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_change_dst;
      ImageView ivChangeDst = rootView.findViewById(id);
      if (ivChangeDst == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityTreeChartBinding((ConstraintLayout) rootView, anyChart, appbar,
          ivChangeDst, toolbar, tvToolbarTitle);
    }
    // For example, in a layout missing only iv_change_dst, the any_chart and appbar checks pass,
    // and the method breaks with id set to R.id.iv_change_dst, so the message ends with
    // id/iv_change_dst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
