/*
 * Shows one pickup subject per row in the row_cat layout, the same layout the documents list uses.
 * getCount uses the constructor's list while getView reads MainActivity3.PickupData by position,
 * so PickupData must hold at least getCount() entries.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Pickup;
import com.evlato.csc.R;

import java.util.ArrayList;

public class PickupAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Pickup> arrayList;

    public PickupAdapter(Context context, ArrayList<Pickup> arrayList) {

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
            item = LayoutInflater.from(context).inflate(R.layout.row_cat, parent, false);
        }
        TextView descr = item.findViewById(R.id.descr);

        // The subject is the only field shown, and it replaces any text left in a recycled view.
        descr.setText(MainActivity3.PickupData.get(pos).getsubject());

        return item;
    }

}
