/*
 * Bottom sheet that lists ticket topics taken from a TicketingViewModel and hands the tapped Topic
 * to a SheetResultListener before closing. The view model is obtained lazily with the hosting
 * activity's store, factory and default extras, so it is the activity-scoped instance and the list
 * shows the topics already held there. The binding is stored in onCreateView and read in
 * onViewCreated, where the adapter is built, filled and given its click listener.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import adapters.SubjectListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.SelectSubjectSheetBinding;

import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.callbacks.SheetResultListener;

public final class SelectSubjectSheetFragment extends BottomSheetDialogFragment {
    public SelectSubjectSheetBinding binding;
    public SheetResultListener sheetResult;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created on the first getViewModel call, not at construction; the suppliers call
     * requireActivity then, so the fragment must be attached by that point. The null producer
     * makes the extras come from the activity.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketingViewModel.class), new ViewModelStoreSupplier(this), new CreationExtrasSupplier(null, this), new ViewModelFactorySupplier(this));

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has run setBinding.
     */
    public final SelectSubjectSheetBinding getBinding() {
        SelectSubjectSheetBinding selectSubjectSheetBinding = this.binding;
        if (selectSubjectSheetBinding != null) {
            return selectSubjectSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException when no listener was set; the click handler
     * checks the field first to avoid this.
     */
    public final SheetResultListener getSheetResult() {
        SheetResultListener sheetResultListener = this.sheetResult;
        if (sheetResultListener != null) {
            return sheetResultListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    /**
     * Returns the same instance on every call once the lazy value exists.
     */
    public final TicketingViewModel getViewModel() {
        return (TicketingViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        SubjectListAdapter subjectListAdapter = new SubjectListAdapter(context);
        // Topics are read from the view model here, once per view creation.
        subjectListAdapter.setItems(getViewModel().getTopics());
        getBinding().subjectList.setAdapter(subjectListAdapter);
        subjectListAdapter.setOnTopicClickListener(new SubjectListAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                Intrinsics.checkNotNullParameter(topic, "topic");
                // Passes the Topic object itself as the result and closes the sheet. If sheetResult
                // is not set (e.g. after the sheet was recreated), the sheet only closes.
                if (SelectSubjectSheetFragment.this.sheetResult != null) {
                    SelectSubjectSheetFragment.this.getSheetResult().onResult(topic);
                }
                SelectSubjectSheetFragment.this.dismiss();
            }
        });
    }

    public final void setBinding(SelectSubjectSheetBinding selectSubjectSheetBinding) {
        Intrinsics.checkNotNullParameter(selectSubjectSheetBinding, "<set-?>");
        this.binding = selectSubjectSheetBinding;
    }

    /**
     * Both this method and assignSheetResult reject null through checkNotNullParameter, so the
     * listener cannot be cleared through them.
     */
    public final void setSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "sheetResult");
        assignSheetResult(sheetResultListener);
    }

    public final void assignSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // onDestroyView only clears viewCache, so the previous binding is kept until this call
        // replaces it on the next view creation.
        SelectSubjectSheetBinding inflatedBinding = SelectSubjectSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        setBinding(inflatedBinding);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
