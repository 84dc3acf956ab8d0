/*
 * After MainActivity3.getrequest reports back for the current user, shows a message, a grid of
 * document names and the amount of the latest request, and offers contact and payment actions. The
 * contact handlers use the centre mobile and mail copied in init from MainActivity3.rcmob and
 * rcmail; pay opens MainActivity3.rplink. init runs only through the Runnable passed to
 * getrequest.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.DocumentsAdapter;
import com.evlato.csc.Models.Documents;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_documents extends AppCompatActivity {
    public static String userId;
    private static DocumentsAdapter adapters;
    ArrayList<Documents> DocumentsList;
    GridView grid;
    TextView txtamount;
    public static String mail;
    public static String mob;
    public static String amt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        MainActivity3.getrequest(MainActivity3.userId, new Runnable() {
            public void run() {
                init();
            }
        });

    }
    public void init() {
        txtamount = findViewById(R.id.txtamount);
        TextView txtmsg = findViewById(R.id.txtmsg);
        txtmsg.setText(MainActivity3.msg);
        try {
            // A null DocumentsData lands in the outer catch and shows No Documents; an empty list
            // shows nothing and no toast.
            if (MainActivity3.DocumentsData.size() > 0) {
                grid = findViewById(R.id.grid);
                DocumentsList = new ArrayList<>();
                for (int intC = 0; intC < MainActivity3.DocumentsData.size(); intC++) {
                    // Only the name is carried into each new Documents model.
                    Documents Documents = new Documents();
                    Documents.setname(MainActivity3.DocumentsData.get(intC).getname().toString());
                    DocumentsList.add(Documents);
                }
                adapters = new DocumentsAdapter(getApplicationContext(), DocumentsList);
                grid.setAdapter(adapters);


                try {
                    // The centre id and the amount both come from the last request.
                    String csids = MainActivity3.RequestData.get(MainActivity3.RequestData.size()-1).getcscid();
                    MainActivity3.getrate(MainActivity3.sid, csids);
                    mob = MainActivity3.rcmob;
                    mail =  MainActivity3.rcmail;
                    amt = MainActivity3.RequestData.get(MainActivity3.RequestData.size()-1).getamount();
                    txtamount.setText(amt);
                } catch (Exception e) {
                    // A failure here, such as an empty RequestData making the index -1, toasts the
                    // exception message but leaves the grid filled.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "No Documents", Toast.LENGTH_SHORT).show();
        }
    }

    public void callwp(View v){
        try {
            // The number is sent with a +91 prefix; if no app takes the link, the catch shows the
            // toast.
            String url = "send?phone=+91" + mob;
            String url1 = "http://api.whatsapp.com/" + url + "&text=Hai! I would request your assistance";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url1));
            startActivity(i);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "WhatsApp cannot be opened", Toast.LENGTH_SHORT).show();
        }
    }

    public void callml(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        i.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        i.putExtra(Intent.EXTRA_TEXT, "Your message");
        // The message/rfc822 type limits the chooser to email apps, and the chooser is shown each
        // time.
        i.setType("message/rfc822");
        startActivity(Intent.createChooser(i, "Choose Email client :"));
    }

    public void call(View v)
    {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL);
        dialPhoneIntent.setData(Uri.parse("tel:"+mob));
        startActivity(dialPhoneIntent);
    }

    public void pay(View v)
    {
        // Nothing happens when the link is empty.
        if (!MainActivity3.rplink.isEmpty())
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity3.rplink));
            startActivity(browserIntent);
        }
    }

}
