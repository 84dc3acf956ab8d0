/*
 * Holds one document entry with string fields id, name and slno; only the name has a setter.
 */
package com.evlato.csc.Models;

public class Documents {
    private String id;
    private String name;
    private String slno;

    public String getid()
    {
        return id;
    }
    public String getname()
    {
        return name;
    }
    public String getslno() {
        return slno;
    }

    public void setname(String name) {
        this.name = name;
    }
}
