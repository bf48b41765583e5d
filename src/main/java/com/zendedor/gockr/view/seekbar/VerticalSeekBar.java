/*
 * Turns a SeekBar on its side by swapping width and height in the measure and size callbacks and
 * rotating the canvas before the parent draws. Touches are handled here along the vertical axis. A
 * press jumps to the touched point and records it together with the resulting progress; later
 * moves shift progress relative to that start. Every change is clamped and goes through
 * setProgress, which re-runs the size handling.
 */
package com.zendedor.gockr.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的拖动条（拍照页的曝光条），底部是最小值，顶部是最大值。
 * 拍照页把预览上的手势转给它：按下时 setInitY 记下起点，之后的移动按上下拖动的距离改进度。
 */
public class VerticalSeekBar extends SeekBar {
    private int initY;
    private int initProgress;
    /** 和 AbsSeekBar 的同名字段一样：直接点在条上时，加到按位置算出的进度上 */
    private float mTouchProgressOffset;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitY(int y) {
        this.initY = y;
        this.initProgress = getProgress();
    }

    public void setMTouchProgressOffset(float offset) {
        this.mTouchProgressOffset = offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back, so the parent lays out
        // a horizontal bar whose length is the vertical size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90° and shifting by the height maps the parent's left end to the bottom of
        // the view and its right end to the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 竖放后父类不会按新进度重摆滑块，借 onSizeChanged 让它重算
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int range = getMax() - getMin();
        // The bar's length is the view height, and left and right padding apply along it because
        // the parent sees the view turned on its side.
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            // A view with no usable length consumes the touch without changing progress, so the
            // divisions below never divide by zero.
            return true;
        }
        float progress;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This is the distance up from the bottom padding as a fraction: with height 200,
                // padding 10 on each side and y 50, scale is (200-10-50)/180 ≈ 0.78.
                float scale = (getHeight() - getPaddingLeft() - event.getY()) / available;
                scale = Math.max(0f, Math.min(1f, scale));
                progress = scale * range + getMin() + mTouchProgressOffset;
                moveTo(Math.round(progress));
                // The press point and the progress it produced become the origin for the following
                // moves.
                setInitY((int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving up raises progress: with range 100, available 180, start progress 40 and
                // a 45 px drag up, progress is 40 + 45/180×100 = 65.
                progress = initProgress + (initY - event.getY()) / available * range;
                moveTo(Math.round(progress));
                break;
        }
        return true;
    }

    /**
     * Clamps to min..max, so a drag that computes 130 on a 0..100 bar becomes 100.
     */
    private void moveTo(int progress) {
        // setProgress 会通知 OnSeekBarChangeListener
        setProgress(Math.max(getMin(), Math.min(getMax(), progress)));
    }
}
