/*
 * Holds a company contact record. The contact name, mobile number, mail, company name and location
 * each have a getter and setter, url has only a getter, and success has neither. An open map holds
 * any extra named values.
 */
package com.evlato.csc.Models;

import java.util.HashMap;
import java.util.Map;

public class Company {
    private String name;
    private String mobilenum;
    private String mail;
    private String cname;
    private String url;
    private String location;
    private String success;

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getmobilenum() {
        return mobilenum;
    }

    public void setmobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public String getcname() {
        return cname;
    }

    public void setcname(String cname) {
        this.cname = cname;
    }

    /**
     * No setter exists for url, so callers can only read it; it stays null unless it is assigned
     * by direct field access.
     */
    public String getUrl(){return url;}

    public String getmail() {
        return mail;
    }

    public void setmail(String mail) {
        this.mail = mail;
    }

    public String getlocation() {
        return location;
    }

    public void setlocation(String location) {
        this.location = location;
    }

    /**
     * Returns the live map, not a copy; setAdditionalProperty writes into this same object and
     * replaces any earlier value stored under the same name.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
