package com.alvevia.drawingnotes.Minterface;

/**
 * Callbacks from a list adapter with the tapped item's note id; the colour list passes the colour
 * itself.
 */
public interface OnAdapterListener {
    void onClick(int id);

    void onChooseItem(int id, boolean selected);
}
