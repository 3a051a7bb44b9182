/*
 * Stand-in: the builder of display options under the name that TabManager calls. It hands on to
 * the served Universal Image Loader 1.9.5.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Caches in memory. */
    public e_2 c() {
        builder.cacheInMemory(true);
        return this;
    }

    /** Caches on disk. */
    public e_2 d() {
        builder.cacheOnDisk(true);
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 e() {
        return new d_2(builder.build());
    }
}
