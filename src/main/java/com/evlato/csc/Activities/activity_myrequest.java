/*
 * Once MainActivity3.getrequest reports back for the current user, lists each request's text in a
 * grid. Tapping a row copies every field of that request into MainActivity3's static fields and
 * opens activity_requestd. init runs only through the Runnable passed to getrequest.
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

import com.evlato.csc.Adapters.RequestAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Request;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_myrequest extends AppCompatActivity {
    public static String userId;
    private static RequestAdapter adapters;
    ArrayList<Request> RequestList;
    GridView grid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrequest);
        MainActivity3.getrequest(MainActivity3.userId, new Runnable() {
            public void run() {
                init();
            }
        });


    }
    public void init() {
        try {
            // A null RequestData ends in the catch with the No Requests toast; an empty list
            // leaves the grid blank without one.
            if (MainActivity3.RequestData.size() > 0) {
                grid = findViewById(R.id.grid);
                RequestList = new ArrayList<>();
                for (int intC = 0; intC < MainActivity3.RequestData.size(); intC++) {
                    Request Request = new Request();
                    Request.setrequest(MainActivity3.RequestData.get(intC).getrequest().toString());
                    RequestList.add(Request);
                }
                // Unlike the other list screens here, this adapter gets the activity rather than
                // the application context.
                adapters = new RequestAdapter(activity_myrequest.this, RequestList);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes RequestData directly, which holds because rows were
                        // built one per entry in the same order. All fourteen values come from
                        // that one entry, so they stay consistent with each other.
                        MainActivity3.rid = MainActivity3.RequestData.get(position).getid();
                        MainActivity3.rname = MainActivity3.RequestData.get(position).getname();
                        MainActivity3.rlocation = MainActivity3.RequestData.get(position).getlocation();
                        MainActivity3.rsex = MainActivity3.RequestData.get(position).getsex();
                        MainActivity3.rdistrict = MainActivity3.RequestData.get(position).getdistrict();
                        MainActivity3.rtaluk = MainActivity3.RequestData.get(position).gettaluk();
                        MainActivity3.rpanchayath = MainActivity3.RequestData.get(position).getpanchayath();
                        MainActivity3.rvillage = MainActivity3.RequestData.get(position).getvillage();
                        MainActivity3.rcsc = MainActivity3.RequestData.get(position).getcsc();
                        MainActivity3.rmobile = MainActivity3.RequestData.get(position).getmobile();
                        MainActivity3.rrequest = MainActivity3.RequestData.get(position).getrequest();
                        // The payment link and the centre's mobile and mail set here feed pay,
                        // call, callwp and callml in activity_documents.
                        MainActivity3.rplink = MainActivity3.RequestData.get(position).getplink();
                        MainActivity3.rcmob = MainActivity3.RequestData.get(position).getcmob();
                        MainActivity3.rcmail = MainActivity3.RequestData.get(position).getcmail();
                        Intent myIntent;
                        myIntent = new Intent(activity_myrequest.this, activity_requestd.class);
                        // The list stays on the back stack, so back returns to it.
                        startActivity(myIntent);
                    }
                });
            }
        }catch (Exception e){Toast.makeText(this, "No Requests", Toast.LENGTH_SHORT).show(); }
    }
    /**
     * An empty saved value leaves userId empty; otherwise it is stored and logged under the tag
     * userId.
     */
    private void loadUserId() {
        if (Common.getSavedUserData(this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {
            userId = Common.getSavedUserData(this, "userId");
            Log.d("userId", userId);
        }
    }

}
