/*
 * Shows the text left in MainActivity3.msg, such as the message set after a profile update.
 * closealert starts MainActivity3 again.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_alert extends AppCompatActivity {
    TextView txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        txt=findViewById(R.id.txtmsg);
        txt.setText(MainActivity3.msg);
    }

    /**
     * Starts MainActivity3 with a plain intent and does not finish this screen.
     */
    public void closealert(View view) {
        Intent obj=new Intent(activity_alert.this,MainActivity3.class);
        startActivity(obj);
    }
}
