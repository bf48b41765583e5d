/*
 * Declares a popup window that listens for seek bar, dismiss, click and touch events, but every
 * handler has an empty body.
 */
package com.zendedor.gockr.popwindow;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

public class BeautyPopWindow extends PopupWindow implements SeekBar.OnSeekBarChangeListener , PopupWindow.OnDismissListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Returning false leaves each touch to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
