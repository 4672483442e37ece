/*
 * Ties the fragment_portfolio_chart layout, rooted in a LinearLayout, to typed references for a
 * bar chart, two line charts, three full-view buttons and six text fields. inflate builds the tree
 * without attaching it, adds it to the parent only when asked, and passes it to bind. bind checks
 * nineteen ids in a fixed order and builds the binding only if every one resolves; otherwise it
 * throws with the name of the first missing id. Seven of those views, namely the info area, the
 * profit and loss cards and their labels, and a guideline, are required but not kept in fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class PortfolioChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Sits alongside two line charts. bind requires all three chart views before any binding is
   * created.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final MaterialButton firstChartFullButton;

  @NonNull
  public final MaterialButton secondChartFullButton;

  @NonNull
  public final MaterialButton thirdChartFullButton;

  /**
   * Found under the lineChart id, while totalLineChart uses linechart_total. Swapping those two
   * ids in the layout would swap which chart each field points to.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LineChart totalLineChart;

  @NonNull
  public final TextView accumulativeDateText;

  @NonNull
  public final TextView dailyDateText;

  @NonNull
  public final TextView firstChartInfoText;

  @NonNull
  public final TextView secondChartText;

  @NonNull
  public final TextView thirdChartText;

  @NonNull
  public final TextView totalDateText;

  /**
   * Takes the root plus all nineteen views that bind looked up. clInfo through lblProfit are
   * checked by bind but not stored here.
   */
  private PortfolioChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull MaterialButton firstChartFullButton,
      @NonNull MaterialButton secondChartFullButton,
      @NonNull MaterialButton thirdChartFullButton, @NonNull ConstraintLayout clInfo,
      @NonNull CardView cvLoss, @NonNull CardView cvProfit, @NonNull Guideline gl1,
      @NonNull TextView lblInfoK, @NonNull TextView lblLoss, @NonNull TextView lblProfit,
      @NonNull LineChart lineChart, @NonNull LineChart totalLineChart,
      @NonNull TextView accumulativeDateText, @NonNull TextView dailyDateText,
      @NonNull TextView firstChartInfoText, @NonNull TextView secondChartText,
      @NonNull TextView thirdChartText, @NonNull TextView totalDateText) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.firstChartFullButton = firstChartFullButton;
    this.secondChartFullButton = secondChartFullButton;
    this.thirdChartFullButton = thirdChartFullButton;
    this.lineChart = lineChart;
    this.totalLineChart = totalLineChart;
    this.accumulativeDateText = accumulativeDateText;
    this.dailyDateText = dailyDateText;
    this.firstChartInfoText = firstChartInfoText;
    this.secondChartText = secondChartText;
    this.thirdChartText = thirdChartText;
    this.totalDateText = totalDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so its layout parameters apply, but not attached yet; attachment, if
    // wanted, happens just after.
    View root = inflater.inflate(R.layout.fragment_portfolio_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the view that was not
    // found. If barchart and btn_full_first_chart are present but btn_full_second_chart is absent,
    // the block exits at the third lookup and the message names btn_full_second_chart.
    missingId: {
      id = R.id.barchart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btn_full_first_chart;
      MaterialButton firstChartFullButton = rootView.findViewById(id);
      if (firstChartFullButton == null) {
        break missingId;
      }

      id = R.id.btn_full_second_chart;
      MaterialButton secondChartFullButton = rootView.findViewById(id);
      if (secondChartFullButton == null) {
        break missingId;
      }

      id = R.id.btn_full_third_chart;
      MaterialButton thirdChartFullButton = rootView.findViewById(id);
      if (thirdChartFullButton == null) {
        break missingId;
      }

      // From cl_info through lbl_profit, each view is required only for bind to succeed; none of
      // them becomes a field.
      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cv_loss;
      CardView cvLoss = rootView.findViewById(id);
      if (cvLoss == null) {
        break missingId;
      }

      id = R.id.cv_profit;
      CardView cvProfit = rootView.findViewById(id);
      if (cvProfit == null) {
        break missingId;
      }

      // A Guideline is a zero-size helper view, yet it is required like the others. Removing gl_1
      // from the layout makes bind throw.
      id = R.id.gl_1;
      Guideline gl1 = rootView.findViewById(id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.lbl_info_k;
      TextView lblInfoK = rootView.findViewById(id);
      if (lblInfoK == null) {
        break missingId;
      }

      id = R.id.lbl_loss;
      TextView lblLoss = rootView.findViewById(id);
      if (lblLoss == null) {
        break missingId;
      }

      id = R.id.lbl_profit;
      TextView lblProfit = rootView.findViewById(id);
      if (lblProfit == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linechart_total;
      LineChart totalLineChart = rootView.findViewById(id);
      if (totalLineChart == null) {
        break missingId;
      }

      id = R.id.tv_accumulative_date;
      TextView accumulativeDateText = rootView.findViewById(id);
      if (accumulativeDateText == null) {
        break missingId;
      }

      id = R.id.tv_daily_date;
      TextView dailyDateText = rootView.findViewById(id);
      if (dailyDateText == null) {
        break missingId;
      }

      id = R.id.tv_first_chart_info;
      TextView firstChartInfoText = rootView.findViewById(id);
      if (firstChartInfoText == null) {
        break missingId;
      }

      id = R.id.tv_second_chart;
      TextView secondChartText = rootView.findViewById(id);
      if (secondChartText == null) {
        break missingId;
      }

      id = R.id.tv_third_chart;
      TextView thirdChartText = rootView.findViewById(id);
      if (thirdChartText == null) {
        break missingId;
      }

      id = R.id.tv_total_date;
      TextView totalDateText = rootView.findViewById(id);
      if (totalDateText == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root. A root of another type throws
      // ClassCastException, and only after all nineteen lookups have already succeeded.
      return new PortfolioChartBinding((LinearLayout) rootView, barChart, firstChartFullButton,
          secondChartFullButton, thirdChartFullButton, clInfo, cvLoss, cvProfit, gl1, lblInfoK,
          lblLoss, lblProfit, lineChart, totalLineChart, accumulativeDateText, dailyDateText,
          firstChartInfoText, secondChartText, thirdChartText, totalDateText);
    }
    // Reached only through a break. getResourceName yields a package:id/entry string, so a missing
    // tv_total_date is reported under a name ending in id/tv_total_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
