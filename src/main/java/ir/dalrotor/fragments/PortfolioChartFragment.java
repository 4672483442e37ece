/*
 * Shows a portfolio's profit history as three charts: a cumulative percentage line, a daily profit
 * bar chart and a balance line, each with one point per ProfitsData entry at x equal to its list
 * index. Instances come from FACTORY, which packs the list, the seven flag, a date string and a
 * starting total into arguments. onCreate unpacks them and builds xLabels with one formatted date
 * per entry, onCreateView inflates the binding, and onActivityCreated then draws all three charts
 * and wires the buttons, so both earlier steps must have run. Every x-axis formatter and marker
 * reads the shared xLabels list by index.
 */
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

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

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

public final class PortfolioChartFragment extends Fragment {
    /**
     * Passed unchanged to openLandscapeChart by each full-screen button; nothing else in this
     * class reads it.
     */
    private boolean seven;
    /**
     * Shown in the three chart captions; it comes from the date argument, so it is null when
     * arguments exist but lack that key.
     */
    private String date;
    /**
     * Parses report_date strings in yyyy-MM-dd form; each fragment has its own instance.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * One label per profitsData entry in the same order, so label i belongs to chart x value i;
     * only parseDates adds to it.
     */
    private final ArrayList<String> xLabels;
    /**
     * Holds the entries copied from the data argument; every chart iterates it in order, and list
     * position becomes the x value.
     */
    private ArrayList<ProfitsData> profitsData;
    /**
     * Null until onCreateView runs; every setup method and listener reaches the views through it.
     */
    public PortfolioChartBinding binding;
    /**
     * Running cumulative percentage: setupLineChart resets it to startTotal, then leaves the final
     * sum here.
     */
    private double total;
    /**
     * Copy of the total argument taken in onCreate, so setupLineChart can restart from it on every
     * call.
     */
    private double startTotal;

    /**
     * Builds fragments whose values travel in the argument Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static final PortfolioChartFactory FACTORY = new PortfolioChartFactory();

    /**
     * The framework needs this no-argument constructor to recreate the fragment; real values
     * arrive later through arguments in onCreate.
     */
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
         * The keys written here (data, seven, date, total) must match the ones onCreate reads
         * back.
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
     * Draws total_profit_d of each entry as a bar at x 0, 1, 2 and so on; the left axis goes
     * through PriceAxisFormatter and the x axis through xLabels.
     */
    private final void setupBarChart() {
        getBinding().barChart.getDescription().setEnabled(false);
        getBinding().barChart.getLegend().setEnabled(false);
        getBinding().barChart.setScaleEnabled(false);
        ArrayList<BarEntry> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        float x = 0.0f;
        while (it.hasNext()) {
            float profit = (float) it.next().getTotal_profit_d();
            entries.add(new BarEntry(x, profit));
            x += 1.0f;
        }
        // The vazir font is applied to both axes of this chart only; the two line charts keep
        // their axis fonts.
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        MyBarDataSet myBarDataSet = new MyBarDataSet(entries, "dataset1");
        // Gives MyBarDataSet a green and then a red colour; which bar gets which is decided inside
        // that class.
        myBarDataSet.setColors(kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_green)),
                Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.new_red))}));
        Context context = requireContext();
        // The highlight colour is read from the theme attribute colorWhite, so it follows the
        // current theme.
        myBarDataSet.setHighLightColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite, null, false, 6, null));
        myBarDataSet.setDrawValues(false);
        XAxis xAxis = getBinding().barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        // Extends the axis half a unit beyond the last x value, leaving room for the last bar.
        xAxis.setSpaceMax(0.5f);
        // Forces exactly three evenly spaced labels with the first and last at the axis ends; with
        // 8 points on 0 to 7 the middle label falls at 3.5.
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            // Shows the last five characters of the date label.
            @Override
            public String getFormattedValue(float value) {
                // The int cast truncates the axis position, so a label at 3.5 reads xLabels entry
                // 3.
                String label = xLabels.get((int) value);
                // Keeps only the last five characters; a ten-character label keeps characters 5 to
                // 9.
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        getBinding().barChart.getXAxis().setTypeface(typeface);
        getBinding().barChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = getBinding().barChart.getAxisLeft();
        axisLeft.setValueFormatter(new PriceAxisFormatter());
        axisLeft.setTextSize(12.0f);
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().barChart.getAxisLeft().setTypeface(typeface);
        // Pads only the bottom edge by 12, the same as the two line charts.
        getBinding().barChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        BarData barData = new BarData(new IBarDataSet[]{myBarDataSet});
        getBinding().barChart.setData(barData);
        Context markerContext = requireContext();
        // The marker gets the same xLabels list the axis uses, plus the value 2 where the
        // cumulative and balance charts pass 1 and 3.
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 2);
        getBinding().barChart.setMarker(chartMarkerView);
        // Redraws only after data, axes and marker are all in place.
        getBinding().barChart.invalidate();
    }

    /**
     * Appends one formatted date per profitsData entry without clearing xLabels first, so it must
     * run exactly once, after profitsData is filled, for label i to match entry i.
     */
    public final void parseDates() {
        try {
            for (ProfitsData profitsData : this.profitsData) {
                // Each report_date is parsed with the yyyy-MM-dd pattern, and the resulting
                // milliseconds are formatted by PersianDateUtils into the label.
                Date date = this.dateFormat.parse(profitsData.getReport_date());
                this.xLabels.add(PersianDateUtils.formatMillisAsPersian(date.getTime()));
            }
        } catch (Throwable throwable) {
            // ParseException is checked; sneakyThrow lets it leave unchanged, and the throw
            // keyword here only satisfies the compiler because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original throwable propagates as it is.
        throw (T) thrown;
    }

    /**
     * Plots total_balance_d of each entry as a filled line; y labels pass through
     * ScaledAxisFormatter and x labels through xLabels with a bounds check.
     */
    public final void setupBalanceChart() {
        getBinding().totalLineChart.getAxisRight().setEnabled(false);
        ArrayList<Entry> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        float x = 0.0f;
        while (it.hasNext()) {
            float balance = (float) it.next().getTotal_balance_d();
            entries.add(new Entry(x, balance));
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
        dataSet.setHighLightColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite, null, false, 6, null));
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        // The fade_chart drawable fills the area under the line; with circles turned off, only the
        // line and fill are drawn.
        dataSet.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
        dataSet.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        LineChart lineChart = getBinding().totalLineChart;
        lineChart.setData(lineData);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        XAxis xAxis = getBinding().totalLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(xAxis.getTypeface());
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            // Shows the last five characters of the date label.
            @Override
            public String getFormattedValue(float value) {
                // Positions outside 0 to size minus 1 get an empty label rather than an index
                // error, for example forced labels on a chart with no entries.
                if ((int) value < 0 || (int) value >= xLabels.size()) {
                    return "";
                }
                String label = xLabels.get((int) value);
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        YAxis axisLeft = getBinding().totalLineChart.getAxisLeft();
        axisLeft.setTextSize(12.0f);
        axisLeft.setTypeface(axisLeft.getTypeface());
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        axisLeft.setValueFormatter(new ScaledAxisFormatter());
        Context markerContext = requireContext();
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 3);
        getBinding().totalLineChart.setMarker(chartMarkerView);
        getBinding().totalLineChart.invalidate();
        // Highlights the last x value on dataset 0 once the data is set, so the newest entry
        // starts selected; with an empty list the x passed is -1.
        getBinding().totalLineChart.highlightValue(this.profitsData.size() - 1.0f, 0);
    }

    /**
     * Each button and info text logs an analytics event before acting. The three full buttons cast
     * the host to PortfolioActivity, so this fragment must live in that activity, and pass the
     * seven flag with the StatPeriod of their chart.
     */
    public final void setClickListeners() {
        getBinding().firstChartFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackAccumulativeChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.ACCUMULATIVE);
            }
        });
        getBinding().secondChartFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackDailyChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.DAILY);
            }
        });
        getBinding().thirdChartFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackTotalChart();
                ((PortfolioActivity) requireActivity()).openLandscapeChart(isSeven(), StatPeriod.TOTAL);
            }
        });
        // Each info text opens an InfoSheetFragment whose title and body come from string
        // resources, shown on the parent fragment manager with no tag.
        getBinding().firstChartInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("accumulative_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.accumulative_portfolio);
                String info = getString(R.string.accumulative_portfolio_info);
                factory.newInstance(title, info).show(getParentFragmentManager(), null);
            }
        });
        getBinding().secondChartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("daily_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.daily_profits_and_loss);
                String info = getString(R.string.daily_profits_and_loss_info);
                factory.newInstance(title, info).show(getParentFragmentManager(), null);
            }
        });
        getBinding().thirdChartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().getAnalytics().trackInfoClick("total_chart_info");
                InfoSheetFragment.Factory factory = InfoSheetFragment.Companion;
                String title = getString(R.string.assets_value_irt);
                String info = getString(R.string.assets_value_irt_info);
                factory.newInstance(title, info).show(getParentFragmentManager(), null);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By now onCreate and onCreateView have run, so profitsData, xLabels and the binding are
        // ready for the chart setup below.
        super.onActivityCreated(savedInstanceState);
        Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        // Throws NullPointerException if the font cannot be loaded, before any chart is drawn.
        Objects.requireNonNull(typeface);
        // setTypeface keeps nothing, so the loaded font matters here only for the null check
        // above.
        setTypeface(typeface);
        // setupLineChart runs first and leaves total at the final cumulative sum; the bar and
        // balance charts do not read total.
        setupLineChart();
        setupBarChart();
        setupBalanceChart();
        setClickListeners();
        // String.valueOf turns a null date into the text null in all three captions.
        getBinding().accumulativeDateText.setText(getString(R.string.profits_accumulative_date, String.valueOf(this.date)));
        getBinding().dailyDateText.setText(getString(R.string.profits_daily_date, String.valueOf(this.date)));
        getBinding().totalDateText.setText(getString(R.string.profits_total_date, String.valueOf(this.date)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments the list stays empty and seven, total and startTotal keep their
        // defaults of false and 0.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            getProfitsData().addAll(arguments.getParcelableArrayList("data"));
            this.seven = arguments.getBoolean("seven");
            this.date = arguments.getString("date");
            this.total = arguments.getDouble("total");
        }
        // Taken after the arguments are read, so it is 0 when there are none.
        this.startTotal = this.total;
        // Needs profitsData already filled; the labels exist before any view is created.
        parseDates();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        PortfolioChartBinding inflated = PortfolioChartBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflated);
        return getBinding().getRoot();
    }

    /**
     * Plots a running sum of total_profit_percentage_d, starting from the "total" argument. This
     * overwrites the total field with the final sum; each call starts again from the argument.
     * Example: total 0 with percentages 2, -5, 1 gives points 2, -3, -2.
     */
    public final void setupLineChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        final Iterator<ProfitsData> it = this.profitsData.iterator();
        // Both bounds start at 0, so the axis range always covers zero even when every sum has the
        // same sign.
        double minTotal = 0.0d;
        double maxTotal = 0.0d;
        setTotal(this.startTotal);
        float x = 0.0f;
        while (it.hasNext()) {
            ProfitsData next = it.next();
            // Each entry's percentage is added through setTotal, so after this line the field
            // holds the sum up to and including this entry.
            setTotal(this.total + next.getTotal_profit_percentage_d());
            if (this.total > maxTotal) {
                maxTotal = this.total;
            }
            if (this.total < minTotal) {
                minTotal = this.total;
            }
            // This local float shadows the field only to build the Entry value.
            float total = (float) this.total;
            entries.add(new Entry(x, total));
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
        dataSet.setHighLightColor(ViewUtilsKt.getThemeColor(context, R.attr.colorWhite, null, false, 6, null));
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        LineChart lineChart = getBinding().lineChart;
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setData(lineData);
        XAxis xAxis = getBinding().lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(xAxis.getTypeface());
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setTextSize(12.0f);
        xAxis.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        xAxis.setAxisLineWidth(2.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(3, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            // Shows the last five characters of the date label.
            @Override
            public String getFormattedValue(float value) {
                if ((int) value < 0 || (int) value >= xLabels.size()) {
                    return "";
                }
                String label = xLabels.get((int) value);
                String shortLabel = label.substring(xLabels.get((int) value).length() - 5);
                return shortLabel;
            }
        });
        getBinding().lineChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = getBinding().lineChart.getAxisLeft();
        axisLeft.setTextSize(12.0f);
        axisLeft.setTypeface(axisLeft.getTypeface());
        axisLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
        axisLeft.setAxisLineWidth(2.0f);
        // Makes the axis symmetric: the larger of the top value and the size of the bottom one
        // sets both limits. Example: sums 2, -3, -2 give max 2 and min -3, so 3 is used.
        if (maxTotal < Math.abs(minTotal)) {
            maxTotal = Math.abs(minTotal);
        }
        // All-zero or empty data would leave the limit at 0; using 1 makes it round up to 10.
        if (maxTotal == 0.0d) {
            maxTotal = 1.0d;
        }
        // Rounds up to a multiple of ten: 3 gives ceil(0.3) times 10 = 10, 23 gives 30, and 40
        // stays 40.
        float axisLimit = (float) (Math.ceil(maxTotal / 10) * 10.0d);
        axisLeft.setAxisMinimum(-axisLimit);
        axisLeft.setAxisMaximum(axisLimit);
        axisLeft.enableGridDashedLine(20.0f, 20.0f, 20.0f);
        axisLeft.setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
        getBinding().lineChart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
        // Left labels read like 10.0% or 0% through PercentAxisFormatter.
        axisLeft.setValueFormatter(new PercentAxisFormatter());
        Context markerContext = requireContext();
        ChartMarkerView chartMarkerView = new ChartMarkerView(markerContext, R.layout.simple_marker_view, xLabels, 1);
        getBinding().lineChart.setMarker(chartMarkerView);
        getBinding().lineChart.invalidate();
        // Selects the newest point as the balance chart does; x is -1 when the list is empty.
        getBinding().lineChart.highlightValue(this.profitsData.size() - 1.0f, 0);
    }

    public final PortfolioChartBinding getBinding() {
        return this.binding;
    }

    public final ArrayList<ProfitsData> getProfitsData() {
        return this.profitsData;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    /**
     * The value depends on timing: it is the total argument after onCreate and the last cumulative
     * sum after setupLineChart.
     */
    public final double getTotal() {
        return this.total;
    }

    /**
     * Returns the same list the axis formatters and markers read, so changes made through it show
     * up in the charts.
     */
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
