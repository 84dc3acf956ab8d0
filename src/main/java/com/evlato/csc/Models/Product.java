package com.evlato.csc.Models;

/**
 * Video record from getvideo. All fields are read-only.
 */
public class Product {
    /**
     * With no setters, these fields can only be filled through reflection.
     */
    private String image;
    private String product_name;
    private String description;

    public String getimage() {
        return image;
    }

    public String getproduct_name() {
        return product_name;
    }

    public String getDescription() {
        return description;
    }
}
