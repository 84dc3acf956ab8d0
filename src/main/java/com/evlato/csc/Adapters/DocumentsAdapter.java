/*
 * Shows one document name per row in the row_cat layout. getCount and getItem use the
 * constructor's list, while getView reads names from the static MainActivity3.DocumentsData by
 * position. DocumentsData therefore needs at least as many entries as the constructor's list.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Documents;
import com.evlato.csc.R;

import java.util.ArrayList;

public class DocumentsAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Documents> arrayList;

    public DocumentsAdapter(Context context, ArrayList<Documents> arrayList) {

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

        // The name is the only field bound, and it replaces any text left in a recycled row_cat
        // view.
        descr.setText(MainActivity3.DocumentsData.get(pos).getname());

        return item;
    }

}
