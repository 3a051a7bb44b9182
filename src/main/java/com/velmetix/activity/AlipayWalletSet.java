/*
 * Settings screen with a single toggle for the auto-add wallet flag. The toggle shows
 * AppConfig.autoAddAlipay, AlipayCheckListener receives its changes, and leaving with back writes
 * the flag to the shared store under the key TabManager reads at startup.
 */
package com.velmetix.activity;

import android.os.Bundle;
import android.widget.ToggleButton;

import com.velmetix.MainActivity;
import com.velmetix.NetworkActiviy;
import com.velmetix.R;
import com.velmetix.config.AppConfig;

public class AlipayWalletSet extends NetworkActiviy {
	ToggleButton 	alipayToggle;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Saved only on back press, after the parent handling; this needs MainActivity.sharedPrefs
		// to be non-null.
		MainActivity.sharedPrefs.setValue("AUTO_ADD_ALIPASS", AppConfig.autoAddAlipay);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alipaywallet_set);
		
		alipayToggle = (ToggleButton)findViewById(R.id.toggle_alipass_enter);
		alipayToggle.setChecked(AppConfig.autoAddAlipay);
		alipayToggle.setOnCheckedChangeListener(new AlipayCheckListener(this));
		
	}
}
