package com.velmetix;

import android.app.Activity;

/** The third tab. */
public class Tab3 extends Activity {
}
