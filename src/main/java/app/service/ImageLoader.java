package app.service;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images (content or file Uris; a stored file path is passed as Uri.fromFile) into image
 * views through Glide, which decodes them off the main thread and caches them.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, Uri uri, ImageView view) {
        // Glide.with ties the load to the context's lifecycle, so the request stops when that
        // activity is destroyed.
        Glide.with(context).load(uri).into(view);
    }
}
