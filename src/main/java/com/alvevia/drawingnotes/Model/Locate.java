package com.alvevia.drawingnotes.Model;

/**
 * A language choice as Gson stores it: a display name, a language code and a country code that
 * may be empty.
 */
public class Locate {
    private String name;
    private String language;
    private String country;

    public Locate(String name, String language, String country) {
        this.name = name;
        this.language = language;
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }
}
