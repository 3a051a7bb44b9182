package com.velmetix.activity;

import android.app.Activity;

/** The fourth tab. */
public class AppActivity extends Activity {
}
