/*
 * Serializable holder of a drawing's state: parallel lists of stroke paths and their paints, the
 * list of action codes, and the text views. It stores the lists it is given rather than copies, so
 * later changes made through a getter or by the caller show up in both places.
 */
package com.alvevia.drawingnotes.Model;

import com.alvevia.drawingnotes.Ultis.CustomPaint;
import com.alvevia.drawingnotes.Ultis.CustomPath;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable {
    private ArrayList<CustomPath> paths;
    private ArrayList<CustomPaint> paints;
    private ArrayList<Integer> action;
    private ArrayList<MTextView> textViews;

    /**
     * paths and paints are read together by index when drawing, so they must have the same length.
     */
    public Data(ArrayList<CustomPath> paths, ArrayList<CustomPaint> paints, ArrayList<Integer> action, ArrayList<MTextView> textViews) {
        this.paths = paths;
        this.paints = paints;
        this.action = action;
        this.textViews = textViews;
    }

    public ArrayList<CustomPath> getPaths() {
        return paths;
    }

    public void setPaths(ArrayList<CustomPath> paths) {
        this.paths = paths;
    }

    public ArrayList<CustomPaint> getPaints() {
        return paints;
    }

    public void setPaints(ArrayList<CustomPaint> paints) {
        this.paints = paints;
    }

    public ArrayList<Integer> getAction() {
        return action;
    }

    public void setAction(ArrayList<Integer> action) {
        this.action = action;
    }

    public ArrayList<MTextView> getTextViews() {
        return textViews;
    }

    public void setTextViews(ArrayList<MTextView> textViews) {
        this.textViews = textViews;
    }
}
