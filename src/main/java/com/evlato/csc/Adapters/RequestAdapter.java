/*
 * Lists service requests, with each row showing the request, name, date, csc and status, plus four
 * actions: WhatsApp, email, phone and pay now. Row data and contact details come from the static
 * MainActivity3.RequestData at the row's position, while the row count comes from the
 * constructor's list. Each action first copies its value into a static MainActivity3 field (rcmob,
 * rcmail or rplink) and then builds an Intent from that field, so those fields hold the values of
 * whichever row was last acted on.
 */
package com.evlato.csc.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.evlato.csc.Activities.MainActivity3;
import com.evlato.csc.Models.Request;
import com.evlato.csc.R;

import java.util.ArrayList;

public class RequestAdapter extends BaseAdapter {
    Context context;
    int pos;
    ArrayList<Request> arrayList;

    public RequestAdapter(Context context, ArrayList<Request> arrayList) {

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
            item = LayoutInflater.from(context).inflate(R.layout.row_request, parent, false);
        }
       TextView txtrequest = item.findViewById(R.id.txtrequest);
        TextView txtname = item.findViewById(R.id.txtname);
        TextView txtrdate = item.findViewById(R.id.txtrdate);
        TextView txtcsc = item.findViewById(R.id.txtcsc);
        TextView txtstatus = item.findViewById(R.id.txtstatus);
        TextView paynow = item.findViewById(R.id.paynow);
        ImageView wp = item.findViewById(R.id.imgwp);
        ImageView ml = item.findViewById(R.id.imgml);
        ImageView cl = item.findViewById(R.id.imgcl);
        txtrequest.setText(MainActivity3.RequestData.get(pos).getrequest());
        txtname.setText(MainActivity3.RequestData.get(pos).getname());
        txtrdate.setText(MainActivity3.RequestData.get(pos).getrdate());
        txtcsc.setText(MainActivity3.RequestData.get(pos).getcsc());
        txtstatus.setText(MainActivity3.RequestData.get(pos).getstatus());
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is prefixed with +91 and placed in a WhatsApp send link with a
                // fixed greeting, which ACTION_VIEW hands to whatever app handles it. If starting
                // the activity throws, for example when no app can handle the link, a short toast
                // is shown through the Facebook SDK's application context instead.
                MainActivity3.rcmob =MainActivity3.RequestData.get(pos).getcmob();
                try {
                    String toNumber = "send?phone=" + "+91" + MainActivity3.rcmob;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "http://api.whatsapp.com/" + toNumber + "&text=Hai! I would request your assistance";
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) { Toast.makeText(FacebookSdk.getApplicationContext(), "WhatsApp cannot be opened", Toast.LENGTH_SHORT).show(); }
            }
        });
        ml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity3.rcmail=MainActivity3.RequestData.get(pos).getcmail();
                // The address goes into EXTRA_EMAIL as a one-element array, and the subject and
                // body are fixed texts. The message/rfc822 type asks for apps that handle mail,
                // and the chooser lets the user pick among them.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{MainActivity3.rcmail});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Your message");
                emailIntent.setType("message/rfc822");

                context.startActivity(Intent.createChooser(emailIntent, "Choose Email client :"));
            }
        });
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity3.rcmob =MainActivity3.RequestData.get(pos).getcmob();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so this needs no call permission.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + MainActivity3.rcmob));
                context.startActivity(phoneIntent);

            }
        });
        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    MainActivity3.rplink=MainActivity3.RequestData.get(pos).getplink();

                    // An empty payment link makes the tap do nothing; otherwise the link opens in
                    // a browser or whichever app handles it.
                    if(!MainActivity3.rplink.isEmpty()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity3.rplink));
                        context.startActivity(browserIntent);
                    }

            }
        });

        return item;
    }

}
