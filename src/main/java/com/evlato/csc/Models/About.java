/*
 * Holds one about-us text string, read and written through its getter and setter.
 */
package com.evlato.csc.Models;

public class About {
    private String aboutus;

    public String getaboutus() {
        return aboutus;
    }

    public void setaboutus(String aboutus) {
        this.aboutus = aboutus;
    }
}
