/*
 * Holds a publication's name, description, rate and image, read through lower-case getters. Only
 * name has a setter, so code that builds one by hand gets null from the other three getters.
 */
package com.evlato.csc.Models;

/**
 * Publication record. Only name can be set.
 */
public class Publications {
    private String name;
    private String descr;
    private String rate;
    private String image;

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getdescr() {
        return descr;
    }

    public String getrate() {
        return rate;
    }

    public String getimage() {
        return image;
    }
}
