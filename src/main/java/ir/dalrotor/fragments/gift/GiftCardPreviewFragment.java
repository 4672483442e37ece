/*
 * Shows the front and back images of a gift card, loaded with Glide from two URLs.
 * Factory.newInstance puts the URLs in the arguments, onCreate copies them to fields, onCreateView
 * makes the binding, and onViewCreated starts both loads into their image views.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.dalrotor.binding.GiftCardPreviewBinding2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class GiftCardPreviewFragment extends Fragment {
    public static final Factory factory = new Factory();
    /**
     * Non-null only between onCreateView and onDestroyView, which clears it. getBinding must not be
     * called outside that window.
     */
    private GiftCardPreviewBinding2 binding;

    /**
     * Null when there are no arguments or the key is missing.
     */
    private String frontUrl;
    private String backUrl;

    private final GiftCardPreviewBinding2 getBinding() {
        GiftCardPreviewBinding2 giftCardPreviewBinding = this.binding;
        // Throws NullPointerException when the binding is null.
        Intrinsics.checkNotNull(giftCardPreviewBinding);
        return giftCardPreviewBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            frontUrl = bundle.getString("front");
            backUrl = bundle.getString("back");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = GiftCardPreviewBinding2.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The request follows the lifecycle of the image view's context. DiskCacheStrategy.ALL
        // keeps both the fetched data and the decoded result on disk, so showing the same card
        // again can skip the network.
        Glide.with(getBinding().frontCardPreview.getContext()).load(frontUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().frontCardPreview);
        Glide.with(getBinding().backCardPreview.getContext()).load(backUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().backCardPreview);
    }

    public final static class Factory {
        private Factory() {
        }

        /**
         * param1 becomes the front image URL and param2 the back one; both must be non-null or the
         * checks throw.
         */
        public final GiftCardPreviewFragment newInstance(String param1, String param2) {
            Intrinsics.checkNotNullParameter(param1, "param1");
            Intrinsics.checkNotNullParameter(param2, "param2");
            GiftCardPreviewFragment fragment = new GiftCardPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("front", param1);
            bundle.putString("back", param2);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
