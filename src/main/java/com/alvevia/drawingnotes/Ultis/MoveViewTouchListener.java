package com.alvevia.drawingnotes.Ultis;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvevia.drawingnotes.Model.MTextView;

/**
 * Drags a text label by its translation. The trash shows while a label is dragged; a label lifted
 * with the finger over the trash is deleted, anywhere else its new place is stored.
 */
public class MoveViewTouchListener implements View.OnTouchListener {
    private final View label;
    private final View trash;
    private final CustomeView customView;
    private final MTextView mTextView;
    private float dX, dY;

    public MoveViewTouchListener(View label, View trash, CustomeView customView, MTextView mTextView) {
        this.label = label;
        this.trash = trash;
        this.customView = customView;
        this.mTextView = mTextView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dX = label.getTranslationX() - event.getRawX();
                dY = label.getTranslationY() - event.getRawY();
                trash.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                label.setTranslationX(event.getRawX() + dX);
                label.setTranslationY(event.getRawY() + dY);
                break;
            case MotionEvent.ACTION_UP:
                // Raw coordinates are on the screen, so the trash is measured there too.
                int[] trashAt = new int[2];
                trash.getLocationOnScreen(trashAt);
                Rect trashRect = new Rect(trashAt[0], trashAt[1], trashAt[0] + trash.getWidth(), trashAt[1] + trash.getHeight());
                trash.setVisibility(View.INVISIBLE);
                if (trashRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    ((ViewGroup) label.getParent()).removeView(label);
                    customView.delTextView(mTextView);
                } else {
                    mTextView.setX((int) label.getTranslationX());
                    mTextView.setY((int) label.getTranslationY());
                    customView.changeTextView(mTextView);
                }
                break;
        }
        return true;
    }
}
