/*
 * Collects a name and a course for school data and sends them, together with the user id, the
 * current CSC id and the aitype value from MainActivity3, through schooldata. addschool sends
 * nothing unless isvalidate passes.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.schooldata;
import com.evlato.csc.R;

public class activity_school extends AppCompatActivity {
    private TextView txtSubmit;
    private EditText txtname,txtcourse;
    PopupWindow pw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_school);

            initview();
    }

    private void initview() {
            txtname=findViewById(R.id.txtname);
        txtcourse=findViewById(R.id.txtcourse);
        txtSubmit=findViewById(R.id.txtSubmit);

    }
    /**
     * Name is checked before course, and only the first empty field gets a toast.
     */
    private boolean isvalidate() {
        boolean userInput = false;

        if (txtname.getText().toString().isEmpty()) {
            Toast.makeText(activity_school.this, "Please enter your name", Toast.LENGTH_LONG).show();
        } else if (txtcourse.getText().toString().isEmpty()) {
            Toast.makeText(activity_school.this, "Please enter your COURSE", Toast.LENGTH_LONG).show();
        }

       else {
            userInput = true;
        }

        return userInput;
    }
    public void addschool(View view) {

        if(isvalidate()) {
            String name=txtname.getText().toString();
            String course=txtcourse.getText().toString();
            String userId=MainActivity3.userId;
            String csc=Integer.toString(MainActivity3.cscid);
            String ai=Integer.toString(MainActivity3.aitype);
            // The success toast and field clearing happen once the send has reached the server.
            schooldata su=new schooldata() {
                @Override
                protected void onPostExecute(String reply) {
                    // A null reply keeps the entered text, so the same values can be sent again.
                    if (reply == null) {
                        Toast.makeText(activity_school.this, "School Data not updated", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity_school.this, "School Data Updated", Toast.LENGTH_SHORT).show();
                    txtname.setText("");
                    txtcourse.setText("");
                }
            };
            // schooldata receives the values in this order: name, course, userId, csc, ai.
            su.execute(name,course,userId,csc,ai);

        }
    }
}
