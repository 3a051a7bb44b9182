/*
 * Stand-in: the image loader under the name that TabManager calls. It hands on to the served
 * Universal Image Loader 1.9.5.
 */
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f {
    private static final f INSTANCE = new f();

    /** The loader. */
    public static f a() {
        return INSTANCE;
    }

    /** Displays the image at url in the view, initialising the loader on first use. */
    public void a(String url, ImageView view, d_2 options, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext()));
        }
        loader.displayImage(url, view, options.options, listener);
    }

    /** Stops the loader. */
    public void f() {
        ImageLoader.getInstance().stop();
    }
}
