/*
 * Holds one test paper with id, image, tottime and the test name; only the test name has a setter.
 */
package com.evlato.csc.Models;

public class Testpaper {
    private String id;
    private String image;
    /**
     * tottime is a string, so callers must parse it before using it as a time.
     */
    private String tottime;
    private String testname;

    public String getid() {
        return id;
    }

    public String gettottime() {
        return tottime;
    }
    public String getimage() {
        return image;
    }
    public String gettestname() {
        return testname;
    }
    public void settestname(String s) {
        testname = s;
    }
}
