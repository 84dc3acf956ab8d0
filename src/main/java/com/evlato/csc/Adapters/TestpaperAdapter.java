/*
 * Shows test papers as row_imgcat tiles, each with the test name and an image loaded from the URI
 * the test paper holds. The name and image come from the static MainActivity3.TestpaperData at the
 * row's position, while getCount and getItem use the constructor's list, so the two lists must
 * line up entry for entry.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Testpaper;
import com.evlato.csc.R;

import java.util.ArrayList;

public class TestpaperAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Testpaper> arrayList;

    public TestpaperAdapter(Context context, ArrayList<Testpaper> arrayList) {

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
        // The name is set before the image load starts, so it shows even when the load fails.
        descr.setText(MainActivity3.TestpaperData.get(pos).gettestname());
        // The image is resized to 100x100, and defaultimage is shown until it arrives.
        try{
            // Failures while loading the image are logged, and the row keeps its name with the
            // default image instead of a recycled row's.
            Picasso.get().load(Uri.parse(MainActivity3.TestpaperData.get(pos).getimage())).placeholder(R.drawable.defaultimage).resize(100,100).into(cat);
        }catch(Exception E) {Log.d("exception", E.toString()); Picasso.get().cancelRequest(cat); cat.setImageResource(R.drawable.defaultimage);}

        return item;
    }

}
