// Small working replacement for the com.flask.colorpicker picker (not served): picks the renderer.
package com.flask.colorpicker.builder;

import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

public class ColorWheelRendererBuilder {

    /**
     * The circle wheel: hues sweep clockwise from red at three o'clock, as ColorPickerView reads
     * the angle, and fade to white towards the centre, where the saturation is 0.
     */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        return (canvas, cx, cy, radius) -> {
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new ComposeShader(new SweepGradient(cx, cy, hues, null),
                    new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP),
                    PorterDuff.Mode.SRC_OVER));
            canvas.drawCircle(cx, cy, radius, paint);
        };
    }
}
