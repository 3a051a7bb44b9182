/*
 * Immutable description of the show an order is for. The five strings are set once and read
 * through getters, and being Serializable lets it go into an Intent as an extra.
 */
package com.velmetix.model;

import java.io.Serializable;

/** The show that an order is for: its day, time, language, format and hall. */
public class HallInfo implements Serializable {
    private final String date;
    private final String time;
    private final String language;
    private final String format;
    private final String hallName;

    /**
     * No argument is checked, so a null passes straight through to its getter.
     */
    public HallInfo(String date, String time, String language, String format, String hallName) {
        this.date = date;
        this.time = time;
        this.language = language;
        this.format = format;
        this.hallName = hallName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getLanguage() {
        return language;
    }

    public String getFormat() {
        return format;
    }

    public String getHallName() {
        return hallName;
    }
}
