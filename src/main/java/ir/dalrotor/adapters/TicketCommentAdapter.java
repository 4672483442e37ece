/*
 * Shows a ticket's comments and updates the rows through a DiffUtil diff rather than a full
 * refresh. submitComments diffs the current rows against the new list, swaps the list in, then
 * dispatches the diff so RecyclerView redraws only the changed rows. Each bind aligns the row by
 * whether its actor name matches the stored profile's full name. It also gives the row's file list
 * a fresh AuthImageAdapter.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.RowTicketCommentBinding;
import ir.dalrotor.diff.CommentDiffCallback;
import ir.dalrotor.models.ticketing.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The thread of a ticket. The user's own rows (actor = the profile's full name) sit at the end
 * side, support's at the start; each row lists its files through AuthImageAdapter.
 */
public final class TicketCommentAdapter extends RecyclerView.Adapter<TicketCommentAdapter.CommentViewHolder> {
    private final Context context;
    private final AppPreferences sessionManager;
    private final List<Comment> comments = new ArrayList<>();

    public TicketCommentAdapter(Context context, AppPreferences sessionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
    }

    /**
     * The list is copied, so the caller may keep changing its own list afterwards.
     */
    public final void submitComments(List<Comment> newComments) {
        // The diff is computed before comments is cleared because the callback is built over that
        // list. Dispatching after the swap lets getItemCount already report the new size when
        // RecyclerView applies the updates.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new CommentDiffCallback(comments, new ArrayList<>(newComments)));
        comments.clear();
        comments.addAll(newComments);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(RowTicketCommentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = comments.get(position);
        RowTicketCommentBinding binding = holder.binding;
        // A null profile makes every row count as support's. String.valueOf turns a null actor
        // name into the text "null", so the comparison does not throw.
        boolean own = sessionManager.getProfileTestnet() != null
                && String.valueOf(comment.getActorName()).equals(sessionManager.getProfileTestnet().getFullName());
        binding.getRoot().setGravity(own ? Gravity.END : Gravity.START);
        binding.tvActor.setText(comment.getActorName());
        binding.tvContent.setText(comment.getContent());
        binding.tvDate.setText(AppUtils.formatDate(comment.getCreatedAt(), true, true, false));
        // A missing file list becomes an empty one, so the nested list still gets an adapter and
        // shows no files.
        ArrayList<String> files = comment.getFilesUrls() == null ? new ArrayList<>() : comment.getFilesUrls();
        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // comment's files.
        binding.listFiles.setAdapter(new AuthImageAdapter(context, files, new ArrayList<>()));
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        final RowTicketCommentBinding binding;

        CommentViewHolder(RowTicketCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
