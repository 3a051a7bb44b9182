/*
 * A PromoCallback whose failure sends message 2, so the tabs are built at once.
 */
package com.velmetix;

/** The first promotion when no second is stored; goes on to the tabs. */
class SecondPromoCallback extends PromoCallback {

    SecondPromoCallback(TabManager manager, String url) {
        super(manager, url, 2);
    }
}
