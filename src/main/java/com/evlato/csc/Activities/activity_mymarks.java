/*
 * Reads the saved user id, then, once MainActivity3.getMarks reports back for
 * MainActivity3.userId, lists each test name from MarksData in a grid. init runs only through the
 * Runnable passed to getMarks.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.MarksAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Marks;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_mymarks extends AppCompatActivity {
    public static String userId;
    private static MarksAdapter adapters;
    ArrayList<Marks> Markslist;
    GridView grid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymarks);
        // This fills the class's own userId; the fetch below is keyed on MainActivity3.userId
        // instead.
        loadUserId();
        MainActivity3.getMarks(MainActivity3.userId, new Runnable() {
            public void run() {
                init();
            }
        });

    }
    public void init() {
        try {
            // A null MarksData ends in the catch with the No Marks entered toast; an empty list
            // shows nothing and no toast.
            if (MainActivity3.MarksData.size() > 0) {
                grid = findViewById(R.id.grid);
                Markslist = new ArrayList<>();
                for (int intC = 0; intC < MainActivity3.MarksData.size(); intC++) {
                    // Only the test name is copied into each new Marks model.
                    Marks Marks = new Marks();
                    Marks.settestname(MainActivity3.MarksData.get(intC).gettestname().toString());
                    Markslist.add(Marks);
                }
                adapters = new MarksAdapter(getApplicationContext(), Markslist);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
            }
        }catch (Exception e){Toast.makeText(this, "No Marks entered", Toast.LENGTH_SHORT).show(); }
    }
    /**
     * An empty saved value leaves userId empty; otherwise it is read again, stored and logged
     * under the tag userId.
     */
    private void loadUserId() {
        if (Common.getSavedUserData(activity_mymarks.this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {
            userId = Common.getSavedUserData(activity_mymarks.this, "userId");
            Log.d("userId", userId);
        }
    }
}
