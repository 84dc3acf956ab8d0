/*
 * Shows a booking that has already been made. initview copies MainActivity3's static bdate, bslot,
 * bcsc, brequest and token into five TextViews. Nothing is fetched here, so the screen shows
 * whatever those fields hold when it opens.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

/**
 * Token screen: shows the booking held in MainActivity3's b-prefixed fields and its token.
 */
public class activity_token extends AppCompatActivity {
    TextView txtbdate, txtslot, txtcsc, txtrequest, txttoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
        // initview must run after setContentView, because its findViewById lookups need the
        // inflated layout.
        initview();
    }

    private void initview() {
        txtbdate = findViewById(R.id.txtbdate);
        txtslot = findViewById(R.id.txtslot);
        txtcsc = findViewById(R.id.txtcsc);
        txtrequest = findViewById(R.id.txtrequest);
        txttoken = findViewById(R.id.txttoken);
        txtbdate.setText(MainActivity3.bdate);
        txtslot.setText(MainActivity3.bslot);
        txtcsc.setText(MainActivity3.bcsc);
        txtrequest.setText(MainActivity3.brequest);
        txttoken.setText(MainActivity3.token);
    }
}
