/*
 * A PromoCallback whose failure sends handler message 1, which loads the second promotion.
 */
package com.velmetix;

/** The first of two promotions; goes on to the second. */
class FirstPromoCallback extends PromoCallback {

    FirstPromoCallback(TabManager manager, String url) {
        super(manager, url, 1);
    }
}
