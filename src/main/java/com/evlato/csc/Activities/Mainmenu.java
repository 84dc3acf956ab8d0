/*
 * Home screen with a navigation drawer and a six-item icon grid, both of which send the user to
 * other screens. The selected CSC lives in static fields of MainActivity3 (csc, cscmob, cscadd,
 * cscid, CscsData). onCreate shows those fields in a header and a scrolling marquee, then resolves
 * cscid from the loaded list. Most routes are refused with a toast while csc still holds the
 * "Select CSC" placeholder. The saved user id is loaded into the static userId, and callcsc dials
 * the stored CSC mobile number.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.evlato.csc.Adapters.ImageAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.R;

public class Mainmenu extends AppCompatActivity {

    private Button btnSignOut;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mcallbackmanager;
    private FirebaseAuth mfirebaseAuth;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener authstatelistner;
    private SignInButton signInButton;
    private int RC_SIGN_IN = 1;
    ImageView image;
    GridView grid;
    TextView textviewuser;
    private DrawerLayout dl;
    private ActionBarDrawerToggle t;
    private NavigationView nv;
    Toolbar myToolbar;
    /**
     * Static, so the value written by loadUserId is shared by every instance of this screen; it is
     * "" when nothing is saved.
     */
    public static String userId;
    TextView txtcscname,txtcscadd,txtcscmobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Set after setContentView so the screen is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar() is non-null here only because the toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dl = findViewById(R.id.activity_menu);
        // Both the open and the close accessibility descriptions use the app name string.
        t = new ActionBarDrawerToggle(this, dl,myToolbar,R.string.app_name, R.string.app_name);

        dl.addDrawerListener(t);
        // Draws the toolbar's drawer icon to match the drawer's current open or closed state;
        // without this call the icon may not show until the drawer first moves.
        t.syncState();
        nv = findViewById(R.id.nv);
        nv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.m1:
                        Intent intent = new Intent(Mainmenu.this, Myprofile.class);
                        startActivity(intent);
                        break;
                    case R.id.m2:
                        // "Select CSC" is the placeholder value of csc, so each guarded menu entry
                        // shows a toast instead of opening its screen until a real CSC has been
                        // chosen.
                        if (MainActivity3.csc.equals("Select CSC") ){
                            Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                        }else{
                            Intent intent1 = new Intent(Mainmenu.this, activity_request.class);
                            startActivity(intent1);
                        }
                        break;
                    case R.id.m3:
                        if (MainActivity3.csc.equals("Select CSC") ){
                            Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                        }else{
                            Intent intent2 = new Intent(Mainmenu.this, activity_myrequest.class);
                            startActivity(intent2);
                        }
                        break;
                    case R.id.m4:
                        if (MainActivity3.csc.equals("Select CSC") ){
                            Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                        }else{
                        Intent intent3 = new Intent(Mainmenu.this, activity_booking.class);
                        startActivity(intent3);
                    }
                        break;
                    case R.id.m5:
                        if (MainActivity3.csc.equals("Select CSC") ){
                            Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                        }else{
                            Intent intent4 = new Intent(Mainmenu.this, activity_mybookings.class);
                            startActivity(intent4);
                        }
                        break;
                    // Unlike the grid's bill and vehicle items, the bill, shop and vehicle menu
                    // entries open without checking for a selected CSC.
                    case R.id.m6:
                        Intent intent5 = new Intent(Mainmenu.this, activity_bill.class);
                        startActivity(intent5);
                        break;
                    case R.id.m7:
                        Intent intent6 = new Intent(Mainmenu.this, activity_shop.class);
                        startActivity(intent6);
                        break;
                    case R.id.m8:
                        Intent intent7 = new Intent(Mainmenu.this, activity_auto.class);
                        startActivity(intent7);
                        break;
                    case R.id.m9:
                        // Builds a client with default options only to sign out of Google. signOut
                        // returns a task that is not awaited, so the activity finishes without
                        // waiting for it to complete.
                        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(Mainmenu.this, googleSignInOptions);
                        googleSignInClient.signOut();
                        finish();
                        break;
                    case R.id.m10:
                        Intent intent9 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.serviceportal.example/privacy.php"));
                        startActivity(intent9);
                        break;
                    case R.id.m11:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // A wildcard text type widens the set of apps offered in the chooser. The
                        // body joins the app name with a store link built from this app's own
                        // package name.
                        sendIntent.setType("text/*");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        final String appName = getResources().getString(R.string.app_name);
                        String body = "Try this " + appName + " App: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT,  body);

                        startActivity(Intent.createChooser(sendIntent, "Share Using"));
                        break;
                    case R.id.m12:
                        Toast.makeText( Mainmenu.this,"menu12",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText( Mainmenu.this,"Nothing",Toast.LENGTH_SHORT).show();
                        // Every path returns true, which marks the tapped item as selected, even
                        // for ids this switch does not handle.
                        return true;
                }
                return true;

            }
        });
        // Runs before the header is filled, so userId is already set by the time any drawer or
        // grid handler can run.
        loadUserId();
        MainActivity3.getCscs();
        txtcscname = findViewById(R.id.txtcscname);
        txtcscadd = findViewById(R.id.txtcscadd);
        txtcscmobile = findViewById(R.id.txtcscmobile);
           // The header shows the static CSC fields as they are when the screen is created;
           // nothing in this class refreshes them later.
           txtcscname.setText(MainActivity3.csc);
           txtcscmobile.setText(MainActivity3.cscmob);
           txtcscadd.setText(MainActivity3.cscadd);
           TextView mTextView = findViewById(R.id.mywidget);
           // Repeats the scroll text four times so the marquee has enough content to keep moving.
           // setSelected(true) is required because a marquee only scrolls while its view is
           // selected or focused.
           mTextView.setText(MainActivity3.Scrolltext+" "+MainActivity3.Scrolltext+" "+MainActivity3.Scrolltext+" "+MainActivity3.Scrolltext);
           mTextView.setSelected(true);
           mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
           mTextView.setSingleLine(true);


        // icons and texts are paired by index, so both arrays must keep the same length and order.
        // The grid click handler below relies on that order.
        Integer[] icons = {R.drawable.csc, R.drawable.token, R.drawable.bill, R.drawable.shop,R.drawable.auto,R.drawable.appicon};
        String[] texts = {"സി എസ് സി സേവനങ്ങൾ ","ടോക്കൺ ബുക്ക് ചെയ്യുക ", "ബില്ല് ആൻഡ് റീചാർജ് ","വീട്ടു സാധനങ്ങൾ വാങ്ങുക ","വാഹനം രജിസ്റ്റർ ചെയ്യുക", "Plus1,VHSE,Degree "};
        grid = findViewById(R.id.grid);
        ImageAdapter adapter = new ImageAdapter(this, icons, texts);
        grid.setAdapter(adapter);
        // The CSC whose name is the selected one; no match, or no list loaded, leaves cscid
        // unchanged, and a non-numeric id makes parseInt throw.
        for(int i = 0; MainActivity3.CscsData != null && i < MainActivity3.CscsData.size(); i++) {
            if(MainActivity3.CscsData.get(i).getname().equals(MainActivity3.csc)) {
                MainActivity3.cscid=Integer.parseInt(MainActivity3.CscsData.get(i).getid());

            }
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Each position opens the screen for the grid item at the same index in
                // icons/texts; changing that order means changing these branches too.
                if(position==0) {
                    if (MainActivity3.csc.equals("Select CSC") ){
                        Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent1 = new Intent(Mainmenu.this, activity_request.class);
                        startActivity(intent1);
                    }
                }
                if(position==1) {
                    if (MainActivity3.csc.equals("Select CSC") ){
                        Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent1 = new Intent(Mainmenu.this, activity_booking.class);
                        startActivity(intent1);
                    }
                }
                if(position==2) {
                    if (MainActivity3.csc.equals("Select CSC") ){
                        Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent1 = new Intent(Mainmenu.this, activity_bill.class);
                        startActivity(intent1);
                    }
                }
                if(position==3) {
                    if (MainActivity3.csc.equals("Select CSC") ){
                        Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                    }else{
                        // Opens the shop app's store page
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.migrocer.csc")));
                        } catch (Exception ex) {
                            Toast.makeText( Mainmenu.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                }}
                // Position 4 is the vehicle item. Position 5, the course item, needs no CSC and
                // opens the sub-menu of courses.
                if(position==4) {
                    if (MainActivity3.csc.equals("Select CSC") ){
                        Toast.makeText( Mainmenu.this,"CSC not selected",Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent1 = new Intent(Mainmenu.this, activity_auto.class);
                        startActivity(intent1);
                    }
                }
                if(position==5) {
                    Intent intent1 = new Intent(Mainmenu.this, Mainmenut.class);
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * An empty saved value, compared case-insensitively with "", leaves userId as "". Otherwise
     * the value is read a second time, stored and logged.
     */
    private void loadUserId() {
        if(Common.getSavedUserData(this,"userId").equalsIgnoreCase("")){
            userId = "";

        }else{
            userId = Common.getSavedUserData(this,"userId");
            Log.d("userId",userId);
        }
    }
    /**
     * Public with a View parameter so it can be bound as a click handler. ACTION_DIAL only opens
     * the dialer with "tel:" plus cscmob filled in, so the user still places the call and no call
     * permission is used.
     */
    public void callcsc(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + MainActivity3.cscmob));
        startActivity(intent);

    }

}
