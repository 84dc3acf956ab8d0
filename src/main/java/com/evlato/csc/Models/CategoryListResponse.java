package com.evlato.csc.Models;

/**
 * Category record named by ApiInterface.getCategoryList. Nothing reads its fields.
 */
public class CategoryListResponse {
}
