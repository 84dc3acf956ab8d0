/*
 * Sub-menu with three grid items, reached from the home grid's last item. Each item opens the
 * admissions screen after storing type code 1, 2 or 3 in the shared static MainActivity3.aitype.
 * The screen also loads the saved user id into its own static userId, the same way the home screen
 * does.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;
import com.evlato.csc.Adapters.ImageAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.R;

public class Mainmenut extends AppCompatActivity {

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

    /**
     * Separate from the home screen's userId field, although both are filled from the same saved
     * "userId" value.
     */
    public static String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menut);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadUserId();

        // All three items share one icon, and only the labels differ. Their index order fixes
        // which aitype code each label sets below.
        Integer[] icons = {R.drawable.appicon,R.drawable.appicon,R.drawable.appicon};
        String[] texts = {"PLus 1","VHSE","Degree"};
        grid = findViewById(R.id.grid);
        ImageAdapter adapter = new ImageAdapter(this, icons, texts);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The aitype code is position plus one (for example, the second item, VHSE at
                // position 1, stores 2). It is written before startActivity so the shared field
                // already holds the new code when the admissions screen starts.
                if(position==0) {
                    MainActivity3.aitype = 1;
                    Intent intent = new Intent(Mainmenut.this, activity_admissions.class);
                    startActivity(intent);
                }
                if(position==1) {
                    MainActivity3.aitype = 2;
                    Intent intent = new Intent(Mainmenut.this, activity_admissions.class);
                    startActivity(intent);
                }
                if(position==2) {
                    MainActivity3.aitype = 3;
                    Intent intent = new Intent(Mainmenut.this, activity_admissions.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Same logic as the home screen's loader: an empty saved value gives "", and anything else is
     * read again, stored and logged.
     */
    private void loadUserId() {
        if(Common.getSavedUserData(this,"userId").equalsIgnoreCase("")){
            userId = "";

        }else{
            userId = Common.getSavedUserData(this,"userId");
            Log.d("userId",userId);
        }
    }
}
