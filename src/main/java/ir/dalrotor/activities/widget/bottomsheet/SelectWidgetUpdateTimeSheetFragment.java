/*
 * Shows a bottom sheet listing five price-update intervals, from manual-only to every 15 seconds,
 * each as a Topic. The sheet reports the tapped Topic to the host's SheetResultListener and
 * closes. Unlike the other option sheets, it adds no divider decoration and uses TopicAdapter's
 * updateTopics and setClickListener. The binding comes from onCreateView and must exist before
 * onViewCreated runs. The listener must be set through setSheetResult before a tap, or
 * getSheetResult throws.
 */
package ir.dalrotor.activities.widget.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.SelectOptionSheetBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.models.ticketing.Topic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.dalrotor.callbacks.SheetResultListener;

import market.nobitex.testnet.R;

import ir.dalrotor.adapters.TopicAdapter;

public final class SelectWidgetUpdateTimeSheetFragment extends BottomSheetDialogFragment {

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public SelectOptionSheetBinding binding;

    public SheetResultListener sheetResult;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // getBinding throws if onCreateView has not run yet.
        getBinding().titleText.setText(getString(R.string.update_prices));

        TopicAdapter adapter = new TopicAdapter(requireContext());
        // Ids run 0 to 4 in list order. For example, 0 goes with the manual-only label and 4 with
        // the every-15-seconds label, so a receiver can tell the intervals apart by id.
        List<Topic> topics = CollectionsKt.listOf(
                new Topic(0, getString(R.string.only_manual_update)),
                new Topic(1, getString(R.string.every_60_seconds)),
                new Topic(2, getString(R.string.every_45_seconds)),
                new Topic(3, getString(R.string.every_30_seconds)),
                new Topic(4, getString(R.string.every_15_seconds))
        );
        adapter.updateTopics(new ArrayList<>(topics));
        getBinding().optionList.setAdapter(adapter);

        adapter.setClickListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onTopicSelected(Topic topic) {
                Intrinsics.checkNotNullParameter(topic, "topic");
                // Throws if no listener was registered. The result is delivered before the sheet
                // is dismissed.
                getSheetResult().onResult(topic);
                dismiss();
            }
        });
    }

    /**
     * Stored by onCreateView. Null is rejected, so the field stays null only until the first
     * inflation.
     */
    public final void setBinding(SelectOptionSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void storeSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    /**
     * Host-facing registration of the receiver for the chosen interval. It must happen before the
     * user taps an option.
     */
    public final void setSheetResult(SheetResultListener sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        storeSheetResult(sheetResult);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false because the fragment framework attaches the returned root to the container.
        SelectOptionSheetBinding binding = SelectOptionSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");

        setBinding(binding);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has stored a binding, so the
     * return null is unreachable.
     */
    public final SelectOptionSheetBinding getBinding() {
        SelectOptionSheetBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }


    /**
     * Throws instead of returning null when setSheetResult was never called.
     */
    public final SheetResultListener getSheetResult() {
        SheetResultListener sheetResultListener = this.sheetResult;
        if (sheetResultListener != null) {
            return sheetResultListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Adds nothing to the superclass behaviour.
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the map once the superclass has destroyed the view.
        clearViewCache();
    }
}
