/*
 * Lists closed tickets from a TicketingViewModel held in the host activity's store, so it reads
 * the same ticket list as other fragments scoped to that activity. onViewCreated filters the list
 * to state "closed" and sorts it with TicketIdComparator. It then either shows the empty-state
 * group or fills a new TicketAdapter. The binding and adapter fields have getters that throw until
 * the fields are set.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.adapters.TicketAdapter;
import ir.dalrotor.binding.TerminatedTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TerminatedTicketFragment extends Fragment {
    /**
     * Resolved on the first getViewModel() call, using the activity's store and its default
     * factory.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketingViewModel.class),
            new TerminatedViewModelStoreProvider(this), new TerminatedViewModelFactoryProvider(this));
    public TerminatedTicketBinding binding;
    public TicketAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TerminatedTicketBinding inflate = TerminatedTicketBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Read once when the view is created; no observer is registered here.
        List<Ticket> tickets = getViewModel().getTicketList();
        ArrayList destination = new ArrayList();
        for (Object element : tickets) {
            // Exact, case-sensitive match, and a null state compares unequal. For example, tickets
            // with states open, closed and closed leave two entries.
            if (Intrinsics.areEqual(((Ticket) element).getState(), "closed"))
                destination.add(element);
        }
        // sortedWith returns a new list and leaves the filtered list unchanged.
        final List<Ticket> sortedList = CollectionsKt.sortedWith(destination, new TicketIdComparator());
        // When the list is empty, no adapter is created, so getAdapter() would throw in that case.
        if (sortedList.isEmpty()) {
            Group groupNothingItem = getBinding().groupNothingItem;
            Intrinsics.checkNotNullExpressionValue(groupNothingItem, "binding.groupNothingItem");
            ViewUtilsKt.setVisible(groupNothingItem);
        } else {
            Group groupNothingItem = getBinding().groupNothingItem;
            Intrinsics.checkNotNullExpressionValue(groupNothingItem, "binding.groupNothingItem");
            ViewUtilsKt.setGone(groupNothingItem);
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A new adapter is created on each view creation and given the sorted list before it
            // is set on the list.
            setAdapter(new TicketAdapter(context));
            getAdapter().updateTickets(sortedList);
            getBinding().list.setAdapter(getAdapter());
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until onViewCreated finds at least one closed
     * ticket.
     */
    public final TicketAdapter getAdapter() {
        TicketAdapter ticketAdapter = adapter;
        if (ticketAdapter != null) {
            return ticketAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final void setAdapter(TicketAdapter ticketAdapter) {
        Intrinsics.checkNotNullParameter(ticketAdapter, "<set-?>");
        this.adapter = ticketAdapter;
    }

    private TicketingViewModel getViewModel() {
        return (TicketingViewModel) viewModel.getValue();
    }

    /**
     * Throws until onCreateView has set the binding.
     */
    public final TerminatedTicketBinding getBinding() {
        TerminatedTicketBinding terminatedTicketBinding = binding;
        if (terminatedTicketBinding != null) {
            return terminatedTicketBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(TerminatedTicketBinding terminatedTicketBinding) {
        Intrinsics.checkNotNullParameter(terminatedTicketBinding, "<set-?>");
        this.binding = terminatedTicketBinding;
    }

}
