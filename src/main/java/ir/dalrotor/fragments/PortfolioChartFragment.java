package ir.dalrotor.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;

import g.h.a.a.c.i_2;
import g.h.a.a.c.j_2;
import g.h.a.a.d.c;
import g.h.a.a.d.p_2;
import g.h.a.a.d.q_2;
import g.h.a.a.d.r_2;
import g.h.a.a.e.e_2;
import g.h.a.a.e.f_2;

import ir.dalrotor.App;
import ir.dalrotor.activities.PortfolioActivity;
import ir.dalrotor.binding.PortfolioChartBinding;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment;
import ir.dalrotor.models.MyBarDataSet;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.navigation.StatPeriod;
import ir.dalrotor.utils.ChartMarkerView;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import market.nobitex.testnet.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Shows three charts (accumulative percent, daily profit bars and total balance) from one
 * ProfitsData list. Each entry's x value is its list position, which also indexes xLabels, so both
 * lists must stay the same length and order.
 */
public final class PortfolioChartFragment extends Fragment {
    private boolean seven;
    private String date;
    private final SimpleDateFormat dateFormat;
    private final ArrayList<String> xLabels;
    private ArrayList<ProfitsData> profitsData;
    public PortfolioChartBinding binding;
    private double total;

    /**
     * Build instances through FACTORY so the argument keys match the ones read in onCreate.
     */
    public static final PortfolioChartFactory FACTORY = new PortfolioChartFactory();

    public PortfolioChartFragment() {
        this.date = "";
        this.profitsData = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.xLabels = new ArrayList<>();
    }

    public static final class PortfolioChartFactory {
        private PortfolioChartFactory() {
        }

        /**
         * The keys written here ("data", "seven", "date", "total") must stay in step with
         * onCreate, or the values arrive as defaults.
         */
        public final PortfolioChartFragment create(ArrayList<ProfitsData> data,
                                                   boolean seven, String date, double total) {
            PortfolioChartFragment portfolioChartFragment = new PortfolioChartFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", data);
            bundle.putBoolean("seven", seven);
            bundle.putString("date", date);
            bundle.putDouble("total", total);
            portfolioChartFragment.setArguments(bundle);
            return portfolioChartFragment;
        }
    }

    /**
     * Plots one bar per entry from total_profit_d. Needs the binding from onCreateView and the
     * labels from onCreate, so it only runs from onActivityCreated.
     */
    private final void setupBarChart() {
        getBinding().dailyChart.getDescription().g(false);
        getBinding().dailyChart.getLegend().g(false);
        getBinding().dailyChart.setScaleEnabled(false);
        ArrayList<c> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        // x counts 0, 1, 2, ... so the axis formatter can turn it back into an xLabels index.
        float x = 0.0f;
        while (it.hasNext()) {
            float profit = (float) it.next().getTotal_profit_d();
            entries.add(new c(x, profit));
            x += 1.0f;
        }
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        MyBarDataSet myBarDataSet = new MyBarDataSet(entries, "dataset1");
        myBarDataSet.setColors(k.z.j_2.j(new Integer[]{Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_green)),
                Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_red))}));
        Context context = requireContext();
        myBarDataSet.setHighLightColor(ViewUtilsKt.getThemeColor$default(context, R.attr.colorWhite, null, false, 6, null));
        myBarDataSet.setDrawValues(false);
        i_2 xAxis = getBinding().dailyChart.getXAxis();
        xAxis.c0(i_2.a.BOTTOM);
        xAxis.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.i(12.0f);
        xAxis.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.K(2.0f);
        xAxis.O(false);
        xAxis.U(0.5f);
        xAxis.T(3, true);
        xAxis.W(new e_2() {
            // Shows the last five characters of the date label.
            @Override
            public String f(float value) {
                // The cast drops any fraction, so 2.7 reads label 2. Labels shorter than five
                // characters make substring throw.
                String label = xLabels.get((int) value);
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        getBinding().dailyChart.getXAxis().j(typeface);
        getBinding().dailyChart.getAxisRight().g(false);
        j_2 axisLeft = getBinding().dailyChart.getAxisLeft();
        axisLeft.W(new PriceAxisFormatter());
        axisLeft.i(12.0f);
        axisLeft.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.K(2.0f);
        axisLeft.o(20.0f, 20.0f, 20.0f);
        axisLeft.Q(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().dailyChart.getAxisLeft().j(typeface);
        getBinding().dailyChart.A(0.0f, 0.0f, 0.0f, 12.0f);
        g.h.a.a.d.a barData = new g.h.a.a.d.a(new g.h.a.a.g.b.a[]{myBarDataSet});
        getBinding().dailyChart.setData(barData);
        Context markerContext = requireContext();
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 2);
        getBinding().dailyChart.setMarker(chartMarkerView);
        getBinding().dailyChart.invalidate();
    }

    /**
     * Appends one Persian-formatted label per entry, in list order. It never clears xLabels, so a
     * second call would double the labels and misalign them with the chart indexes.
     */
    public final void parseDates() {
        try {
            for (ProfitsData profitsData : this.profitsData) {
                // A report date that doesn't fit yyyy-MM-dd (four-digit year, two-digit month and
                // day) makes parse throw ParseException, which is rethrown unchanged and stops
                // onCreate.
                Date date = this.dateFormat.parse(profitsData.getReport_date());
                this.xLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original exception propagates
        // as-is. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Plots the raw total_balance_d of each entry, with no running sum, unlike the accumulative
     * chart.
     */
    public final void setupBalanceChart() {
        getBinding().totalChart.getAxisRight().g(false);
        ArrayList<p_2> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        float x = 0.0f;
        while (it.hasNext()) {
            float balance = (float) it.next().getTotal_balance_d();
            entries.add(new p_2(x, balance));
            x += 1.0f;
        }
        r_2 dataSet = new r_2(entries, "dataset1");
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
        dataSet.m0(2.0f);
        dataSet.s0(10.0f);
        dataSet.p0(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
        dataSet.r0(4.0f);
        dataSet.q0(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
        dataSet.g0(false);
        dataSet.e0(8.0f, 8.0f, 8.0f);
        Context context = requireContext();
        dataSet.setHighLightColor(ViewUtilsKt.getThemeColor$default(context, R.attr.colorWhite, null, false, 6, null));
        dataSet.setDrawValues(false);
        dataSet.k0(true);
        dataSet.l0(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
        dataSet.u0(false);
        ArrayList<g.h.a.a.g.b.f_2> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        q_2 lineData = new q_2(dataSets);
        LineChart lineChart = getBinding().totalChart;
        lineChart.setData(lineData);
        lineChart.getDescription().g(false);
        lineChart.getLegend().g(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.A(0.0f, 0.0f, 0.0f, 12.0f);
        i_2 xAxis = getBinding().totalChart.getXAxis();
        xAxis.c0(i_2.a.BOTTOM);
        xAxis.j(xAxis.c());
        xAxis.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.i(12.0f);
        xAxis.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.K(2.0f);
        xAxis.O(false);
        xAxis.T(3, true);
        xAxis.W(new f_2() {
            // Shows the last five characters of the date label.
            @Override
            public String f(float value) {
                String label = xLabels.get((int) value);
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        j_2 axisLeft = getBinding().totalChart.getAxisLeft();
        axisLeft.i(12.0f);
        axisLeft.j(axisLeft.c());
        axisLeft.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.K(2.0f);
        axisLeft.o(20.0f, 20.0f, 20.0f);
        axisLeft.Q(ContextCompat.getColor(requireContext(), R.color.grid_color));
        axisLeft.W(new ScaledAxisFormatter());
        Context markerContext = requireContext();
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 3);
        getBinding().totalChart.setMarker(chartMarkerView);
        getBinding().totalChart.invalidate();
        getBinding().totalChart.r(this.profitsData.size() - 1.0f, 0);
    }

    /**
     * Every handler logs the analytics event first and then navigates. The casts require this
     * fragment to be hosted by PortfolioActivity, or a ClassCastException is thrown on click.
     */
    public final void setClickListeners() {
        getBinding().accumulativeFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackAccumulativeChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.ACCUMULATIVE);
            }
        });
        getBinding().dailyFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackDailyChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.DAILY);
            }
        });
        getBinding().totalFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackTotalChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.TOTAL);
            }
        });
        getBinding().accumulativeInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("accumulative_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.accumulative_portfolio);
                String info = getString(R.string.accumulative_portfolio_info);
                factory.newInstance(title, info).J2(j0(), null);
            }
        });
        getBinding().dailyInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("daily_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.daily_profits_and_loss);
                String info = getString(R.string.daily_profits_and_loss_info);
                factory.newInstance(title, info).J2(j0(), null);
            }
        });
        getBinding().totalInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("total_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.assets_value_irt);
                String info = getString(R.string.assets_value_irt_info);
                factory.newInstance(title, info).J2(j0(), null);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        // Throws if the font resource can't be loaded, even though setTypeface keeps nothing.
        Objects.requireNonNull(typeface);
        setTypeface(typeface);
        setupLineChart();
        setupBarChart();
        setupBalanceChart();
        setClickListeners();
        // If the arguments had no "date" key, date is null and String.valueOf prints the text
        // "null".
        getBinding().accumulativeDateText.setText(getString(R.string.profits_accumulative_date, String.valueOf(this.date)));
        getBinding().dailyDateText.setText(getString(R.string.profits_daily_date, String.valueOf(this.date)));
        getBinding().totalDateText.setText(getString(R.string.profits_total_date, String.valueOf(this.date)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, the defaults stay: empty data, seven false, date "" and total 0.
        if (arguments != null) {
            // When arguments exist, they must contain "data"; a missing list is null and addAll
            // throws.
            getProfitsData().addAll(arguments.getParcelableArrayList("data"));
            this.seven = arguments.getBoolean("seven");
            this.date = arguments.getString("date");
            this.total = arguments.getDouble("total");
        }
        // Runs even with no arguments; an empty list simply yields no labels.
        parseDates();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        PortfolioChartBinding inflated = PortfolioChartBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflated);
        return getBinding().getRoot();
    }

    /**
     * Plots a running sum of total_profit_percentage_d, starting from the "total" argument. This
     * overwrites the total field, so a second call would continue from the previous final sum.
     * Example: total 0 with percentages 2, -5, 1 gives points 2, -3, -2.
     */
    public final void setupLineChart() {
        ArrayList<p_2> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        // Both bounds start at 0, so the tracked range always includes zero.
        double minTotal = 0.0d;
        double maxTotal = 0.0d;
        float x = 0.0f;
        while (it.hasNext()) {
            ProfitsData next = it.next();
            setTotal(this.total + next.getTotal_profit_percentage_d());
            if (this.total > maxTotal) {
                maxTotal = this.total;
            }
            if (this.total < minTotal) {
                minTotal = this.total;
            }
            float total = (float) this.total;
            entries.add(new p_2(x, total));
            x += 1.0f;
        }
        r_2 dataSet = new r_2(entries, "dataset1");
        dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
        dataSet.m0(2.0f);
        dataSet.s0(10.0f);
        dataSet.p0(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
        dataSet.r0(4.0f);
        dataSet.q0(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
        dataSet.g0(false);
        dataSet.e0(8.0f, 8.0f, 8.0f);
        Context context = requireContext();
        dataSet.setHighLightColor(ViewUtilsKt.getThemeColor$default(context, R.attr.colorWhite, null, false, 6, null));
        dataSet.setDrawValues(false);
        dataSet.u0(false);
        ArrayList<g.h.a.a.g.b.f_2> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        q_2 lineData = new q_2(dataSets);
        LineChart lineChart = getBinding().accumulativeChart;
        lineChart.getDescription().g(false);
        lineChart.setPinchZoom(false);
        lineChart.getLegend().g(false);
        lineChart.setScaleEnabled(false);
        lineChart.setData(lineData);
        i_2 xAxis = getBinding().accumulativeChart.getXAxis();
        xAxis.c0(i_2.a.BOTTOM);
        xAxis.j(xAxis.c());
        xAxis.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.i(12.0f);
        xAxis.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.K(2.0f);
        xAxis.O(false);
        xAxis.T(3, true);
        xAxis.W(new f_2() {
            // Shows the last five characters of the date label.
            @Override
            public String f(float value) {
                String label = xLabels.get((int) value);
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        getBinding().accumulativeChart.getAxisRight().g(false);
        j_2 axisLeft = getBinding().accumulativeChart.getAxisLeft();
        axisLeft.i(12.0f);
        axisLeft.j(axisLeft.c());
        axisLeft.h(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.J(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.K(2.0f);
        // Uses the larger magnitude on either side so the axis is symmetric about zero.
        if (maxTotal < Math.abs(minTotal)) {
            maxTotal = Math.abs(minTotal);
        }
        // Keeps the axis from having zero height when every point is 0; 1 rounds up to a limit of
        // 10.
        if (maxTotal == 0.0d) {
            maxTotal = 1.0d;
        }
        // Rounds up to the next multiple of 10. Example: max 12.3 and min -25 give 25, then
        // ceil(2.5) = 3, so the limit is 30 and the axis spans -30 to 30.
        float axisLimit = (float) (Math.ceil(maxTotal / 10) * 10.0d);
        axisLeft.M(-axisLimit);
        axisLeft.L(axisLimit);
        axisLeft.o(20.0f, 20.0f, 20.0f);
        axisLeft.Q(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().accumulativeChart.A(0.0f, 0.0f, 0.0f, 12.0f);
        axisLeft.W(new PercentAxisFormatter());
        Context markerContext = requireContext();
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 1);
        getBinding().accumulativeChart.setMarker(chartMarkerView);
        getBinding().accumulativeChart.invalidate();
        getBinding().accumulativeChart.r(this.profitsData.size() - 1.0f, 0);
    }

    public final PortfolioChartBinding getBinding() {
        return this.binding;
    }

    /**
     * Returns the live list, not a copy; changes show up in any chart built afterwards.
     */
    public final ArrayList<ProfitsData> getProfitsData() {
        return this.profitsData;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final double getTotal() {
        return this.total;
    }

    public final ArrayList<String> getXLabels() {
        return this.xLabels;
    }

    public final boolean isSeven() {
        return this.seven;
    }

    public final void setBinding(PortfolioChartBinding binding) {
        this.binding = binding;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final void setSeven(boolean seven) {
        this.seven = seven;
    }

    public final void setTotal(double d) {
        this.total = d;
    }

    // The typeface is not stored.
    public final void setTypeface(Typeface typeface) {
    }
}
