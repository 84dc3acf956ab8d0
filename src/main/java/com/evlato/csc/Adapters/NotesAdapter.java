/*
 * Feeds a list of Notes objects to an AdapterView. Each row is the shared row_cat layout with its
 * descr TextView set from the note at that position. Recycled rows are reused, so a row is
 * inflated only when the list has none to hand back.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlato.csc.Models.Notes;
import com.evlato.csc.R;

import java.util.ArrayList;

/**
 * Row adapter for notes, shown through the shared row_cat layout with each one's description.
 */
public class NotesAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Notes> arrayList;

    public NotesAdapter(Context context, ArrayList<Notes> arrayList) {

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
        // The item id is just the position, so ids change if the list is reordered.
        return pos;
    }

    public View getView(final int pos, View item, final ViewGroup parent) {
        this.pos = pos;
        // A recycled row already has the row_cat views, so only a null row is inflated. parent is
        // passed with attach false so the AdapterView places the row itself.
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.row_cat, parent, false);
        }
        TextView descr = item.findViewById(R.id.descr);

        descr.setText(arrayList.get(pos).getdescr());

        return item;
    }

}
