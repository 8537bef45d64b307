/*
 * Single no-argument callback for a touch being released.
 */
package com.alvevia.drawingnotes.Minterface;

public interface OnProcessBarListener {
    void onTouchUp();
}
