/*
 * Stand-in: display options under the name that TabManager uses. It hands on to the served
 * Universal Image Loader 1.9.5.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
