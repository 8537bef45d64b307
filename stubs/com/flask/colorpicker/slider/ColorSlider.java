// Small working replacement for the com.flask.colorpicker picker (not served): a horizontal bar
// whose handle sets one part of the picker's colour, from 0 at the left to 1 at the right.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class ColorSlider extends View {
    protected ColorPickerView colorPicker;
    protected int color = Color.WHITE;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Where the handle stands for the current colour. */
    protected abstract float value();

    /** The bar's colour at a position. */
    protected abstract int colorAt(float value);

    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colorAt(0), colorAt(1), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
        if (showBorder) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        float x = value() * getWidth();
        canvas.drawRect(x - 6, 0, x + 6, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        if (colorPicker != null) {
            onValueChanged(value);
        }
        return true;
    }
}
