/*
 * Shows the slots of the chosen CSC as a grid and lets the user pick one for the booking form.
 * onCreate hands init to MainActivity3.getSlots as a callback, and init builds the grid from
 * MainActivity3.SlotsData. A tap is refused if the slot's hour has passed today or if the slot is
 * full. Otherwise the tap writes the slot into activity_booking.txtslot, sets MainActivity3.token
 * to the next token number and closes the screen. All state crosses screens through those static
 * fields.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.SlotsAdapter;
import com.evlato.csc.Models.Slots;
import com.evlato.csc.R;

import java.util.ArrayList;

/**
 * Lists the chosen CSC's slots for MainActivity3.cdate; a free slot goes back into the booking
 * form with its next token.
 */
public class activity_slots extends AppCompatActivity {
    private static SlotsAdapter adapters;
    ArrayList<Slots> SlotsList;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots);
        // init is passed as a callback instead of being called here, so the grid is built only
        // when getSlots runs it.
        MainActivity3.getSlots(new Runnable() {
            public void run() {
                init();
            }
        });
    }

    public void init() {
        try {
            // With an empty SlotsData the grid gets no adapter and no click handler, so it stays
            // blank. Any exception while building the grid shows "No Slots".
            if (MainActivity3.SlotsData.size() > 0) {
                grid = findViewById(R.id.grid);
                SlotsList = new ArrayList<>();
                // The adapter gets copies that hold only the slot text. Clicks read the full
                // record from SlotsData by position, which works because the copies keep
                // SlotsData's order.
                for (int intC = 0; intC < MainActivity3.SlotsData.size(); intC++) {
                    Slots Slots = new Slots();
                    Slots.setslot(MainActivity3.SlotsData.get(intC).getslot());
                    SlotsList.add(Slots);
                }
                adapters = new SlotsAdapter(getApplicationContext(), SlotsList);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Slots s = MainActivity3.SlotsData.get(position);
                        // Example: itokens "4" and ttokens "5" gives a free slot, and token
                        // becomes "5". With itokens "5" the slot is full.
                        int itokens = Integer.parseInt(s.getitokens());
                        // Same rules as SlotsAdapter's defaultimage: past today, or fully booked.
                        if ((MainActivity3.dday == 0) && (Integer.parseInt(s.getctime()) < MainActivity3.currentHour)) {
                            Toast.makeText(activity_slots.this, "Slot time is over", Toast.LENGTH_SHORT).show();
                        } else if (itokens >= Integer.parseInt(s.getttokens())) {
                            Toast.makeText(activity_slots.this, "Slot is full", Toast.LENGTH_SHORT).show();
                        } else {
                            activity_booking.txtslot.setText(s.getslot());
                            MainActivity3.token = Integer.toString(itokens + 1);
                            finish();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(this, "No Slots", Toast.LENGTH_SHORT).show();
        }
    }
}
