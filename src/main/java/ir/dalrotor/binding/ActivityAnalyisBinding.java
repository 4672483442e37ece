/*
 * Wraps the views of the activity_analyis layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind finds each required child by id, throws if any is absent, and
 * otherwise passes all of them to the private constructor. Only the chart icon, progress bar,
 * toolbar, toolbar title and the two web views are kept as fields. The app bar and warning label
 * must exist but are not stored.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

public final class ActivityAnalyisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chartIcon;

  @NonNull
  public final ProgressBar pbAnalyis;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbar;

  @NonNull
  public final WebView wvAnalyic;

  @NonNull
  public final WebView wvChart;

  /**
   * Receives every view that bind found; appbarAnalyis and lblWarning arrive only because bind
   * requires them, and no field keeps them after this call.
   */
  private ActivityAnalyisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarAnalyis, @NonNull ImageView chartIcon,
      @NonNull AppCompatTextView lblWarning, @NonNull ProgressBar pbAnalyis,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbar, @NonNull WebView wvAnalyic,
      @NonNull WebView wvChart) {
    this.rootView = rootView;
    this.chartIcon = chartIcon;
    this.pbAnalyis = pbAnalyis;
    this.toolbar = toolbar;
    this.tvToolbar = tvToolbar;
    this.wvAnalyic = wvAnalyic;
    this.wvChart = wvChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyisBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflated root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_analyis, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyisBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when the labeled block is left early, it still holds
    // the id whose lookup failed.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error below;
    // reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.appbar_analyis;
      AppBarLayout appbarAnalyis = (AppBarLayout) rootView.findViewById(id);
      if (appbarAnalyis == null) {
        break missingId;
      }

      id = R.id.chart_icon;
      ImageView chartIcon = (ImageView) rootView.findViewById(id);
      if (chartIcon == null) {
        break missingId;
      }

      id = R.id.lbl_warning;
      AppCompatTextView lblWarning = (AppCompatTextView) rootView.findViewById(id);
      if (lblWarning == null) {
        break missingId;
      }

      id = R.id.pb_analyis;
      ProgressBar pbAnalyis = (ProgressBar) rootView.findViewById(id);
      if (pbAnalyis == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      TextView tvToolbar = (TextView) rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      id = R.id.wv_analyic;
      WebView wvAnalyic = (WebView) rootView.findViewById(id);
      if (wvAnalyic == null) {
        break missingId;
      }

      id = R.id.wv_chart;
      WebView wvChart = (WebView) rootView.findViewById(id);
      if (wvChart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all lookups have passed.
      return new ActivityAnalyisBinding((ConstraintLayout) rootView, appbarAnalyis, chartIcon,
          lblWarning, pbAnalyis, toolbar, tvToolbar, wvAnalyic, wvChart);
    }
    // For example, if wv_chart is absent, id still holds R.id.wv_chart, so the message carries
    // that id's full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
