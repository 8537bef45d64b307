package com.alvevia.drawingnotes.Minterface;

/**
 * Receives the chosen language as a code and its display name.
 */
public interface OnLanguageListener {
    void OnClick(String code,String name);
}
