/*
 * Builds a cumulative profit-percentage line chart from report rows passed in through fragment
 * arguments. The Companion factory stores the rows, a seven-day flag and a starting total under
 * fixed bundle keys. onCreate copies them into fields, onCreateView inflates the binding, and
 * onActivityCreated loads the font and then calls drawChart, which needs both the binding and the
 * typeface to be set already. In seven-day mode only the last seven rows are plotted, and the
 * running sum starts from the total instead of zero. xAxisLabels is shared by the x-axis formatter
 * and the marker view, and both look labels up by point index.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import ir.dalrotor.binding.FragmentAccumulativeChartBinding;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.utils.ChartMarkerView;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Line chart of the running profit percentage, with one point per report row in list order.
 * onCreate reads the arguments into fields, and onActivityCreated then draws the chart from them.
 */
public final class AccumulativeChartFragment extends Fragment {

  /**
   * Filled only in onCreate from the "data" argument; drawChart reads it but never changes it.
   */
  private final ArrayList<ProfitsData> profits = new ArrayList<>();
  /**
   * Rebuilt on every drawChart call, so index i always names the point at x = i. The same list
   * object goes to the marker view, so the marker sees each rebuild.
   */
  private final ArrayList<String> xAxisLabels = new ArrayList<>();
  public static final Companion Companion = new Companion(null);
  /**
   * Assigned in onCreateView. Reading it through getBinding before then throws.
   */
  public FragmentAccumulativeChartBinding binding;
  /**
   * Assigned in onActivityCreated just before drawChart, which reads it through getTypeface for
   * both axes.
   */
  public Typeface typeface;
  private boolean sevenDays;
  /**
   * Starting value of the running sum, used only when the seven-day flag is on.
   */
  private double total;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Typeface font = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
    // getFont may return null; this turns that into an immediate exception instead of a failure
    // later inside drawChart.
    Intrinsics.checkNotNull(font);
    Intrinsics.checkNotNullExpressionValue(font, "getFont(requireContext(), R.font.vazir_regular)!!");
    setTypeface(font);
    // By this point onCreateView has set the binding and the line above has set the typeface,
    // which are the two things drawChart needs.
    drawChart(this.sevenDays);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      ArrayList<ProfitsData> list = this.profits;
      ArrayList<ProfitsData> parcelableArrayList = arguments.getParcelableArrayList("data");
      // Arguments without a "data" list fail here, so any caller that sets arguments must use the
      // Companion factory's keys.
      Intrinsics.checkNotNull(parcelableArrayList);
      list.addAll(parcelableArrayList);
      // Missing keys fall back to the Bundle defaults, false and 0.0.
      this.sevenDays = arguments.getBoolean("seven");
      this.total = arguments.getDouble("total");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    FragmentAccumulativeChartBinding inflate = FragmentAccumulativeChartBinding.inflate(inflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
    setBinding(inflate);
    return getBinding().getRoot();
  }

  /**
   * Throws UninitializedPropertyAccessException when called before onCreateView has run.
   */
  public final FragmentAccumulativeChartBinding getBinding() {
    FragmentAccumulativeChartBinding fragmentAccumulativeChartBinding = this.binding;
    if (fragmentAccumulativeChartBinding != null) {
      return fragmentAccumulativeChartBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public final ArrayList<ProfitsData> getProfits() {
    return this.profits;
  }

  /**
   * Throws the same way if drawChart runs before onActivityCreated has set the font.
   */
  public final Typeface getTypeface() {
    Typeface value = this.typeface;
    if (value != null) {
      return value;
    }
    Intrinsics.throwUninitializedPropertyAccessException("typeface");
    throw null;
  }

  public final ArrayList<String> getXAxisLabels() {
    return this.xAxisLabels;
  }

  public final void setBinding(FragmentAccumulativeChartBinding fragmentAccumulativeChartBinding) {
    Intrinsics.checkNotNullParameter(fragmentAccumulativeChartBinding, "<set-?>");
    this.binding = fragmentAccumulativeChartBinding;
  }

  public final void setTotal(double total) {
    this.total = total;
  }

  public final void setTypeface(Typeface typeface) {
    Intrinsics.checkNotNullParameter(typeface, "<set-?>");
    this.typeface = typeface;
  }

  public final void setSevenDays(boolean sevenDays) {
    this.sevenDays = sevenDays;
  }

  /**
   * Can be called again to redraw with the other mode, because the labels are cleared and all
   * chart settings are applied again on each call.
   */
  public final void drawChart(boolean lastSevenDays) {
    try {
      getBinding().lineChart.getDescription().setEnabled(false);
      getBinding().lineChart.getLegend().setEnabled(false);
      getBinding().lineChart.setPinchZoom(false);
      getBinding().lineChart.setScaleEnabled(false);
      ArrayList<Entry> entries = new ArrayList<>();
      List<ProfitsData> shownProfits = this.profits;
      if (lastSevenDays) {
        // takeLast returns at most the last seven rows, or all of them when there are fewer.
        shownProfits = kotlin.collections.CollectionsKt.takeLast(shownProfits, 7);
      }
      // Without clearing, a redraw would append after the old labels and indices would no longer
      // match the x positions.
      this.xAxisLabels.clear();
      double cumulative = this.total;
      if (!lastSevenDays) {
        // The full history starts from zero. For example, a total of 5.0 with rows of 1.5 and -2.0
        // gives 6.5 and 4.5 in seven-day mode, but 1.5 and -0.5 otherwise.
        cumulative = 0.0d;
      }
      float x = 0.0f;
      // Both extremes start at zero, so the axis range computed later always includes zero even
      // when every point is positive or every point is negative.
      double max = 0.0d;
      double min = 0.0d;
      for (ProfitsData profitsData : shownProfits) {
        // A date that does not parse throws here and escapes through the catch block below.
        Date date = PersianDateUtils.INSTANCE.getDateFormat().parse(profitsData.getReport_date());
        // The full formatted date is stored here; the axis formatter shows only its last five
        // characters, and the marker gets the whole label.
        this.xAxisLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
        cumulative += profitsData.getTotal_profit_percentage_d();
        if (cumulative > max) {
          max = cumulative;
        }
        if (cumulative < min) {
          min = cumulative;
        }
        // x counts up from 0, so each point's x value is its index in xAxisLabels.
        entries.add(new Entry(x, (float) cumulative));
        x += 1.0f;
      }
      LineDataSet dataSet = new LineDataSet(entries, "dataset1");
      dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
      dataSet.setLineWidth(2.0f);
      dataSet.setCircleRadius(10.0f);
      dataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
      dataSet.setCircleHoleRadius(4.0f);
      dataSet.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
      dataSet.setDrawHorizontalHighlightIndicator(false);
      dataSet.enableDashedHighlightLine(8.0f, 8.0f, 8.0f);
      Context context = requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      dataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null));
      dataSet.setDrawValues(false);
      dataSet.setDrawCircles(false);
      ArrayList<ILineDataSet> dataSets = new ArrayList<>();
      dataSets.add(dataSet);
      getBinding().lineChart.setData(new LineData(dataSets));
      getBinding().lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
      getBinding().lineChart.getXAxis().setTypeface(getTypeface());
      getBinding().lineChart.getXAxis().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getXAxis().setTextSize(12.0f);
      getBinding().lineChart.getXAxis().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getXAxis().setAxisLineWidth(2.0f);
      getBinding().lineChart.getXAxis().setDrawGridLines(false);
      getBinding().lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
          int index = (int) value;
          // Axis values outside the label list, such as negative ones or those past the last
          // point, get an empty label instead of an index error.
          if (index < 0 || index >= AccumulativeChartFragment.this.getXAxisLabels().size()) {
            return "";
          }
          String label = AccumulativeChartFragment.this.getXAxisLabels().get(index);
          Intrinsics.checkNotNullExpressionValue(label, "xaxisLables.get(value.toInt())");
          // Each label must be at least five characters long; a ten-character label keeps only
          // characters 5 to 9.
          String substring = label.substring(AccumulativeChartFragment.this.getXAxisLabels().get(index).length() - 5);
          Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
          return substring;
        }
      });
      getBinding().lineChart.getAxisLeft().setTextSize(12.0f);
      getBinding().lineChart.getAxisRight().setEnabled(false);
      getBinding().lineChart.getAxisLeft().setTypeface(getTypeface());
      getBinding().lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getAxisLeft().setAxisLineWidth(2.0f);
      // Makes the axis symmetric around zero using the larger magnitude. With max 12.3 and min
      // -27, the range becomes 27.
      if (max < Math.abs(min)) {
        max = Math.abs(min);
      }
      double range;
      if (max == 0.0d) {
        // With no data or all-zero data, a range of 1 keeps the axis from collapsing to nothing.
        range = 1;
      } else {
        range = max;
      }
      double step = (double) 10;
      // Rounds up to the next multiple of 10, so 27 gives ceil(2.7)*10 = 30 and the axis runs from
      // -30 to 30. A range of 1 gives -10 to 10.
      double ceil = Math.ceil(range / step) * step;
      getBinding().lineChart.getAxisLeft().setAxisMinimum((float) (-ceil));
      getBinding().lineChart.getAxisLeft().setAxisMaximum((float) ceil);
      getBinding().lineChart.getAxisLeft().enableGridDashedLine(20.0f, 20.0f, 20.0f);
      getBinding().lineChart.getAxisLeft().setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
      // Extra bottom padding leaves room for the x-axis labels.
      getBinding().lineChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
      getBinding().lineChart.getAxisLeft().setValueFormatter(new PercentFormatter());
      Context markerContext = requireContext();
      Intrinsics.checkNotNullExpressionValue(markerContext, "requireContext()");
      // Shares xAxisLabels by reference, so the marker can show the full date for a highlighted
      // index.
      ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, this.xAxisLabels, 1);
      getBinding().lineChart.setMarker(chartMarkerView);
      // Forces a redraw so the new data and settings show at once.
      getBinding().lineChart.invalidate();
    } catch (Throwable throwable) {
      // sneakyThrow never returns; the throw only satisfies the compiler that this path ends.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable, such as a date parse error, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked after erasure, so the original throwable is thrown unchanged even when
    // it is a checked exception.
    throw (T) thrown;
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Delegates to the private constructor; the static Companion field above is built through this
     * constructor with a null argument.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * These bundle keys must match the ones read back in onCreate.
     */
    public final AccumulativeChartFragment newInstance(ArrayList<ProfitsData> data, boolean sevenDays, double total) {
      Intrinsics.checkNotNullParameter(data, "data");
      AccumulativeChartFragment accumulativeChartFragment = new AccumulativeChartFragment();
      Bundle bundle = new Bundle();
      // Rows are stored as a Parcelable list, so ProfitsData must stay Parcelable for this to
      // work.
      bundle.putParcelableArrayList("data", data);
      bundle.putBoolean("seven", sevenDays);
      // Read back into total; it only affects the chart when sevenDays is true.
      bundle.putDouble("total", total);
      accumulativeChartFragment.setArguments(bundle);
      return accumulativeChartFragment;
    }
  }
}
