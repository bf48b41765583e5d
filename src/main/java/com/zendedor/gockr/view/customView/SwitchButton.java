/*
 * Draws a pill-shaped toggle switch: a rounded track, a colored fill that reaches to the thumb,
 * and a white circular thumb. The checked state is never stored as a flag; it is read from whether
 * the thumb centre cx lies past the horizontal midpoint. A click starts the inner CountDownTimer,
 * which moves cx toward one end on each tick and redraws, then on finish snaps cx to that end and
 * reports the new state to the listener. onMeasure sets the radius, step size, midpoint and bounds
 * that the timer and drawing rely on.
 */
package com.zendedor.gockr.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zendedor.gockr.R;
import com.zendedor.gockr.app.MyApplication;

public class SwitchButton extends View implements View.OnClickListener {
    /**
     * Corner radius used for both rounded rectangles in onDraw: 9 divided by the display density.
     */
    private static final float ROUND_CORNER_RADIUS = px2dp(9.0f);
    private static final int SWITCH_DURATION_MS = 100;
    private static final int SWITCH_MOVING_INTERVAL = 10;
    private static final String TAG = "SwitchButton";
    private float circleRadius;
    private Paint circlePainter;
    private float cx;
    private float cy;
    private Timer timer;
    private Paint greenBgPainter;
    private OnToggleSwitchListener listener;
    private float middleHori;
    private float moveDistance;
    private RectF greenRecf, shapeRecf;
    private Paint shapePainter = new Paint();

    public interface OnToggleSwitchListener {
        void onToggleSwitched(boolean checked);
    }

    /**
     * Animates the thumb: each tick shifts cx by moveDistance and clamps it to the rest position
     * at that end, so overshoot never leaves the track.
     */
    private class Timer extends CountDownTimer {
        private boolean is2Right;

        private Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private void setDirection(boolean is2Right) {
            this.is2Right = is2Right;
        }

        public void onTick(long millisUntilFinished) {
            if (this.is2Right) {
                SwitchButton.this.cx += SwitchButton.this.moveDistance;
                if (SwitchButton.this.cx > (SwitchButton.this.shapeRecf.right - SwitchButton.this.circleRadius) - 1.0f) {
                    SwitchButton.this.cx = (SwitchButton.this.shapeRecf.right - SwitchButton.this.circleRadius) - 1.0f;
                }
            } else {
                SwitchButton.this.cx -= SwitchButton.this.moveDistance;
                if (SwitchButton.this.cx < SwitchButton.this.circleRadius + 1.0f) {
                    SwitchButton.this.cx = SwitchButton.this.circleRadius + 1.0f;
                }
            }
            SwitchButton.this.invalidate();
        }

        /**
         * Ticks may not land exactly on the end, so the final position is set here before the
         * listener is told the new state, which is the direction just animated.
         */
        public void onFinish() {
            if (this.is2Right) {
                SwitchButton.this.cx = (SwitchButton.this.shapeRecf.right - SwitchButton.this.circleRadius) - 1.0f;
            } else {
                SwitchButton.this.cx = SwitchButton.this.circleRadius + 1.0f;
            }
            if (SwitchButton.this.listener != null) {
                SwitchButton.this.listener.onToggleSwitched(this.is2Right);
            }
        }
    }


    public static float px2dp(float pxVal) {
        return pxVal / MyApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        shapePainter.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.seek_bar_progress_bg));
        shapePainter.setAntiAlias(true);
        this.greenBgPainter = new Paint();
        this.greenBgPainter.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color_progress_start));
        this.greenBgPainter.setAntiAlias(true);
        this.greenBgPainter.setStyle(Paint.Style.FILL);
        this.circlePainter = new Paint();
        this.circlePainter.setAntiAlias(true);
        this.circlePainter.setColor(ContextCompat.getColor(MyApplication.getInstance(), android.R.color.white));
        this.shapeRecf = new RectF();
        this.greenRecf = new RectF();
        this.timer = new Timer(100, 10);
        super.setOnClickListener(this);
    }

    /**
     * The three empty overrides discard outside listeners, so the click listener registered in the
     * constructor stays the view's only input.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {

    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {

    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Example with w=100, h=40: circleRadius=19, cy=20, the thumb rests at cx=20 (left) or
        // cx=80 (right), middleHori=50 and moveDistance=10.
        this.circleRadius = (((float) h) / 2.0f) - 1.0f;
        this.cy = ((float) h) / 2.0f;
        // Every measure pass moves the thumb to the rest position of the side it is currently on.
        this.cx = isCurrentChecked() ? (((float) w) - this.circleRadius) - 1.0f : this.circleRadius + 1.0f;
        this.shapeRecf.left = 0.0f;
        this.shapeRecf.top = 0.0f;
        this.shapeRecf.right = (float) w;
        this.shapeRecf.bottom = (float) h;
        this.greenRecf.left = this.shapeRecf.left;
        this.greenRecf.top = this.shapeRecf.top;
        this.greenRecf.bottom = this.shapeRecf.bottom;
        this.middleHori = ((float) w) / 2.0f;
        this.moveDistance = ((float) w) / 10.0f;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill ends one pixel past the thumb's right edge; at the right rest position that is
        // exactly w.
        this.greenRecf.right = (this.cx + this.circleRadius) + 1.0f;
        // Near the left rest position the fill is made transparent. With circleRadius=19 the left
        // rest cx is 20, which is at most 22, so an unchecked switch shows only the track.
        if (this.cx <= this.circleRadius + 3.0f) {
            this.greenBgPainter.setColor(ContextCompat.getColor(MyApplication.getInstance(), android.R.color.transparent));
        } else {
            this.greenBgPainter.setColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.color_progress_start));
        }
        RectF rectF = this.shapeRecf;
        float f = ROUND_CORNER_RADIUS;
        // Paint order matters: track first, fill over it, thumb on top.
        canvas.drawRoundRect(rectF, f, f, this.shapePainter);
        canvas.drawRoundRect(this.greenRecf, f, f, this.greenBgPainter);
        canvas.drawCircle(this.cx, this.cy, this.circleRadius, this.circlePainter);
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // Cancelling first lets a click during an animation restart it; the direction comes from
        // the thumb's current half, so a mid-way click sends it to the opposite end.
        this.timer.cancel();
        if (isCurrentChecked()) {
            this.timer.setDirection(false);
        } else {
            this.timer.setDirection(true);
        }
        this.timer.start();
    }

    /**
     * Before the first measure both cx and middleHori are 0, so this returns false.
     */
    public boolean isCurrentChecked() {
        return this.cx > this.middleHori;
    }
}
