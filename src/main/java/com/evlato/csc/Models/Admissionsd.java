/*
 * Holds a short admission row: id, student name and course are private and readable through
 * getters, only the name has a setter, and atype is public.
 */
package com.evlato.csc.Models;

public class Admissionsd {
    private String id;
    private String sname;
    private String course;

    public String getid() {
        return id;
    }

    public String getsname() {
        return sname;
    }

    public String getcourse() {
        return course;
    }

    public String getatype() {
        return atype;
    }

    public String atype;
    public void setsname(String s) {
        sname = s;
    }
}
