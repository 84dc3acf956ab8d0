/*
 * Collects an admission form of free-text fields and sends it through admissionsdata, together
 * with the user id, a CSC id and an aitype value taken from MainActivity3. approve first checks a
 * subset of the fields. It then resolves the CSC id from the name stored in MainActivity3.csc, not
 * from anything on this form. On a non-null reply it shows a toast and opens activity_school; on a
 * null reply the form stays open with its text.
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

import com.evlato.csc.Data.admissionsdata;
import com.evlato.csc.R;

public class activity_admissions extends AppCompatActivity {
    /**
     * All twenty-two inputs are plain text boxes, including sex, taluk and village, so any text is
     * accepted for them.
     */
    private EditText txtname,txtdob,txtsex,txtparent,txtrelation,txtregno,txtfather,txtsyllabus,txtschool,txtschoolcode,txtypass,txtymonth,txtmobile,txtaddress,txttaluk,txtpanchayath,txtpin,txtvillage,txtreligion,txtcast,txtcategory,txtbonus;
    private TextView txtSubmit;
    PopupWindow pw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissions);
        initview();
    }

    /**
     * Binds every view once. Nothing is prefilled, and the boxes are only read later, in approve.
     */
    private void initview() {
        txtname=findViewById(R.id.txtname);
        txtdob=findViewById(R.id.txtdob);
        txtsex=findViewById(R.id.txtsex);
        txtparent=findViewById(R.id.txtparent);
        txtrelation=findViewById(R.id.txtrelation);
        txtregno=findViewById(R.id.txtregno);
        txtfather=findViewById(R.id.txtfather);
        txtsyllabus=findViewById(R.id.txtsyllabus);
        txtschool=findViewById(R.id.txtschool);
        txtschoolcode=findViewById(R.id.txtschoolcode);
        txtypass=findViewById(R.id.txtypass);
        txtymonth=findViewById(R.id.txtymonth);
        txtmobile=findViewById(R.id.txtmobile);
        txtaddress=findViewById(R.id.txtaddress);
        txttaluk=findViewById(R.id.txttaluk);
        txtpanchayath=findViewById(R.id.txtpanchayath);
        txtpin=findViewById(R.id.txtpin);
        txtvillage=findViewById(R.id.txtvillage);
        txtreligion=findViewById(R.id.txtreligion);
        txtcast=findViewById(R.id.txtcast);
        txtcategory=findViewById(R.id.txtcategory);
        txtbonus=findViewById(R.id.txtbonus);
        txtSubmit=findViewById(R.id.txtSubmit);
    }
    /**
     * Only name, DOB, sex, registration number, school, mobile and address are required; the other
     * fifteen boxes may be empty. Checks run in that order and stop at the first empty one, so a
     * single toast names it. Text is not trimmed, so a box holding only spaces passes.
     */
    private boolean isvalidate(){
        boolean result=true;
        if(txtname.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your name",Toast.LENGTH_LONG).show();
        }
        else if(txtdob.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your DOB",Toast.LENGTH_LONG).show();
        }
        else if(txtsex.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your sex",Toast.LENGTH_LONG).show();
        }

        else if(txtregno.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your registration number",Toast.LENGTH_LONG).show();
        }
        else if(txtschool.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your last studied school name",Toast.LENGTH_LONG).show();
        }
        else if(txtmobile.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your mobile number",Toast.LENGTH_LONG).show();
        }

        else if(txtaddress.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your address",Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * Does nothing beyond a toast when validation fails. Otherwise it resolves the CSC id, reads
     * all boxes, and starts the send.
     */
    public void approve(View view) {
        if(isvalidate())
        {
            for(int i=0;i<MainActivity3.CscsData.size();i++)
            {
                // The CSC whose name is the stored one. With no match, cscid keeps its old value.
                if(MainActivity3.csc.equals(MainActivity3.CscsData.get(i).getname()))
                {
                    // If several CSCs share the stored name, the last one wins. parseInt throws
                    // NumberFormatException on an id that is not numeric.
                    MainActivity3.cscid=Integer.parseInt(MainActivity3.CscsData.get(i).getid());
                }
            }
            // Every box is read into a local before the send, so later edits to the form do not
            // change what is sent.
            String name=txtname.getText().toString();
            String dob=txtdob.getText().toString();
            String sex=txtsex.getText().toString();
            String parent=txtparent.getText().toString();
            String relation=txtrelation.getText().toString();
            String father=txtfather.getText().toString();
            String regno=txtregno.getText().toString();
            String syllabus=txtsyllabus.getText().toString();
            String school=txtschool.getText().toString();
            String schoolcode=txtschoolcode.getText().toString();
            String ypass=txtypass.getText().toString();
            String ymonth=txtymonth.getText().toString();
            String mobile=txtmobile.getText().toString();
            String address=txtaddress.getText().toString();
            String taluk=txttaluk.getText().toString();
            String panchayath=txtpanchayath.getText().toString();
            String pin=txtpin.getText().toString();
            String village=txtvillage.getText().toString();
            String religion=txtreligion.getText().toString();
            String cast=txtcast.getText().toString();
            String category=txtcategory.getText().toString();
            String bonus=txtbonus.getText().toString();

            // userid, cscid and aitype come from MainActivity3's static state, with the two ints
            // turned into decimal text; for example, 2 becomes "2".
            String userid=MainActivity3.userId;
            String cscid=Integer.toString(MainActivity3.cscid);
            String aitype=Integer.toString(MainActivity3.aitype);
            admissionsdata obj=new admissionsdata() {
                @Override
                protected void onPostExecute(String reply) {
                    // On a null reply the form stays open with its text, so the user can submit
                    // again.
                    if (reply == null) {
                        Toast.makeText(activity_admissions.this,"Admission Data not updated",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(activity_admissions.this,"Admission Data Updated ,Add schools choice",Toast.LENGTH_SHORT).show();

                    // The next screen opens once the send has reached the server.
                    Intent obj1=new Intent(activity_admissions.this,activity_school.class);
                    startActivity(obj1);
                }
            };
            // The twenty-five strings go positionally: the twenty-two form values, then userid,
            // cscid and aitype. Here father comes before regno, unlike the field order, and
            // admissionsdata reads them by position.
            obj.execute(name,dob,sex,parent,relation,father,regno,syllabus,school,schoolcode,ypass,ymonth,mobile,address,taluk,panchayath,pin,village,religion,cast,category,bonus,userid,cscid,aitype);

        }
    }
}
