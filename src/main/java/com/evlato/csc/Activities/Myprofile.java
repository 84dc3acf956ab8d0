/*
 * Shows and edits the user's profile. Each field is seeded from static values on MainActivity3,
 * and each location spinner from MainActivity3's district, taluk, panchayath, village and CSC
 * lists. Every spinner puts the stored value first and the other names after it, so the stored
 * value is what shows. Choosing a district refilters taluks by district id; choosing a taluk
 * refilters panchayaths and villages by taluk id; choosing a panchayath refilters CSCs by taluk
 * id. Districtid and talukid carry those ids between the listeners. approve checks the fields,
 * sends them through profiledata, and on a reply writes them back to MainActivity3.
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

import com.evlato.csc.Data.profiledata;
import com.evlato.csc.R;

import java.util.ArrayList;

public class Myprofile extends AppCompatActivity {
    private EditText txtname,txtmobile,txtlocation;
    private Spinner txtsex,txtdistrict,txttaluk,txtpanchayath,txtvillage,txtcsc;
    private TextView txtSubmit;
    /**
     * Ids of the chosen district and taluk, found by matching the spinner text against names in
     * DistrictsData and TaluksData. The listeners compare child records' master ids against them.
     */
    private String Districtid,talukid;
    PopupWindow pw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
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
        txtSubmit=findViewById(R.id.txtSubmit);

        // A stored name containing "Name" is taken as no profile yet. The name box is cleared and
        // every location value becomes its "Select ..." prompt, which isvalidate refuses until the
        // user picks a real entry. Sex gets a fixed default entry.
        if(MainActivity3.name.contains("Name")){
            txtname.setText("");
            MainActivity3.district="Select District";
            MainActivity3.taluk="Select Taluk";
            MainActivity3.panchayath="Select Panchayath";
            MainActivity3.village="Select Village";
            MainActivity3.csc="Select CSC";
            MainActivity3.sex="പുരുഷൻ";
        }
        else{
            txtname.setText(MainActivity3.name);
        }
        txtmobile.setText(MainActivity3.mobile);
        txtlocation.setText(MainActivity3.location);


        // The stored district goes first so the spinner opens on it, and every other name follows
        // once. For example, stored "B" with data A, B, C gives [B, A, C]. A stored prompt such as
        // "Select District" is not in the data, so it stays first with all districts after it.
        ArrayList Districts = new ArrayList();
        Districts.add(MainActivity3.district);

        for(int i=0;i<MainActivity3.DistrictsData.size();i++)
        {
            if(!MainActivity3.district.equals(MainActivity3.DistrictsData.get(i).getname().toString()))
            {
                Districts.add(MainActivity3.DistrictsData.get(i).getname().toString());
            }
        }
        ArrayAdapter Adapter_district = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Districts);
        Adapter_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtdistrict.setAdapter(Adapter_district);

        ArrayList Taluks = new ArrayList();
        Taluks.add(MainActivity3.taluk);

        // At start taluks are not filtered by district. The district listener rebuilds this list
        // with only the taluks of the chosen district.
        for(int i=0;i<MainActivity3.TaluksData.size();i++)
        {
            if(!MainActivity3.taluk.equals(MainActivity3.TaluksData.get(i).getname().toString()))
            {
                Taluks.add(MainActivity3.TaluksData.get(i).getname().toString());
            }
        }
        // An exception while building the adapter is swallowed, and the spinner keeps whatever
        // adapter it had.
        try {
            ArrayAdapter Adapter_taluk = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Taluks);
            Adapter_taluk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txttaluk.setAdapter(Adapter_taluk);
        }
        catch (Exception ev){}

        try {
            ArrayList Panchayaths = new ArrayList();
            Panchayaths.add(MainActivity3.panchayath);

            for (int i = 0; i < MainActivity3.PanchayathsData.size(); i++) {
                if (!MainActivity3.panchayath.equals(MainActivity3.PanchayathsData.get(i).getname().toString())) {
                    Panchayaths.add(MainActivity3.PanchayathsData.get(i).getname().toString());
                }
            }
            ArrayAdapter Adapter_panchayath = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Panchayaths);
            Adapter_panchayath.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtpanchayath.setAdapter(Adapter_panchayath);
        }
        catch (Exception ev){}

        try{
            ArrayList Villages=new ArrayList();
        Villages.add(MainActivity3.village);
        // A fixed "not available" village entry always sits at position 1, below the current
        // value, here and in the filtered list rebuilt on taluk change.
        Villages.add("വില്ലേജ് ലഭ്യമല്ല");
        for(int i=0;i<MainActivity3.VillageData.size();i++)
        {
            if(!MainActivity3.village.equals(MainActivity3.VillageData.get(i).getname().toString()))
            {
                Villages.add(MainActivity3.VillageData.get(i).getname().toString());
            }
        }
        ArrayAdapter Adapter_village = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Villages);
        Adapter_village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtvillage.setAdapter(Adapter_village);
        }catch (Exception ev){}

        try{
        ArrayList Cscs=new ArrayList();
        Cscs.add(MainActivity3.csc);
        for(int i=0;i<MainActivity3.CscsData.size();i++)
        {
            if(!MainActivity3.csc.equals(MainActivity3.CscsData.get(i).getname().toString()))
            {
                Cscs.add(MainActivity3.CscsData.get(i).getname().toString());
            }
        }
        ArrayAdapter Adapter_csc = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Cscs);
        Adapter_csc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtcsc.setAdapter(Adapter_csc);
        }catch (Exception ev){}

        // sexlist is read at indices 0 to 2, so it must hold at least three entries. For example,
        // a stored value equal to entry 1 gives [s1, s0, s2]; a stored value not in the list gives
        // four entries.
        ArrayList sex = new ArrayList();
        sex.add(MainActivity3.sex);
        for(int i=0;i<3;i++)
        {
            if(!MainActivity3.sex.equals(MainActivity3.sexlist[i]))
            {
                sex.add(MainActivity3.sexlist[i]);
            }
        }
        ArrayAdapter Adapter_sex = new ArrayAdapter(this, android.R.layout.simple_spinner_item,sex);
        Adapter_sex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtsex.setAdapter(Adapter_sex);

        // When a district is picked, its id is looked up by name and the taluk list is rebuilt
        // with the stored taluk first, then the taluks whose master id equals that district id.
        txtdistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList Taluks=new ArrayList();
                try{
                        // Districtid is not reset here. If no name matches it keeps its previous
                        // value, and if two districts share a name the last one wins.
                        for (int j = 0; j < MainActivity3.DistrictsData.size(); j++) {
                            if (MainActivity3.DistrictsData.get(j).getname().equals(txtdistrict.getSelectedItem().toString())) {
                                Districtid = MainActivity3.DistrictsData.get(j).getid();
                            }
                        }
                    // The stored taluk stays first even when it belongs to another district, so
                    // the new adapter still opens on it at position 0.
                    Taluks.add(MainActivity3.taluk);
                    for (int j = 0; j < MainActivity3.TaluksData.size(); j++) {
                        if (Districtid.equals(MainActivity3.TaluksData.get(j).getmasterid()))
                        {
                            if(!MainActivity3.taluk.equals(MainActivity3.TaluksData.get(j).getname().toString())) {
                                Taluks.add(MainActivity3.TaluksData.get(j).getname().toString());
                            }
                        }
                    }

                    ArrayAdapter Adapter_taluks = new ArrayAdapter(Myprofile.this, android.R.layout.simple_spinner_item,Taluks);
                    Adapter_taluks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txttaluk.setAdapter(Adapter_taluks);
                }catch (Exception e){}

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // When a taluk is picked, its id is resolved under the current district. Panchayaths and
        // villages are then rebuilt from the records whose master id is that taluk id.
        txttaluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList Panchayaths=new ArrayList();
                ArrayList Villages=new ArrayList();
                try{
                    // talukid is cleared first. If the taluk name has no match under Districtid,
                    // it stays empty, no panchayath or village matches, and only the stored and
                    // fixed entries remain.
                    talukid="";
                    for(int j=0;j<MainActivity3.TaluksData.size();j++)
                    {
                        // A taluk is matched by both district and name, so a taluk name shared by
                        // two districts resolves to the one under the chosen district.
                        if(Districtid.equals(MainActivity3.TaluksData.get(j).getmasterid()))
                        {
                            if(MainActivity3.TaluksData.get(j).getname().equals(txttaluk.getSelectedItem().toString()))
                            {
                                talukid=MainActivity3.TaluksData.get(j).getid();
                            }
                        }
                    }

                    Panchayaths.add(MainActivity3.panchayath);
                    for (int j = 0; j < MainActivity3.PanchayathsData.size(); j++) {
                        if (talukid.equals(MainActivity3.PanchayathsData.get(j).getmasterid()))
                        {
                            if(!MainActivity3.panchayath.equals(MainActivity3.PanchayathsData.get(j).getname().toString())) {
                                Panchayaths.add(MainActivity3.PanchayathsData.get(j).getname().toString());
                            }
                        }
                    }
                    try {
                        ArrayAdapter Adapter_panchayath = new ArrayAdapter(Myprofile.this, android.R.layout.simple_spinner_item, Panchayaths);
                        Adapter_panchayath.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        txtpanchayath.setAdapter(Adapter_panchayath);
                    }catch (Exception ev){}

                    Villages.add(MainActivity3.village);
                    Villages.add("വില്ലേജ് ലഭ്യമല്ല");
                    for (int j = 0; j < MainActivity3.VillageData.size(); j++) {
                        if (talukid.equals(MainActivity3.VillageData.get(j).getmasterid()))
                        {
                            if(!MainActivity3.village.equals(MainActivity3.VillageData.get(j).getname().toString())) {
                                Villages.add(MainActivity3.VillageData.get(j).getname().toString());
                            }
                        }
                    }

                    ArrayAdapter Adapter_village = new ArrayAdapter(Myprofile.this, android.R.layout.simple_spinner_item,Villages);
                    Adapter_village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtvillage.setAdapter(Adapter_village);
                }catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both ids are recomputed from what the district and taluk spinners show now, so the CSC
        // list follows those spinners whichever listener ran last. The chosen panchayath does not
        // narrow the list, since CSCs are matched on getmasterid2 against the taluk id.
        txtpanchayath.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList Cscs=new ArrayList();
                // Both ids are cleared so that a name with no match leaves them empty rather than
                // stale. With an empty taluk id, only the stored CSC stays in the list.
                Districtid="";
                talukid="";
                for(int j=0;j<MainActivity3.DistrictsData.size();j++) {
                    if (MainActivity3.DistrictsData.get(j).getname().equals(txtdistrict.getSelectedItem().toString())) {
                        Districtid = MainActivity3.DistrictsData.get(j).getid();
                    }
                }

                for(int j=0;j<MainActivity3.TaluksData.size();j++)
                {
                    if(Districtid.equals(MainActivity3.TaluksData.get(j).getmasterid()))
                    {
                        if(MainActivity3.TaluksData.get(j).getname().equals(txttaluk.getSelectedItem().toString()))
                        {
                            talukid=MainActivity3.TaluksData.get(j).getid();
                        }
                    }
                }

                // The stored CSC is kept first whatever its taluk, and only the other CSCs are
                // filtered by taluk.
                Cscs.add(MainActivity3.csc);
                for (int j = 0; j < MainActivity3.CscsData.size(); j++) {
                    if(!MainActivity3.csc.equals(MainActivity3.CscsData.get(j).getname().toString())) {
                    if (talukid.equals(MainActivity3.CscsData.get(j).getmasterid2())){
                            Cscs.add(MainActivity3.CscsData.get(j).getname().toString());
                    }
                    }
                }
                try {
                    ArrayAdapter Adapter_csc = new ArrayAdapter(Myprofile.this, android.R.layout.simple_spinner_item, Cscs);
                    Adapter_csc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtcsc.setAdapter(Adapter_csc);
                }catch (Exception ev){}

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Only the first failing field is reported, as each check is an else-if. Spinner text is never
     * empty in practice, because position 0 always holds the stored value or a "Select ..."
     * prompt; a location spinner left on its prompt is refused.
     */
    private boolean isvalidate(){
        boolean result=true;
        if(txtname.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your name",Toast.LENGTH_LONG).show();
        }
        else if(txtmobile.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your mobile number",Toast.LENGTH_LONG).show();
        }
        else if(txtlocation.getText().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your location",Toast.LENGTH_LONG).show();
        }

        else if(txtsex.getSelectedItem().toString().isEmpty())
        {
            result=false;
            Toast.makeText(this,"Please enter your sex",Toast.LENGTH_LONG).show();
        }

        else if(txtdistrict.getSelectedItem().toString().equals("Select District"))
        {
            result=false;
            Toast.makeText(this,"Please enter your district",Toast.LENGTH_LONG).show();
        }
        else if(txttaluk.getSelectedItem().toString().equals("Select Taluk"))
        {
            result=false;
            Toast.makeText(this,"Please enter your taluk",Toast.LENGTH_LONG).show();
        }
        else if(txtpanchayath.getSelectedItem().toString().equals("Select Panchayath"))
        {
            result=false;
            Toast.makeText(this,"Please enter your panchayath",Toast.LENGTH_LONG).show();
        }
        else if(txtvillage.getSelectedItem().toString().isEmpty() || txtvillage.getSelectedItem().toString().equals("Select Village"))
        {
            result=false;
            Toast.makeText(this,"Please enter your village",Toast.LENGTH_LONG).show();
        }
        else if(txtcsc.getSelectedItem().toString().isEmpty() || txtcsc.getSelectedItem().toString().equals("Select CSC"))
        {
            result=false;
            Toast.makeText(this,"Please enter your csc",Toast.LENGTH_LONG).show();
        }

        return result;
    }

    /**
     * Does nothing beyond a toast when isvalidate fails. Otherwise it resolves the CSC id, reads
     * every field, and starts the send.
     */
    public void approve(View view) {
        if(isvalidate()) {
            // cscid is the id of the CSC whose name is the selected one. parseInt throws on an id
            // that is not numeric.
            for (int i = 0; i < MainActivity3.CscsData.size(); i++) {
                if (MainActivity3.CscsData.get(i).getname().equals(txtcsc.getSelectedItem().toString())) {
                    MainActivity3.cscid = Integer.parseInt(MainActivity3.CscsData.get(i).getid());
                }
            }
            // Values are copied into locals before the send, so onPostExecute writes back exactly
            // what was submitted even if the form changes meanwhile.
            String name = txtname.getText().toString();
            String mobile = txtmobile.getText().toString();
            String location = txtlocation.getText().toString();
            String sex = txtsex.getSelectedItem().toString();
            String district = txtdistrict.getSelectedItem().toString();
            String taluk = txttaluk.getSelectedItem().toString();
            String panchayath = txtpanchayath.getSelectedItem().toString();
            String village = txtvillage.getSelectedItem().toString();
            String csc = txtcsc.getSelectedItem().toString();

            String userid = MainActivity3.userId;
            // This is the id just resolved, or MainActivity3's previous cscid if no CSC name
            // matched, turned into decimal text.
            String cscid = Integer.toString(MainActivity3.cscid);

            // "Profile Updated" is shown, and the static fields are overwritten, only once the
            // send has reached the server; a failed send leaves them as they were.
            profiledata obj = new profiledata() {
                @Override
                protected void onPostExecute(String reply) {
                    if (reply == null) {
                        Toast.makeText(Myprofile.this, "Profile not updated", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(Myprofile.this, "Profile Updated", Toast.LENGTH_SHORT).show();

                    // Writing the static fields lets this screen open on the new values next time.
                    // The list order here matches the seeding in initview.
                    MainActivity3.name = name;
                    MainActivity3.mobile = mobile;
                    MainActivity3.location = location;
                    MainActivity3.sex = sex;
                    MainActivity3.district = district;
                    MainActivity3.taluk = taluk;
                    MainActivity3.panchayath = panchayath;
                    MainActivity3.village = village;
                    MainActivity3.csc = csc;
                    // activity_alert displays this text.
                    MainActivity3.msg = "Your profile is updated";

                    // activity_alert is started without finishing this screen.
                    Intent obj1 = new Intent(Myprofile.this, activity_alert.class);
                    startActivity(obj1);
                }
            };
            // The eleven strings are passed positionally: the nine form values, then userid and
            // cscid. approve returns at once, and the outcome arrives later in onPostExecute.
            obj.execute(name, mobile, location, sex, district, taluk, panchayath, village, csc, userid, cscid);
        }
    }
}
