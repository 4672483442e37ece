/*
 * Bottom sheet that shows a titled list of items the user can toggle on and off. On confirm, it
 * hands the whole list, with its selection flags, to sheetResult. Factory.newInstance packs the
 * list and title into arguments, and onCreate adds them into items and builds a MultiItemAdapter
 * over that list. onCreateView stores the binding, and onActivityCreated sets the title, attaches
 * the adapter and wires the buttons. Row taps flip an item's flag in place and refresh that one
 * row, while cancel closes without calling the consumer.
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

import ir.dalrotor.adapters.MultiItemAdapter;
import ir.dalrotor.binding.MultiSelectSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.MultiItem;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSelectSheetFragment extends BottomSheetDialogFragment implements OnViewClickListener {
    /**
     * Use Factory.newInstance so that the "list" and "title" arguments read in onCreate are
     * present.
     */
    public static final Factory Factory = new Factory(null);
    public MultiSelectSheetBinding binding;
    /**
     * Must be set with setSheetResult before confirm is tapped, or getSheetResult throws.
     */
    public Consumer sheetResult;
    public String title;
    public MultiItemAdapter adapter;
    /**
     * Shared with the adapter and the consumer. It is never cleared, so onCreate must add the
     * arguments only once per instance.
     */
    private final ArrayList<MultiItem> items = new ArrayList<>();

    private static final void onCancelClick(MultiSelectSheetFragment multiSelectSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(multiSelectSheetFragment, "this$0");
        multiSelectSheetFragment.dismiss();
    }

    private static final void onConfirmClick(MultiSelectSheetFragment multiSelectSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(multiSelectSheetFragment, "this$0");
        // Passes the items list itself, so the receiver gets every entry, toggled or not, each
        // carrying its current flag.
        multiSelectSheetFragment.getSheetResult().accept(multiSelectSheetFragment.getItems());
        multiSelectSheetFragment.dismiss();
    }

    @Override
    public void onViewClick(@NonNull View itemView, int pos) {
        // Flips the tapped item's flag: an item at pos 1 with selected false becomes true, and a
        // second tap sets it back. Only that row is redrawn.
        this.items.get(pos).setSelected(!this.items.get(pos).getSelected());
        getAdapter().notifyItemChanged(pos);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // setupViews needs the title and adapter from onCreate and the binding from onCreateView.
        // Each getter throws if its field is unset.
        setupViews();
        setupListeners();
    }

    public final MultiItemAdapter getAdapter() {
        MultiItemAdapter multiItemAdapter = this.adapter;
        if (multiItemAdapter != null) {
            return multiItemAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final MultiSelectSheetBinding getBinding() {
        MultiSelectSheetBinding multiSelectSheetBinding = this.binding;
        if (multiSelectSheetBinding != null) {
            return multiSelectSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ArrayList<MultiItem> getItems() {
        return this.items;
    }

    public final Consumer getSheetResult() {
        Consumer consumer = this.sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        throw null;
    }

    public final String getTitle() {
        String str = this.title;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("title");
        throw null;
    }

    public final void setupListeners() {
        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Bundle extras = getArguments();
        if (extras != null) {
            ArrayList<MultiItem> items = getItems();
            // If arguments exist but lack "list" or "title", checkNotNull throws, so arguments
            // should come from Factory.newInstance.
            ArrayList parcelableArrayList = extras.getParcelableArrayList("list");
            Intrinsics.checkNotNull(parcelableArrayList);
            items.addAll(parcelableArrayList);
            String string = extras.getString("title");
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"title\")!!");
            setTitle(string);
        }

        // The adapter is built even without arguments, over an empty list. In that case title
        // stays unset, and setupViews throws when getTitle is called.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setAdapter(new MultiItemAdapter(requireContext, getItems(), this));
    }

    public final void setupViews() {
        getBinding().tvTitle.setText(getTitle());
        getBinding().rvListType.setAdapter(getAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MultiSelectSheetBinding inflate = MultiSelectSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    public final void setAdapter(MultiItemAdapter multiItemAdapter) {
        Intrinsics.checkNotNullParameter(multiItemAdapter, "<set-?>");
        this.adapter = multiItemAdapter;
    }


    public final void setBinding(MultiSelectSheetBinding multiSelectSheetBinding) {
        Intrinsics.checkNotNullParameter(multiSelectSheetBinding, "<set-?>");
        this.binding = multiSelectSheetBinding;
    }

    public final void setSheetResultField(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResultField(consumer);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Holder for newInstance. The constructor taking DefaultConstructorMarker only forwards to the
     * private one, and the shared instance above is created with null.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MultiSelectSheetFragment newInstance(ArrayList<MultiItem> list, String title) {
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(title, "title");
            MultiSelectSheetFragment multiSelectSheetFragment = new MultiSelectSheetFragment();
            Bundle bundle = new Bundle();
            // onCreate later adds this list's elements into the fragment's own items list.
            bundle.putParcelableArrayList("list", list);
            bundle.putString("title", title);
            multiSelectSheetFragment.setArguments(bundle);
            return multiSelectSheetFragment;
        }
    }
}
