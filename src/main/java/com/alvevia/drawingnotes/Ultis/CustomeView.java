/*
 * Drawing surface that records finger strokes as path and paint pairs and keeps a log of action
 * codes, so undo and redo can step through strokes, pen changes, board clears and background
 * changes. Touch events build the live mPath, and touch_up commits it. changColor and changeSize
 * commit the current path and start a new paint, and delete saves a snapshot and then empties the
 * board. Background work goes to an OnCustomViewListener, which is called without a null check.
 * getData and updateView move the lists to and from Data.
 */
package com.alvevia.drawingnotes.Ultis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvevia.drawingnotes.Minterface.OnCustomViewListener;
import com.alvevia.drawingnotes.Model.Data;
import com.alvevia.drawingnotes.Model.MTextView;

import java.util.ArrayList;

public class CustomeView extends View {
    // lưu trữ DL vẽ

    private ArrayList<CustomPaint> paints = new ArrayList<>();
    /**
     * Entry i of paths is drawn with entry i of paints, so every add or remove must touch both
     * lists.
     */
    private ArrayList<CustomPath> paths = new ArrayList<>();
    // lưu trữ các nét đã hoàn tác
    private ArrayList<CustomPath> undonePaths = new ArrayList<>();
    private ArrayList<CustomPaint> undonePaint = new ArrayList<>();

    // hành động: 0 là vẽ, 1 là xóa, 2 là thay đổi ảnh nền, 3 là thay đổi màu hoặc độ dày bút
    private ArrayList<Integer> action = new ArrayList<>();
    /**
     * Codes moved off action by undo, with the most recently undone code at the end; redo takes
     * codes from that end.
     */
    private ArrayList<Integer> undoAction = new ArrayList<>();
    // The strokes each clear removed, kept apart from the redo lists so undo can bring them back.
    private ArrayList<ArrayList<CustomPath>> clearedPaths = new ArrayList<>();
    private ArrayList<ArrayList<CustomPaint>> clearedPaints = new ArrayList<>();
    // công cụ hỗ trợ vẽ

    private CustomPaint mPaint;
    // lưu trữ đoạn vẽ
    private CustomPath mPath;

    /**
     * Last accepted touch point; touch_move curves from it and touch_up ends the stroke there.
     */
    private float mX, mY;

    private static final float TOUCH_TOLERANCE = 4;
    // xem luu textview
    private ArrayList<MTextView> textViews = new ArrayList<>();

    private OnCustomViewListener onCustomViewListener;

    public void setOnCustomViewListener(OnCustomViewListener onCustomViewListener) {
        this.onCustomViewListener = onCustomViewListener;
    }

    /**
     * The constructor creates mPath so that onDraw has a path to draw before the first touch.
     */
    public CustomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new CustomPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(10);
        mPath = new CustomPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Committed strokes are drawn first and the live stroke last, so the stroke being drawn
        // appears above the others.
        for (int i = 0; i < paths.size(); i++)
            canvas.drawPath(paths.get(i), paints.get(i));
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        // Returning true for every event keeps ACTION_MOVE and ACTION_UP arriving after
        // ACTION_DOWN.
        return true;
    }

    /**
     * A new stroke discards the redo stroke lists and their codes.
     */
    private void touch_start(float x, float y) {
        undonePaths.clear();
        undonePaint.clear();
        undoAction.clear();
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        // Small jitter is ignored. From (100,100), a move to (102,103) is skipped; a move to
        // (104,101) adds a curve with control point (100,100) ending at the midpoint (102,100.5).
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            //add 1 điểm vào cuối đường vẽ để nối mợt point mới và point cuối cùng của đường đi
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // mPaint is stored by reference, so strokes drawn before a pen change share one
        // CustomPaint; pen changes build a new paint instead of altering this one.
        mPath.lineTo(mX, mY);
        paints.add(mPaint);
        action.add(0);
        paths.add(mPath);
        // A new path is needed because the committed path object now lives in paths.
        mPath = new CustomPath();
    }

    /**
     * Commits the current path with the old paint, so code 3 has one matching list entry for undo
     * to remove. Right after a stroke this gives paths [s, empty] and action [0, 3]. With
     * addTolist false, the entry is added without a code.
     */
    public void changColor(int color, boolean addTolist) {
        //lưu trữ line cũ
        paints.add(mPaint);
        paths.add(mPath);
        if (addTolist) {
            action.add(3); // thay đổi màu hoặc độ dày bút
        }
        //tạo line mới
        Paint old = mPaint;
        mPaint = new CustomPaint();
        mPaint.setColor(color);
        mPaint.setStyle(old.getStyle());
        mPaint.setStrokeJoin(old.getStrokeJoin());
        mPaint.setStrokeCap(old.getStrokeCap());
        mPaint.setStrokeWidth(old.getStrokeWidth());
        mPath = new CustomPath();
        invalidate();
    }

    /**
     * Same steps as changColor, but the colour is kept and the stroke width is replaced.
     */
    public void changeSize(int size, boolean addToList) {
        //lưu trữ line cũ
        paints.add(mPaint);
        paths.add(mPath);
        if (addToList) {
            action.add(3); //thay đổi màu hoặc độ dày bút
        }
        //tạo line mới
        Paint old = mPaint;
        mPaint = new CustomPaint();
        mPaint.setColor(old.getColor());
        mPaint.setStyle(old.getStyle());
        mPaint.setStrokeJoin(old.getStrokeJoin());
        mPaint.setStrokeCap(old.getStrokeCap());
        mPaint.setStrokeWidth(size);
        mPath = new CustomPath();

        invalidate();
    }

    public void delete() {
        this.mPath = new CustomPath();
        // Copies are stored because paths and paints are cleared just below.
        this.clearedPaths.add(new ArrayList<>(paths));
        this.clearedPaints.add(new ArrayList<>(paints));
        onCustomViewListener.onDeleteBacground();
        this.action.add(1);
        paths.clear();
        paints.clear();
        invalidate();
    }

    public void onClickUndo() {
        if (action.isEmpty())
            return;
        // hoàn tác nét vẽ
        if (action.get(action.size() - 1) == 0) {
            if (paths.size() > 0) {
                undonePaths.add(paths.remove(paths.size() - 1));
                undonePaint.add(paints.remove(paints.size() - 1));
            }
        } else if (action.get(action.size() - 1) == 1) {
            // Xóa Bảng
            if (!clearedPaths.isEmpty()) {
                // The snapshot is appended after any strokes already present, and the background
                // is set again to match the state before the clear.
                paths.addAll(clearedPaths.remove(clearedPaths.size() - 1));
                paints.addAll(clearedPaints.remove(clearedPaints.size() - 1));
            }
            onCustomViewListener.onSetBackground();
        } else if (action.get(action.size() - 1) == 2) {
            // thay ảnh nên
            onCustomViewListener.onDeleteBacground();
        } else if (action.get(action.size() - 1) == 3) {
            //thay đổi màu hoặc độ dày bút
            undoAction.add(action.remove(action.size() - 1));
            if (paths.size() > 0) {
                undonePaths.add(paths.remove(paths.size() - 1));
                undonePaint.add(paints.remove(paints.size() - 1));
            }
            onClickUndo();
            return;
        }
        // Moves the handled code to undoAction so that redo can replay it.
        if (!action.isEmpty())
            undoAction.add(action.remove(action.size() - 1));
        invalidate();
    }

    public void onClickRedo() {
        if (undoAction.isEmpty()) return;
        // Redo takes codes in the reverse order of undo. From undoAction [3, 0], the first redo
        // restores stroke s and moves 0 back. The next redo moves 3 back, restores the empty entry
        // and recurses on any code left.
        if (undoAction.get(undoAction.size() - 1) == 0) {
            if (undonePaths.size() > 0) {
                paths.add(undonePaths.remove(undonePaths.size() - 1));
                paints.add(undonePaint.remove(undonePaint.size() - 1));
            }
        } else if (undoAction.get(undoAction.size() - 1) == 1) {
            //xoa bang
            // delete() records the clear again, so its redo code is dropped here.
            undoAction.remove(undoAction.size() - 1);
            delete();
            return;
        } else if (undoAction.get(undoAction.size() - 1) == 2) {
            // thay anh nen
            onCustomViewListener.onSetBackground();
        } else if (undoAction.get(undoAction.size() - 1) == 3) {
            //thay doi mau hoac do day but
            action.add(undoAction.remove(undoAction.size() - 1));
            if (undonePaths.size() > 0) {
                paths.add(undonePaths.remove(undonePaths.size() - 1));
                paints.add(undonePaint.remove(undonePaint.size() - 1));
            }
            onClickRedo();
            return;
        }
        if (!undoAction.isEmpty())
            action.add(undoAction.remove(undoAction.size() - 1));
        invalidate();
    }

    /**
     * Only the code is logged here; unlike touch_start, this does not clear the redo lists.
     */
    public void changeBackground() {
        action.add(2);
        onCustomViewListener.onSetBackground();
    }


    /**
     * Appends to the current state instead of replacing it. The text views in data are not read
     * here, and clearedPaths stays empty, so undoing a loaded clear code only calls
     * onSetBackground.
     */
    public void updateView(Data data) {
        this.paths.addAll(data.getPaths());
        this.paints.addAll(data.getPaints());
        this.action.addAll(data.getAction());
        invalidate();
    }

    public void addTextView(MTextView mTextView) {
        this.textViews.add(mTextView);
    }

    public void delTextView(MTextView mTextView) {
        this.textViews.remove(mTextView);
    }

    public void changeTextView(MTextView mTextView) {
        // If mTextView is not in the list, indexOf returns -1 and set throws
        // IndexOutOfBoundsException.
        int index = textViews.indexOf(mTextView);
        textViews.set(index, mTextView);
    }

    public Data getData() {
        // Data wraps the live lists, so drawing done afterwards also changes a Data object already
        // returned.
        return new Data(paths, paints, action, textViews);
    }


}
