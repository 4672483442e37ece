/*
 * Binds the fragment_pie_chart_land layout and exposes a pie chart and a RecyclerView. bind
 * requires guide_pie, pieChart and rv_pie_chart, in that order, and throws an error naming the
 * first one that is absent. inflate builds the tree and calls bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

import market.nobitex.testnet.R;

public final class PieChartLandBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PieChart pieChart;

    public final RecyclerView rvPieChart;

    /**
     * bind checks guidePie but it is not stored; the guideline only has to exist in the layout.
     */
    private PieChartLandBinding(ConstraintLayout rootView, Guideline guidePie, PieChart pieChart,
            RecyclerView rvPieChart) {
        this.rootView = rootView;
        this.pieChart = pieChart;
        this.rvPieChart = rvPieChart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PieChartLandBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pie_chart_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PieChartLandBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guide_pie;
            // A Guideline is a ConstraintLayout helper view, so this ID must belong to a Guideline
            // in the layout or the cast fails.
            Guideline guidePie = (Guideline) rootView.findViewById(id);
            if (guidePie == null) {
                break missingId;
            }

            id = R.id.pieChart;
            PieChart pieChart = (PieChart) rootView.findViewById(id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rv_pie_chart;
            RecyclerView rvPieChart = (RecyclerView) rootView.findViewById(id);
            if (rvPieChart == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the three lookups succeed.
            return new PieChartLandBinding((ConstraintLayout) rootView, guidePie, pieChart, rvPieChart);
        }
        // If pieChart is absent, id still holds R.id.pieChart and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
