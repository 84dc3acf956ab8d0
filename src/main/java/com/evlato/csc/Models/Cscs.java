/*
 * Describes one centre: id, name, masterid, masterid2, address, mobile, mail and plink are all
 * readable through getters, and name is the only field that can be set.
 */
package com.evlato.csc.Models;

public class Cscs {
    private String id;
    private String name;
    private String masterid;
    private String masterid2;
    private String address;
    private String mobile;
    private String mail;
    private String plink;
public String getid()
{
    return id;
}
public String getplink(){
    return plink;
}

    public String getmail() {
        return mail;
    }

    public String getname() {
        return name;
    }
    public String getmasterid() {
        return masterid;
    }
    /**
     * masterid2 is kept separately beside masterid; neither value is checked against the other
     * here.
     */
    public String getmasterid2() {
        return masterid2;
    }
    public String getaddress() {
        return address;
    }
    public String getmobile() {
        return mobile;
    }

    public void setname(String name) {
        this.name = name;
    }
}
