/*
 * Shows booking time slots as row_imgcat tiles, each with its slot label and a chair image. A tile
 * gets the default image instead when MainActivity3.dday is 0 and its ctime is before
 * MainActivity3.currentHour, or when its itokens reaches its ttokens. Data comes from
 * MainActivity3.SlotsData by position, while the count comes from the constructor's list.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Slots;
import com.evlato.csc.R;

import java.util.ArrayList;

public class SlotsAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Slots> arrayList;

    public SlotsAdapter(Context context, ArrayList<Slots> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int pos) {
        return arrayList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public View getView(final int pos, View item, final ViewGroup parent) {
        this.pos = pos;
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.row_imgcat, parent, false);
        }
        TextView descr = item.findViewById(R.id.descr);
        ImageView cat = item.findViewById(R.id.cat);
        descr.setText(MainActivity3.SlotsData.get(pos).getslot());
        try{
            // The chair is requested first. A later into(cat) from either check below replaces it,
            // because Picasso cancels the earlier request on the same ImageView.
            Picasso.get().load(R.drawable.chair).placeholder(R.drawable.defaultimage).resize(100,100).into(cat);
        }catch(Exception E) {Log.d("exception", E.toString());}

        // Slots already past today, or fully booked, get the default image instead of the chair
        if((MainActivity3.dday==0)&&(Integer.parseInt((MainActivity3.SlotsData.get(pos).getctime()))<MainActivity3.currentHour)){
            // The && evaluates ctime only when dday is 0, and Integer.parseInt throws outside any
            // try unless ctime is an integer string. For example, with dday 0, currentHour 14 and
            // ctime "10", 10 < 14, so the tile shows the default image.
            descr.setText(MainActivity3.SlotsData.get(pos).getslot());
            try{
                Picasso.get().load(R.drawable.defaultimage).placeholder(R.drawable.defaultimage).resize(100,100).into(cat);
            }catch(Exception E) {Log.d("exception", E.toString());}
        }
        // Both itokens and ttokens must parse as integers or getView throws. An itokens of "5"
        // with a ttokens of "5" switches the tile to the default image.
        if(Integer.parseInt(MainActivity3.SlotsData.get(pos).getitokens())>=Integer.parseInt(MainActivity3.SlotsData.get(pos).getttokens())){
            descr.setText(MainActivity3.SlotsData.get(pos).getslot());
            try{
                Picasso.get().load(R.drawable.defaultimage).placeholder(R.drawable.defaultimage).resize(100,100).into(cat);
            }catch(Exception E) {Log.d("exception", E.toString());}
        }

        return item;
    }

}
