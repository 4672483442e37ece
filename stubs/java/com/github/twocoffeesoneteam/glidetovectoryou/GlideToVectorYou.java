// Stand-in for GlideToVectorYou (com.github.2coffees1team:GlideToVectorYou, served only by JitPack):
// only the members the app calls. Loads the image at a URI into an ImageView through Glide.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideToVectorYou {
    private GlideToVectorYou() {
    }

    public static void justLoadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
