/*
 * Paint subclass that can be serialized. Each overridden setter applies the value to the
 * underlying Paint and also keeps a copy in a field, and the getters return those fields. After
 * deserialization, readObject pushes the restored fields back into Paint through the super
 * setters.
 */
package com.alvevia.drawingnotes.Ultis;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class CustomPaint extends Paint implements Serializable {
    /**
     * Paint is not Serializable, so deserialization runs Paint's no-arg constructor and these
     * fields are the only state restored.
     */
    private Style style;
    private Join strokeJoin;
    private Cap strokeCap;
    private float strokeWidth;
    private int Color;


    /**
     * The flags go to Paint only and are not kept in a field, so they are not restored after
     * deserialization.
     */
    public CustomPaint(int flags) {
        super(flags);
    }

    public CustomPaint() {
        super();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The fields must be filled first, because the getters below return the fields and the
        // super setters then receive the stored values.
        in.defaultReadObject();
        super.setColor(getColor());
        super.setStyle(getStyle());
        super.setStrokeCap(getStrokeCap());
        super.setStrokeJoin(getStrokeJoin());
        super.setStrokeWidth(getStrokeWidth());

    }

    /**
     * Before setColor is called this returns 0 and not Paint's own colour; the other getters
     * likewise return null or 0 until their setter runs.
     */
    @Override
    public int getColor() {
        return Color;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.Color = color;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public void setStyle(Style style) {
        super.setStyle(style);
        this.style = style;
    }

    @Override
    public Join getStrokeJoin() {
        return strokeJoin;
    }

    @Override
    public void setStrokeJoin(Join strokeJoin) {
        super.setStrokeJoin(strokeJoin);
        this.strokeJoin = strokeJoin;
    }

    @Override
    public Cap getStrokeCap() {
        return strokeCap;
    }

    @Override
    public void setStrokeCap(Cap strokeCap) {
        super.setStrokeCap(strokeCap);
        this.strokeCap = strokeCap;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setStrokeWidth(float width) {
        super.setStrokeWidth(width);
        this.strokeWidth = width;
    }
}
