/*
 * Immutable seat that holds only its label text.
 */
package com.velmetix.model;

/** A chosen seat. */
public class Seat {
    private final String label;

    public Seat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
