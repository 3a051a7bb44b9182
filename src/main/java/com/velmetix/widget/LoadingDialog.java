/*
 * Dialog showing one TextView with the loading text; create is the only way to build one. The text
 * is static, so setLoadingText changes it for every dialog. It is copied into the view in onStart,
 * so it takes effect the next time a dialog is shown, not while one is up.
 */
package com.velmetix.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows the loading text while a request runs. The text is shared by every loading dialog.
 */
public class LoadingDialog extends Dialog {
    private static String loadingText = "加载中...";
    private final TextView textView;

    private LoadingDialog(Context context) {
        super(context);
        textView = new TextView(context);
        // Padding is in raw pixels, not dp.
        textView.setPadding(40, 40, 40, 40);
        setContentView(textView);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public static void setLoadingText(String text) {
        loadingText = text;
    }

    @Override
    protected void onStart() {
        super.onStart();
        textView.setText(loadingText);
    }
}
