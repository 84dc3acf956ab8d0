/*
 * Shows the score in MainActivity3.marks. goback opens the main menu, and finishAffinity closes
 * this activity and those below it in the task, so back does not return here.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_marks extends AppCompatActivity {

    TextView txtmarks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);
        txtmarks = findViewById(R.id.txtmarks);
        txtmarks.setText("You have Scored :"+ MainActivity3.marks);
    }

    public void goback(View v){
        Intent myIntent = new Intent(this, Mainmenu.class);
        startActivity(myIntent);
        finishAffinity();
    }
}
