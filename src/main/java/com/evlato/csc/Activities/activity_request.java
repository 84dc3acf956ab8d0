/*
 * Builds a service-request form whose text fields and location spinners start from values held in
 * MainActivity3, then sends the request and moves on to the documents screen. Each spinner list
 * puts the saved value first and fills the rest from the matching MainActivity3 data list. The
 * listeners cascade: district sets Districtid, which filters taluks; taluk sets talukid, which
 * filters panchayaths and CSCs; CSC sets MainActivity3.cscid and reloads the services. approve
 * validates the form, sends it through requestdata and, once a reply arrives, stores the entered
 * values back in MainActivity3 so the next form opens with them.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Data.requestdata;
import com.evlato.csc.R;

import java.util.ArrayList;

public class activity_request extends AppCompatActivity {
    private TextView txtSubmit;
    private Spinner txtcsc,txtsex,txtdistrict,txttaluk,txtpanchayath,txtvillage;
    private Spinner txtrequest;
    private EditText txtname,txtmobile,txtlocation;
    PopupWindow pw;
    /**
     * Written by the district and CSC listeners. The taluk and CSC listeners read it to keep only
     * taluks whose master id equals it.
     */
    private String Districtid;
    /**
     * Id of the selected taluk, matched by name among the current district's taluks. Panchayaths
     * are filtered on getmasterid and CSCs on getmasterid2 against it.
     */
    private String talukid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_request);

            // Called with no callback, so nothing in this method waits on its result.
            MainActivity3.getCscssel("", null);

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
            // A saved name that contains "Name" is cleared so that text is not shown as the user's
            // name.
            if(MainActivity3.name.contains("Name"))
            {
                MainActivity3.name="";
                      }
            txtname.setText(MainActivity3.name);
        txtmobile.setText(MainActivity3.mobile);
        txtlocation.setText(MainActivity3.location);
            // Each location list starts with the saved value so the spinner opens on it, then adds
            // every other name from the data list. For example, saved "B" with data [A, B, C]
            // gives [B, A, C]; a saved "X" that is not in the data gives [X, A, B, C].
            ArrayList<String > districts=new ArrayList<>();
        districts.add(MainActivity3.district);
            for (int i=0;i<MainActivity3.DistrictsData.size();i++)
            {
            if(!MainActivity3.district.equals(MainActivity3.DistrictsData.get(i).getname().toString()))
            {
                districts.add(MainActivity3.DistrictsData.get(i).getname().toString());
            }

        }
            ArrayAdapter<String> districtsAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, districts);
            districtsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtdistrict.setAdapter(districtsAdapter);
        ArrayList<String > taluks=new ArrayList<>();
        taluks.add(MainActivity3.taluk);
        for (int i=0;i<MainActivity3.TaluksData.size();i++)
        {
            if(!MainActivity3.taluk.equals(MainActivity3.TaluksData.get(i).getname().toString()))
            {
                taluks.add(MainActivity3.TaluksData.get(i).getname().toString());
            }

        }
        // An exception while building a list is swallowed, so that spinner keeps whatever adapter
        // it had and the rest of the setup still runs.
        try {
            ArrayAdapter<String> talukAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, taluks);
            talukAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txttaluk.setAdapter(talukAdapter);
        } catch (Exception e) {

        }
        try {
            ArrayList<String > panchayaths=new ArrayList<>();
            panchayaths.add(MainActivity3.panchayath);
            for (int i=0;i<MainActivity3.PanchayathsData.size();i++)
            {
                if(!MainActivity3.panchayath.equals(MainActivity3.PanchayathsData.get(i).getname().toString()))
                {
                    panchayaths.add(MainActivity3.PanchayathsData.get(i).getname().toString());
                }

            }

            ArrayAdapter<String> panchayathAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, panchayaths);
            panchayathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtpanchayath.setAdapter(panchayathAdapter);
        } catch (Exception e) {

        }
        try {
            ArrayList<String > villagess=new ArrayList<>();
            villagess.add(MainActivity3.village);
            // A fixed second entry always follows the saved village, ahead of the names from
            // VillageData.
            villagess.add("വില്ലേജ് ലഭ്യമല്ല");
            for (int i=0;i<MainActivity3.VillageData.size();i++)
            {
                if(!MainActivity3.village.equals(MainActivity3.VillageData.get(i).getname().toString()))
                {
                    villagess.add(MainActivity3.VillageData.get(i).getname().toString());
                }

            }
            ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, villagess);
            villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtvillage.setAdapter(villageAdapter);
        } catch (Exception e) {

        }
        try {
            ArrayList<String > cscs=new ArrayList<>();
            cscs.add(MainActivity3.csc);
            // Besides building the list, a name equal to the saved CSC sets cscid from that
            // entry's id, so the services loaded below belong to it. If several entries match, the
            // last one wins. If none matches, cscid keeps its earlier value.
            for (int i=0;i<MainActivity3.CscsData.size();i++)
            {
                if(!MainActivity3.csc.equals(MainActivity3.CscsData.get(i).getname().toString()))
                {
                    cscs.add(MainActivity3.CscsData.get(i).getname().toString());
                }
                else
                {
                  MainActivity3.cscid=Integer.parseInt(MainActivity3.CscsData.get(i).getid());
                }

            }
            ArrayAdapter<String> cscAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, cscs);
            cscAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtcsc.setAdapter(cscAdapter);
        } catch (Exception e) {

        }
       // The request spinner below is filled from ServicesData as it stands when this line
       // returns.
       MainActivity3.getServices(MainActivity3.cscid, null);
        try {
            ArrayList<String > reqsts=new ArrayList<>();
            // Position 0 is a prompt entry, so service i of ServicesData sits at spinner position
            // i+1. isvalidate rejects position 0.
            reqsts.add("സേവനം   തിരഞ്ഞെടുക്കുക ");
            for (int i=0;i<MainActivity3.ServicesData.size();i++)
            {
                reqsts.add(MainActivity3.ServicesData.get(i).getname().toString());
            }
            ArrayAdapter<String> reqstAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, reqsts);
            reqstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtrequest.setAdapter(reqstAdapter);
        } catch (Exception e) {

        }

        // The sex spinner shows sexlist as is; no saved value is moved to the front.
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, MainActivity3.sexlist);
        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtsex.setAdapter(sexAdapter);


        txtdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected district name is matched against DistrictsData to get its id. With
                // duplicate names, the last match sets Districtid.
                int i;
                ArrayList<String > taluks=new ArrayList<>();
                for(i=0;i<MainActivity3.DistrictsData.size();i++)
                {
                    if(MainActivity3.DistrictsData.get(i).getname().equals(txtdistrict.getSelectedItem().toString()))
                    {
                        Districtid=MainActivity3.DistrictsData.get(i).getid();

                    }
                }
                // The new taluk list is the saved taluk followed by only those taluks whose master
                // id is the chosen district's id. For example, with Districtid "3" and taluks
                // T1(3), T2(4), T3(3), it becomes [saved, T1, T3].
                taluks.add(MainActivity3.taluk);
                for (int k=0;k<MainActivity3.TaluksData.size();k++)
                {
                    if(Districtid.equals(MainActivity3.TaluksData.get(k).getmasterid())) {
                        taluks.add(MainActivity3.TaluksData.get(k).getname().toString());
                    }
                }
                try {
                    ArrayAdapter<String> talukAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, taluks);
                    talukAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txttaluk.setAdapter(talukAdapter);
                } catch (Exception e) {

                }}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                    }
        });



        txttaluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int i;
                ArrayList<String > panchayaths=new ArrayList<>();
                ArrayList<String > cscs=new ArrayList<>();

                // Cleared first so that a taluk name not found under the current district does not
                // leave the id of an earlier selection in place.
                talukid="";
                for(i=0;i<MainActivity3.TaluksData.size();i++)
                {
                    // Only taluks of the current district are compared by name, so two taluks with
                    // the same name in different districts do not clash.
                    if(Districtid.equals(MainActivity3.TaluksData.get(i).getmasterid()))
                    {
                        if(MainActivity3.TaluksData.get(i).getname().equals(txttaluk.getSelectedItem().toString()) )
                        {
                            talukid=MainActivity3.TaluksData.get(i).getid();

                        }
                    }
                }

               try {
                   // Same pattern as the district step: the saved panchayath first, then the
                   // panchayaths whose master id is talukid.
                   panchayaths.add(MainActivity3.panchayath);
                   for (int k = 0; k < MainActivity3.PanchayathsData.size(); k++) {
                       if(talukid.equals(MainActivity3.PanchayathsData.get(k).getmasterid())) {
                           panchayaths.add(MainActivity3.PanchayathsData.get(k).getname().toString());
                       }
                   }
                   ArrayAdapter<String> panchayathAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, panchayaths);
                   panchayathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                   txtpanchayath.setAdapter(panchayathAdapter);
               }catch (Exception e) {

               }

                try {
                    // CSCs are linked to a taluk through getmasterid2 rather than getmasterid.
                    cscs.add(MainActivity3.csc);

                    for (int k = 0; k < MainActivity3.CscsData.size(); k++) {
                        if(talukid.equals(MainActivity3.CscsData.get(k).getmasterid2())) {
                            cscs.add(MainActivity3.CscsData.get(k).getname().toString());
                        }
                    }


                    ArrayAdapter<String> cscAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, cscs);
                    cscAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtcsc.setAdapter(cscAdapter);
                }catch (Exception e) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtcsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int i;

                ArrayList<String > reqsts=new ArrayList<>();
                // All three ids are reset and rebuilt from the current spinner selections, so each
                // CSC change works from fresh values rather than from ids left by earlier listener
                // calls.
                Districtid="";talukid="";MainActivity3.cscid=0;

                for(i=0;i<MainActivity3.DistrictsData.size();i++)
                {
                    if(MainActivity3.DistrictsData.get(i).getname().equals(txtdistrict.getSelectedItem().toString()))
                    {
                        Districtid=MainActivity3.DistrictsData.get(i).getid();

                    }
                }
                for(i=0;i<MainActivity3.TaluksData.size();i++)
                {
                    if(Districtid.equals(MainActivity3.TaluksData.get(i).getmasterid()))
                    {
                        if(MainActivity3.TaluksData.get(i).getname().equals(txttaluk.getSelectedItem().toString()) )
                        {
                            talukid=MainActivity3.TaluksData.get(i).getid();

                        }
                    }
                }

                // cscid is set to the CSC selected in the spinner.
                for(i=0;i<MainActivity3.CscsData.size();i++)
                {
                    // cscid stays 0 when no CSC name equals the selection, and getServices is then
                    // called with 0.
                    if(MainActivity3.CscsData.get(i).getname().equals(txtcsc.getSelectedItem().toString()))
                    {
                        MainActivity3.cscid=Integer.parseInt(MainActivity3.CscsData.get(i).getid());

                    }
                }
                // Services are reloaded and the request spinner rebuilt on every CSC change, which
                // drops the earlier service choice.
                // The list is read once the chosen CSC's services are in.
                MainActivity3.getServices(MainActivity3.cscid, new Runnable() {
                    public void run() {
                // reqsts is filled inside the callback, so the spinner is rebuilt from the service
                // list that the call just loaded.
                reqsts.add("സേവനം   തിരഞ്ഞെടുക്കുക ");
                for (int j=0;j<MainActivity3.ServicesData.size();j++)
                {
                    reqsts.add(MainActivity3.ServicesData.get(j).getname().toString());
                }
                try {

                    ArrayAdapter<String> reqstAdapter = new ArrayAdapter<String>(activity_request.this, android.R.layout.simple_spinner_item, reqsts);
                    reqstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtrequest.setAdapter(reqstAdapter);
                } catch (Exception e) {

                }
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    /**
     * Checks the fields in a fixed order and shows a toast only for the first one that fails. It
     * returns true only when every check passes. Spinner checks test the text of the selected
     * item, except the request spinner, which must be past the prompt at position 0.
     */
    private boolean isvalidate() {
        boolean userInput = false;

        if (txtname.getText().toString().isEmpty()) {
            Toast.makeText(activity_request.this, "Please enter your name", Toast.LENGTH_LONG).show();
        } else if (txtmobile.getText().toString().isEmpty()) {
            Toast.makeText(activity_request.this, "Please enter your mobile number", Toast.LENGTH_LONG).show();
        }
        else if (txtlocation.getText().toString().isEmpty()) {
            Toast.makeText(activity_request.this, "Please enter your location", Toast.LENGTH_LONG).show();
        }

        else if (txtsex.getSelectedItem().toString().isEmpty()) {
                Toast.makeText(activity_request.this, "Please enter your sex", Toast.LENGTH_LONG).show();
            }
        else if (txtcsc.getSelectedItem().toString().isEmpty()) {
            Toast.makeText(activity_request.this, "Please enter your csc", Toast.LENGTH_LONG).show();
        }

        else if (txtrequest.getSelectedItemPosition() < 1) {
                Toast.makeText(activity_request.this, "Please enter your request", Toast.LENGTH_LONG).show();
            }
       else {
            userInput = true;
        }

        return userInput;
    }
    /**
     * Runs only after isvalidate passes. cscid is resolved again from the selected CSC name
     * because its string form is sent with the request.
     */
    public void approve(View view) {

        if(isvalidate()) {
            int i;
            for(i=0;i<MainActivity3.CscsData.size();i++)
            {
                if(MainActivity3.CscsData.get(i).getname().equals(txtcsc.getSelectedItem().toString()))
                {
                    MainActivity3.cscid=Integer.parseInt(MainActivity3.CscsData.get(i).getid());

                }
            }
            // Every value is read into a local before the task starts, so the reply handler saves
            // what was submitted even if the spinners change meanwhile.
            String name=txtname.getText().toString();
            String mobile=txtmobile.getText().toString();
            String location=txtlocation.getText().toString();
            String sex=txtsex.getSelectedItem().toString();
            String district=txtdistrict.getSelectedItem().toString();
            String taluk=txttaluk.getSelectedItem().toString();

            String panchayath=txtpanchayath.getSelectedItem().toString();
                        String csc=txtcsc.getSelectedItem().toString();
            String SERVICE=txtrequest.getSelectedItem().toString();

            String userId=MainActivity3.userId;
            String cscid=Integer.toString(MainActivity3.cscid);
            String village=txtvillage.getSelectedItem().toString();
            // The request is sent in the background; once it has reached the server, the fields
            // below are saved to MainActivity3 so the next form opens with these values.
            requestdata ru=new requestdata() {
                @Override
                protected void onPostExecute(String reply) {
                    if (reply == null) {
                        Toast.makeText(activity_request.this, "Service not requested", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // These assignments run only for a non-null reply. After a failed send,
                    // MainActivity3 keeps the previous values and this screen stays open.
                    MainActivity3.name=name;MainActivity3.mobile=mobile;MainActivity3.location=location;MainActivity3.sex=sex;
                    MainActivity3.district=district;MainActivity3.taluk=taluk;MainActivity3.panchayath=panchayath;
                    MainActivity3.csc=csc;MainActivity3.village=village;MainActivity3.msg="നിങ്ങളുടെ അപേക്ഷ കിട്ടിയിരിക്കുന്നു ";

                    // Once the CSC lookup is in, its contacts are read; CscsselData.get(0) throws on an
                    // empty list.
                    MainActivity3.getCscssel(MainActivity3.csc, new Runnable() {
                        public void run() {

                                    // closing this screen
                                    MainActivity3.rcmail=MainActivity3.CscsselData.get(0).getmail();
                            MainActivity3.rcmob=MainActivity3.CscsselData.get(0).getmobile();
                            MainActivity3.rplink=MainActivity3.CscsselData.get(0).getplink();
                                    // The documents screen opens once the service's documents are in.
                                    MainActivity3.getdocuments(MainActivity3.sid, new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(activity_request.this, activity_documents.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                        }
                    });

                    // isvalidate refuses the prompt at position 0; getIndex returns 0 for no match, and
                    // index-1 is then -1, which makes ServicesData.get throw.
                    Integer index=getIndex(txtrequest,txtrequest.getSelectedItem().toString());
                    // The spinner position is mapped to a list index by subtracting the prompt.
                    // For example, position 3 gives ServicesData.get(2), whose id becomes sid for
                    // the documents lookup.
                    MainActivity3.sid=MainActivity3.ServicesData.get(index-1).getid();
                    Toast.makeText(activity_request.this, "Service Requested   " , Toast.LENGTH_SHORT).show();
                }
            };
            // requestdata receives the twelve values in this order: name, mobile, location, sex,
            // district, taluk, panchayath, csc, service, userId, cscid, village.
            ru.execute(name,mobile,location,sex,district,taluk,panchayath,csc,SERVICE,userId,cscid,village);

            }

    }

    /**
     * Scans the spinner's items from the top and returns the first position whose text equals
     * myString, ignoring case. For example, items [prompt, "Tax", "Birth"] and "birth" give 2.
     */
    private int getIndex(Spinner spinner, String myString)
    {

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                return i;

            }
        }

        return 0;
    }}
