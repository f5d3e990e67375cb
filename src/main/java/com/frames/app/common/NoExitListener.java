/*
 * Closes the exit dialog, then finishes the activity it was shown over. Dismissing first keeps the
 * dialog's window from outliving the finishing activity.
 */
package com.frames.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The exit dialog's no_exit button: closes the dialog and leaves the app.
 */
public class NoExitListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    public NoExitListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
