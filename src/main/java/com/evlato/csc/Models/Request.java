/*
 * Holds one service request: requester details, location fields, the centre's csc and cscid, the
 * request text, status, amount, cmob, cmail, plink and rdate. Every field is private and has a
 * getter, and only the request text has a setter.
 */
package com.evlato.csc.Models;

public class Request {
    private String id;
    private String name;
    private String mobile;
    private String location;
    private String sex;
    private String district;
    private String taluk;
    private String panchayath;
    private String village;
    private String csc;
    private String request;
    private String cscid;
    /**
     * status and amount are plain strings; no value range or format is enforced here.
     */
    private String status;
    private String amount;
    private String cmob;
    private String cmail;
    private String plink;
    private String rdate;

    public String getid()
    {
        return id;
    }
public String getplink(){
    return plink;
}
    public String getamount()
    {
        return amount;
    }
    public String getstatus()
    {
        return status;
    }
    public String getcscid()
    {
        return cscid;
    }
    public String getcmob()
    {
        return cmob;
    }
    public String getcmail()
    {
        return cmail;
    }
    public String getrdate()
    {
        return rdate;
    }
    public String getrequest() {
        return request;
    }

    public String getname() {
        return name;
    }

    public String getlocation() {
        return location;
    }

    public String getsex() {
        return sex;
    }

    public String getdistrict() {
        return district;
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

    public String getmobile() {
        return mobile;
    }

    public String getvillage() {
        return village;
    }

    /**
     * This is the only setter, so request is the single field that the class's methods can change.
     */
    public void setrequest(String s)
    {
        request = s;
    }
}
