package com.alvevia.drawingnotes.Minterface;

/**
 * Callbacks from a list adapter, keyed by item position.
 */
public interface OnAdapterListener {
    void onClick(int position);

    void onChooseItem(int position, boolean selected);
}
