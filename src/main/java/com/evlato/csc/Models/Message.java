/*
 * Holds one message entry with id, descr, notes, image, ndate and classs. Only descr can be set;
 * the other fields can only be read from outside.
 */
package com.evlato.csc.Models;

public class Message {
    private String id;
    private String descr;
    private String notes;
    private String image;
    private String ndate;
    private String classs;

    public String getid() {
        return id;
    }

    public String getdescr() {
        return descr;
    }

    public void setdescr(String s) {
        descr = s;
    }

    public String getnotes() {
        return notes;
    }

    public String getimage() {
        return image;
    }

    public String getndate() {
        return ndate;
    }

    /**
     * getclass returns the classs field; because its case differs from Object.getClass, it does
     * not override that method.
     */
    public String getclass() {
        return classs;
    }
}
