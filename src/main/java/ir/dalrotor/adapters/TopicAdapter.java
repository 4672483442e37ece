package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.TopicTicketRowBinding;
import ir.dalrotor.models.ticketing.Topic;

import java.util.ArrayList;
import java.util.List;

public final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    /**
     * Public, and also written by both setClickListener and setClickListenerField, which store
     * into this same field.
     */
    public TopicClickListener clickListener;
    private final Context context;
    private ArrayList<Topic> topics;

    public TopicAdapter(Context context) {
        this.context = context;
        this.topics = new ArrayList<>();
    }

    public final ArrayList<Topic> getTopics() {
        return this.topics;
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        private final TopicTicketRowBinding binding;

        public TopicViewHolder(TopicTicketRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Topic topic) {
            this.binding.tvTitle.setText(topic.getTitle());
        }

        public final TopicTicketRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Looks the topic up by the position captured when the row was bound.
     */
    private static final void onTopicClicked(TopicAdapter adapter, int position, View view) {
        adapter.getClickListener().onTopicSelected(adapter.getTopics().get(position));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
        Topic topic = this.topics.get(position);
        holder.bind(topic);
        // Only the title view responds to taps, not the whole row.
        holder.getBinding().tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopicAdapter.onTopicClicked(TopicAdapter.this, position, view);
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicTicketRowBinding inflate = TopicTicketRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new TopicViewHolder(inflate);
    }

    /**
     * The list keeps its identity, so getTopics callers see the new contents. No change is
     * reported to RecyclerView here.
     */
    public final void updateTopics(List<Topic> newTopics) {
        this.topics.clear();
        this.topics.addAll(newTopics);
    }

    public final void setClickListener(TopicClickListener click) {
        setClickListenerField(click);
    }

    public final TopicClickListener getClickListener() {
        return this.clickListener;
    }

    public interface TopicClickListener {
        void onTopicSelected(Topic topic);
    }

    public final void setClickListenerField(TopicClickListener topicClickListener) {
        this.clickListener = topicClickListener;
    }
}
