package ir.dalrotor.fragments.land_charts_fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g.h.a.a.e.e_2;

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

import k.e0.d.l_2;

import market.nobitex.testnet.R;

/**
 * Bar chart of each row's own total profit in list order. Unlike the accumulative chart, values
 * are not summed and no starting total is used.
 */
public final class DailyChartFragment extends Fragment {

  private final ArrayList<ProfitsData> profits = new ArrayList<>();
  private final ArrayList<String> xAxisLabels = new ArrayList<>();
  public static final Companion Companion = new Companion(null);
  public DailyChartBinding binding;
  private boolean sevenDays;

  @Override
  public void O0(Bundle savedInstanceState) {
    super.O0(savedInstanceState);
    Typeface font = f.j.e.f.h_2.g(requireContext(), R.font.vazir_regular);
    l_2.e(font);
    l_2.f(font, "getFont(requireContext(), R.font.vazir_regular)!!");
    setTypeface(font);
    drawChart(this.sevenDays);
  }

  @Override
  public void U0(Bundle savedInstanceState) {
    super.U0(savedInstanceState);
    // Without arguments the chart stays empty. Rows are appended to profits rather than replacing
    // its contents.
    Bundle arguments = getArguments();
    if (arguments != null) {
      ArrayList<ProfitsData> list = this.profits;
      ArrayList<ProfitsData> parcelableArrayList = arguments.getParcelableArrayList("data");
      l_2.e(parcelableArrayList);
      list.addAll(parcelableArrayList);
      this.sevenDays = arguments.getBoolean("seven");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    l_2.g(inflater, "inflater");
    DailyChartBinding inflate = DailyChartBinding.inflate(inflater, viewGroup, false);
    l_2.f(inflate, "inflate(inflater,container,false)");
    setBinding(inflate);
    return getBinding().getRoot();
  }

  public final DailyChartBinding getBinding() {
    DailyChartBinding dailyChartBinding = this.binding;
    if (dailyChartBinding != null) {
      return dailyChartBinding;
    }
    l_2.s("binding");
    throw null;
  }

  public final ArrayList<ProfitsData> getProfits() {
    return this.profits;
  }

  public final ArrayList<String> getXAxisLabels() {
    return this.xAxisLabels;
  }

  public final void setBinding(DailyChartBinding dailyChartBinding) {
    l_2.g(dailyChartBinding, "<set-?>");
    this.binding = dailyChartBinding;
  }

  public final void setSevenDays(boolean sevenDays) {
    this.sevenDays = sevenDays;
  }

  public final void drawChart(boolean lastSevenDays) {
    try {
      getBinding().barChart.getDescription().g(false);
      getBinding().barChart.getLegend().g(false);
      getBinding().barChart.setScaleEnabled(false);
      ArrayList<g.h.a.a.d.c> entries = new ArrayList<>();
      List<ProfitsData> shownProfits = this.profits;
      if (lastSevenDays) {
        shownProfits = k.z.j_2.X(shownProfits, 7);
      }
      this.xAxisLabels.clear();
      float x = 0.0f;
      Iterator<ProfitsData> it = shownProfits.iterator();
      while (it.hasNext()) {
        ProfitsData profitsData = it.next();
        Date date = PersianDateUtils.INSTANCE.getDateFormat().parse(profitsData.getReport_date());
        this.xAxisLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
        // The double profit is narrowed to float for the bar entry.
        float totalProfit = (float) profitsData.getTotal_profit_d();
        entries.add(new g.h.a.a.d.c(x, totalProfit));
        // x is always the index of its label in xAxisLabels, which the x-axis formatter relies on.
        x += 1.0f;
      }
      // The font for both axes is loaded here, independently of setTypeface.
      Typeface font = f.j.e.f.h_2.g(requireContext(), R.font.vazir_regular);
      MyBarDataSet myBarDataSet = new MyBarDataSet(entries, "dataset1");
      myBarDataSet.setColors(k.z.j_2.j(new Integer[]{Integer.valueOf(f.j.e.a.d(requireContext(), R.color.new_green)),
          Integer.valueOf(f.j.e.a.d(requireContext(), R.color.new_red))}));
      Context context = requireContext();
      l_2.f(context, "requireContext()");
      myBarDataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null));
      myBarDataSet.setDrawValues(false);
      getBinding().barChart.getXAxis().c0(g.h.a.a.c.i_2.a.BOTTOM);
      getBinding().barChart.getXAxis().j(font);
      getBinding().barChart.getXAxis().h(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getXAxis().i(12.0f);
      getBinding().barChart.getXAxis().J(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getXAxis().K(2.0f);
      getBinding().barChart.getXAxis().O(false);
      getBinding().barChart.getXAxis().U(0.5f);
      // Left-axis labels show values divided by 10, as done in ScaledLabelFormatter.
      getBinding().barChart.getAxisLeft().W(new ScaledLabelFormatter());
      getBinding().barChart.getXAxis().W(new e_2() {
        @Override
        public String f(float value) {
          // The float is truncated to an index, and the last five characters of that label are
          // shown. A label shorter than five characters throws.
          int index = (int) value;
          String label = DailyChartFragment.this.getXAxisLabels().get(index);
          l_2.f(label, "xaxisLables.get(value.toInt())");
          String substring = label.substring(DailyChartFragment.this.getXAxisLabels().get(index).length() - 5);
          l_2.f(substring, "this as java.lang.String).substring(startIndex)");
          return substring;
        }
      });
      getBinding().barChart.getAxisLeft().i(12.0f);
      getBinding().barChart.getAxisRight().g(false);
      getBinding().barChart.getAxisLeft().j(font);
      getBinding().barChart.getAxisLeft().h(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getAxisLeft().J(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().barChart.getAxisLeft().K(2.0f);
      getBinding().barChart.getAxisLeft().o(20.0f, 20.0f, 20.0f);
      getBinding().barChart.getAxisLeft().Q(f.j.e.a.d(requireContext(), R.color.grid_color));
      getBinding().barChart.A(0.0f, 0.0f, 0.0f, 12.0f);
      g.h.a.a.g.b.a[] dataSets = {myBarDataSet};
      getBinding().barChart.setData(new g.h.a.a.d.a(dataSets));
      Context markerContext = requireContext();
      l_2.f(markerContext, "requireContext()");
      ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, this.xAxisLabels, 2);
      getBinding().barChart.setMarker(chartMarkerView);
      getBinding().barChart.invalidate();
    } catch (Throwable throwable) {
      // Rethrows the original throwable unchanged, for example a ParseException from a malformed
      // report date.
      throw sneakyThrow(throwable);
    }
  }

  public final void setTypeface(Typeface typeface) {
    l_2.g(typeface, "<set-?>");
  }

  // Rethrows any throwable, such as a date parse error, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(k.e0.d.g_2 marker) {
      this();
    }

    /**
     * These keys must match the ones read in U0. Unlike the accumulative chart, no total is
     * stored.
     */
    public final DailyChartFragment newInstance(ArrayList<ProfitsData> data, boolean sevenDays) {
      l_2.g(data, "data");
      DailyChartFragment dailyChartFragment = new DailyChartFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("data", data);
      bundle.putBoolean("seven", sevenDays);
      dailyChartFragment.setArguments(bundle);
      return dailyChartFragment;
    }
  }
}
