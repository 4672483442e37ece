/*
 * Lets the user pick one item from a list in a bottom sheet and reports the updated list to a
 * Consumer. Factory.newInstance packs the items, title and tint flag into the arguments. onCreate
 * unpacks them, builds the SingleItemAdapter over the items list and records which item arrived
 * selected, and onActivityCreated then fills the title and list. A click moves the selected flag
 * and hands the whole list to the consumer set by attachSheetResult.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.SingleItemAdapter;
import ir.dalrotor.binding.SingleSelectSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.SingleItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleSelectSheetFragment extends BottomSheetDialogFragment implements OnViewClickListener {
    /**
     * Shared instance through which callers build the sheet with its arguments.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    public SingleItemAdapter adapter;
    public SingleSelectSheetBinding binding;
    private final ArrayList<SingleItem> items = new ArrayList<>();
    public Consumer sheetResult;
    /**
     * Index of the item that arrived selected; it stays 0 when none did, and onViewClick does not
     * change it.
     */
    private int selectedIndex;
    public String title;
    private boolean tint;

    @Override
    public void onViewClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // Tapping the already-selected item closes the sheet without calling the consumer. If
        // nothing arrived selected, selectedIndex is 0, so tapping the first item also just
        // closes.
        if (position == this.selectedIndex) {
            dismiss();
        } else {
            // Clears every flag before setting the clicked one, so exactly one item ends selected;
            // for example, flags [false,true,false] and a tap at 2 give [false,false,true].
            Iterator<SingleItem> it = this.items.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            this.items.get(position).setSelected(true);
            // sheetResult is not restored when the fragment is recreated, so the consumer is only
            // called once attachSheetResult has set it.
            if (this.sheetResult != null) {
                // The consumer receives the whole list, not the clicked item, and finds the choice
                // by its selected flag.
                getSheetResult().accept(this.items);
            }
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        populateViews();
    }

    public final SingleItemAdapter getAdapter() {
        SingleItemAdapter singleItemAdapter = this.adapter;
        if (singleItemAdapter != null) {
            return singleItemAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final SingleSelectSheetBinding getBinding() {
        SingleSelectSheetBinding singleSelectSheetBinding = this.binding;
        if (singleSelectSheetBinding != null) {
            return singleSelectSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns the same list object that was passed to the adapter and that onViewClick changes.
     */
    public final ArrayList<SingleItem> getItems() {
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

    /**
     * Needs the binding from onCreateView plus the title and adapter from onCreate;
     * onActivityCreated runs after both, and getTitle throws if no title was set.
     */
    public final void populateViews() {
        getBinding().title.setText(getTitle());
        getBinding().typeList.setAdapter(getAdapter());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments the list stays empty and the title unset, so populateViews later
        // throws.
        if (arguments != null) {
            getItems().addAll(arguments.getParcelableArrayList("list"));
            String string = arguments.getString("title");
            // A missing title throws a NullPointerException here rather than later in
            // populateViews.
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"title\")!!");
            setTitle(string);
            this.tint = arguments.getBoolean("tint");
        }
        // tint must already be read from the arguments, because the adapter gets its value now.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setAdapter(new SingleItemAdapter(requireContext, this.items, this, this.tint));
        // remember the position of the item that arrives already selected
        int i = 0;
        for (Object next : this.items) {
            int i2 = i + 1;
            // i turns negative only after int overflow, which would need more than
            // Integer.MAX_VALUE items; the check throws in that case.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (((SingleItem) next).getSelected()) {
                // When several items are flagged, the last one wins; for example, flags at 1 and 3
                // leave selectedIndex at 3.
                this.selectedIndex = i;
            }
            i = i2;
        }
    }

    public final void setAdapter(SingleItemAdapter singleItemAdapter) {
        Intrinsics.checkNotNullParameter(singleItemAdapter, "<set-?>");
        this.adapter = singleItemAdapter;
    }

    public final void setBinding(SingleSelectSheetBinding singleSelectSheetBinding) {
        Intrinsics.checkNotNullParameter(singleSelectSheetBinding, "<set-?>");
        this.binding = singleSelectSheetBinding;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SingleSelectSheetBinding inflate = SingleSelectSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }

    /**
     * onCreate overwrites tint from the arguments when they exist and builds the adapter with it,
     * so a value set here reaches the adapter only when there are no arguments and it is set
     * before onCreate.
     */
    public final void setTint(boolean tint) {
        this.tint = tint;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the inputs under the keys list, title and tint, which onCreate reads back;
         * arguments survive fragment recreation, unlike sheetResult.
         */
        public final SingleSelectSheetFragment newInstance(ArrayList<SingleItem> list, String title, boolean tint) {
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(title, "title");
            SingleSelectSheetFragment singleSelectSheetFragment = new SingleSelectSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putString("title", title);
            bundle.putBoolean("tint", tint);
            singleSelectSheetFragment.setArguments(bundle);
            return singleSelectSheetFragment;
        }

        /**
         * Only delegates to the private constructor; FACTORY is built through it.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
