/*
 * Shows messages as rows with a title, a body and an optional picture loaded with Glide, whose
 * height depends on the message's form. Rows are read from the list passed to the constructor.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.dalrotor.binding.RowCustomMessageBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.CustomMesssage;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private final Context context;
    /**
     * Kept as passed in; the adapter never changes it.
     */
    private final ArrayList<CustomMesssage> messages;

    @Override
    public MessageAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowCustomMessageBinding binding = RowCustomMessageBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new MessageAdapter.MessageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public MessageAdapter(Context context, ArrayList<CustomMesssage> messages, OnViewClickListener itemClickListener) {
        super();
        this.context = context;
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MessageAdapter.MessageViewHolder holder, int position) {
        // Reads the item at the holder's adapter position rather than at the position argument.
        CustomMesssage message = this.messages.get(holder.getAdapterPosition());
        holder.getBinding().tvTitleMessage.setText(message.getTitle());
        holder.getBinding().tvBodyMessage.setText(message.getText());
        // A message with no image hides the picture entirely. Its height is left as it was, which
        // has no effect while the view is gone.
        if (message.getImage() == null) {
            ImageView picture = holder.getBinding().ivPicMessage;
            ViewUtilsKt.setGone(picture);
        } else {
            ImageView picture = holder.getBinding().ivPicMessage;
            ViewUtilsKt.setVisible(picture);
            // DiskCacheStrategy.ALL makes Glide keep both the original and the transformed image
            // on disk.
            Glide.with(this.context).load(message.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().ivPicMessage);
            DisplayMetrics displayMetrics;
            // Forms 1 and 3 get a 175 dp picture and every other form gets 260 dp. The height is
            // set on every bind that shows an image, so a recycled row never keeps another
            // message's height.
            if (message.getForm() != 1 && message.getForm() != 3) {
                displayMetrics = this.context.getResources().getDisplayMetrics();
                holder.getBinding().ivPicMessage.getLayoutParams().height = ViewUtilsKt.dpToPx(260, displayMetrics);
            } else {
                displayMetrics = this.context.getResources().getDisplayMetrics();
                holder.getBinding().ivPicMessage.getLayoutParams().height = ViewUtilsKt.dpToPx(175, displayMetrics);
            }
        }

    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        private final RowCustomMessageBinding binding;

        public final RowCustomMessageBinding getBinding() {
            return this.binding;
        }

        public MessageViewHolder(RowCustomMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
