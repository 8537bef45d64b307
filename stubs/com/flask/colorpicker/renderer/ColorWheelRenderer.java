// Small working replacement for the com.flask.colorpicker picker (not served): draws the wheel.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;

public interface ColorWheelRenderer {
    void draw(Canvas canvas, float cx, float cy, float radius);
}
