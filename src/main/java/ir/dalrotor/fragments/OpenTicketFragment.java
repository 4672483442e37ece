package ir.dalrotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.e0;

import ir.dalrotor.adapters.TicketAdapter;
import ir.dalrotor.binding.OpenTicketBinding;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k.e0.d.y;

public final class OpenTicketFragment extends Fragment {
    public TicketAdapter adapter;
    public OpenTicketBinding binding;
    /**
     * Resolved on the first getValue(). Both suppliers then read through this fragment's X1(), so
     * that call must succeed by the first getViewModel() in t1.
     */
    private final k.g_2 viewModelLazy = e0.a(this, y.b(TicketingViewModel.class), new ActivityStoreSupplier(this), new ViewModelFactorySupplier(this));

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
    public View Y0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void t1(View view, Bundle savedInstanceState) {
        super.t1(view, savedInstanceState);
        // Only tickets whose state is exactly "closed" are dropped; a null or any other state
        // counts as open.
        Iterable tickets = getViewModel().getTicketList();
        Collection openTickets = new ArrayList();
        for (Object ticket : tickets) {
            if (!"closed".equals(((Ticket) ticket).getState()))
                openTickets.add(ticket);
        }
        List afterSorted = k.z.j_2.U(openTickets, new TicketIdComparator<>());
        // When nothing is open, only the placeholder group is shown and no adapter is set on the
        // list.
        if (afterSorted.isEmpty()) {
            Group group = getBinding().groupNothingItem;
            ViewUtilsKt.setVisible(group);
        } else {
            Group group2 = getBinding().groupNothingItem;
            ViewUtilsKt.setGone(group2);
            Context context = Y1();
            // A fresh adapter is built each time t1 runs.
            setAdapter(new TicketAdapter(context));
            getAdapter().updateTickets(afterSorted);
            getBinding().list.setAdapter(getAdapter());
        }
    }
}
