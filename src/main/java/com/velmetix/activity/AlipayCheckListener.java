/*
 * Copies the toggle's checked state into AppConfig.autoAddAlipay whenever it changes; the
 * constructor takes the AlipayWalletSet screen but keeps nothing of it.
 */
package com.velmetix.activity;

import android.widget.CompoundButton;

import com.velmetix.config.AppConfig;

/** The toggle sets whether a bought ticket goes into the Alipay wallet by itself. */
class AlipayCheckListener implements CompoundButton.OnCheckedChangeListener {
	AlipayCheckListener(AlipayWalletSet activity) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConfig.autoAddAlipay = isChecked;
	}
}
