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
import com.evlato.csc.Models.Publications;
import com.evlato.csc.R;

import java.util.ArrayList;

/**
 * Row adapter for publications with a name and a thumbnail. Rows are read from
 * MainActivity3.PublicationsData, not from arrayList, so both must match.
 */
public class PublicationsAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Publications> arrayList;

    public PublicationsAdapter(Context context, ArrayList<Publications> arrayList) {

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
        descr.setText(MainActivity3.PublicationsData.get(pos).getname());
        try{
            // The image is resized to 100x100 and shows defaultimage while loading. Exceptions
            // thrown during the call, such as a null image string, are logged and the row shows
            // its name with defaultimage instead of a recycled row's image.
            Picasso.get().load(Uri.parse(MainActivity3.PublicationsData.get(pos).getimage())).placeholder(R.drawable.defaultimage).resize(100,100).into(cat);
        }catch(Exception E) {Log.d("exception", E.toString()); Picasso.get().cancelRequest(cat); cat.setImageResource(R.drawable.defaultimage);}

        return item;
    }

}
