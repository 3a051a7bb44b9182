/*
 * Base activity for screens that talk to the ticket server. sendRequest records the request, shows
 * the loading dialog and runs BaseRequest.send on a new thread. Back on the UI thread it dismisses
 * the dialog and calls onRequestSuccess or onRequestFailure, which subclasses override. The
 * default failure path toasts the request's resultMessage, and the default success path does
 * nothing.
 */
package com.velmetix;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.velmetix.net.request.BaseRequest;
import com.velmetix.widget.LoadingDialog;

/**
 * The base of the screens: sends requests to the ticket server with a loading dialog, and tells
 * the user what came of them.
 */
public class NetworkActiviy extends Activity {
    protected LoadingDialog loadingDialog;
    /** The request sent last. */
    private BaseRequest request;

    /** Sends the request off the UI thread, then calls back on it. */
    public void sendRequest(final BaseRequest request) {
        // Stored so onRequestFailure can read this request's resultMessage; the field always holds
        // the request sent last.
        this.request = request;
        showLoadingDialog();
        new Thread(() -> {
            final boolean success = request.send();
            // The dialog, the callbacks and any toast must run on the UI thread, hence the hop
            // back from the worker.
            runOnUiThread(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (success) {
                    onRequestSuccess();
                } else {
                    onRequestFailure();
                }
            });
        }).start();
    }

    protected void showLoadingDialog() {
        // Made once per activity and reused by every later request.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    protected void onRequestSuccess() {
    }

    /** Tells the user why the request failed. */
    protected void onRequestFailure() {
        showToast(request.resultMessage);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }
}
