/*
 * Carries one admission application as public string fields, each also exposed by a lowercase
 * getter, plus a private status block (success, message, userid) with setters and an open-ended
 * map for extra named values. The public fields have no setters, so callers write them directly,
 * while the status fields change only through their setters. Every field is null until assigned,
 * and the map starts empty.
 */
package com.evlato.csc.Models;

import java.util.HashMap;
import java.util.Map;

public class Admissions {
    /**
     * Public and mutable: any caller can assign these fields directly, so each getter below
     * returns whatever was last written, or null if nothing was.
     */
    public String atype;
    public String name;
    public String aadhar;
    public String sex;
    public String dob;
    public String mobn;
    public String address;
    public String pin;
    public String village;
    public String district;
    public String taluk;
    public String location;
    public String csc;
    public String cscid;
    public String religion;
    public String cast;
    public String category;
    public String bonus;
    public String parents;
    public String relation;
    public String pmobile;
    public String school;
    public String ypass;
    public String ymonth;
    public String regno;
    public String mail;
    public String syllabus;
    public String panchayath;

    /**
     * These status fields are private, unlike the form fields above, so they can be changed only
     * through setSuccess, setMessage and setUserid.
     */
    private String success;
    private String message;
    /**
     * Boxed Integer, so it reads null rather than 0 until setUserid is called.
     */
    private Integer userid;
    /**
     * Collects named values that have no dedicated field; it starts empty and the field itself is
     * never replaced.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    public String getname() {
        return name;
    }

    public String getmobn() {
        return mobn;
    }

    public String getdistrict() {
        return district;
    }

    public String getlocation() {
        return location;
    }

    public String gettaluk() {
        return taluk;
    }

    public String getpanchayath() {
        return panchayath;
    }

    public String getcsc() {
        return csc;
    }

    public String getcscid() {
        return cscid;
    }

    public String getsex() {
        return sex;
    }

    public String getmail() {
        return mail;
    }

    public String getdob() {
        return dob;
    }

    public String getparents() {
        return parents;
    }

    public String getrelation() {
        return relation;
    }

    public String getpmobile() {
        return pmobile;
    }

    public String getregno() {
        return regno;
    }
    public String getsyllabus() {
        return syllabus;
    }
    public String getschool() {
        return school;
    }
    public String getypass() {
        return ypass;
    }
    public String getymonth() {
        return ymonth;
    }
    public String getaadhar() {
        return aadhar;
    }
    public String getaddress() {
        return address;
    }
    public String getpin() {
        return pin;
    }
    public String getvillage() {
        return village;
    }
    public String getreligion() {
        return religion;
    }

    public String getcast() {
        return cast;
    }

    public String getcategory() {
        return category;
    }

    public String getbonus() {
        return bonus;
    }

    public String getatype() {
        return atype;
    }
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    /**
     * Returns the live map itself, not a copy, so changes the caller makes to it show up in later
     * reads.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * HashMap put semantics apply: a repeated name overwrites the earlier value, and null names
     * and values are accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
