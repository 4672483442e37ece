/*
 * Shows selectable gift card designs as rows, each with a title, an image loaded by Glide and a
 * radio button, and keeps one design picked across all rows. The picked design is held in
 * selectedImage and the row showing it in selectedHolder. onBindViewHolder restores the checked
 * state and tint from these two fields when rows are recycled. onImageChecked moves the check and
 * tint when the user picks a row, then reports the design name to the listener.
 */
package ir.dalrotor.fragments.gift.g1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;

import ir.dalrotor.binding.GiftCardDesignRowBinding;
import ir.dalrotor.fragments.gift.model.GiftCardImage;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftCardImageAdapter extends RecyclerView.Adapter<GiftCardImageAdapter.ImageViewHolder> {
    private final Context context;
    private final List<GiftCardImage> images;
    /**
     * Receives a design name after checked-state changes on bound radio buttons. Only the
     * constructor sets it.
     */
    private OnImageSelectedListener listener;
    /**
     * The row whose radio button is currently checked, or null until the first pick or while the
     * picked image is not bound to any row. It is the only row tinted with colorPrimary.
     */
    private ImageViewHolder selectedHolder;
    /**
     * The image that is currently picked, kept so a recycled row shows the right checked state.
     */
    private GiftCardImage selectedImage;

    /**
     * Implemented by the host to learn the name of the picked design.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(String str);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final GiftCardDesignRowBinding binding;

        public ImageViewHolder(GiftCardDesignRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GiftCardDesignRowBinding getBinding() {
            return this.binding;
        }
    }

    public GiftCardImageAdapter(Context context, List<GiftCardImage> images, OnImageSelectedListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    // Keeps a single radio button checked across rows and reports the chosen image.
    private static final void onImageChecked(GiftCardImageAdapter adapter, ImageViewHolder holder, GiftCardImage image, CompoundButton compoundButton, boolean isChecked) {
        ImageViewHolder imageViewHolder = adapter.selectedHolder;
        // When no bound row is picked there is no previous row to clear, so this row is just
        // marked and tinted.
        if (imageViewHolder == null) {
            adapter.selectedHolder = holder;
            adapter.selectedImage = image;
            holder.getBinding().radioButton.setChecked(true);
            RadioButton radioButton = holder.getBinding().radioButton;
            Context context = holder.getBinding().radioButton.getContext();
            radioButton.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(context, R.attr.colorPrimary, null, false, 6, null)));
        } else if (!Intrinsics.areEqual(imageViewHolder, holder)) {
            ImageViewHolder imageViewHolder2 = adapter.selectedHolder;
            RadioButton radioButton2 = null;
            RadioButton radioButton3 = imageViewHolder2 == null ? null : imageViewHolder2.getBinding().radioButton;
            if (radioButton3 != null) {
                // Unchecking the previous row fires that row's own listener. Because
                // selectedHolder still points at that row at this moment, the nested call takes
                // neither branch and only reports the previous design's name. As a result, the
                // listener hears the old name before the new one.
                radioButton3.setChecked(false);
            }
            ImageViewHolder imageViewHolder3 = adapter.selectedHolder;
            if (imageViewHolder3 != null) {
                radioButton2 = imageViewHolder3.getBinding().radioButton;
            }
            if (radioButton2 != null) {
                Context context2 = holder.getBinding().radioButton.getContext();
                radioButton2.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(context2, market.nobitex.testnet.R.attr.colorGrayDisable, null, false, 6, null)));
            }
            // The user's tap has normally already checked this button, so this call changes
            // nothing and fires no second callback.
            holder.getBinding().radioButton.setChecked(true);
            RadioButton radioButton4 = holder.getBinding().radioButton;
            Context context3 = holder.getBinding().radioButton.getContext();
            radioButton4.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.getColorFromAttr(context3, R.attr.colorPrimary, null, false, 6, null)));
            adapter.selectedHolder = holder;
            adapter.selectedImage = image;
        }
        // isChecked is never read, so every callback ends here and the listener can be told the
        // same name more than once.
        adapter.getListener().onImageSelected(image.getName());
    }

    public final OnImageSelectedListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        final GiftCardImage giftCardImage = this.images.get(position);
        holder.getBinding().title.setText(giftCardImage.getTitle());
        com.bumptech.glide.Glide.with(holder.getBinding().image.getContext()).load(giftCardImage.getSrc()).into(holder.getBinding().image);
        // Detaching the listener first stops the setChecked call below from running onImageChecked
        // for a state set by the code rather than by the user.
        holder.getBinding().radioButton.setOnCheckedChangeListener(null);
        // The match uses GiftCardImage equality, so any image equal to the picked one is shown as
        // checked.
        boolean isSelected = this.selectedImage != null && Intrinsics.areEqual(giftCardImage, this.selectedImage);
        if (isSelected) {
            this.selectedHolder = holder;
        } else if (this.selectedHolder == holder) {
            this.selectedHolder = null;
        }
        holder.getBinding().radioButton.setChecked(isSelected);
        Context bindContext = holder.getBinding().radioButton.getContext();
        holder.getBinding().radioButton.setBackgroundTintList(ColorStateList.valueOf(isSelected ? ViewUtilsKt.getColorFromAttr(bindContext, R.attr.colorPrimary, null, false, 6, null) : ViewUtilsKt.getColorFromAttr(bindContext, market.nobitex.testnet.R.attr.colorGrayDisable, null, false, 6, null)));
        // The listener captures this holder and this image, so the most recent bind on a holder
        // decides what a tap on it reports.
        holder.getBinding().radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                GiftCardImageAdapter.onImageChecked(GiftCardImageAdapter.this, holder, giftCardImage, compoundButton, isChecked);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GiftCardDesignRowBinding inflate = GiftCardDesignRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
