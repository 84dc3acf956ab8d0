/*
 * Holds one marks record with id, marks, test name and tdate stored as strings; only the test name
 * can be set.
 */
package com.evlato.csc.Models;

public class Marks {
    private String id;
    private String marks;

    public String getid() {
        return id;
    }

    public String getmarks() {
        return marks;
    }

    public void settestname(String ch) {
        testname = ch;
    }

    public String gettestname() {
        return testname;
    }

    private String testname;

    public String gettdate() {
        return tdate;
    }

    private String tdate;
}
