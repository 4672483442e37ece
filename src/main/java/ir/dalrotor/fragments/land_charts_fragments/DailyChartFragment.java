/*
 * Draws a bar chart of each report row's total profit, taken from a list passed through fragment
 * arguments. The Companion factory stores the rows and a seven-day flag; onCreate copies them into
 * fields, and onActivityCreated then calls drawChart after the binding has been inflated in
 * onCreateView. In seven-day mode only the last seven rows are plotted. drawChart loads the font
 * itself, because setTypeface only checks its argument and keeps nothing. xAxisLabels is rebuilt
 * on each draw and shared with the x-axis formatter and the marker view, which both index it by
 * bar position.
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import ir.dalrotor.binding.DailyChartBinding;
import ir.dalrotor.models.MyBarDataSet;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.utils.ChartMarkerView;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class DailyChartFragment extends Fragment {

  /**
   * Filled only in onCreate from the "data" argument; drawChart reads it without changing it.
   */
  private final ArrayList<ProfitsData> profits = new ArrayList<>();
  /**
   * Cleared and refilled on each draw so that label i matches the bar at x = i. The marker view
   * holds this same list object.
   */
  private final ArrayList<String> xAxisLabels = new ArrayList<>();
  public static final Companion Companion = new Companion(null);
  /**
   * Assigned in onCreateView; getBinding throws if it is read earlier.
   */
  public DailyChartBinding binding;
  private boolean sevenDays;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Typeface font = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
    // A null font fails here, even though setTypeface keeps nothing.
    Intrinsics.checkNotNull(font);
    Intrinsics.checkNotNullExpressionValue(font, "getFont(requireContext(), R.font.vazir_regular)!!");
    setTypeface(font);
    drawChart(this.sevenDays);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      ArrayList<ProfitsData> list = this.profits;
      ArrayList<ProfitsData> parcelableArrayList = arguments.getParcelableArrayList("data");
      // Arguments without a "data" list fail here; the Companion factory always supplies one.
      Intrinsics.checkNotNull(parcelableArrayList);
      list.addAll(parcelableArrayList);
      // A missing key defaults to false, which plots the full history.
      this.sevenDays = arguments.getBoolean("seven");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    DailyChartBinding inflate = DailyChartBinding.inflate(inflater, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
    setBinding(inflate);
    return getBinding().getRoot();
  }

  /**
   * Throws UninitializedPropertyAccessException before onCreateView has run.
   */
  public final DailyChartBinding getBinding() {
    DailyChartBinding dailyChartBinding = this.binding;
    if (dailyChartBinding != null) {
      return dailyChartBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public final ArrayList<ProfitsData> getProfits() {
    return this.profits;
  }

  public final ArrayList<String> getXAxisLabels() {
    return this.xAxisLabels;
  }

  public final void setBinding(DailyChartBinding dailyChartBinding) {
    Intrinsics.checkNotNullParameter(dailyChartBinding, "<set-?>");
    this.binding = dailyChartBinding;
  }

  public final void setSevenDays(boolean sevenDays) {
    this.sevenDays = sevenDays;
  }

  /**
   * Each call rebuilds the entries and labels and applies every chart setting again, so it can be
   * called again to switch modes.
   */
  public final void drawChart(boolean lastSevenDays) {
    try {
      getBinding().barChart.getDescription().setEnabled(false);
      getBinding().barChart.getLegend().setEnabled(false);
      getBinding().barChart.setScaleEnabled(false);
      ArrayList<BarEntry> entries = new ArrayList<>();
      List<ProfitsData> shownProfits = this.profits;
      if (lastSevenDays) {
        // Keeps at most the last seven rows, or every row when there are fewer.
        shownProfits = kotlin.collections.CollectionsKt.takeLast(shownProfits, 7);
      }
      this.xAxisLabels.clear();
      float x = 0.0f;
      Iterator<ProfitsData> it = shownProfits.iterator();
      while (it.hasNext()) {
        ProfitsData profitsData = it.next();
        // A date that fails to parse throws here and escapes through the catch block below.
        Date date = PersianDateUtils.INSTANCE.getDateFormat().parse(profitsData.getReport_date());
        this.xAxisLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
        // Narrowed to float because BarEntry stores float values.
        float totalProfit = (float) profitsData.getTotal_profit_d();
        entries.add(new BarEntry(x, totalProfit));
        x += 1.0f;
      }
      // Loaded again here rather than kept from onActivityCreated; this result is not null-checked
      // before it goes to the axes.
      Typeface font = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
      MyBarDataSet myBarDataSet = new MyBarDataSet(entries, "dataset1");
      // The color list holds green, then red; which color each bar uses is decided inside
      // MyBarDataSet.
      myBarDataSet.setColors(kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_green)),
          Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_red))}));
      Context context = requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      myBarDataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null));
      myBarDataSet.setDrawValues(false);
      getBinding().barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
      getBinding().barChart.getXAxis().setTypeface(font);
      getBinding().barChart.getXAxis().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getXAxis().setTextSize(12.0f);
      getBinding().barChart.getXAxis().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getXAxis().setAxisLineWidth(2.0f);
      getBinding().barChart.getXAxis().setDrawGridLines(false);
      // Adds half a unit after the last bar so that the bar centered on the final index is not
      // clipped at the edge.
      getBinding().barChart.getXAxis().setSpaceMax(0.5f);
      // Left-axis labels show one tenth of each value in compact form.
      getBinding().barChart.getAxisLeft().setValueFormatter(new ScaledLabelFormatter());
      getBinding().barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
          // The axis value is cut to an index and used with no range check, so the chart must only
          // ask for values within the label list.
          int index = (int) value;
          String label = DailyChartFragment.this.getXAxisLabels().get(index);
          Intrinsics.checkNotNullExpressionValue(label, "xaxisLables.get(value.toInt())");
          // Shows only the last five characters of the label, so every label must be at least five
          // characters long.
          String substring = label.substring(DailyChartFragment.this.getXAxisLabels().get(index).length() - 5);
          Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
          return substring;
        }
      });
      getBinding().barChart.getAxisLeft().setTextSize(12.0f);
      getBinding().barChart.getAxisRight().setEnabled(false);
      getBinding().barChart.getAxisLeft().setTypeface(font);
      getBinding().barChart.getAxisLeft().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getAxisLeft().setAxisLineWidth(2.0f);
      getBinding().barChart.getAxisLeft().enableGridDashedLine(20.0f, 20.0f, 20.0f);
      getBinding().barChart.getAxisLeft().setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
      // Extra bottom padding makes room for the x-axis labels.
      getBinding().barChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
      IBarDataSet[] dataSets = {myBarDataSet};
      // Data is attached after the axis setup; invalidate below then redraws with everything in
      // place.
      getBinding().barChart.setData(new BarData(dataSets));
      Context markerContext = requireContext();
      Intrinsics.checkNotNullExpressionValue(markerContext, "requireContext()");
      // The marker gets the same label list by reference, so it can look up the full date of a
      // highlighted bar.
      ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, this.xAxisLabels, 2);
      getBinding().barChart.setMarker(chartMarkerView);
      getBinding().barChart.invalidate();
    } catch (Throwable throwable) {
      // sneakyThrow never returns; this throw only satisfies the compiler that this path ends.
      throw sneakyThrow(throwable);
    }
  }

  public final void setTypeface(Typeface typeface) {
    // Only rejects null; the typeface is not stored anywhere.
    Intrinsics.checkNotNullParameter(typeface, "<set-?>");
  }

  // Rethrows any throwable, such as a date parse error, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable, checked or not, is rethrown as is.
    throw (T) thrown;
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Delegates to the private constructor; used once to build the static Companion field with a
     * null argument.
     */
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * These keys must match the ones read in onCreate. Unlike the accumulative chart, no total is
     * stored.
     */
    public final DailyChartFragment newInstance(ArrayList<ProfitsData> data, boolean sevenDays) {
      Intrinsics.checkNotNullParameter(data, "data");
      DailyChartFragment dailyChartFragment = new DailyChartFragment();
      Bundle bundle = new Bundle();
      // Rows are stored as a Parcelable list, so ProfitsData must stay Parcelable.
      bundle.putParcelableArrayList("data", data);
      bundle.putBoolean("seven", sevenDays);
      dailyChartFragment.setArguments(bundle);
      return dailyChartFragment;
    }
  }
}
