package com.velmetix;

import android.app.Activity;

/** The fifth tab. */
public class Tab4 extends Activity {
}
