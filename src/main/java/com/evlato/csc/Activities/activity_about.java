/*
 * Shows the about screen from its layout and adds no behavior of its own.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
