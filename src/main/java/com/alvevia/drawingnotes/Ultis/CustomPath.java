package com.alvevia.drawingnotes.Ultis;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Path cannot be serialized natively, so the drawing calls are kept in a Java list that does
 * serialize, and are replayed into the native path when it is read back.
 */
public class CustomPath extends Path implements Serializable {
    private static final int MOVE = 0, LINE = 1, QUAD = 2;
    // Each entry is the call's code followed by its coordinates.
    private ArrayList<float[]> actions = new ArrayList<>();

    @Override
    public void reset() {
        super.reset();
        actions.clear();
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        actions.add(new float[]{MOVE, x, y});
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        actions.add(new float[]{LINE, x, y});
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        actions.add(new float[]{QUAD, x1, y1, x2, y2});
    }

    /**
     * Only the list is restored by defaultReadObject; the native path is rebuilt from it here,
     * otherwise a loaded stroke would draw nothing.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (float[] a : actions) {
            if (a[0] == MOVE) {
                super.moveTo(a[1], a[2]);
            } else if (a[0] == LINE) {
                super.lineTo(a[1], a[2]);
            } else {
                super.quadTo(a[1], a[2], a[3], a[4]);
            }
        }
    }
}
