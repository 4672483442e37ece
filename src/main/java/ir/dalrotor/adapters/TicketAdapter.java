package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.binding.TicketRowBinding;
import ir.dalrotor.diff.TicketDiffCallback;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.Topic;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    private final Context context;
    /**
     * getTickets returns this list itself, so changes made through it reach RecyclerView without
     * any notification.
     */
    private ArrayList<Ticket> tickets;

    public TicketAdapter(Context context) {
        this.context = context;
        this.tickets = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<Ticket> getTickets() {
        return this.tickets;
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        private final TicketRowBinding binding;

        public TicketViewHolder(TicketRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Ticket ticket) {
            TicketRowBinding ticketRowBinding = this.binding;
            TicketAdapter ticketAdapter = TicketAdapter.this;
            TextView textView = ticketRowBinding.latestStatusLabel;
            Topic topic = ticket.getTopic();
            // The topic title goes into latestStatusLabel. getTopic must not return null, because
            // it is dereferenced directly.
            textView.setText(topic.getTitle());
            ticketRowBinding.createTimeText.setText(AppUtils.formatDate(ticket.getCreatedAt(), true, true, false));
            // A ticket with id 42 shows "#42".
            ticketRowBinding.latestStatusText.setText("#" + ticket.getId());
            String state = ticket.getState();
            // A null or unrecognised state leaves createTimeLabel with no background and no text.
            ticketRowBinding.createTimeLabel.setBackground(null);
            ticketRowBinding.createTimeLabel.setText("");
            // The reset above is needed because a recycled holder would otherwise keep the
            // previous ticket's badge. The match is exact and case-sensitive, and each matched
            // state returns once its badge is set.
            if (state != null) {
                switch (state) {
                    case "resolved":
                        ticketRowBinding.createTimeLabel.setBackgroundResource(R.drawable.ticket_status_resolved);
                        ticketRowBinding.createTimeLabel.setText(ticketAdapter.getContext().getString(R.string.resolved_ticket));
                        return;
                    case "sent":
                        ticketRowBinding.createTimeLabel.setBackgroundResource(R.drawable.ticket_status_sent);
                        ticketRowBinding.createTimeLabel.setText(ticketAdapter.getContext().getString(R.string.sent_ticket));
                        return;
                    case "closed":
                        ticketRowBinding.createTimeLabel.setBackgroundResource(R.drawable.ticket_status_closed);
                        ticketRowBinding.createTimeLabel.setText(ticketAdapter.getContext().getString(R.string.closed_ticket));
                        return;
                    case "pending":
                        ticketRowBinding.createTimeLabel.setBackgroundResource(R.drawable.ticket_status_pending);
                        ticketRowBinding.createTimeLabel.setText(ticketAdapter.getContext().getString(R.string.pending_ticket));
                        return;
                }
            }
        }

        public final TicketRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Opens the detail screen with the ticket id under the "id" extra, using the holder's current
     * adapter position.
     */
    private static final void openTicket(AppCompatButton button, TicketAdapter adapter, int position, View view) {
        Intent intent = new Intent(button.getContext(), TicketDetailActivity.class);
        // The detail screen reads the ticket under the "id" extra.
        intent.putExtra("id", adapter.getTickets().get(position).getId());
        button.getContext().startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final TicketViewHolder holder, final int position) {
        Ticket ticket = this.tickets.get(position);
        holder.bind(ticket);
        final AppCompatButton appCompatButton = holder.getBinding().btnView;
        // Each bind replaces the button's previous listener, so a recycled holder never opens an
        // older ticket.
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position captured at bind time can go stale after DiffUtil moves rows
                // without rebinding them, so the current adapter position is read instead.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TicketAdapter.openTicket(appCompatButton, TicketAdapter.this, currentPosition, view);
            }
        });
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TicketRowBinding inflate = TicketRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new TicketViewHolder(inflate);
    }

    public final void updateTickets(List<Ticket> newTickets) {
        // The diff is calculated before the list is cleared because the callback is handed the
        // live list. Afterwards the list matches newTickets, and dispatchUpdatesTo reports exactly
        // those inserts, removals and changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TicketDiffCallback(this.tickets, newTickets));
        this.tickets.clear();
        this.tickets.addAll(newTickets);
        diffResult.dispatchUpdatesTo(this);
    }
}
