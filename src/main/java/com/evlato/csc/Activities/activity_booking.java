/*
 * Collects a booking (date, time slot, service centre and requested service), sends it in the
 * background and, on a reply, copies it into MainActivity3's shared static fields and opens the
 * token screen. onCreate fills the centre and service spinners once, from lists held statically by
 * MainActivity3. setbdate, settime and approve take a View, the shape Android uses for click
 * handlers. settime hands the date, hour and centre to the slots screen through MainActivity3.
 */
package com.evlato.csc.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.bookingdata;
import com.evlato.csc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class activity_booking extends AppCompatActivity {

    private TextView txtSubmit;
    PopupWindow pw;
    /**
     * Holds the chosen date: initview seeds it with the current time, the picker listener
     * overwrites its day, and setbdate reopens the picker on it.
     */
    Calendar myCalendar;
    /**
     * Public and static, so other classes can reach the slot field without an instance; each
     * initview points it at the newest booking screen's view.
     */
    public static EditText txtslot;
    public EditText txtbdate;
    private Spinner txtcsc;
    private Spinner txtrequest;

    /**
     * monthOfYear is zero-based, as Calendar.MONTH is, so a March pick arrives as 2 and is stored
     * as is before the text is rewritten.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        initview();
    }

    private void initview() {
        txtbdate = findViewById(R.id.txtbdate);
        txtslot = findViewById(R.id.txtslot);
        txtcsc =  findViewById(R.id.txtcsc);
        txtrequest =  findViewById(R.id.txtrequest);
        txtSubmit = findViewById(R.id.txtSubmit);

        myCalendar = Calendar.getInstance();
        Date currentdate = Calendar.getInstance().getTime();
        // Locale.US keeps the digits ASCII whatever the device locale; settime compares this text
        // with today formatted the same way, so this pattern, updateLabel's and settime's must
        // stay identical.
        SimpleDateFormat dfdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String cdate = dfdate.format(currentdate);
        txtbdate.setText(cdate);
        ArrayList<String> locationlist = new ArrayList<>();
        // Any exception while building the centre list is swallowed, and the centre spinner is
        // then left without an adapter.
        try {
            String tid="";
            // If no taluk name matches, or the lists are not loaded, tid stays empty and only the
            // current csc is listed; on duplicate names the last match wins.
            for (int intC = 0; MainActivity3.TaluksData != null && intC < MainActivity3.TaluksData.size(); intC++) {
                if (MainActivity3.TaluksData.get(intC).getname().equals(MainActivity3.taluk)) {
                    tid = MainActivity3.TaluksData.get(intC).getid();
                }
            }

            // The current centre goes first, so it is the spinner's default choice; the loop adds
            // other centres whose getmasterid2 equals tid, skipping the current one. Example: tid
            // "7", centres A(7), B(7), C(3), current A gives [A, B].
            locationlist.add(MainActivity3.csc);
            for (int intC = 0; MainActivity3.CscsData != null && intC < MainActivity3.CscsData.size(); intC++) {
                if (tid.equals(MainActivity3.CscsData.get(intC).getmasterid2())) {
                    if(!MainActivity3.csc.equals(MainActivity3.CscsData.get(intC).getname().toString()))
                    { locationlist.add(MainActivity3.CscsData.get(intC).getname().toString()); }
                }}


            ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locationlist);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtcsc.setAdapter(adapter);
        }
        catch(Exception e){}
        try {
            ArrayList<String> locationlist1 = new ArrayList<>();
              // Slot 0 is a prompt, not a service; isvalidate refuses it. It is listed alone when
              // the services are not loaded.
              locationlist1.add("സേവനം   തിരഞ്ഞെടുക്കുക ");
            // Services follow the prompt in data order, so spinner position p is ServicesData
            // index p-1.
            for (int intC = 0; MainActivity3.ServicesData != null && intC < MainActivity3.ServicesData.size(); intC++) {
                    locationlist1.add(MainActivity3.ServicesData.get(intC).getname().toString());        }
           ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locationlist1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtrequest.setAdapter(adapter);
        }
        catch(Exception e){}
    }

    /**
     * Checks fields in order and toasts only the first empty one; true only when all four hold
     * text and a service, not the prompt, is chosen.
     */
    private boolean isvalidate() {
        boolean valid = false;
        if (txtbdate.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter your date", Toast.LENGTH_LONG).show();
        }else if (txtslot.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter yourtime", Toast.LENGTH_LONG).show();
        }else if (txtcsc.getSelectedItem().toString().isEmpty()) {
            Toast.makeText(this, "Please enter your csc", Toast.LENGTH_LONG).show();
        }else if (txtrequest.getSelectedItemPosition() < 1) {
            Toast.makeText(this, "Please enter your request", Toast.LENGTH_LONG).show();
        }else{
            valid  = true;
        }

        return valid;
    }

    /**
     * Nothing is sent when isvalidate fails, and its toast has already been shown. Each matching
     * getid must parse as an int, or parseInt throws.
     */
    public void approve(View v){
        if (isvalidate()) {
            // Resolves the chosen centre name to its id; with duplicate names the last match wins,
            // and with no match, or no list loaded, the previous cscid is kept.
            for (int intC = 0; MainActivity3.CscsData != null && intC < MainActivity3.CscsData.size(); intC++) {
                if(MainActivity3.CscsData.get(intC).getname().equals(txtcsc.getSelectedItem().toString())) {
                    MainActivity3.cscid = Integer.parseInt(MainActivity3.CscsData.get(intC).getid());
                }}

            // The form values are read into locals now so the reply handler stores exactly what
            // was sent, whatever the fields show later; the anonymous class can only use such
            // effectively final locals.
            String bdate = txtbdate.getText().toString();
            String bslot = txtslot.getText().toString();
            String bcsc = txtcsc.getSelectedItem().toString();
            String brequest = txtrequest.getSelectedItem().toString();
            String btoken = MainActivity3.token;
            String cscid = Integer.toString(MainActivity3.cscid);
            String userid = MainActivity3.userId;
            bookingdata obj = new bookingdata() {
                @Override
                protected void onPostExecute(String reply) {
                    // Shown once the booking has reached the server.
                    if (reply == null) {
                        // A null reply leaves the form as it was and writes nothing to
                        // MainActivity3.
                        Toast.makeText(activity_booking.this, "Token not taken", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity_booking.this, "Token Taken", Toast.LENGTH_SHORT).show();
                    MainActivity3.bdate = bdate;
                    MainActivity3.bslot = bslot;
                    MainActivity3.bcsc = bcsc;
                    MainActivity3.brequest = brequest;
                    MainActivity3.token = btoken;
                    Intent myIntent = new Intent(activity_booking.this, activity_token.class);
                    startActivity(myIntent);
                    // Finishing removes the booking form from the back stack, so back from the
                    // token screen skips it.
                    finish();
                }
            };
            // The seven values are passed positionally in this order; cscid goes as a decimal
            // string.
            obj.execute(bdate, bslot, bcsc, brequest, btoken, cscid, userid);
        }
    }

    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        txtbdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * The picker opens on myCalendar's date. Its minimum is the current moment, so earlier days
     * cannot be picked but today still can.
     */
    public void setbdate(View v){
        DatePickerDialog dialog = new DatePickerDialog(activity_booking.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        DatePicker dpStartDate = dialog.getDatePicker();
        dpStartDate.setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Publishes the chosen date, the current hour (0 to 23, so 14 at half past two in the
     * afternoon), a day flag and the selected centre, then opens the slots screen without
     * finishing this one.
     */
    public void settime(View v){
        MainActivity3.cdate = txtbdate.getText().toString();
        Calendar c = Calendar.getInstance();
        MainActivity3.currentHour = c.get(Calendar.HOUR_OF_DAY);
        Date currentdate = Calendar.getInstance().getTime();
        SimpleDateFormat dfdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String tvdate = dfdate.format(currentdate);
        // dday is 0 when the chosen date text equals today's and 1 for any other date; the plain
        // string match works only because both use yyyy-MM-dd.
        MainActivity3.dday = 1;
        if(MainActivity3.cdate.equals(tvdate)) {MainActivity3.dday = 0;}
        MainActivity3.bcsc = txtcsc.getSelectedItem().toString();
        Intent myIntent = new Intent(this, activity_slots.class);
        startActivity(myIntent);
    }

}
