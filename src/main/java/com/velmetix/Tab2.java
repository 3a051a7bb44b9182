package com.velmetix;

import android.app.Activity;

/** The second tab. */
public class Tab2 extends Activity {
}
