package com.alvevia.drawingnotes.Model;

import java.io.Serializable;

/**
 * A text label on a drawing, saved inside Data; x and y are the label's translation in the
 * drawing area.
 */
public class MTextView implements Serializable {
    private String text;
    private int color;
    private int size;
    private int x;
    private int y;

    public MTextView(String text, int color, int size, int x, int y) {
        this.text = text;
        this.color = color;
        this.size = size;
        this.x = x;
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
