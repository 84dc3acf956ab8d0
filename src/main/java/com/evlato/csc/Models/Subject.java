package com.evlato.csc.Models;

/**
 * Subject record from getsubject. Nothing reads its fields.
 */
public class Subject {
}
