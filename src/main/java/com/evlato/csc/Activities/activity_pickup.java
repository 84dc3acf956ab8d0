/*
 * Lists the signed-in user's pickup entries as a grid of their subjects. onCreate passes
 * MainActivity3.userId to MainActivity3.getPickup, whose callback runs init once the data is in
 * MainActivity3.PickupData. init copies only each subject into a new Pickup and hands the list to
 * PickupAdapter.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.PickupAdapter;
import com.evlato.csc.Models.Pickup;
import com.evlato.csc.R;

import java.util.ArrayList;
import java.util.List;

public class activity_pickup extends AppCompatActivity {
   GridView grid;
    ArrayList<Pickup> Pickuplist;
    public static List<Pickup> PickupData;
    /**
     * Static, so the adapter is shared across instances of this screen and replaced each time init
     * runs.
     */
    private  static  PickupAdapter adapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup);
        MainActivity3.getPickup(MainActivity3.userId, new Runnable() {
            public void run() {
                init();
            }
        });

    }

    public void init(){

        try {
            // With no entries the grid is left empty and no message appears. The No Data toast
            // shows only when something throws, such as a null list or a null subject.
            if(MainActivity3.PickupData.size()>0){
                grid=findViewById(R.id.grid);
                Pickuplist=new ArrayList<>();
                for (int i=0;i<MainActivity3.PickupData.size();i++){
                    Pickup no=new Pickup();
                    no.setsubject(MainActivity3.PickupData.get(i).getsubject().toString());
                    Pickuplist.add(no);
                }
                adapters=new PickupAdapter(getApplicationContext(),Pickuplist);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });

            }
        }
        catch (Exception e){

            Toast.makeText(this, "No Data", Toast.LENGTH_SHORT).show();
        }
    }
}
