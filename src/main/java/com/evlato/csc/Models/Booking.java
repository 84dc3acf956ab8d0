/*
 * Holds one booking record whose fields are read through lowercase getters. Only the booking text
 * has a setter, so the other fields keep whatever value they were given by other means.
 */
package com.evlato.csc.Models;

public class Booking {
    private String id;
    private String booking;
    private String slot;
    private String bdate;
    private String csc;

    public String getid() {
        return id;
    }

    public String getbooking() {
        return booking;
    }

    /**
     * Named getdate, but it returns the bdate field.
     */
    public String getdate() {
        return bdate;
    }

    public String getcsc() {
        return csc;
    }

    public String getslot() {
        return slot;
    }

    public String gettoken() {
        return token;
    }

    private String token;

    public void setbooking(String value) {
        booking = value;
    }
}
