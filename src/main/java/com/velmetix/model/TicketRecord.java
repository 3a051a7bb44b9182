/*
 * Record of one past order for the history screens, with every field set once in the constructor.
 * Each value is text except the seat and ticket-type arrays. Being Serializable lets a record be
 * handed to another screen in an Intent.
 */
package com.velmetix.model;

import java.io.Serializable;

/** A past order, as the order history lists it. */
public class TicketRecord implements Serializable {
    private final String movieName;
    private final String cinemaName;
    /** "yyyy-MM-dd HH:mm…". */
    private final String dateTime;
    private final String language;
    private final String hallName;
    /**
     * Text as the server gave it; turn it into a number with StringUtils.toInt if needed, which
     * yields 0 for anything unparsable.
     */
    private final String price;
    /** "1" when the purchase succeeded. */
    private final String status;
    /** "serial-verification". */
    private final String codes;
    /**
     * The two arrays are stored and returned as given, with no copy, so a caller that edits one
     * changes the record.
     */
    private final String[] seats;
    private final String[] ticketTypes;

    /**
     * Nine of the ten parameters are strings in a row, so swapped arguments compile without
     * complaint; keep the order matched to the fields.
     */
    public TicketRecord(String movieName, String cinemaName, String dateTime, String language, String hallName,
            String price, String status, String codes, String[] seats, String[] ticketTypes) {
        this.movieName = movieName;
        this.cinemaName = cinemaName;
        this.dateTime = dateTime;
        this.language = language;
        this.hallName = hallName;
        this.price = price;
        this.status = status;
        this.codes = codes;
        this.seats = seats;
        this.ticketTypes = ticketTypes;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getHallName() {
        return hallName;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getCodes() {
        return codes;
    }

    public String[] getSeats() {
        return seats;
    }

    public String[] getTicketTypes() {
        return ticketTypes;
    }
}
