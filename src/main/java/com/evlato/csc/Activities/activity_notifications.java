/*
 * Lists notifications as a grid of their descriptions and opens a detail screen for the tapped
 * one. onCreate asks MainActivity3.getMessage to fetch messages and runs init once they are ready.
 * init copies each description into a fresh Message for MessageAdapter. A tap passes the chosen
 * item's image and notes text to activity_notificationdetails through static fields of
 * MainActivity3 rather than intent extras.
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

import com.evlato.csc.Adapters.MessageAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Message;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_notifications extends AppCompatActivity {

    public static String userId;
    /**
     * Static, so the adapter is shared by every instance of this screen and replaced each time
     * init runs.
     */
    private static MessageAdapter adapters;
    GridView grid;
    ArrayList<Message> Messagelist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        MainActivity3.getMessage(new Runnable() {
            public void run() {
                init();
            }
        });
    }

    public void init() {

        try {
            // An empty result leaves the grid without an adapter and shows no toast. Only an
            // exception, such as a null list or a null description, reaches the catch below.
            if (MainActivity3.MessageData.size() > 0) {
                grid = findViewById(R.id.grid);

                Messagelist = new ArrayList<>();
                for (int i = 0; i < MainActivity3.MessageData.size(); i++) {
                    Message no = new Message();
                    no.setdescr(MainActivity3.MessageData.get(i).getdescr().toString());
                    Messagelist.add(no);
                }

                adapters = new MessageAdapter(getApplicationContext(), Messagelist);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Grid positions match indexes in MessageData because the list was built
                        // in the same order, so position 2 reads the third fetched message.
                        MainActivity3.mimg= MainActivity3.MessageData.get(position).getimage();
                        MainActivity3.msg=MainActivity3.MessageData.get(position).getnotes();

                        Intent intent = new Intent(activity_notifications.this, activity_notificationdetails.class);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

            Toast.makeText(this, "No Notifications", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUserId() {

        if (Common.getSavedUserData(this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {

            userId = Common.getSavedUserData(this, "userId");
            Log.d("userId", userId);
        }
    }


}
