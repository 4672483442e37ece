/*
 * Shows each pair as a CheckBox built in code and keeps the caller's selected list in step with
 * the ticks. Binding detaches the old listener, sets text and checked state from selected, then
 * attaches a new listener that edits selected and calls listener.onOpen. selected is shared with
 * the caller and changed in place.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.callbacks.OnOpenListener;

import java.util.List;

/**
 * The widget settings' pair list: a tick adds the pair to selected (or takes it out) and tells
 * the listener, which shows or hides the done button.
 */
public class CurrencySelectionAdapter extends RecyclerView.Adapter<CurrencySelectionAdapter.ViewHolder> {
    private final List<String> pairs;
    private final List<String> selected;
    private final Context context;
    private final OnOpenListener listener;

    public CurrencySelectionAdapter(List<String> pairs, List<String> selected, Context context, OnOpenListener listener) {
        this.pairs = pairs;
        this.selected = selected;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String pair = pairs.get(position);
        // Detaching first matters: a recycled box still holds the previous pair's listener, and
        // setChecked would fire it, adding or removing the wrong pair.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(pair);
        holder.checkBox.setChecked(selected.contains(pair));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The contains check keeps each pair in selected at most once.
                if (!selected.contains(pair)) {
                    selected.add(pair);
                }
            } else {
                // Removes the first equal entry; an absent pair leaves the list unchanged.
                selected.remove(pair);
            }
            // Called on both tick and untick, so the listener sees every change.
            listener.onOpen();
        });
    }

    @Override
    public int getItemCount() {
        return pairs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
