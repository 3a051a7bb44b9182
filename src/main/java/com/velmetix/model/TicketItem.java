/*
 * Immutable pair of a ticket type's name and its bought count. The count is not checked, so zero
 * or negative values pass through.
 */
package com.velmetix.model;

/** A ticket type of an order and how many of it were bought. */
public class TicketItem {
    private final String typeName;
    private final int count;

    public TicketItem(String typeName, int count) {
        this.typeName = typeName;
        this.count = count;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getCount() {
        return count;
    }
}
