/*
 * Holds one slot entry for a centre with id, cscid, ctime, itokens, ttokens and slot; only slot
 * can be set.
 */
package com.evlato.csc.Models;

public class Slots {
    private String id;
    private String cscid;
    private String ctime;
    /**
     * itokens and ttokens are strings, so any token count must be parsed by the caller, which must
     * also handle null or non-numeric text.
     */
    private String itokens;
    private String ttokens;
    private String slot;

    public String getid() {
        return id;
    }

    public String getcscid() {
        return cscid;
    }

    public String getctime() {
        return ctime;
    }

    public String getitokens() {
        return itokens;
    }

    public String getttokens() {
        return ttokens;
    }

    public String getslot() {
        return slot;
    }

    public void setslot(String slot) {
        this.slot = slot;
    }

}
