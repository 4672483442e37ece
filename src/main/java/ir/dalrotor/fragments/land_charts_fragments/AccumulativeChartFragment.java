package ir.dalrotor.fragments.land_charts_fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g.h.a.a.d.p_2;
import g.h.a.a.d.q_2;
import g.h.a.a.d.r_2;

import ir.dalrotor.binding.FragmentAccumulativeChartBinding;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.utils.ChartMarkerView;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k.e0.d.l_2;

import market.nobitex.testnet.R;

/**
 * Line chart of the running profit percentage, with one point per report row in list order. U0
 * reads the arguments into fields, and O0 then draws the chart from them.
 */
public final class AccumulativeChartFragment extends Fragment {

  private final ArrayList<ProfitsData> profits = new ArrayList<>();
  private final ArrayList<String> xAxisLabels = new ArrayList<>();
  public static final Companion Companion = new Companion(null);
  public FragmentAccumulativeChartBinding binding;
  public Typeface typeface;
  private boolean sevenDays;
  private double total;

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
    Bundle arguments = getArguments();
    if (arguments != null) {
      ArrayList<ProfitsData> list = this.profits;
      ArrayList<ProfitsData> parcelableArrayList = arguments.getParcelableArrayList("data");
      l_2.e(parcelableArrayList);
      list.addAll(parcelableArrayList);
      this.sevenDays = arguments.getBoolean("seven");
      this.total = arguments.getDouble("total");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    l_2.g(inflater, "inflater");
    FragmentAccumulativeChartBinding inflate = FragmentAccumulativeChartBinding.inflate(inflater, viewGroup, false);
    l_2.f(inflate, "inflate(inflater,container,false)");
    setBinding(inflate);
    return getBinding().getRoot();
  }

  public final FragmentAccumulativeChartBinding getBinding() {
    FragmentAccumulativeChartBinding fragmentAccumulativeChartBinding = this.binding;
    if (fragmentAccumulativeChartBinding != null) {
      return fragmentAccumulativeChartBinding;
    }
    l_2.s("binding");
    throw null;
  }

  public final ArrayList<ProfitsData> getProfits() {
    return this.profits;
  }

  public final Typeface getTypeface() {
    Typeface value = this.typeface;
    if (value != null) {
      return value;
    }
    l_2.s("typeface");
    throw null;
  }

  public final ArrayList<String> getXAxisLabels() {
    return this.xAxisLabels;
  }

  public final void setBinding(FragmentAccumulativeChartBinding fragmentAccumulativeChartBinding) {
    l_2.g(fragmentAccumulativeChartBinding, "<set-?>");
    this.binding = fragmentAccumulativeChartBinding;
  }

  public final void setTotal(double total) {
    this.total = total;
  }

  public final void setTypeface(Typeface typeface) {
    l_2.g(typeface, "<set-?>");
    this.typeface = typeface;
  }

  public final void setSevenDays(boolean sevenDays) {
    this.sevenDays = sevenDays;
  }

  public final void drawChart(boolean lastSevenDays) {
    try {
      getBinding().lineChart.getDescription().g(false);
      getBinding().lineChart.getLegend().g(false);
      getBinding().lineChart.setPinchZoom(false);
      getBinding().lineChart.setScaleEnabled(false);
      ArrayList<p_2> entries = new ArrayList<>();
      List<ProfitsData> shownProfits = this.profits;
      if (lastSevenDays) {
        shownProfits = k.z.j_2.X(shownProfits, 7);
      }
      this.xAxisLabels.clear();
      // In seven-day mode the curve starts from total, otherwise from zero. With total 5 and daily
      // percentages 1 and -2, the points are 6 and 4.
      double cumulative = this.total;
      if (!lastSevenDays) {
        cumulative = 0.0d;
      }
      float x = 0.0f;
      // Starting both bounds at zero keeps zero inside the axis range, even when every point lies
      // on one side of it.
      double max = 0.0d;
      double min = 0.0d;
      for (ProfitsData profitsData : shownProfits) {
        Date date = PersianDateUtils.INSTANCE.getDateFormat().parse(profitsData.getReport_date());
        this.xAxisLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
        cumulative += profitsData.getTotal_profit_percentage_d();
        if (cumulative > max) {
          max = cumulative;
        }
        if (cumulative < min) {
          min = cumulative;
        }
        // x counts up from 0 and each label is added in the same pass, so x is always the index of
        // its label in xAxisLabels.
        entries.add(new p_2(x, (float) cumulative));
        x += 1.0f;
      }
      r_2 dataSet = new r_2(entries, "dataset1");
      dataSet.setColor(f.j.e.a.d(requireContext(), R.color.color_chart_dataset));
      dataSet.m0(2.0f);
      dataSet.s0(10.0f);
      dataSet.p0(f.j.e.a.d(requireContext(), R.color.color_purpule_chart));
      dataSet.r0(4.0f);
      dataSet.q0(f.j.e.a.d(requireContext(), R.color.color_purple_dashbord));
      dataSet.g0(false);
      dataSet.e0(8.0f, 8.0f, 8.0f);
      Context context = requireContext();
      l_2.f(context, "requireContext()");
      dataSet.setHighLightColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.colorWhite, null, false, 6, null));
      dataSet.setDrawValues(false);
      dataSet.u0(false);
      ArrayList<g.h.a.a.g.b.f_2> dataSets = new ArrayList<>();
      dataSets.add(dataSet);
      getBinding().lineChart.setData(new q_2(dataSets));
      getBinding().lineChart.getXAxis().c0(g.h.a.a.c.i_2.a.BOTTOM);
      getBinding().lineChart.getXAxis().j(getTypeface());
      getBinding().lineChart.getXAxis().h(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getXAxis().i(12.0f);
      getBinding().lineChart.getXAxis().J(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getXAxis().K(2.0f);
      getBinding().lineChart.getXAxis().O(false);
      getBinding().lineChart.getXAxis().W(new g.h.a.a.e.f_2() {
        @Override
        public String f(float value) {
          // The float is truncated to an index, and the last five characters of that label are
          // shown. A label shorter than five characters throws.
          int index = (int) value;
          String label = AccumulativeChartFragment.this.getXAxisLabels().get(index);
          l_2.f(label, "xaxisLables.get(value.toInt())");
          String substring = label.substring(AccumulativeChartFragment.this.getXAxisLabels().get(index).length() - 5);
          l_2.f(substring, "this as java.lang.String).substring(startIndex)");
          return substring;
        }
      });
      getBinding().lineChart.getAxisLeft().i(12.0f);
      getBinding().lineChart.getAxisRight().g(false);
      getBinding().lineChart.getAxisLeft().j(getTypeface());
      getBinding().lineChart.getAxisLeft().h(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getAxisLeft().J(f.j.e.a.d(requireContext(), R.color.color_gray_dashbord));
      getBinding().lineChart.getAxisLeft().K(2.0f);
      // The left axis is symmetric around zero. It is sized by the larger magnitude and rounded up
      // to a multiple of 10. With max 23 and min -37 the axis runs from -40 to 40, and an all-zero
      // series gives -10 to 10.
      if (max < Math.abs(min)) {
        max = Math.abs(min);
      }
      double range;
      if (max == 0.0d) {
        range = 1;
      } else {
        range = max;
      }
      double step = (double) 10;
      double ceil = Math.ceil(range / step) * step;
      getBinding().lineChart.getAxisLeft().M((float) (-ceil));
      getBinding().lineChart.getAxisLeft().L((float) ceil);
      getBinding().lineChart.getAxisLeft().o(20.0f, 20.0f, 20.0f);
      getBinding().lineChart.getAxisLeft().Q(f.j.e.a.d(requireContext(), R.color.grid_color));
      getBinding().lineChart.A(0.0f, 0.0f, 0.0f, 12.0f);
      getBinding().lineChart.getAxisLeft().W(new PercentFormatter());
      Context markerContext = requireContext();
      l_2.f(markerContext, "requireContext()");
      ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, this.xAxisLabels, 1);
      getBinding().lineChart.setMarker(chartMarkerView);
      getBinding().lineChart.invalidate();
    } catch (Throwable throwable) {
      // Rethrows the original throwable unchanged, for example a ParseException from a malformed
      // report date.
      throw sneakyThrow(throwable);
    }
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
     * These bundle keys must match the ones read back in U0.
     */
    public final AccumulativeChartFragment newInstance(ArrayList<ProfitsData> data, boolean sevenDays, double total) {
      l_2.g(data, "data");
      AccumulativeChartFragment accumulativeChartFragment = new AccumulativeChartFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("data", data);
      bundle.putBoolean("seven", sevenDays);
      bundle.putDouble("total", total);
      accumulativeChartFragment.setArguments(bundle);
      return accumulativeChartFragment;
    }
  }
}
