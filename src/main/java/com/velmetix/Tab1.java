package com.velmetix;

import android.app.Activity;

/** The first tab. */
public class Tab1 extends Activity {
}
