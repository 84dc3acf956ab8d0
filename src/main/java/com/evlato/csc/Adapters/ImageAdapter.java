package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlato.csc.R;

/**
 * Grid adapter pairing icons with labels in catname by index. catname must be at
 * least as long as icons, because getCount uses icons.length.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private final Integer[] icons;
    private final String[] catname;

    public ImageAdapter(Context context, Integer[] icons, String[] catname) {
        this.context = context;
        this.icons = icons;
        this.catname = catname;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;

        // A new view is inflated only when there is none to recycle; the icon and label of this
        // position are bound to either.
        if (convertView == null) {

            // Inflated with a null parent, so the layout params in row_menu's root are not
            // applied.
            gridView = inflater.inflate(R.layout.row_menu, null);

        } else {
            gridView = convertView;
        }

        ImageView cat = gridView.findViewById(R.id.cat);
        TextView  catname = gridView.findViewById(R.id.catname);

        Integer caticon = icons[position];
        String name = this.catname[position];
        cat.setImageResource(caticon);
        catname.setText(name);

        return gridView;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    /**
     * Returns null and id 0 for every cell, so callers must work from the position rather than
     * getItem or getItemId.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
