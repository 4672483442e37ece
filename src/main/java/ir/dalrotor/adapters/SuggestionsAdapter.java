/*
 * Shows a list of suggestion strings, one per row, and reports which row was tapped. Each bind
 * sets the row text from the list and attaches a click handler to the row's container. The handler
 * passes the tapped view and the holder's adapter position at tap time to the OnViewClickListener
 * given to the constructor. The listener gets only a position, so to find the text it has to look
 * up that index in the list it passed in.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.EmailSuggestRowBinding;
import ir.dalrotor.callbacks.OnViewClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestViewHolder> {
    private final Context context;
    private OnViewClickListener listener;
    /**
     * The caller's list itself. Additions to it show only after the caller notifies the adapter.
     */
    private final ArrayList<String> suggests;

    public SuggestionsAdapter(Context context, ArrayList<String> arrayList, OnViewClickListener onViewClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "suggests");
        Intrinsics.checkNotNullParameter(onViewClickListener, "itemClickListener");
        this.context = context;
        this.suggests = arrayList;
        this.listener = onViewClickListener;
    }

    public final OnViewClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.suggests.size();
    }

    @Override
    public SuggestViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        EmailSuggestRowBinding inflate = EmailSuggestRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new SuggestViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SuggestViewHolder suggestViewHolder, int position) {
        Intrinsics.checkNotNullParameter(suggestViewHolder, "holder");
        suggestViewHolder.getBinding().emailSuggest.setText(this.suggests.get(position));
        // A new handler is attached on every bind. It captures the holder rather than the
        // position, so the position is read when the row is tapped.
        suggestViewHolder.getBinding().container.setOnClickListener(view -> onBindViewHolder$lambda$0(this, suggestViewHolder, view));
    }

    private static final void onBindViewHolder$lambda$0(SuggestionsAdapter suggestionsAdapter, SuggestViewHolder suggestViewHolder, View view) {
        Intrinsics.checkNotNullParameter(suggestionsAdapter, "this$0");
        Intrinsics.checkNotNullParameter(suggestViewHolder, "$holder");
        OnViewClickListener listener2 = suggestionsAdapter.getListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position is
        // not known, for example while a data change is pending, and that value is passed on
        // unchanged.
        listener2.onViewClick(view, suggestViewHolder.getAdapterPosition());
    }

    public final class SuggestViewHolder extends RecyclerView.ViewHolder {
        private final EmailSuggestRowBinding binding;

        public SuggestViewHolder(EmailSuggestRowBinding emailSuggestRowBinding) {
            super(emailSuggestRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(emailSuggestRowBinding, "binding");
            this.binding = emailSuggestRowBinding;
        }

        public final EmailSuggestRowBinding getBinding() {
            return this.binding;
        }
    }
}
