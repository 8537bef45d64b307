/*
 * Single callback that reports a float total scale when scaling ends.
 */
package com.alvevia.drawingnotes.Minterface;

public interface OnScaleImageListener {
    void OnScaleEnd(float scaleTotal);
}
