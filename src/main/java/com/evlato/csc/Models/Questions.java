/*
 * Holds one test question made of id, tid, q1, the four strings o1 to o4, qimage, ans, sans, marks
 * and nmarks. Only q1, sans, marks and nmarks have setters, so they are the values that can be
 * changed after the object is built. An open map carries any extra named values.
 */
package com.evlato.csc.Models;

import java.util.HashMap;
import java.util.Map;

public class Questions {
    private String id;
    private String tid;
    private String q1;
    private String o1;
    private String o2;
    private String o3;
    private String o4;
    private String qimage;
    /**
     * ans has only a getter, while sans has both a getter and a setter, so sans is the only one of
     * the two that this class lets callers change.
     */
    private String ans;
    private String sans;

    /**
     * marks and nmarks are strings, so any arithmetic needs parsing by the caller, and a null or
     * non-numeric value would fail there rather than here.
     */
    private String marks;

    private String nmarks;

    public String getid() {
        return id;
    }

    public String gettid() {
        return tid;
    }

    public String getq1() {
        return q1;
    }

    public void setq1(String s) {
        q1 = s;
    }

    public String geto1() {
        return o1;
    }

    public String geto2() {
        return o2;
    }

    public String geto3() {
        return o3;
    }

    public String geto4() {
        return o4;
    }

    public String getqimage() {
        return qimage;
    }

    public String getans() {
        return ans;
    }

    public String getsans() {
        return sans;
    }

    public String getMarks() {
        return marks;
    }

    public String getNmarks() {
        return nmarks;
    }

    public void setsans(String s) {
        sans = s;
    }

    public void setMarks(String s) {
        marks = s;
    }

    public void setNmarks(String s) {
        nmarks = s;
    }

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the same map instance on every call, so values written through setAdditionalProperty
     * are visible through it.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
