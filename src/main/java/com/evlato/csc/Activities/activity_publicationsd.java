/*
 * Shows the name, description, price and image of the publication picked on the list screen. init
 * reads MainActivity3.spid as an index into MainActivity3.PublicationsData, so the list must still
 * hold the data the list screen was built from.
 */
package com.evlato.csc.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.evlato.csc.Adapters.PublicationsAdapter;
import com.evlato.csc.Models.Publications;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_publicationsd extends AppCompatActivity {

   public TextView name, descr,rate;
   public ImageView  img;
    private static PublicationsAdapter adapters;

    ArrayList<Publications> Publicationslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicationsd);

        name = findViewById(R.id.name);
        descr = findViewById(R.id.descr);
        rate=findViewById(R.id.rate);
        img=findViewById(R.id.img);
        init();
    }
    public void init(){
        try {
            if(MainActivity3.PublicationsData.size()>0) {
            // spid is parsed again for each field. A non-numeric or out-of-range value throws
            // here, before any field is set, and shows the No Books Added toast instead.
            name.setText(MainActivity3.PublicationsData.get(Integer.parseInt(MainActivity3.spid)).getname());
            descr.setText(MainActivity3.PublicationsData.get(Integer.parseInt(MainActivity3.spid)).getdescr());
            // The rate follows the word Price, so a rate of 250 displays as Price 250.
            rate.setText("Price "+MainActivity3.PublicationsData.get(Integer.parseInt(MainActivity3.spid)).getrate());

                try {
                    // A failed image load is only logged, leaving the texts already set in place.
                    Picasso.get().load(Uri.parse(MainActivity3.PublicationsData.get(Integer.parseInt(MainActivity3.spid)).getimage())).placeholder(R.drawable.defaultimage).resize(100, 100).into(img);
                } catch (Exception ex) {
                    Log.d("exception", ex.toString());
                }
            }
        } catch (Exception e) {


            Toast.makeText(this, "No Books Added", Toast.LENGTH_SHORT).show();
        }
    }



}
