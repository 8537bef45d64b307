// Small working replacement for the com.flask.colorpicker picker (not served): a wheel where a
// touch picks hue (the angle) and saturation (the distance from the centre); the lightness and
// alpha sliders set the rest.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {CIRCLE}

    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xff;
    private ColorWheelRenderer renderer;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private boolean showBorder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /**
     * updateText is ignored here, while the library also writes the colour into its attached hex
     * text field when the flag is set.
     */
    public void setInitialColor(int color, boolean updateText) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        changed();
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.setColorPicker(this);
        changed();
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.setColorPicker(this);
        changed();
    }

    /** The continuous circle has no dots to space, so the density changes nothing. */
    public void setDensity(int density) {
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed();
    }

    public void setAlphaValue(float value) {
        alpha = Math.round(value * 0xff);
        changed();
    }

    private void changed() {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(getSelectedColor());
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return getWidth() / 2f - 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = getWidth() / 2f;
        if (renderer != null) {
            renderer.draw(canvas, c, c, radius());
        }
        paint.setColor(Color.DKGRAY);
        if (showBorder) {
            canvas.drawCircle(c, c, radius(), paint);
        }
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius();
        canvas.drawCircle(c + (float) Math.cos(angle) * distance, c + (float) Math.sin(angle) * distance, 10, paint);
    }

    /**
     * Any touch sets hue and saturation continuously in this stub, while the library selects the
     * nearest drawn colour circle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getWidth() / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        changed();
        return true;
    }
}
