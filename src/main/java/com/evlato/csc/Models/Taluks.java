/*
 * Holds one taluk entry: id, name and masterid are readable, and only the name can be set.
 */
package com.evlato.csc.Models;

public class Taluks {
    private String id;
    private String name;
    private String masterid;

    public String getid()
    {
        return id;
    }
    public String getname()
    {
        return name;
    }
    public String getmasterid() {
        return masterid;
    }

    public void setname(String name) {
        this.name = name;
    }
}
