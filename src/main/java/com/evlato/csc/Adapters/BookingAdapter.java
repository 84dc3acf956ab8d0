/*
 * Binds booking rows in a list, where each row_booking row shows one booking's request, date, csc,
 * time slot and token. The row count comes from the list passed to the constructor, but the text
 * is read from the static MainActivity3.BookingData at the same position. BookingData must
 * therefore hold at least getCount() entries, in the same order.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Booking;
import com.evlato.csc.R;

import java.util.ArrayList;

public class BookingAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Booking> arrayList;

    public BookingAdapter(Context context, ArrayList<Booking> arrayList) {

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

    /**
     * Reuses the recycled view when one is given and inflates row_booking otherwise; the parent is
     * passed only so its layout params apply, and the row is not attached to it.
     */
    public View getView(final int pos, View item, final ViewGroup parent) {
        this.pos = pos;
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.row_booking, parent, false);
        }
       TextView txtrequest = item.findViewById(R.id.txtrequest);
        TextView txtbdate = item.findViewById(R.id.txtbdate);
        TextView txtcsc = item.findViewById(R.id.txtcsc);
        TextView txtbtime = item.findViewById(R.id.txtbtime);
        TextView txttoken = item.findViewById(R.id.txttoken);

        // Every text view is overwritten on each bind, so a recycled row keeps no text from the
        // booking it showed before.
        txtrequest.setText(MainActivity3.BookingData.get(pos).getbooking());
        txtbdate.setText(MainActivity3.BookingData.get(pos).getdate());
        txtcsc.setText(MainActivity3.BookingData.get(pos).getcsc());
        txtbtime.setText(MainActivity3.BookingData.get(pos).getslot());
        txttoken.setText(MainActivity3.BookingData.get(pos).gettoken());


        return item;
    }

}
