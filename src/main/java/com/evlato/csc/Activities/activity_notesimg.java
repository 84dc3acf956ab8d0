/*
 * Inflates the activity_notesimg layout and finds its image view, which must happen after
 * setContentView because findViewById searches the inflated layout.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_notesimg extends AppCompatActivity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notesimg);
        imageView=findViewById(R.id.image);
    }
}
