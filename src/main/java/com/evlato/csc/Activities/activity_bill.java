/*
 * Builds a bill or recharge request form whose visible fields depend on the choice in the bill
 * spinner. initview seeds the last-date field with today's date and wires the bill spinner so a
 * choice swaps the bill type list and shows or hides four fields. It also fills the csc spinner
 * from the shared lists in MainActivity3. approve checks the amount and csc, resolves the csc name
 * to MainActivity3.cscid, and sends ten values through billdata; once the server replies,
 * MainActivity3.msg is set and activity_alert is started. setbdate, the date listener and
 * updateLabel let the user pick a new last date.
 */
package com.evlato.csc.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.billdata;
import com.evlato.csc.R;

import java.util.ArrayList;
import java.util.Locale;

public class activity_bill extends AppCompatActivity {


    private Spinner txtbill,txtbilltype,txtcsc;
    private EditText txtcno,txtbillno,txtkseb,txtamt,txtldate,txtphone;
    private  TextView txtSubmit;
    /**
     * ad is replaced whenever the bill choice changes, so it refers to the adapter currently on
     * txtbilltype.
     */
    ArrayAdapter<String> ad;
    PopupWindow pw;
/**
 * myCalendar holds the last date picked in the dialog and seeds the dialog the next time it opens;
 * it starts at the current moment.
 */
Calendar myCalendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        initview();
    }

    private void initview() {
        txtbill=findViewById(R.id.txtbill);
        txtbilltype=findViewById(R.id.txtbilltype);
        txtcno= findViewById((R.id.txtcno));
        txtbillno=findViewById((R.id.txtbillno));
        txtkseb= findViewById(R.id.txtkseb);
        txtamt= findViewById(R.id.txtamt);
        txtldate= findViewById(R.id.txtldate);
        txtcsc= findViewById(R.id.txtcsc);
        txtphone= findViewById(R.id.txtphone);
        txtSubmit=findViewById((R.id.txtSubmit));


        myCalendar = Calendar.getInstance();

        Calendar c = Calendar.getInstance();

        // Locale.US keeps the digits ASCII whatever the device locale and matches the format
        // updateLabel uses, so both paths write the same yyyy-MM-dd shape.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = df.format(c.getTime());
        txtldate.setText(formattedDate);

        // The listener is set before the spinner gets its adapter; it runs on each selection the
        // spinner reports and replaces whatever bill type list is showing.
        txtbill.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a recharge needs no consumer number, bill number, section or last date
                if (txtbill.getSelectedItem().toString().contains("\u0d31\u0d40\u0d1a\u0d3e\u0d7c\u0d1c\u0d4d   \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15")) {
                    // Hidden fields keep their text and are still read and sent by approve, so
                    // txtldate still sends a date even when it is hidden.
                    ad = new ArrayAdapter<String>(activity_bill.this, android.R.layout.simple_spinner_item, MainActivity3.billtype2);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtbilltype.setAdapter(ad);
                    txtcno.setVisibility(View.GONE);
                    txtbillno.setVisibility(View.GONE);
                    txtkseb.setVisibility(View.GONE);
                    txtldate.setVisibility(View.GONE);


                } else {

                    // Any other bill choice restores the default type list and shows the four
                    // fields again.
                    ad = new ArrayAdapter<String>(activity_bill.this, android.R.layout.simple_spinner_item, MainActivity3.billtype);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtbilltype.setAdapter(ad);
                    txtcno.setVisibility(View.VISIBLE);
                    txtbillno.setVisibility(View.VISIBLE);
                    txtkseb.setVisibility(View.VISIBLE);
                    txtldate.setVisibility(View.VISIBLE);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, MainActivity3.bill);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtbill.setAdapter(adapter);

        // This first type list is the same one the non-recharge branch sets, so the form is
        // consistent before any selection is reported.
        ad = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, MainActivity3.billtype);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtbilltype.setAdapter(ad);


        // the user's own csc first, then the other cscs of the same taluk (only the user's own
        // when the lists are not loaded)
        try {
            // This builds the same list as the auto form: the user's own csc comes first, followed
            // by the other cscs of the taluk found here; any exception leaves txtcsc without an
            // adapter.
            String temp = "";
            ArrayList<String> items = new ArrayList<String>();

            for (int a = 0; MainActivity3.TaluksData != null && a < MainActivity3.TaluksData.size(); a++) {
                if (MainActivity3.TaluksData.get(a).getname().equals(MainActivity3.taluk))
                    temp = MainActivity3.TaluksData.get(a).getid();

            }
            items.add(MainActivity3.csc);

            for (int a = 0; MainActivity3.CscsData != null && a < MainActivity3.CscsData.size(); a++) {
                if (temp.equals(MainActivity3.CscsData.get(a).getmasterid2())) {

                    if (!MainActivity3.csc.equals(MainActivity3.CscsData.get(a).getname().toString()))
                        items.add(MainActivity3.CscsData.get(a).getname().toString());

                }
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, items);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtcsc.setAdapter(adapter2);


        }
        catch (Exception ex) {
        }


    }
    private boolean isvalidate()
    {


        // Only the amount and csc are checked, so the consumer number, bill number and phone may
        // be empty even when they are visible.
        if(txtamt.getText().toString().isEmpty())
        {
            Toast.makeText(this,"Please enter amount",Toast.LENGTH_LONG).show();
        }
        else if(txtcsc.getSelectedItem().toString().isEmpty() || txtcsc.getSelectedItem().toString().equals("Select CSC"))
        {
            Toast.makeText(this,"Please enter your csc",Toast.LENGTH_LONG).show();
        }
        else
            return true;
        return false;
    }
    public void approve(View v)
    {
        if(isvalidate()) {

            for (int ips = 0; MainActivity3.CscsData != null && ips < MainActivity3.CscsData.size(); ips++) {
                if (MainActivity3.CscsData.get(ips).getname().equals(txtcsc.getSelectedItem().toString())) {
                    // The last matching name wins; with no match, cscid keeps its previous value,
                    // and a non-numeric id makes parseInt throw NumberFormatException.
                    MainActivity3.cscid =Integer.parseInt(MainActivity3.CscsData.get(ips).getid());

                }
            }
            // The bill type comes from whichever list the bill spinner installed most recently.
            String btype = txtbilltype.getSelectedItem().toString();
            String cno = txtcno.getText().toString();
            String bno = txtbillno.getText().toString();
            String kseb = txtkseb.getText().toString();
            String amt = txtamt.getText().toString();
            String ldate = txtldate.getText().toString();
            String phone = txtphone.getText().toString();
            String csc = txtcsc.getSelectedItem().toString();
            String sid = MainActivity3.userId;
            // billdata's execute receives these ten strings in the order they are listed below.
            String csid = Integer.toString(MainActivity3.cscid);

            // The alert opens once the send has reached the server.
            new billdata() {
                @Override
                protected void onPostExecute(String reply) {
                    // A null reply means the request did not reach the server; the form stays open
                    // so it can be submitted again.
                    if (reply == null) {
                        Toast.makeText(activity_bill.this, "Bill and recharge not requested", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity_bill.this, "Bill and recharge Requested", Toast.LENGTH_SHORT).show();
                    MainActivity3.msg = "\u0d2c\u0d3f\u0d32\u0d4d\u0d32\u0d4d \u0d06\u0d7b\u0d21\u0d4d  \u0d31\u0d40\u0d1a\u0d3e\u0d7c\u0d1c\u0d4d \u0d05\u0d2a\u0d47\u0d15\u0d4d\u0d37 \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41 ";
                    Intent inn = new Intent(activity_bill.this, activity_alert.class);
                    startActivity(inn);
                }
            }.execute(btype, cno, bno, kseb, amt, ldate, phone, csc, sid, csid);
        }
    }

    /**
     * The picker reports a zero-based month, the same base Calendar.MONTH uses, so monthOfYear 2
     * is stored as it is and later formatted as 03.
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

    /**
     * Overwrites the last-date field, including any text typed into it, with the picked date.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtldate.setText(sdf.format(myCalendar.getTime()));
    }

    public void setbdate(View v)
    {
        // The dialog opens on the last picked date, or on today's date the first time.
        DatePickerDialog dialog = new DatePickerDialog(activity_bill.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked here, but a date typed directly into txtldate is not
        // limited this way.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();

    }

}
