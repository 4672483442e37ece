package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.dalrotor.binding.FragmentPackagingPreviewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPackagingPreviewFragment extends Fragment {
    public static final GiftPackagingPreviewFragmentCompanion companion = new GiftPackagingPreviewFragmentCompanion();
    /**
     * Non-null only from onCreateView until onDestroyView clears it, so getBinding may only be used
     * inside that window.
     */
    private FragmentPackagingPreviewBinding binding;
    /**
     * Null when there are no arguments or no "front" entry. It is passed unchanged to the image
     * request in onViewCreated.
     */
    private String frontImageUrl;

    private final FragmentPackagingPreviewBinding getBinding() {
        FragmentPackagingPreviewBinding fragmentPackagingPreviewBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPackagingPreviewBinding);
        return fragmentPackagingPreviewBinding;
    }

    public static final class GiftPackagingPreviewFragmentCompanion {
        private GiftPackagingPreviewFragmentCompanion() {
        }

        public final GiftPackagingPreviewFragment newInstance(String frontImageUrl) {
            GiftPackagingPreviewFragment giftPackagingPreviewFragment = new GiftPackagingPreviewFragment();
            Bundle bundle = new Bundle();
            // This key has to match the one onCreate reads back.
            bundle.putString("front", frontImageUrl);
            giftPackagingPreviewFragment.setArguments(bundle);
            return giftPackagingPreviewFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.frontImageUrl = arguments.getString("front");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentPackagingPreviewBinding.inflate(layoutInflater, viewGroup, false);
        ScrollView root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding cannot be used until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Glide.with(getBinding().imgPackaging.getContext()).load(this.frontImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().imgPackaging);
    }
}
