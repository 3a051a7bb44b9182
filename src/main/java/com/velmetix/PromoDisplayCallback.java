/*
 * A PromoCallback whose failure sends message 2, so the tabs are built at once.
 */
package com.velmetix;

/** The promotion that loadPromotion shows; goes on to the tabs. */
class PromoDisplayCallback extends PromoCallback {

    PromoDisplayCallback(TabManager manager, String url) {
        super(manager, url, 2);
    }
}
