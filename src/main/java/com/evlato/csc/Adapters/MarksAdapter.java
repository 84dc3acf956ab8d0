/*
 * Lists test results in row_marks rows, each with the test name, the marks scored and the test
 * date. The row count comes from the constructor's list. The values come from the static
 * MainActivity3.MarksData at the same position, which must be at least as long.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Marks;
import com.evlato.csc.R;

import java.util.ArrayList;

public class MarksAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Marks> arrayList;

    public MarksAdapter(Context context, ArrayList<Marks> arrayList) {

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
            item = LayoutInflater.from(context).inflate(R.layout.row_marks, parent, false);
        }
        TextView descr = item.findViewById(R.id.descr);
        TextView marks = item.findViewById(R.id.marks);
        TextView tdate = item.findViewById(R.id.tdate);
        // Each value follows a fixed label padded with spaces inside the same text, so a test
        // named Unit 1 shows as "Test Paper    Unit 1"; label and value are not separate views.
        descr.setText("Test Paper    "+MainActivity3.MarksData.get(pos).gettestname());
        marks.setText("Marks scored  "+MainActivity3.MarksData.get(pos).getmarks());
        tdate.setText("Date          "+MainActivity3.MarksData.get(pos).gettdate());

        return item;
    }

}
