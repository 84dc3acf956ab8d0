/*
 * Lists publications as a grid of names and opens a detail screen for the tapped one. onCreate
 * loads the saved user id, then MainActivity3.getpublications fetches the data and runs init. init
 * copies each name into a new Publications for PublicationsAdapter. The tapped position is handed
 * over as a string in MainActivity3.spid, which activity_publicationsd parses back into an index
 * of PublicationsData.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.PublicationsAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Publications;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_publications extends AppCompatActivity {

    public static String userId;
    private static PublicationsAdapter adapters;
    GridView grid;
    ArrayList<Publications> PublicationnsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publications);
        loadUserId();
        MainActivity3.getpublications(new Runnable() {
            public void run() {
                init();
            }
        });
    }

    public void init(){
        try {
            // An empty list shows nothing and no toast. The No Publications toast appears only if
            // building the grid throws.
            if(MainActivity3.PublicationsData.size()>0) {
                grid = findViewById(R.id.grid);
                PublicationnsList = new ArrayList<>();
                for (int i = 0; i < MainActivity3.PublicationsData.size(); i++) {

                    Publications no = new Publications();
                    no.setname(MainActivity3.PublicationsData.get(i).getname().toString());
                    PublicationnsList.add(no);
                }
                adapters = new PublicationsAdapter(getApplicationContext(), PublicationnsList);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the index is stored, not the item, so the detail screen reads the
                        // same shared list; position 0 becomes the string 0 and selects the first
                        // entry.
                        MainActivity3.spid = Integer.toString(position);
                        Intent intent = new Intent(activity_publications.this, activity_publicationsd.class);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(this, "No Publications", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUserId() {

        // Without a saved id, userId is set empty and nothing is logged; otherwise the stored id
        // is read a second time and logged.
        if (Common.getSavedUserData(this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {

            userId = Common.getSavedUserData(this, "userId");
            Log.d("userId",userId);
        }
    }


}
