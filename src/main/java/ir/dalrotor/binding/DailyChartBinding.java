/*
 * Wraps the fragment_daily_chart layout, whose root must be a FrameLayout, and exposes its bar
 * chart. inflate builds the tree and hands it to bind, which requires the barchart ID and
 * otherwise throws an error that names it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DailyChartBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final BarChart barChart;

    private DailyChartBinding(FrameLayout rootView, BarChart barChart) {
        this.rootView = rootView;
        this.barChart = barChart;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DailyChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DailyChartBinding bind(View rootView) {
        int id;
        missingId: {
            // The field is barChart but the layout ID is barchart; the lookup uses the ID as
            // written.
            id = R.id.barchart;
            BarChart barChart = (BarChart) rootView.findViewById(id);
            if (barChart == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new DailyChartBinding((FrameLayout) rootView, barChart);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
