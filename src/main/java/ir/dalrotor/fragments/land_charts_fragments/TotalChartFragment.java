/*
 * Shows a line chart of total balance per report date, built from a list of ProfitsData passed in
 * through the fragment arguments. FragmentFactory packs the list and a seven-day flag into the
 * arguments, onCreate reads them back into profitsData and sevenDays, onCreateView inflates the
 * binding, and onActivityCreated loads the font and calls updateChart. updateChart needs both the
 * binding and the typeface to be set first, because their getters throw while they are null.
 * xAxisLabels is refilled on every updateChart and read later by the x-axis formatter and the
 * marker, so label i always belongs to the entry at x = i.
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

import ir.dalrotor.binding.TotalChartBinding;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.utils.ChartMarkerView;
import ir.dalrotor.utils.PersianDateUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class TotalChartFragment extends Fragment {

    /**
     * This is the only FragmentFactory instance, since its constructor is private; callers build
     * fragments through TotalChartFragment.factory.newInstance.
     */
    public static final FragmentFactory factory = new FragmentFactory();
    /**
     * Whether to plot only the last seven rows; it is set from the arguments in onCreate and read
     * when the chart is first built.
     */
    private boolean sevenDays;

    public final static class FragmentFactory {

        private FragmentFactory() {
        }

        /*Function to create this fragment*/
        public TotalChartFragment newInstance(ArrayList<ProfitsData> data, boolean sevenDays) {
            final TotalChartFragment fragment = new TotalChartFragment();

            /*sdding argument to the fragment*/
            final Bundle arguments = new Bundle();
            // The keys "data" and "seven" must match the ones read back in onCreate.
            arguments.putParcelableArrayList("data", data);
            arguments.putBoolean("seven", sevenDays);
            fragment.setArguments(arguments);
            return fragment;
        }


    }


    /**
     * Set in onCreateView; getBinding throws while it is null, so any view work must wait until
     * after inflation.
     */
    public TotalChartBinding binding;
    /**
     * Loaded in onActivityCreated; getTypeface throws until then, and updateChart uses it for both
     * axes.
     */
    public Typeface typeface;
    /**
     * Holds the report rows taken from the arguments; the field is final, so onCreate appends to
     * it rather than replacing it.
     */
    private final ArrayList<ProfitsData> profitsData = new ArrayList<>();
    /**
     * Holds one label per plotted entry, in plot order; the x-axis formatter and the marker look
     * labels up by the entry's x value.
     */
    private final ArrayList<String> xAxisLabels = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /*Getting font to stye it*/
        Typeface font = ResourcesCompat.getFont(requireContext(), R.font.vazir_regular);
        // getFont may return null; this stops with an exception at that point instead of passing
        // null on to the axis styling.
        Intrinsics.checkNotNull(font);
        setTypeface(font);

        // Runs after onCreateView, so the binding exists, and after onCreate, so the rows and the
        // flag are already loaded.
        updateChart(sevenDays);
    }

    /*Reading the fragment arguments*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments, the list stays empty and the flag stays false, so the chart gets a
        // data set with no entries.
        if (bundle != null) {
            ArrayList<ProfitsData> data = bundle.getParcelableArrayList("data");
            // A bundle that lacks the "data" list stops here with an exception.
            Intrinsics.checkNotNull(data);
            getProfitsData().addAll(data);
            setSevenDays(bundle.getBoolean("seven"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBinding(TotalChartBinding.inflate(inflater, container, false));
        return getBinding().getRoot();
    }

    public final TotalChartBinding getBinding() {
        TotalChartBinding totalChartBinding = this.binding;
        if (totalChartBinding != null) {
            return totalChartBinding;
        }
        // throwUninitializedPropertyAccessException always throws; the following throw null only
        // tells the compiler that this path never returns.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ArrayList<ProfitsData> getProfitsData() {
        return this.profitsData;
    }

    public final Typeface getTypeface() {
        Typeface typeface = this.typeface;
        if (typeface != null) {
            return typeface;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeface");
        throw null;
    }

    public final ArrayList<String> getXAxisLabels() {
        return this.xAxisLabels;
    }

    public final void setBinding(TotalChartBinding totalChartBinding) {
        this.binding = totalChartBinding;
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public final void setSevenDays(boolean sevenDays) {
        this.sevenDays = sevenDays;
    }

    /*Function to fill the chart*/
    public final void updateChart(boolean sevenDays) {
        // The try wraps the whole build, so any throwable, including checked ones from date
        // parsing, leaves through rethrowUnchecked unchanged.
        try {
            /*Stylizing chart*/
            getBinding().chart.getDescription().setEnabled(false);
            getBinding().chart.getLegend().setEnabled(false);
            getBinding().chart.setPinchZoom(false);
            getBinding().chart.setScaleEnabled(false);

            /*Populating the values*/
            final ArrayList<Entry> arrayList = new ArrayList<>();
            float xValue = 0.0f;

            /*Ectracting last 7 days form if needed*/
            final Iterable iterableOfProfitsData = sevenDays ? kotlin.collections.CollectionsKt.takeLast(getProfitsData(), 7) : getProfitsData();

            // The list is cleared first, so a repeated call does not append new labels after stale
            // ones and shift every index.
            getXAxisLabels().clear();
            /*Populating data*/
            for (ProfitsData profitsData : (Iterable<ProfitsData>) iterableOfProfitsData) {
                /*Getting printable label for the x axis*/
                Date parse = PersianDateUtils.INSTANCE.getDateFormat().parse(profitsData.getReport_date());
                getXAxisLabels().add(PersianDateUtils.formatMillisAsPersian(parse.getTime()));
                /*Getting values*/
                final float total_balance_d = (float) profitsData.getTotal_balance_d();
                // The x value is the row's position in the plotted list (0, 1, 2 ...) rather than
                // a date, which is why the labels are kept in a separate list.
                arrayList.add(new Entry(xValue, total_balance_d));
                xValue += 1.0f;
            }
            LineDataSet dataSet = new LineDataSet(arrayList, "dataset1");

            /*Stylizing the line of the chart*/
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.color_chart_dataset));
            dataSet.setLineWidth(2.0f);

            /*Stylizing the points of the chart*/
            dataSet.setCircleRadius(10.0f);
            dataSet.setCircleColor(ContextCompat.getColor(requireContext(), R.color.color_purpule_chart));
            dataSet.setCircleHoleRadius(4.0f);
            dataSet.setCircleHoleColor(ContextCompat.getColor(requireContext(), R.color.color_purple_dashbord));
            // Only a vertical dashed line (8 on, 8 off, phase 8) marks a highlighted point; the
            // horizontal indicator is turned off.
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.enableDashedHighlightLine(8.0f, 8.0f, 8.0f);
            Context requireContext = requireContext();
            dataSet.setHighLightColor(ViewUtilsKt.getColorFromAttr(requireContext, R.attr.colorWhite, null, false, 6, null));
            // Point values are not written next to the points.
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);
            dataSet.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
            dataSet.setDrawCircles(false);


            /*Creating data set*/
            final ArrayList<ILineDataSet> arrayList2 = new ArrayList<>();
            arrayList2.add(dataSet);
            final LineData lineData = new LineData(arrayList2);

            /*Stylizing x axis*/
            getBinding().chart.setData(lineData);
            getBinding().chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            getBinding().chart.getXAxis().setTypeface(getTypeface());
            getBinding().chart.getXAxis().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
            getBinding().chart.getXAxis().setTextSize(12.0f);
            getBinding().chart.getXAxis().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
            final float f3 = 2.0f;
            getBinding().chart.getXAxis().setAxisLineWidth(f3);
            getBinding().chart.getXAxis().setDrawGridLines(false);
            // Maps an x value back to its label: the value is truncated to an index, out-of-range
            // indexes (for example -1, or 7 with seven labels) give an empty string, and an
            // in-range label is cut to its last five characters.
            getBinding().chart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    ArrayList<String> list = TotalChartFragment.this.getXAxisLabels();
                    int intValue = (int) value;
                    if (intValue < 0 || intValue >= list.size()) {
                        return "";
                    }
                    String obj2 = list.get(intValue);
                    // The start index is the length minus five; for example, a 10-character label
                    // gives substring(5), which is its final five characters.
                    String substring = obj2.substring(TotalChartFragment.this.getXAxisLabels().get(intValue).length() - 5);
                    return substring;
                }
            });

            /*tylizing y axis*/
            getBinding().chart.getAxisLeft().setTextSize(12.0f);
            // Only the left axis shows values.
            getBinding().chart.getAxisRight().setEnabled(false);
            getBinding().chart.getAxisLeft().setTypeface(getTypeface());
            getBinding().chart.getAxisLeft().setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
            getBinding().chart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(requireContext(), R.color.color_gray_dashbord));
            getBinding().chart.getAxisLeft().setAxisLineWidth(f3);
            getBinding().chart.getAxisLeft().enableGridDashedLine(20.0f, 20.0f, 20.0f);
            getBinding().chart.getAxisLeft().setGridColor(ContextCompat.getColor(requireContext(), R.color.grid_color));
            getBinding().chart.setExtraOffsets(0.0f, 0.0f, 0.0f, 12.0f);
            // Left-axis labels show each value divided by ten, through TotalChartAxisFormatter.
            getBinding().chart.getAxisLeft().setValueFormatter(new TotalChartAxisFormatter());


            /*Setting marker*/
            Context requireContext2 = requireContext();
            ArrayList<String> xAxisLabels = this.xAxisLabels;
            // The marker is given the same label list object that the axis formatter reads.
            ChartMarkerView marker = new ChartMarkerView(requireContext2, R.layout.simple_marker_view, xAxisLabels, 3);
            getBinding().chart.setMarker(marker);

            /*Updating the chart*/
            getBinding().chart.invalidate();
        } catch (Throwable throwable) {
            // The throw on the call result only satisfies the compiler; rethrowUnchecked throws
            // before it could return.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable is
        // thrown as it is, while the caller infers T as an unchecked type and needs no throws
        // clause.
        throw (T) thrown;
    }


}
