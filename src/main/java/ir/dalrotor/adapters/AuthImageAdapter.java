/*
 * Shows ticket images in a RecyclerView in one of two modes, picked by whether the list of server
 * paths is non-empty. In path mode every row loads its path from the API host with an
 * authorization header, and tapping it opens a full-screen viewer over the whole path list.
 * Otherwise rows show local image models and reveal a delete button that passes the model and its
 * position to the registered listener. The path list decides both the item count and the binding,
 * so local images are ignored while any path is present. addImage and removeImage change only the
 * local list and redraw every row.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import ir.dalrotor.binding.RowTicketImageBinding;
import ir.dalrotor.models.AuthImageModel;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

public final class AuthImageAdapter extends RecyclerView.Adapter<AuthImageAdapter.ImageViewHolder> {
    private final Context context;
    /**
     * Stays null until setImageActions is called, and requestDelete calls it without a check, so
     * the listener must be set before any delete button can be tapped.
     */
    private ImageActionListener imageActions;
    private final ArrayList<String> imageUrls;
    /**
     * The constructor keeps the caller's list itself, so addImage and removeImage change the
     * caller's list too.
     */
    private final List<AuthImageModel> images;

    public interface ImageActionListener {
        void onDeleteRequested(AuthImageModel image, int positionInAdapter);
    }

    public AuthImageAdapter(Context context, ArrayList<String> imagesUrl, List<AuthImageModel> imagesUri) {
        this.context = context;
        this.imageUrls = imagesUrl;
        this.images = imagesUri;
    }

    /**
     * While imageUrls is non-empty this has no visible effect, because the count and binding both
     * come from the path list.
     */
    public final void addImage(AuthImageModel model) {
        this.images.add(model);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 2 paths and 5 local images the count is 2, and the local images are never bound.
        if (!this.imageUrls.isEmpty()) {
            return this.imageUrls.size();
        }
        return this.images.size();
    }

    /**
     * Removal depends on AuthImageModel's equals and drops only the first match; if nothing
     * matches, the list is unchanged but every row is still redrawn.
     */
    public final void removeImage(AuthImageModel model) {
        this.images.remove(model);
        notifyDataSetChanged();
    }

    public final void setImageActions(ImageActionListener listener) {
        this.imageActions = listener;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final RowTicketImageBinding binding;

        public ImageViewHolder(RowTicketImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Lazily resolves the hosting lifecycle owner from the row's context
            LazyKt.lazy(() -> {
                Context context = getBinding().getRoot().getContext();
                return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
            });
        }

        public final RowTicketImageBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Casts the adapter's context to AppCompatActivity to reach its fragment manager, so the
     * adapter must be built with such an activity as its context.
     */
    private static final void showFullImage(AuthImageAdapter adapter, int position, View view) {
        ShowFullImageDialog.Companion.newInstance(adapter.imageUrls, position).show(((AppCompatActivity) adapter.context).getSupportFragmentManager(), null);
    }

    /**
     * Uses the position captured when the row was bound, so the row must be rebound after the list
     * changes before this lookup points at the right model.
     */
    private static final void requestDelete(AuthImageAdapter adapter, int position, View view) {
        adapter.imageActions.onDeleteRequested(adapter.images.get(position), position);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        if (!this.imageUrls.isEmpty()) {
            // Each entry is appended directly to the API host (the backend.url setting where it is
            // set), so entries must be paths. The token is read again on every bind and sent as
            // "token <value>".
            String url = System.getProperty("backend.url", "https://testnetapi.exchange.example").replaceAll("/$", "") + this.imageUrls.get(position);
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            builder.addHeader("Authorization", "token " + SecurePrefs.getToken());
            GlideUrl glideUrl = new GlideUrl(url, builder.build());
            Glide.with(holder.getBinding().image.getContext()).load(glideUrl).into(holder.getBinding().image);
            holder.getBinding().image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AuthImageAdapter.showFullImage(AuthImageAdapter.this, position, view);
                }
            });
            return;
        }
        if (this.images.isEmpty()) {
            return;
        }
        // Local mode loads the model's URI with no headers, and only this branch makes the delete
        // button visible.
        Glide.with(holder.getBinding().image.getContext()).load(this.images.get(position).getUri()).into(holder.getBinding().image);
        ImageView imgDelete = holder.getBinding().deleteImage;
        ViewUtilsKt.setVisible(imgDelete);
        holder.getBinding().deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuthImageAdapter.requestDelete(AuthImageAdapter.this, position, view);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        RowTicketImageBinding inflate = RowTicketImageBinding.inflate(from, parent, false);
        return new ImageViewHolder(inflate);
    }
}
