/*
 * Shows the student's name, class, mobile and mail, prefilled from MainActivity3's shared static
 * fields, and opens the payment screen once name, mobile and mail are non-empty. onCreate reads
 * the saved user id into the static userId before the views are built. The three input fields are
 * public static, so other classes can read them without an instance.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Common;
import com.evlato.csc.R;

public class activity_checkout extends AppCompatActivity {
    public static EditText txtmob;
    public static EditText txtemail;
    public static EditText txtamount;
    String cartdate;
    TextView txtsname;
    TextView txtclass;
    TextView txtSubmit;
    public static String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Full-screen is set after the layout, hiding the status bar while this screen shows.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       loadUserId();
        initview();
    }

    private void initview() {
        txtmob = findViewById(R.id.txtmob);
        txtemail = findViewById(R.id.email);
        txtamount= findViewById(R.id.txtamount);
        txtsname = findViewById(R.id.txtsname);
        txtclass = findViewById(R.id.txtclass);
        txtSubmit = findViewById(R.id.txtSubmit);
        txtsname.setText(MainActivity3.name);
        txtmob.setText(MainActivity3.mobile);
        txtclass.setText(MainActivity3.cstudy);
        txtemail.setText(MainActivity3.mail);
        initviews();
    }

    private void initviews() {
    }

    private boolean isvalidate() {
        boolean valid = false;
        // Only the first empty field is toasted; the class text is shown but never checked.
        if (txtsname.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter student name", Toast.LENGTH_LONG).show();
        }else if (txtmob.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter your mobile number", Toast.LENGTH_LONG).show();
        }else if (txtemail.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter mail", Toast.LENGTH_LONG).show();
        }else{
            valid  = true;
        }
        return valid;
    }

    private void loadUserId() {
        // An empty saved value leaves userId empty; otherwise the value is read again, stored and
        // logged under the tag userId.
        if (Common.getSavedUserData(activity_checkout.this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {
            userId = Common.getSavedUserData(activity_checkout.this, "userId");
            Log.d("userId", userId);
        }
    }

    public void confirm(View v){
        // Nothing is put on the intent, and this screen stays below the payment screen on the back
        // stack.
        if (!isvalidate()) { return; }
        Intent myIntent = new Intent(this, paynow.class);
        startActivity(myIntent);
    }

}
