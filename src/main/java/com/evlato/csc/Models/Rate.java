/*
 * Holds one cscrate string that can only be read, through its getter.
 */
package com.evlato.csc.Models;

public class Rate {
    private String cscrate;

    public String getcscrate() {
        return cscrate;
    }
}
