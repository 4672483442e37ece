/*
 * Shows each TextModel's description as one text row in a RecyclerView. The caller's list is used
 * directly as the data, so its size is the item count and its entries are read at bind time.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.TextFragmentBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.TextModel;

import java.util.ArrayList;

public final class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {

    private final Context context;
    private final ArrayList<TextModel> items;

    public TextAdapter(Context context, ArrayList<TextModel> items, OnViewClickListener listener) {
        this.context = context;
        // Stored by reference; the caller must notify the adapter after changing it.
        this.items = items;
    }
    
    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        TextModel textModel = items.get(position);
        // Only the description is shown, and it is overwritten on each bind, so a reused holder
        // never keeps the previous row's text.
        holder.getBinding().text.setText(textModel.getDes());
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextFragmentBinding binding = TextFragmentBinding.inflate(LayoutInflater.from(context), parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextFragmentBinding binding;

        public TextViewHolder(TextFragmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TextFragmentBinding getBinding() {
            return binding;
        }
    }
}
