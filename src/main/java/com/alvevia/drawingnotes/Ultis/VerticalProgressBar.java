package com.alvevia.drawingnotes.Ultis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.alvevia.drawingnotes.Minterface.OnProcessBarListener;

/**
 * A SeekBar standing upright: it is measured and drawn turned by 90 degrees, so the progress runs
 * from 0 at the bottom to the maximum at the top and follows the finger along the height. The
 * listener hears when the finger lifts.
 */
public class VerticalProgressBar extends SeekBar {
    private OnProcessBarListener processListener;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProcessListener(OnProcessBarListener processListener) {
        this.processListener = processListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // The thumb is placed from the size, so it is recomputed for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (event.getAction() == MotionEvent.ACTION_UP && processListener != null) {
                    processListener.onTouchUp();
                }
                break;
        }
        return true;
    }
}
