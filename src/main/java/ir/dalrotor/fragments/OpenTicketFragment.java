/*
 * Shows the tickets that are not closed, newest id first, or an empty-state group when there are
 * none. The TicketingViewModel comes from the host activity's ViewModelStore and factory, so
 * fragments in the same activity share one instance and its ticket list. onCreateView only
 * inflates the binding; onViewCreated reads the list once, filters and sorts it, and hands the
 * result to a new adapter.
 */
package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.adapters.TicketAdapter;
import ir.dalrotor.binding.OpenTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class OpenTicketFragment extends Fragment {
    public TicketAdapter adapter;
    public OpenTicketBinding binding;
    /**
     * Resolved on the first getValue(). Both suppliers then read through this fragment's requireActivity(), so
     * that call must succeed by the first getViewModel() in onViewCreated.
     */
    private final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketingViewModel.class), new ActivityStoreSupplier(this), new ViewModelFactorySupplier(this));

    private final TicketingViewModel getViewModel() {
        return (TicketingViewModel) viewModelLazy.getValue();
    }

    public final TicketAdapter getAdapter() {
        return adapter;
    }

    public final OpenTicketBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OpenTicketBinding inflate = OpenTicketBinding.inflate(inflater, container, false);
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    public final void setAdapter(TicketAdapter ticketAdapter) {
        this.adapter = ticketAdapter;
    }

    public final void setBinding(OpenTicketBinding openTicketBinding) {
        this.binding = openTicketBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here; nothing in this class reads it again until the view is recreated.
        Iterable tickets = getViewModel().getTicketList();
        Collection openTickets = new ArrayList();
        for (Object ticket : tickets) {
            // Only the exact state "closed" is dropped. Any other state, including null, counts as
            // open because equals is called on the literal.
            if (!"closed".equals(((Ticket) ticket).getState()))
                openTickets.add(ticket);
        }
        // Sorts by id in descending order with TicketIdComparator, e.g. open ids 3, 9, 5 become 9,
        // 5, 3.
        List afterSorted = kotlin.collections.CollectionsKt.sortedWith(openTickets, new TicketIdComparator<>());
        // On an empty result the list gets no adapter and only the empty group shows.
        if (afterSorted.isEmpty()) {
            Group group = getBinding().groupNothingItem;
            ViewUtilsKt.setVisible(group);
        } else {
            Group group2 = getBinding().groupNothingItem;
            ViewUtilsKt.setGone(group2);
            Context context = requireContext();
            // A fresh adapter is built each time onViewCreated runs.
            setAdapter(new TicketAdapter(context));
            getAdapter().updateTickets(afterSorted);
            getBinding().list.setAdapter(getAdapter());
        }
    }
}
