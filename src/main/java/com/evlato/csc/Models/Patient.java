package com.evlato.csc.Models;

/**
 * Patient record named by ApiInterface.getpatient. Nothing reads its fields.
 */
public class Patient {
}
