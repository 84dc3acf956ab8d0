/*
 * Carries the result of a sign-up: public string fields hold the user's details, the assigned
 * centre (csc, cscid, cscmob, cscadd) and a scroll value, each with a getter, and a private block
 * of success, message and userid has setters. An open map keeps any extra named values. The public
 * fields can be written directly, while the status fields change only through their setters.
 */
package com.evlato.csc.Models;

import java.util.HashMap;
import java.util.Map;

public class SignUpResponse {
    public String name;
    public String mobn;
    public String district;
    public String location;
    public String taluk;
    public String panchayath;
    public String village;
    public String scroll;
    public String csc;
    public String cscid;
    public String cscmob;
    public String cscadd;


    public String getscroll()
    {
        return scroll;
    }
    public String getcscadd()
    {
        return cscadd;
    }
    public String getcscmob()
    {
        return cscmob;
    }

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

public String getvillage() {
    return village;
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

/**
 * These are declared after their getters, but they are public like the other profile fields and
 * start null.
 */
public String sex;
public String mail;

    private String success;
    private String message;
    /**
     * Boxed Integer, so it is null rather than 0 until setUserid is called.
     */
    private Integer userid;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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
     * Returns the live map, so changes made through it or through setAdditionalProperty are
     * shared, and a repeated name replaces the earlier value.
     */
    public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
