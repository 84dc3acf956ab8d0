/*
 * Holds a pickup address entry. The active, alias, address1 and city fields are read-only from
 * outside, while subject can be both read and set.
 */
package com.evlato.csc.Models;

public class Pickup {
    /**
     * active is stored as a string rather than a boolean, so any flag value arrives as text.
     */
    private String active;
    private String alias;
    private String address1;
    private String city;

    private String subject;

    public String getalias() {
        return alias;
    }

    public String getaddress1() {
        return address1;
    }

    public String getcity() {
        return city;
    }

    public String getactive() {
        return active;
    }

    public String getsubject(){
        return subject;
    }

    public void setsubject(String s) {
        subject = s;
    }
}
