/*
 * Records a user's daily punch in, rest in, rest out and punch out times. On creation it shows
 * today's date, then downloads attendance rows in the background and puts the current user's
 * stored punch-in time into the punch-in label. Each button handler reads the four labels, where
 * an empty label means that step has not happened yet today, and uses them to decide whether the
 * action is allowed. It then stamps the clock text into one label and passes the date, user id and
 * punch-in time to send. send reports the server reply and, after every action except rest in,
 * returns to Mainmenu.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.Attendancedata;
import com.evlato.csc.R;
import com.evlato.csc.Api.Api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_attendance extends AppCompatActivity {

    public String idval="0";
    /**
     * Parallel arrays indexed by row of the downloaded JSON array; loadIntoarray fills id, uid,
     * pdate and pin for every row.
     */
    public String[] id, uid, pdate, pin, pout, restin, restout;
    /**
     * These labels hold the recorded times, and the handlers below use their emptiness to decide
     * which action is allowed next.
     */
    TextView txtpdate,punchInLabel, punchOutLabel, restInLabel, restOutLabel;
    TextView punchInView, punchOutView, restInView, restOutView;
    TextClock timeClock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attendance);
        txtpdate=findViewById(R.id.pdate);
        punchInLabel =findViewById(R.id. p1l);
        punchOutLabel  =findViewById(R.id.p2l);
        restInLabel =findViewById(R.id.r1l);
        restOutLabel=findViewById(R.id.r2l);

        // The date is formatted as yyyy-MM-dd with a zero-padded month and day; the handlers later
        // read it back from txtpdate and send it as the attendance date.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df;
       df = new SimpleDateFormat("yyyy-MM-dd");
       String formattedDate = df.format(c.getTime());
       txtpdate.setText(formattedDate);


        // The download runs asynchronously, so the punch-in label stays empty until the reply has
        // been parsed, and a tap on punch in before then finds it empty.
        getJSON(Api.url("http://www.attendance-portal.example/electron/app_dashboard/JSONn/readattendance.php"));
    }


    //this method is actually fetching the json string
    private void getJSON(final String urlWebService) {
        // doInBackground reads the whole response on a worker thread, and onPostExecute parses it
        // on the UI thread so that loadIntoarray can set views.
        class GetJSON extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();


            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // the download failed
                if (s == null) {
                    return;
                }
                // Malformed JSON, or a row missing one of the four keys read by loadIntoarray,
                // throws JSONException, which is printed; rows before the bad one may already have
                // set the punch-in label.
                try {
                    loadIntoarray(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                HttpURLConnection con = null;
                try {
                    URL url = new URL(urlWebService);
                    con = (HttpURLConnection) url.openConnection();
                    StringBuilder sb = new StringBuilder();
                    // Each line is appended with a newline, and the final trim drops the last one,
                    // so the result is the body without outer whitespace.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String json;
                    while ((json = bufferedReader.readLine()) != null) {
                        sb.append(json + "\n");
                    }
                    bufferedReader.close();
                    return sb.toString().trim();
                } catch (Exception e) {
                    return null;
                } finally {
                    // The connection is released on both the success and failure paths; con stays
                    // null only if the URL could not be built or opened.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }
        GetJSON getJSON = new GetJSON();
        // execute returns at once; the parsed result arrives later through onPostExecute.
        getJSON.execute();
    }

    // fills the attendance arrays and shows the current user's punch-in time
    private void loadIntoarray(String json) throws JSONException {
        //creating a json array from the json string
        JSONArray rows = new JSONArray(json);

        //creating new string array with the size of json array
        id = new String[rows.length()];
        uid= new String[rows.length()];
        pdate=new String[rows.length()];
        pin=new String[rows.length()];
        pout=new String[rows.length()];
        restin=new String[rows.length()];
        restout=new String[rows.length()];

        //looping through all the elements in json array
        for (int i = 0; i < rows.length(); i++) {
            //getting json object from the json array
            JSONObject obj = rows.getJSONObject(i);
            // getString throws JSONException when a key is absent, which stops the loop before any
            // later row is read.
            id[i] = obj.getString("id");
            uid[i] = obj.getString("studentid");
            pdate[i]= obj.getString("adate");
            pin[i]= obj.getString("pin");
                // Rows are matched on the trimmed studentid, so " 7" and "7" both match userId
                // "7"; when several rows match, each one overwrites the label and the last pin
                // wins.
                if(uid[i].trim().equals(MainActivity3.userId))
                {
                    punchInLabel.setText(pin[i]);
                }

        }
    }



    public void punchin(View v)
    {

        // The TextClock's text at the moment of the tap is what gets stored, so its display format
        // decides the time format that is sent.
        TextClock clock=findViewById(R.id.ctime);

      // A non-empty label, whether filled by an earlier tap or loaded from the server, blocks a
      // second punch in.
      if (punchInLabel.getText().toString().isEmpty()) {
                punchInLabel.setText(clock.getText());
                String adate=txtpdate.getText().toString();
                String uid= MainActivity3.userId;
                String pin= punchInLabel.getText().toString();
                send(punchInLabel, "Punch in", "Punch in ", true, adate, uid, pin);
        }
        else{
            Toast.makeText(this,"Punchin already done",Toast.LENGTH_SHORT).show();
        }

    }

    public void restin(View v)
    {
        TextClock clock=findViewById(R.id.ctime);

        String punchIn = punchInLabel.getText().toString();
        // The checks run in order, so the first failing one decides the single toast; rest in
        // needs a punch in, with no punch out, no rest out and no earlier rest in.
        if (punchIn.isEmpty() ) {
            Toast.makeText(this,"Not Punched in",Toast.LENGTH_SHORT).show();

        }
        else if (!punchOutLabel.getText().toString().isEmpty()) {
            Toast.makeText(this,"Already Punched out",Toast.LENGTH_SHORT).show();

        }
        else if (!restOutLabel.getText().toString().isEmpty()) {
            Toast.makeText(this,"Already Rest out",Toast.LENGTH_SHORT).show();

        }
        else if (!restInLabel.getText().toString().isEmpty()) {
            Toast.makeText(this,"Already Rest in",Toast.LENGTH_SHORT).show();

        }else {
            restInLabel.setText(clock.getText());
            String adate=txtpdate.getText().toString();
            String uid= MainActivity3.userId;
            String pin= punchInLabel.getText().toString();
            // back is false here, so the screen stays open and rest out can be tapped next; the
            // punch-in time is sent again as the third value.
            send(restInLabel, "Rest in", "Restin ", false, adate, uid, pin);
        }
    }

    public void restout(View v)
    {
        TextClock clock=findViewById(R.id.ctime);
        String punchIn = punchInLabel.getText().toString();
        // Rest out needs a punch in and a rest in, with no punch out and no earlier rest out.
        if (punchIn.isEmpty()) {
            Toast.makeText(this,"Not Punched in",Toast.LENGTH_SHORT).show();

        }
        else if (!punchOutLabel.getText().toString().isEmpty() ) {
            Toast.makeText(this,"Already Punched out",Toast.LENGTH_SHORT).show();

        }
        else if (!restOutLabel.getText().toString().isEmpty() ) {
            Toast.makeText(this,"Already Rest out",Toast.LENGTH_SHORT).show();

        }
        else if (restInLabel.getText().toString().isEmpty()) {
            Toast.makeText(this,"Not Rest in",Toast.LENGTH_SHORT).show();

        }
        else {
            restOutLabel.setText(clock.getText());
            String adate=txtpdate.getText().toString();
            String uid= MainActivity3.userId;
            String pin= punchInLabel.getText().toString();
            send(restOutLabel, "Rest out", "Restout ", true, adate, uid, pin);

        }

    }

    public void punchout(View v)
    {
        TextClock clock=findViewById(R.id.ctime);
        String spo = punchOutLabel.getText().toString();
        String punchIn = punchInLabel.getText().toString();
        // Punch out needs only a punch in and does not check the rest labels, so a day can end
        // without any rest.
        if (punchIn.isEmpty()) {
            Toast.makeText(this,"Not Punched in",Toast.LENGTH_SHORT).show();
            return;
        }
        else if (spo.isEmpty()) {
            // The label is filled before send is called, and send clears it again if the reply is
            // null.
            punchOutLabel.setText(clock.getText());


        }

        else {
            Toast.makeText(this, "Punchout already done", Toast.LENGTH_SHORT).show();
            return;
        }
        String adate=txtpdate.getText().toString();
        String uid= MainActivity3.userId;
        String pin= punchInLabel.getText().toString();
        send(punchOutLabel, "Punch out", "Punch out ", true, adate, uid, pin);
    }

    /**
     * Sends the day's attendance. Once the send has reached the server its toast is shown and, with
     * back, Mainmenu opens; a failed send clears the label, so that it can be made again.
     */
    private void send(final TextView label, final String action, final String toast, final boolean back, String... values) {
        // Attendancedata is subclassed inline only to handle its result; the values go to execute
        // unchanged, and here they are always the date, user id and punch-in time, in that order.
        new Attendancedata() {
            @Override
            protected void onPostExecute(String reply) {
                // A null reply counts as a failed send; clearing the label undoes the caller's
                // stamp, so the same button passes its checks again.
                if (reply == null) {
                    label.setText("");
                    Toast.makeText(getApplicationContext(), action + " not saved", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG).show();
                if (back) {
                    startActivity(new Intent(activity_attendance.this, Mainmenu.class));
                    // finish removes this screen from the back stack, so pressing back in Mainmenu
                    // does not return to it.
                    finish();
                }
            }
        }.execute(values);
    }
}
