/*
 * Callbacks the drawing view uses to ask its host to set or remove the background.
 */
package com.alvevia.drawingnotes.Minterface;

public interface OnCustomViewListener {
    void onSetBackground();
    void onDeleteBacground();
}
