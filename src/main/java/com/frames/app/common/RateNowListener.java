/*
 * Dismisses the exit dialog, then simulates a tap on the home screen's Rate us row. As a result,
 * both paths open the same store page, chosen by that row's own click handling.
 */
package com.frames.app.common;

import android.app.Dialog;
import android.view.View;

import com.jalnovo.calendarphotoframes.activity.MainActivity;

/**
 * The exit dialog's rate_now button: closes the dialog and opens the store page as Rate us does.
 */
public class RateNowListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public RateNowListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.rateUsLayout.performClick();
    }
}
