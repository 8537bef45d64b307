package com.alvevia.drawingnotes.Minterface;

/**
 * Receives the chosen language as a language code and a country code.
 */
public interface OnLanguageListener {
    void OnClick(String code,String country);
}
