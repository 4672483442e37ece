/*
 * Bottom sheet that lets the user pick one of three list display types and reports the chosen type
 * code. onCreate reads the preselected code from the "type" argument, and onCreateView inflates
 * and stores the binding. onActivityCreated then builds the three entries, marks the one whose
 * code equals selectedType, and attaches a new ListTypeAdapter to the recycler view. A tap on a
 * row reaches onViewClick, which passes that row's type code to sheetResult and closes the sheet,
 * so setSheetResult must be called before the user taps.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.ListTypeAdapter;
import ir.dalrotor.binding.ListTypeSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.ListType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListTypeSheetFragment extends BottomSheetDialogFragment implements OnViewClickListener {
    public ListTypeSheetBinding binding;
    public ListTypeAdapter adapter;
    public Consumer sheetResult;
    /**
     * Type code of the entry drawn as selected. It is 1 unless onCreate finds a "type" argument. A
     * code outside 1 to 3 leaves no entry marked.
     */
    private int selectedType = 1;
    private ArrayList<ListType> items = new ArrayList<>();

    @Override
    public void onViewClick(@NonNull View itemView, int pos) {
        // pos indexes items, the same list handed to the adapter, so pos 2 yields type 3. If
        // setSheetResult was never called, getSheetResult throws before dismiss runs, and the
        // sheet stays open.
        getSheetResult().accept(items.get(pos).getType());
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // populateList clears items first, so a view built again shows the three entries once.
        populateList();
    }


    /**
     * Throws UninitializedPropertyAccessException until populateList has assigned an adapter.
     */
    public final ListTypeAdapter getAdapter() {
        ListTypeAdapter listTypeAdapter = this.adapter;
        if (listTypeAdapter != null) {
            return listTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final ListTypeSheetBinding getBinding() {
        ListTypeSheetBinding listTypeSheetBinding = this.binding;
        if (listTypeSheetBinding != null) {
            return listTypeSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final Consumer getSheetResult() {
        Consumer consumer = this.sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        throw null;
    }

    public final int getSelectedType() {
        return this.selectedType;
    }

    public final void populateList() {
        items.clear();
        // Each entry starts unselected; the loop below marks the match.
        items.add(new ListType(1, getString(market.nobitex.testnet.R.string.simple_list), market.nobitex.testnet.R.drawable.ic_simpe_list, false));
        items.add(new ListType(2, getString(market.nobitex.testnet.R.string.detailed_list), market.nobitex.testnet.R.drawable.ic_detail_list, false));
        items.add(new ListType(3, getString(market.nobitex.testnet.R.string.pie_chart), market.nobitex.testnet.R.drawable.ic_pie_chart_24, false));
        // With selectedType 2, only the second entry is set selected. Flags are only ever set to
        // true here, but each call creates fresh entries.
        for (ListType listType : items) {
            if (listType.getType() == getSelectedType()) {
                listType.setSelected(true);
            }
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setAdapter(new ListTypeAdapter(requireContext, items, this));
        // getBinding throws unless onCreateView has already stored the binding.
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    public final void setAdapter(ListTypeAdapter listTypeAdapter) {
        Intrinsics.checkNotNullParameter(listTypeAdapter, "<set-?>");
        this.adapter = listTypeAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Bundle extras = getArguments();
        if (extras != null) {
            // Read only when arguments exist. If the bundle lacks the "type" key, getInt falls
            // back to 1, the same as the field's default.
            setSelectedType(extras.getInt("type", 1));
        }
    }



    public final void setBinding(ListTypeSheetBinding listTypeSheetBinding) {
        Intrinsics.checkNotNullParameter(listTypeSheetBinding, "<set-?>");
        this.binding = listTypeSheetBinding;
    }


    /**
     * Both setters store the same field. setSheetResult differs only in the parameter name its
     * null check reports.
     */
    public final void setSheetResultField(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResultField(consumer);
    }

    public final void setSelectedType(int type) {
        this.selectedType = type;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ListTypeSheetBinding inflate = ListTypeSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        // Stored before onActivityCreated calls populateList, which reads it through getBinding.
        setBinding(inflate);
        return getBinding().getRoot();
    }
}
