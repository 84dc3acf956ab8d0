/*
 * Holds one notes entry with the same field layout as Message: id, descr, notes, image, ndate and
 * classs. Only descr has a setter.
 */
package com.evlato.csc.Models;

public class Notes {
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
     * Returns classs; the lowercase name keeps it distinct from Object.getClass rather than
     * overriding it.
     */
    public String getclass() {
        return classs;
    }
}
