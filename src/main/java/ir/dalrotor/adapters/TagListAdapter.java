/*
 * Shows tag names as clickable text and reports a tapped name to the click listener, together with
 * the period type the adapter was built with. The context, tags, listener and period type are all
 * fixed at construction.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.ProvinceSpinnerItemBinding;
import ir.dalrotor.navigation.RecordPeriod;

import java.util.List;

public final class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {
    private final Context context;
    private final List<String> tags;
    private final TagListAdapter.TagClickListener clickListener;
    private final RecordPeriod periodType;

    /**
     * Forwards the name with the adapter's period type when that type is DAY, NONTH, YEAR or DOC.
     * The checks are exclusive, so at most one call is made, and any other value, null included,
     * makes the tap do nothing. For example, an adapter built with YEAR calls onTagClick(name,
     * YEAR).
     */
    private static final void handleTagClick(TagListAdapter adapter, String name, View view) {
        if (adapter.periodType == RecordPeriod.DAY) {
            adapter.clickListener.onTagClick(name, RecordPeriod.DAY);
        }

        if (adapter.periodType == RecordPeriod.NONTH) {
            adapter.clickListener.onTagClick(name, RecordPeriod.NONTH);
        }

        if (adapter.periodType == RecordPeriod.YEAR) {
            adapter.clickListener.onTagClick(name, RecordPeriod.YEAR);
        }

        if (adapter.periodType == RecordPeriod.DOC) {
            adapter.clickListener.onTagClick(name, RecordPeriod.DOC);
        }

    }

    @Override
    public void onBindViewHolder(TagListAdapter.TagViewHolder holder, int position) {
        // Reads the tag at the holder's adapter position. The click handler keeps that name, so
        // each bind sets a handler for the tag now shown.
        final String name = this.tags.get(holder.getAdapterPosition());
        holder.getBinding().nameText.setText(name);
        // Only the name text takes the click, not the whole row.
        holder.getBinding().nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TagListAdapter.handleTagClick(TagListAdapter.this, name, view);
            }
        });
    }

    @Override
    public TagListAdapter.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the province spinner item layout, inflated with the adapter's context.
        ProvinceSpinnerItemBinding binding = ProvinceSpinnerItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new TagListAdapter.TagViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    public TagListAdapter(Context context, List<String> list, TagListAdapter.TagClickListener clickListener, RecordPeriod tag) {
        super();
        this.context = context;
        this.tags = list;
        this.clickListener = clickListener;
        this.periodType = tag;
    }

    /**
     * Receives the tapped tag and the adapter's period type.
     */
    public interface TagClickListener {
        void onTagClick(String tag, RecordPeriod tagType);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        private final ProvinceSpinnerItemBinding binding;

        public final ProvinceSpinnerItemBinding getBinding() {
            return this.binding;
        }

        public TagViewHolder(ProvinceSpinnerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
