/*
 * A plain mutable holder with one getter and one setter per field; each field keeps its Java
 * default (0, null or false) until a setter runs.
 */
package com.alvevia.drawingnotes.Model;

import android.graphics.Bitmap;

/**
 * One row of tblnote. The list fills id, title, dateTime and a thumbnail; getNoteById also fills
 * data, the serialized Data of the drawing, and the background picture.
 */
public class Note {
    /**
     * The key Show looks up with getNoteById and passes on to AddNote as the "notemodify" extra.
     */
    private int id;
    private String title;
    private String dateTime;
    /**
     * The picture Show puts in its image view.
     */
    private Bitmap bitmap;
    private String content;
    private byte[] data;
    private Bitmap background;
    private boolean ckecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Hands back the stored array itself, not a copy, so a caller that writes into it changes this
     * note.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Bitmap getBackground() {
        return background;
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public boolean isCkecked() {
        return ckecked;
    }

    public void setCkecked(boolean ckecked) {
        this.ckecked = ckecked;
    }
}
