/*
 * Shows the notes assigned to the saved user and opens the one tapped. onCreate reads the user id,
 * asks MainActivity3.getNotes for that user's notes and runs init once they are in
 * MainActivity3.NotesData. init copies each description into a new Notes for NotesAdapter. A tap
 * takes the note's address from the same index of NotesData, keeps it in MainActivity3.nfile and
 * hands it to whatever app handles ACTION_VIEW for that URI.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.NotesAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Notes;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_notes extends AppCompatActivity {

    public static String userId;
    private static NotesAdapter adapters;
    GridView grid;
    ArrayList<Notes> Noteslist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        loadUserId();
        MainActivity3.getNotes(userId, new Runnable() {
            public void run() {
                init();
            }
        });
    }

    public void init() {

        try {
            // An empty list leaves the grid blank without a toast. The toast below appears only
            // when building the grid throws, for example on a null list or a null description.
            if (MainActivity3.NotesData.size() > 0) {
                grid = findViewById(R.id.grid);

                Noteslist = new ArrayList<>();
                for (int i = 0; i < MainActivity3.NotesData.size(); i++) {
                    Notes no = new Notes();
                    no.setdescr(MainActivity3.NotesData.get(i).getdescr().toString());
                    Noteslist.add(no);
                }

                adapters = new NotesAdapter(getApplicationContext(), Noteslist);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid list was built in NotesData order, so position 2 reads the
                        // address of the third fetched note.
                        MainActivity3.nfile= MainActivity3.NotesData.get(position).getnotes();
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(MainActivity3.nfile));
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

            Toast.makeText(this, "No Notes Assigned", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUserId() {

        // With no saved id the field is set empty and nothing is logged; otherwise the stored id
        // is read a second time and logged.
        if (Common.getSavedUserData(this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {

            userId = Common.getSavedUserData(this, "userId");
            Log.d("userId",userId);
        }
    }
}
