/*
 * Lets the user pick a support topic from a list in a bottom sheet and passes the chosen Topic to
 * an attached Consumer. The TicketingViewModel is created lazily in the activity's ViewModelStore
 * through the two supplier classes, so the sheet reads the topic list from a model scoped to the
 * activity. onCreateView inflates the binding. onViewCreated builds a TopicAdapter from that list,
 * with a click listener that reports the topic and dismisses the sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.TopicAdapter;
import ir.dalrotor.binding.DepartmentBottomSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.viewmodel.TicketingViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SelectDepartmentSheetFragment extends BottomSheetDialogFragment {

    // View model shared with the hosting activity
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketingViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    public DepartmentBottomSheetBinding binding;
    public Consumer sheetResult;

    /**
     * Returns null before onCreateView has run.
     */
    public DepartmentBottomSheetBinding getBinding() {
        return this.binding;
    }

    public Consumer getSheetResult() {
        return this.sheetResult;
    }

    /**
     * The first call resolves the model through the suppliers, which need the fragment attached to
     * an activity.
     */
    public TicketingViewModel getViewModel() {
        return (TicketingViewModel) this.viewModelLazy.getValue();
    }

    public void setBinding(DepartmentBottomSheetBinding departmentBottomSheetBinding) {
        Intrinsics.checkNotNullParameter(departmentBottomSheetBinding, "<set-?>");
        this.binding = departmentBottomSheetBinding;
    }

    public void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Adds nothing beyond the base class behaviour.
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DepartmentBottomSheetBinding inflate = DepartmentBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TopicAdapter topicAdapter = new TopicAdapter(requireContext);
        // The topic list is read once, when the view is created; nothing here updates the adapter
        // if the view model's list changes later.
        topicAdapter.updateTopics(getViewModel().getTopicList());
        getBinding().itemsList.setAdapter(topicAdapter);
        topicAdapter.setClickListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onTopicSelected(Topic topic) {
                Intrinsics.checkNotNullParameter(topic, "topic");
                // If sheetResult is not set (e.g. after the sheet was recreated), the sheet only
                // closes.
                if (SelectDepartmentSheetFragment.this.getSheetResult() != null) {
                    SelectDepartmentSheetFragment.this.getSheetResult().accept(topic);
                }
                SelectDepartmentSheetFragment.this.dismiss();
            }
        });
    }

    /**
     * A null consumer throws here; without this call, a topic selection only closes the sheet.
     */
    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }
}
