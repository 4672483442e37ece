/*
 * Bottom sheet that offers three list display modes (simple list, detailed list, pie chart), marks
 * the one whose type arrived in the arguments, and on a tap reports that entry's type to a
 * SheetResultListener, then dismisses itself. onCreate reads the "type" argument, onCreateView
 * inflates ListTypeSheetBinding, and onActivityCreated builds the entries and a ListTypeAdapter
 * that sends taps back to onItemClick. The listener has to be supplied through updateSheetResult
 * or setSheetResult before the user taps an entry.
 */
package ir.dalrotor.fragments.bottomsheets;

import adapters.ListTypeAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.ListTypeSheetBinding;

import hk.k_2;

import ir.dalrotor.models.ListType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import listeners.ItemClickListener;
import ir.dalrotor.callbacks.SheetResultListener;

import market.nobitex.testnet.R;

public final class ListTypeSheetFragment extends BottomSheetDialogFragment implements ItemClickListener {
    /**
     * Type to mark as selected; it stays 1 when the sheet has no arguments or they lack a "type"
     * key.
     */
    private int listType = 1;

    /**
     * onItemClick indexes this list with the adapter position, which lines up only while the
     * adapter shows these entries in this order.
     */
    private ArrayList<ListType> items = new ArrayList<>();

    public ListTypeSheetBinding binding;

    public ListTypeAdapter adapter;

    public SheetResultListener sheetResult;

    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> views;

    public ListTypeSheetFragment() {
        this.views = new LinkedHashMap<>();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        k_2.h(itemView, "itemView");
        // Example: tapping position 2 reports type 3 (pie chart). The listener is read through
        // getSheetResult, so it must be set before any tap.
        this.getSheetResult().onResult(items.get(position).getType());
        // Closes the sheet after each reported choice, so one tap yields one result.
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Example: a type of 3 makes the pie chart entry the selected one; a value outside 1
            // to 3 leaves no entry selected.
            this.listType = arguments.getInt("type", 1);
        }
    }

    public final void setupList() {
        ArrayList<ListType> list = this.items;
        // Cleared first so that running setupList again, as when onActivityCreated fires for a
        // recreated view, does not add duplicate entries.
        list.clear();
        String simpleList = this.getString(R.string.simple_list);
        k_2.g(simpleList, "getString(R.string.simple_list)");
        // Every entry starts unselected, and the loop below marks the match; because the types 1,
        // 2 and 3 differ, at most one entry ends up selected.
        list.add(new ListType(1, simpleList, R.drawable.ic_simpe_list, false));
        String detailedList = this.getString(R.string.detailed_list);
        k_2.g(detailedList, "getString(R.string.detailed_list)");
        list.add(new ListType(2, detailedList, R.drawable.ic_detail_list, false));
        String pieChart = this.getString(R.string.pie_chart);
        k_2.g(pieChart, "getString(R.string.pie_chart)");
        list.add(new ListType(3, pieChart, R.drawable.ic_pie_chart_24, false));

        // Mark the entry matching the type passed in the arguments
        for (ListType item : this.items) {
            if (item.getType() == this.listType) {
                item.setSelected(true);
            }
        }

        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run after attach.
        Context context = this.requireContext();
        k_2.g(context, "requireContext()");
        this.setAdapter(new ListTypeAdapter(context, this.items, this));
        // Depends on the binding set in onCreateView, which runs before onActivityCreated.
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
    }

    public final void setAdapter(ListTypeAdapter adapter) {
        k_2.h(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setBinding(ListTypeSheetBinding binding) {
        k_2.h(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setSheetResult(SheetResultListener sheetResult) {
        k_2.h(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.h(inflater, "inflater");
        // Passing false keeps the inflater from adding the root to container; the framework adds
        // the returned view itself.
        ListTypeSheetBinding inflated = ListTypeSheetBinding.inflate(inflater, container, false);
        k_2.g(inflated, "inflate(inflater, container, false)");
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    /**
     * Entry point for callers to supply the listener that onItemClick reports to.
     */
    public final void updateSheetResult(SheetResultListener sheetResult) {
        k_2.h(sheetResult, "sheetResult");
        this.setSheetResult(sheetResult);
    }

    public void clearViews() {
        this.views.clear();
    }

    public final ListTypeAdapter getAdapter() {
        ListTypeAdapter current = this.adapter;
        if (current != null) {
            return current;
        }
        // An unset adapter is passed by name to k_2.v; null comes back only if that call returns
        // normally.
        k_2.v("adapter");
        return null;
    }

    public final ListTypeSheetBinding getBinding() {
        ListTypeSheetBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // Same pattern for the binding: asking before onCreateView has set it goes to k_2.v.
        k_2.v("binding");
        return null;
    }

    public final SheetResultListener getSheetResult() {
        SheetResultListener current = this.sheetResult;
        if (current != null) {
            return current;
        }
        // Reached when no listener was supplied, for example a tap before updateSheetResult was
        // called.
        k_2.v("sheetResult");
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }
}
