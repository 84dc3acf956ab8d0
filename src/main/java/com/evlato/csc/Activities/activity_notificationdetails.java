/*
 * Shows one notification chosen on the list screen, reading the text and image address that
 * activity_notifications stored in MainActivity3.msg and MainActivity3.mimg before starting it.
 */
package com.evlato.csc.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.evlato.csc.R;

public class activity_notificationdetails extends AppCompatActivity {
TextView txtdescr;
ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationdetails);
        txtdescr=findViewById(R.id.txtdescr);
        img=findViewById(R.id.image);

        txtdescr.setText(MainActivity3.msg);
        try {
            // Picasso loads the image asynchronously, showing the default drawable until it
            // arrives and scaling it to 100 by 100 pixels. A null or unparsable address that
            // throws here is only logged, and the text stays shown.
            Picasso.get().load(Uri.parse(MainActivity3.mimg)).placeholder(R.drawable.defaultimage).resize(100, 100).into(img);
        }
        catch (Exception ex)
        {
            Log.d("exception",ex.toString());
        }
    }
}
