/*
 * Only sets activity_menu1 as its content; it has no fields, handlers or state of its own.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_menu1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu1);
    }
}
