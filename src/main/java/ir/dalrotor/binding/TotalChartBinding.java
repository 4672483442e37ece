/*
 * Binds the fragment_total_chart layout, a FrameLayout root holding one LineChart from the
 * charting library, found at linechart_total. inflate inflates it unattached, optionally adds it
 * to the parent, and calls bind, which throws if the chart is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

import market.nobitex.testnet.R;

public final class TotalChartBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LineChart chart;

    private TotalChartBinding(@NonNull FrameLayout rootView, @NonNull LineChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TotalChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root itself; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_total_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TotalChartBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.linechart_total;
            LineChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            // The root cast runs after the chart lookup, so a missing chart is reported before a
            // root that is not a FrameLayout.
            return new TotalChartBinding((FrameLayout) rootView, chart);
        }
        // Reached only when linechart_total is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
