/*
 * Once MainActivity3.getbooking reports back for the current user, lists each booking's request
 * text in a grid. Tapping a row copies that booking's date, slot, centre, request and token into
 * MainActivity3's static fields and opens the token screen. These are the same five fields
 * activity_booking sets after a successful booking. init runs only through the Runnable passed to
 * getbooking.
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

import com.evlato.csc.Adapters.BookingAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Booking;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_mybookings extends AppCompatActivity {
    public static String userId;
    private static BookingAdapter adapters;
    ArrayList<Booking> BookingList;
    GridView grid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybookings);
        MainActivity3.getbooking(MainActivity3.userId, new Runnable() {
            public void run() {
                init();
            }
        });


    }
    public void init() {
        try {
            // A null BookingData ends in the catch with the No Bookings toast; an empty list
            // leaves the grid blank without one.
            if (MainActivity3.BookingData.size() > 0) {
                grid = findViewById(R.id.grid);
                BookingList = new ArrayList<>();
                for (int intC = 0; intC < MainActivity3.BookingData.size(); intC++) {
                    Booking Booking = new Booking();
                    Booking.setbooking(MainActivity3.BookingData.get(intC).getbooking().toString());
                    BookingList.add(Booking);
                }
                adapters = new BookingAdapter(getApplicationContext(), BookingList);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // position indexes BookingData directly. That holds because the grid was
                        // built one row per entry in the same order, so it relies on BookingData
                        // not being replaced after init.
                        MainActivity3.bdate = MainActivity3.BookingData.get(position).getdate();
                        MainActivity3.bslot = MainActivity3.BookingData.get(position).getslot();
                        MainActivity3.bcsc = MainActivity3.BookingData.get(position).getcsc();
                        MainActivity3.brequest = MainActivity3.BookingData.get(position).getbooking();
                        MainActivity3.token = MainActivity3.BookingData.get(position).gettoken();
                        Intent myIntent;
                        myIntent = new Intent(activity_mybookings.this, activity_token.class);
                        // This list is not finished, so back from the token screen returns to it.
                        startActivity(myIntent);
                    }
                });
            }
        }catch (Exception e){Toast.makeText(this, "No Bookings", Toast.LENGTH_SHORT).show(); }
    }
    /**
     * Stores the saved user id in the static userId, or an empty string when none is saved, and
     * logs a non-empty one.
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
