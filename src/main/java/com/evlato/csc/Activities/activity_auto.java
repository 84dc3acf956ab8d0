/*
 * Collects an auto registration request: name, phone numbers, location, stand, registration number
 * and a csc chosen from a spinner. initview fills the csc spinner from the shared lists in
 * MainActivity3. approve validates the form, resolves the chosen csc name to an id in
 * MainActivity3.cscid, and sends nine values through autodata. When the server replies, a message
 * is stored in MainActivity3.msg and activity_alert is started.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.autodata;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_auto extends AppCompatActivity {

    private EditText txtname,txtmobile,txtlocation,txtauto,txtwhatsappnumber,txtregno;
    private Spinner txtcsc;
    private TextView txtSubmit;

    PopupWindow pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto);
        initview();
    }

    private void initview() {

        txtname = findViewById(R.id.txtname);
        txtmobile = findViewById(R.id.txtmobile);
        txtlocation = findViewById(R.id.txtlocation);
        txtauto = findViewById(R.id.txtauto);
        txtwhatsappnumber = findViewById(R.id.txtwhatsapp);
        txtregno = findViewById(R.id.txtregno);
        txtcsc = findViewById(R.id.txtcsc);
        txtSubmit = findViewById(R.id.txtSubmit);
        // the user's own csc first, then the other cscs of the same taluk (only the user's own
        // when the lists are not loaded)
        try {
            // temp stays empty when no taluk name matches MainActivity3.taluk, and then only cscs
            // whose masterid2 is the empty string join the list; any exception while building the
            // list is swallowed and leaves txtcsc without an adapter.
            String temp = "";
            ArrayList<String> items = new ArrayList<String>();

                // If several taluks share the name, the id of the last match is used.
                for (int a = 0; MainActivity3.TaluksData != null && a < MainActivity3.TaluksData.size(); a++) {
                    if (MainActivity3.TaluksData.get(a).getname().equals(MainActivity3.taluk))
                        temp = MainActivity3.TaluksData.get(a).getid();

                }
                items.add(MainActivity3.csc);

                for (int a = 0; MainActivity3.CscsData != null && a < MainActivity3.CscsData.size(); a++) {
                    // Example: with taluk id "4" and own csc X, cscs X and Y with masterid2 "4"
                    // and Z with "5" give the items [X, Y], because X is added first and is
                    // skipped here.
                    if (temp.equals(MainActivity3.CscsData.get(a).getmasterid2())) {

                        if (!MainActivity3.csc.equals(MainActivity3.CscsData.get(a).getname().toString()))
                            items.add(MainActivity3.CscsData.get(a).getname().toString());

                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                txtcsc.setAdapter(adapter);


        }
        catch (Exception ex) {
        }

    }
    private boolean isvalidate()
    {
        // Only name, mobile, location, stand and csc are required, and WhatsApp number and
        // registration number may be blank; the first empty field gets the toast and validation
        // stops there.
        if(txtname.getText().toString().isEmpty())
        {
            Toast.makeText(this,"Please enter your name",Toast.LENGTH_LONG).show();
        }
        else if(txtmobile.getText().toString().isEmpty())
        {
            Toast.makeText(this,"Please enter your mobile number",Toast.LENGTH_LONG).show();
        }
        else if(txtlocation.getText().toString().isEmpty())
        {
            Toast.makeText(this,"Please enter your location",Toast.LENGTH_LONG).show();
        }
        else if(txtauto.getText().toString().isEmpty())
        {
            Toast.makeText(this,"Please enter your autostand",Toast.LENGTH_LONG).show();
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
        if(isvalidate())
        {
            // The last entry in CscsData with the selected name sets cscid; if none matches, cscid
            // keeps the value it already had, and a non-numeric id makes parseInt throw
            // NumberFormatException.
            for(int ips=0;MainActivity3.CscsData != null && ips< MainActivity3.CscsData.size();ips++)
            {
                if( MainActivity3.CscsData.get(ips).getname().equals(txtcsc.getSelectedItem().toString()))
                {
                    MainActivity3.cscid = Integer.parseInt(MainActivity3.CscsData.get(ips).getid());

                }
            }

            String username=txtname.getText().toString();
            String mobile=txtmobile.getText().toString();
            String location=txtlocation.getText().toString();
            String auto=txtauto.getText().toString();
            String whatsapp=txtwhatsappnumber.getText().toString();
            String reno=txtregno.getText().toString();
            String csc=txtcsc.getSelectedItem().toString();
            String sid= MainActivity3.userId;
            // autodata's execute receives these nine strings in the order they are listed below.
            String csid= Integer.toString(MainActivity3.cscid);
            // The alert opens once the send has reached the server.
            new autodata() {
                @Override
                protected void onPostExecute(String reply) {
                    // A null reply means the request did not reach the server; the user stays on
                    // the form and can submit again.
                    if (reply == null) {
                        Toast.makeText(activity_auto.this,"Auto Registration not requested",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity_auto.this,"Auto Registratio Requested",Toast.LENGTH_SHORT).show();
                    // The message is set before activity_alert is started, so it is already in
                    // place when that screen is created.
                    MainActivity3.msg="\u0d35\u0d3e\u0d39\u0d28  \u0d31\u0d46\u0d1c\u0d3f\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d47\u0d37\u0d7b \u0d05\u0d2a\u0d47\u0d15\u0d4d\u0d37 \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d41 ";
                    Intent inn=new Intent(activity_auto.this,activity_alert.class);
                    startActivity(inn);
                }
            }.execute(username,mobile,location,auto,whatsapp,reno,csc,sid,csid);
        }
    }


}
