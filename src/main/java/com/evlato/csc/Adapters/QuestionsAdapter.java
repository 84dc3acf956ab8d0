/*
 * Renders a multiple-choice quiz in which each row shows a numbered question, an optional image
 * and four option buttons labelled A to D, and records the user's pick. Question data comes from
 * MainActivity3.QuestionsData. The picked letter and two marks values are written into the static
 * arrays MainActivity3.sans, marksa and nmarks at the question's position, where other code can
 * read them. Those arrays must be at least as long as the question list, while the row count comes
 * from the constructor's list.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Questions;
import com.evlato.csc.R;

import java.util.ArrayList;

public class QuestionsAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Questions> arrayList;

    public QuestionsAdapter(Context context, ArrayList<Questions> arrayList) {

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
            item = LayoutInflater.from(context).inflate(R.layout.row_question, parent, false);
        }
        TextView q1 = item.findViewById(R.id.q1);
        final Button o1 = item.findViewById(R.id.o1);
        final Button o2 = item.findViewById(R.id.o2);
        final Button o3 = item.findViewById(R.id.o3);
        final Button o4 = item.findViewById(R.id.o4);
        final TextView answer = item.findViewById(R.id.answer);
        final ImageView qimg = item.findViewById(R.id.qimg);

        // An empty qimage hides the image view. Otherwise the view is made visible again, because
        // a recycled row may have been hidden by an earlier question.
        if(MainActivity3.QuestionsData.get(pos).getqimage().isEmpty()){
         qimg.setVisibility(View.GONE);}
        else{ qimg.setVisibility(View.VISIBLE);}

        // The load is started even when the view is hidden. If it throws, the exception is logged,
        // any pending request on qimg is cancelled and the default image is set, so a recycled row
        // does not keep another question's picture.
        try{
            Picasso.get().load(Uri.parse(MainActivity3.QuestionsData.get(pos).getqimage())).placeholder(R.drawable.defaultimage).resize(100,100).into(qimg);
        }catch(Exception E) {Log.d("exception", E.toString()); Picasso.get().cancelRequest(qimg); qimg.setImageResource(R.drawable.defaultimage);}

        // Numbering is one-based, so position 0 shows as "1  . " followed by the question. String
        // concatenation keeps only the text of the parsed HTML, not its styling.
        q1.setText((pos+1) + "  . " + Html.fromHtml(MainActivity3.QuestionsData.get(pos).getq1()));

        o1.setText("A . " + Html.fromHtml(MainActivity3.QuestionsData.get(pos).geto1()));
        o2.setText("B . " + Html.fromHtml(MainActivity3.QuestionsData.get(pos).geto2()));
        o3.setText("C . " + Html.fromHtml(MainActivity3.QuestionsData.get(pos).geto3()));
        o4.setText("D . " + Html.fromHtml(MainActivity3.QuestionsData.get(pos).geto4()));
        // The answer label is refilled from sans on every bind, so a recycled row shows the letter
        // stored for this question rather than for the one it showed before.
        answer.setText(MainActivity3.sans[pos]);

        o1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final pos parameter, not the pos field, so it grades
                // this row's question. The key is matched with contains, so a key of "13" marks A
                // as correct: sans gets "A", marksa "1" and nmarks "0". Any key without "1" stores
                // "A", "0" and "33". Tapping another option later overwrites all three values.
                if (MainActivity3.QuestionsData.get(pos).getans().contains("1")) {
                    MainActivity3.sans[pos] = "A";
                    MainActivity3.marksa[pos] = "1";
                    MainActivity3.nmarks[pos] = "0";
                } else {
                    MainActivity3.sans[pos] = "A";
                    MainActivity3.marksa[pos] = "0";
                    MainActivity3.nmarks[pos] = "33";
                }
                answer.setText(MainActivity3.sans[pos]);
            }
        });
        o2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity3.QuestionsData.get(pos).getans().contains("2")) {
                    MainActivity3.sans[pos] = "B";
                    MainActivity3.marksa[pos] = "1";
                    MainActivity3.nmarks[pos] = "0";
                } else {
                    MainActivity3.sans[pos] = "B";
                    MainActivity3.marksa[pos] = "0";
                    MainActivity3.nmarks[pos] = "33";
                }
                answer.setText(MainActivity3.sans[pos]);}
        });
        o3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity3.QuestionsData.get(pos).getans().contains("3")) {
                    MainActivity3.sans[pos] = "C";
                    MainActivity3.marksa[pos] = "1";
                    MainActivity3.nmarks[pos] = "0";
                } else {
                    MainActivity3.sans[pos] = "C";
                    MainActivity3.marksa[pos] = "0";
                    MainActivity3.nmarks[pos] = "33";
                }
                answer.setText(MainActivity3.sans[pos]);}
        });
        o4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity3.QuestionsData.get(pos).getans().contains("4")) {
                    MainActivity3.sans[pos] = "D";
                    MainActivity3.marksa[pos] = "1";
                    MainActivity3.nmarks[pos] = "0";
                } else {
                    MainActivity3.sans[pos] = "D";
                    MainActivity3.marksa[pos] = "0";
                    MainActivity3.nmarks[pos] = "33";
                }
                answer.setText(MainActivity3.sans[pos]);}
        });


        return item;
    }

}
