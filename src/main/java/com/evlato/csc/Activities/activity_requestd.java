/*
 * Shows the details of a request in editable text fields filled from the r-prefixed values in
 * MainActivity3. Its approve action opens the main menu without sending anything.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.R;

public class activity_requestd extends AppCompatActivity {
    private TextView txtSubmit;
    private EditText txtcsc,txtsex,txtdistrict,txttaluk,txtpanchayath;
    private EditText txtname,txtmobile,txtlocation,txtvillage,txtrequest;
    PopupWindow pw;
    private String Districtid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_requestd);

            initview();
    }

    private void initview() {
            txtname=findViewById(R.id.txtname);
        txtmobile=findViewById(R.id.txtmobile);
        txtlocation=findViewById(R.id.txtlocation);

            txtsex=findViewById(R.id.txtsex);
            txtdistrict=findViewById(R.id.txtdistrict);
            txttaluk=findViewById(R.id.txttaluk);
            txtpanchayath=findViewById(R.id.txtpanchayath);
        txtvillage=findViewById(R.id.txtvillage);
            txtcsc=findViewById(R.id.txtcsc);

            txtrequest=findViewById(R.id.txtrequest);
            txtSubmit=findViewById(R.id.txtSubmit);
            // Each field takes the matching r-prefixed MainActivity3 value, so the screen shows
            // whatever those fields held when it opened.
            txtname.setText(MainActivity3.rname);
            txtmobile.setText(MainActivity3.rmobile);
            txtlocation.setText(MainActivity3.rlocation);
            txtsex.setText(MainActivity3.rsex);
            txtdistrict.setText(MainActivity3.rdistrict);
            txttaluk.setText(MainActivity3.rtaluk);
            txtpanchayath.setText(MainActivity3.rpanchayath);
            txtvillage.setText(MainActivity3.rvillage);
            txtcsc.setText(MainActivity3.rcsc);
            txtrequest.setText(MainActivity3.rrequest);

        }
    /**
     * Checks the text fields in order and shows a toast only for the first empty one. It returns
     * true only when every checked field has text.
     */
    private boolean isvalidate() {
        boolean userInput = false;

        if (txtname.getText().toString().isEmpty()) {
            Toast.makeText(activity_requestd.this, "Please enter your name", Toast.LENGTH_LONG).show();
        } else if (txtmobile.getText().toString().isEmpty()) {
            Toast.makeText(activity_requestd.this, "Please enter your mobile number", Toast.LENGTH_LONG).show();
        }
        else if (txtlocation.getText().toString().isEmpty()) {
            Toast.makeText(activity_requestd.this, "Please enter your location", Toast.LENGTH_LONG).show();
        }

        else if (txtsex.getText().toString().isEmpty()) {
                Toast.makeText(activity_requestd.this, "Please enter your sex", Toast.LENGTH_LONG).show();
            }
        else if (txtcsc.getText().toString().isEmpty()) {
            Toast.makeText(activity_requestd.this, "Please enter your csc", Toast.LENGTH_LONG).show();
        }

        else if (txtrequest.getText().toString().isEmpty()) {
                Toast.makeText(activity_requestd.this, "Please enter your request", Toast.LENGTH_LONG).show();
            }
       else {
            userInput = true;
        }

        return userInput;
    }
    /**
     * Opens Mainmenu without calling finish, so this screen stays on the back stack beneath it.
     */
    public void approve(View view) {

        Intent intent = new Intent(activity_requestd.this, Mainmenu.class);
        startActivity(intent);

    }
}
