/*
 * Shows the pictures the user has picked, each with its upload progress and result, and passes the
 * row buttons' actions to an ImageUploadListener. The listener does the uploading and reports back
 * by list index through updateProgress, showUploadReady and showUploadSuccess. The adapter records
 * each picture's outcome and its current row in maps keyed by object identity. Results therefore
 * reach the right row while it is bound and are shown again when the row is rebound. addImage,
 * removeImage and replaceImage change the shared list without notifying the RecyclerView, so the
 * caller must send the notifications.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.dalrotor.binding.AuthIdentityImageRowBinding;
import ir.dalrotor.models.AuthImageModel;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import market.nobitex.testnet.R;

public final class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ImageViewHolder> {

    private final Context context;
    private final List<AuthImageModel> images;

    /**
     * Receives retry, preview and remove requests, each with the picture and the position the row
     * was bound at.
     */
    private final ImageUploadListener callBack;

    // Each picture's upload state, so a reused row shows its own: true uploaded, false failed, none uploading.
    private final Map<AuthImageModel, Boolean> uploaded = new IdentityHashMap<>();
    // The row each picture is bound to: an upload's progress and result show on its own picture's row.
    private final Map<AuthImageModel, ImageViewHolder> rows = new IdentityHashMap<>();

    public ImageUploadAdapter(Context context, List<AuthImageModel> images, ImageUploadListener callBack) {
        this.context = context;
        this.images = images;
        this.callBack = callBack;
    }

    public int getImageCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Removes this holder's mapping from the picture it showed before, so a recycled holder is
        // never claimed by two pictures at once.
        rows.values().remove(holder);
        rows.put(images.get(position), holder);
        AuthImageModel currentImage = images.get(position);
        // The row is reset to its uploading look first; any recorded outcome is then applied on
        // top.
        holder.getBinding().uploadingText.setText(context.getString(R.string.uploading));
        holder.getBinding().failedLayout.setVisibility(View.GONE);
        holder.getBinding().imageField.setVisibility(View.VISIBLE);
        holder.getBinding().btnDeleteSecond.setVisibility(View.GONE);
        holder.getBinding().btnCancel.setVisibility(View.VISIBLE);
        // A picture with no recorded outcome therefore appears as uploading at 0 %. The show
        // methods below hide the bar again when an outcome is known.
        updateProgress(position, 0);
        // The containsKey check keeps get from returning null and failing when the Boolean is
        // unboxed.
        if (uploaded.containsKey(currentImage)) {
            if (uploaded.get(currentImage)) showUploadSuccess(position); else showUploadReady(position);
        }
        Glide.with(context).load(images.get(position).getUri()).into(holder.getBinding().image);
        holder.getBinding().fileName.setText(images.get(position).getName());
        holder.getBinding().fileNameSecond.setText(images.get(position).getName());
        // Retry drops the recorded failure so a rebind shows the row as uploading, then asks the
        // listener to upload again. The picture is read from the list at click time, using the
        // position captured at bind time.
        holder.getBinding().btnRetry.setOnClickListener(v -> {
            uploaded.remove(images.get(position));
            callBack.onUploadImage(images.get(position), position);
            holder.getBinding().failedLayout.setVisibility(View.GONE);
            holder.getBinding().imageField.setVisibility(View.VISIBLE);
        });
        // btnDelete asks for a preview. btnDeleteSecond is visible only after a successful upload
        // and asks for removal.
        holder.getBinding().btnDelete.setOnClickListener(v -> {
            callBack.onPreviewImage(images.get(position), position);
        });
        holder.getBinding().btnDeleteSecond.setOnClickListener(v -> {
            callBack.onRemoveImage(images.get(position), position);
        });
        holder.getBinding().btnCancel.setOnClickListener(v -> {
        });
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AuthIdentityImageRowBinding binding = AuthIdentityImageRowBinding.inflate(
                LayoutInflater.from(context), parent, false
        );
        return new ImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void removeImage(int index) {
        // An out-of-range index is swallowed and leaves the list unchanged.
        try {
            images.remove(index);
        } catch (Exception ignore) {
        }
    }

    public void addImage(AuthImageModel image) {
        images.add(image);
    }

    /** This picture's place in the list (the same file picked twice is two pictures). */
    public int indexOf(AuthImageModel image) {
        // Compares with ==, matching the identity maps, and returns -1 when the picture is not in
        // the list.
        for (int i = 0; i < images.size(); i++) if (images.get(i) == image) return i;
        return -1;
    }

    /**
     * The value is cast to int for the bar, so 42 fills the bar to 42 and shows "42 %". This and
     * the show methods act on the row of the picture at index key; one not bound yet shows its
     * recorded state when it is.
     */
    public void updateProgress(int key, long progress) {
        // key must be a valid index, or get throws. A picture with no bound row is skipped; its
        // state appears on its next bind.
        ImageViewHolder currentHolder = rows.get(images.get(key));
        if (currentHolder == null) return;
        currentHolder.getBinding().progressBar.setVisibility(View.VISIBLE);
        currentHolder.getBinding().percentText.setVisibility(View.VISIBLE);
        currentHolder.getBinding().progressBar.setProgress((int) progress);
        currentHolder.getBinding().percentText.setText(progress + " %");
    }

    public void replaceImage(AuthImageModel data, int imageKey) {
        // The new object has no recorded outcome and no row entry, so progress for this index
        // shows nothing until the row is rebound. The rebind then shows it as uploading.
        images.set(imageKey, data);
    }

    public void showUploadReady(int key) {
        // The outcome is recorded before the row check, so a picture that is not bound still shows
        // its failed layout when it is bound.
        uploaded.put(images.get(key), false);
        ImageViewHolder currentHolder = rows.get(images.get(key));
        if (currentHolder == null) return;
        currentHolder.getBinding().failedLayout.setVisibility(View.VISIBLE);
        currentHolder.getBinding().imageField.setVisibility(View.GONE);
        currentHolder.getBinding().progressBar.setVisibility(View.GONE);
        currentHolder.getBinding().percentText.setVisibility(View.GONE);
    }


    public void showUploadSuccess(int key) {
        // Recorded before the row check for the same reason, so a later bind shows the success
        // state.
        uploaded.put(images.get(key), true);
        ImageViewHolder currentHolder = rows.get(images.get(key));
        if (currentHolder == null) return;
        currentHolder.getBinding().uploadingText.setText(context.getString(R.string.upload_success));
        currentHolder.getBinding().failedLayout.setVisibility(View.GONE);
        currentHolder.getBinding().imageField.setVisibility(View.VISIBLE);
        currentHolder.getBinding().btnDeleteSecond.setVisibility(View.VISIBLE);
        currentHolder.getBinding().btnCancel.setVisibility(View.GONE);
        currentHolder.getBinding().progressBar.setVisibility(View.GONE);
        currentHolder.getBinding().percentText.setVisibility(View.GONE);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final AuthIdentityImageRowBinding binding;

        public ImageViewHolder(AuthIdentityImageRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AuthIdentityImageRowBinding getBinding() {
            return binding;
        }
    }

    public interface ImageUploadListener {
        void onUploadImage(AuthImageModel image, int key);

        void onRemoveImage(AuthImageModel image, int key);

        void onPreviewImage(AuthImageModel image, int key);
    }
}
