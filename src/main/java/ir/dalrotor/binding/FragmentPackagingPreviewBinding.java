/*
 * Binds the fragment_packaging_preview layout, rooted in a ScrollView, and exposes one
 * AppCompatImageView with ID img_packaging. bind also requires a view with ID
 * background_packaging, fetched as a plain View so any type passes. bind throws naming the first
 * of the two that is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class FragmentPackagingPreviewBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatImageView imgPackaging;

    private FragmentPackagingPreviewBinding(@NonNull ScrollView rootView,
                                            @NonNull View backgroundPackaging,
                                            @NonNull AppCompatImageView imgPackaging) {
        this.rootView = rootView;
        this.imgPackaging = imgPackaging;
    }

    @Override @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackagingPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the ScrollView root rather than parent. The root is
        // attached below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_packaging_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackagingPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first view that is missing.
        int id;
        missingId: {
            // background_packaging is checked before img_packaging, so when both are absent the
            // message names background_packaging.
            id = R.id.background_packaging;
            View backgroundPackaging = rootView.findViewById(id);
            if (backgroundPackaging == null) {
                break missingId;
            }

            id = R.id.img_packaging;
            AppCompatImageView imgPackaging = rootView.findViewById(id);
            if (imgPackaging == null) {
                break missingId;
            }

            // A root of any type other than ScrollView makes this cast throw ClassCastException.
            return new FragmentPackagingPreviewBinding((ScrollView) rootView, backgroundPackaging,
                    imgPackaging);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
