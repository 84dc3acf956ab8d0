/*
 * Supplies list rows that each show an image, a name and a description. getCount and getItem read
 * the list given to the constructor, but getView fills every row from MainActivity3.videoData at
 * the same position, so that shared list must hold at least as many entries as the constructor's
 * list, or get(position) throws.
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
import com.evlato.csc.R;

import java.util.ArrayList;

    public class imageAdapterVideo extends BaseAdapter {

        Context context;
        int pos;
        ArrayList<imageModelVideo> arrayList;

        public imageAdapterVideo(Context context, ArrayList<imageModelVideo> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }


        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so row 3 has id 3.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Inflates image_list only when no recycled row is offered; a reused row is refilled
            // by the steps below.
            if (convertView == null) {

               convertView = LayoutInflater.from(context).inflate(R.layout.image_list, parent, false);
            }

            ImageView imageView = convertView.findViewById(R.id.image);

            imageView.setAdjustViewBounds(true);

            try {
                // Any failure while parsing or loading, such as a null image string making
                // Uri.parse throw, is only logged, so the row still gets its texts; the
                // placeholder shows until the image, resized to 100 by 100 pixels, arrives.
                Picasso.get().load(Uri.parse(MainActivity3.videoData.get(position).getimage())).placeholder(R.drawable.defaultimage).resize(100, 100).into(imageView);
            } catch (Exception e) {
                Log.d("exception", e.toString());
            }
            TextView textView = convertView.findViewById(R.id.text);
            TextView textView1 = convertView.findViewById(R.id.descr);
            textView.setText(MainActivity3.videoData.get(position).getproduct_name());
            textView1.setText(MainActivity3.videoData.get(position).getDescription());
            // The tag holds the row position, readable later through getTag().
            imageView.setTag(position);

            return convertView;
        }

    }
