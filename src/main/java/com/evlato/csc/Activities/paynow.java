package com.evlato.csc.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

/**
 * Payment step after checkout: shows the amount, mobile and mail typed there and pays through the
 * CSC's payment link in the browser.
 */
public class paynow extends AppCompatActivity {
    TextView txtamount, txtmob, txtemail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paynow);
        txtamount = findViewById(R.id.txtamount);
        txtmob = findViewById(R.id.txtmob);
        txtemail = findViewById(R.id.email);
        // Copies from activity_checkout's static text fields, so that screen must have been
        // created before this one starts.
        txtamount.setText(activity_checkout.txtamount.getText().toString());
        txtmob.setText(activity_checkout.txtmob.getText().toString());
        txtemail.setText(activity_checkout.txtemail.getText().toString());
    }

    public void pay(View v)
    {
        // With no request's link, pays through the user's CSC (cscid, found by Mainmenu).
        String link = MainActivity3.rplink;
        // The isEmpty test stops the search at the first matching CSC with a non-empty link; ids
        // are compared as strings, so cscid 7 matches only "7".
        for (int i = 0; TextUtils.isEmpty(link) && i < MainActivity3.CscsData.size(); i++) {
            if (MainActivity3.CscsData.get(i).getid().equals(Integer.toString(MainActivity3.cscid))) {
                link = MainActivity3.CscsData.get(i).getplink();
            }
        }
        // With no link found, the tap does nothing.
        if (!TextUtils.isEmpty(link))
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }
}
