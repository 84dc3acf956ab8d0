/*
 * Runs the sign-in screen and keeps app-wide state in static fields that other screens read and
 * write. onCreate starts several background fetches of reference lists, then a tap launches Google
 * sign-in; onActivityResult passes the result to handleSignInResult, which hands the account to
 * FirebaseGoogleAuth. That exchanges the ID token for a Firebase credential and then asks the
 * backend whether the email is registered. On a positive answer the profile is copied into static
 * fields, email and user id are persisted, and the user is routed to a profile or menu screen.
 * Each static get method posts one asynchronous Api call and replaces one static list with the
 * response. Some of them read other static fields as request inputs, so those must be set before
 * the call.
 */
package com.evlato.csc.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.loopj.android.http.RequestParams;
import com.evlato.csc.Api.Api;
import com.evlato.csc.Common;
import com.evlato.csc.Models.About;
import com.evlato.csc.Models.Booking;
import com.evlato.csc.Models.Company;
import com.evlato.csc.Models.Cscs;
import com.evlato.csc.Models.Districts;
import com.evlato.csc.Models.Documents;
import com.evlato.csc.Models.Marks;
import com.evlato.csc.Models.Message;
import com.evlato.csc.Models.Notes;
import com.evlato.csc.Models.Panchayaths;
import com.evlato.csc.Models.Pickup;
import com.evlato.csc.Models.Product;
import com.evlato.csc.Models.Publications;
import com.evlato.csc.Models.Questions;
import com.evlato.csc.Models.Rate;
import com.evlato.csc.Models.Request;
import com.evlato.csc.Models.Services;
import com.evlato.csc.Models.SignUpResponse;
import com.evlato.csc.Models.Slots;
import com.evlato.csc.Models.Subject;
import com.evlato.csc.Models.Taluks;
import com.evlato.csc.Models.Testpaper;
import com.evlato.csc.Models.Village;
import com.evlato.csc.R;

import java.security.MessageDigest;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

 public class MainActivity3 extends AppCompatActivity {



     /**
      * One shared parameter set, held statically so every class that reads MainActivity3.params
      * sees the same instance.
      */
     public static RequestParams params = new RequestParams();
     /**
      * Text fields start as empty strings rather than null, so comparing or concatenating them
      * before sign-in fills them does not throw.
      */
     public static String name = "", mobn = "", mobn2 = "", mail = "", lphone = "", father = "";
     public static String address1 = "", address2 = "", pin1 = "", pin2 = "", cstudy = "Teachers", school = "";
     public static String vfile = "", nfile = "", post1 = "", post2 = "", post3 = "", pjob = "", location = "";
     /**
      * The registration-check callback in UpdateUIg overwrites name, mobile, location, district,
      * sex, taluk, panchayath, village, csc, cscadd and cscmob from the server response; mail
      * takes the Google account's email instead.
      */
     public static String mobile = "", sex = "", district = "", taluk = "", panchayath = "", csc = "", village = "", cscadd = "", cscmob = "";
     public static String rlocation = "", rmobile = "", rsex = "", rdistrict = "", rtaluk = "", rpanchayath = "", rcsc = "", rname = "", rrequest = "";
     public static String rvillage = "", rplink = "", rmob = "", rmail = "", rcmob = "", rcmail = "";
     public static String bid = "";
     /**
      * Filled from the scroll value of the registration-check response; it stays empty until a
      * check succeeds.
      */
     public static String Scrolltext = "";
     /**
      * These answer and mark arrays have a fixed size of 500 slots, so valid indices are 0 to 499;
      * any higher index throws ArrayIndexOutOfBoundsException rather than growing the array.
      */
     public static String[] sans = new String[500];
     public static String[] marksa = new String[500];
     public static String[] nmarks = new String[500];
     public static String msg = "";
     public static String mimg = "";
     public static String tid = "";
     public static String sid = "";
     public static String spid = "";
     /**
      * Stays null until a registration check succeeds; it then holds the server's integer id as a
      * decimal string, for example 42 becomes "42", matching the value saved through Common.
      */
     public static String userId;
     public static String rid = "";
     public static Integer tottime = 0;
     public static int qcnt = 0;
     /**
      * ttype starts at 1 and is sent with every getTestpaper request, so it must be set before
      * that call if another type is wanted.
      */
     public static int jpos, ttype = 1;
     /**
      * Sent as the first argument of getSlots, together with cdate and bcsc.
      */
     public static int cscid = 0;
     public static String etype = "Students";
     public static Double marks = 0.0;

     /**
      * Empty array, so any indexed access throws until the array is replaced.
      */
     public static String[] classlist = new String[]{
     };
     /**
      * Three fixed display labels; code that picks a value by position depends on this order.
      */
     public static String[] sexlist = new String[]{
             "\u0d2a\u0d41\u0d30\u0d41\u0d37\u0d7b",
             "\u0d38\u0d4d\u0d24\u0d4d\u0d30\u0d40",
             "\u0d1f\u0d4d\u0d30\u0d3e\u0d7b\u0d38\u0d4d  \u0d1c\u0d7b\u0d21\u0d7c"
     };
     /**
      * Fixed option labels; code that selects by position depends on their order.
      */
     public static String[] bill = new String[]{
             "\u0d2c\u0d3f\u0d32\u0d4d\u0d32\u0d4d \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d41\u0d15",
             "\u0d31\u0d40\u0d1a\u0d3e\u0d7c\u0d1c\u0d4d   \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15"};

     /**
      * Fixed option list; its order determines which index means which entry.
      */
     public static String[] billtype = new String[]{
             "\u0d2c\u0d3f\u0d32\u0d4d\u0d32\u0d4d \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d24\u0d3f\u0d30\u0d19\u0d4d\u0d19\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15",
             "KSEB",
             "Water"
     };
     /**
      * Fixed option list; its order determines which index means which entry.
      */
     public static String[] billtype2 = new String[]{
             "\u0d31\u0d40\u0d1a\u0d3e\u0d7c\u0d1c\u0d4d  Operator",
             "Vodafone",
             "Idea",
             "Airtel",
             "BSNL",
             "Jio"
     };
     public static String  desc;
     public static String qual;
     public static String addr;
     public static int aitype, currentHour, dday;
     /**
      * Each static List below starts null and is replaced wholesale by its fetcher when a call
      * succeeds; a failed call logs the error and leaves the previous value, which is still null
      * if no call has succeeded.
      */
     public static List<Pickup> PickupData;
     public static List<Request> RequestData;
     public static List<Publications> PublicationsData;
     public static List<About> aboutData;
     /**
      * cdate is read by getSlots at call time, so it must be set before that request.
      */
     public static String cdate, token1;
     /**
      * bcsc is read by getSlots at call time, alongside cdate and cscid.
      */
     public static String bdate, bslot, bcsc, brequest, bslot1, bcsc1, brequest1, bdate1;

     public static List<Product> videoData;
     public static List<Documents> DocumentsData;
     public static List<Notes> NotesData;
     public static List<Rate> RateData;
     public static List<Booking> BookingData;
     public static List<Slots> SlotsData;
     public static List<Subject> SubjectData;
     public static List<Districts> DistrictsData;
     public static List<Taluks> TaluksData;
     public static List<Village> VillageData;
     public static List<Panchayaths> PanchayathsData;
     public static List<Cscs> CscsData;
     /**
      * Kept apart from CscsData so the filtered result of getCscssel never overwrites the full
      * list loaded in onCreate.
      */
     public static List<Cscs> CscsselData;
     public static List<Services> ServicesData;
     public static List<Message> MessageData;
     public static List<Testpaper> TestpaperData;
     public static List<Company> selCompanyData;
     public static List<Questions> QuestionsData;
     public static List<Marks> MarksData;
     public static String currentVersion, com_2;



     /**
      * Assigned the same FirebaseAuth.getInstance() as mfirebaseAuth; the sign-in and current-user
      * lookups below go through this field.
      */
     private FirebaseAuth mAuth;

     private GoogleSignInClient mGoogleSignInClient;
     private Button btnSignOut;
     private ImageView signInButton;
     /**
      * Ties the startActivityForResult call in signin to the check in onActivityResult; changing
      * the value on only one side would make sign-in results be ignored.
      */
     private int RC_SIGN_IN = 1;
     private  FirebaseAuth mfirebaseAuth;

     private FirebaseAuth.AuthStateListener authstatelistner;

     private CallbackManager mcallbackmanager;


     private Button btnlogin;

     ImageView image;

     TextView textviewuser;
     RadioButton etyp;
     private EditText edtusername;
     private EditText edtpassword;
     public EditText user, pwd;

     public static String uid;
     public String personEmail;

     public static String fileName, imgPath, encodedString;


     public static Bitmap bitmap;
     public static Uri personPhoto;
     public static String photourl;
     public static String token;
     public static String jobtitle;


     public static String cvfile;



     @Override
     protected void onCreate(Bundle savedInstanceState) {
      // Sets the layout first so the findViewById calls below can find text_user and
      // tv_google_login.
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_main3);


      // Full-screen mode hides the status bar for this activity's window.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);

      // Writes the signing-certificate hash to the log on every launch.
      printHashKey(MainActivity3.this);
      // These fetches all start in parallel and none is awaited, so the lists they fill may still
      // be null when the user reaches a screen that reads them.
      getAbout();
      // An empty id and no callback, so the only effect is updating RequestData (and BookingData
      // on the next line) once the response arrives.
      getrequest("", null);
      getbooking("", null);
      getDistricts();
      getTaluks();
      getPanchayaths();
      getVillage();
      getCscs();
      // Requests services with stype 99 and no completion callback.
      getServices(99, null);

      textviewuser = findViewById(R.id.text_user);
      mfirebaseAuth = FirebaseAuth.getInstance();
      mAuth = FirebaseAuth.getInstance();

      signInButton= findViewById(R.id.tv_google_login);
      // requestIdToken is what makes account.getIdToken() non-null later in FirebaseGoogleAuth,
      // and requestEmail lets getEmail supply the key for the registration check.
      GoogleSignInOptions signInOptions= new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
              requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();

      mGoogleSignInClient = GoogleSignIn.getClient(this,signInOptions);
      // The Google image acts as the sign-in button and starts the same flow as googlesignin.
      signInButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              signin();
          }
      });
      initview();

    }




     /**
      * Gets the app's signing certificates and, for each one, computes a "SHA" digest, which the
      * standard Java providers map to SHA-1, then Base64-encodes it and logs it under the AppLog
      * tag. A 20-byte SHA-1 digest encodes to 28 characters ending in one "=" pad. Base64.DEFAULT
      * also appends a newline. Any exception, such as an unknown package name or a missing
      * algorithm, is logged and not rethrown, so the caller always continues.
      */
     public static void printHashKey(Context context) {
      try {
       final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
               PackageManager.GET_SIGNATURES);
       for (Signature signature : info.signatures) {
        final MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        final String  hashKey= new String(Base64.encode(md.digest(), Base64.DEFAULT));
        Log.i("AppLog","key:"+hashKey+"=");
       }
      } catch (Exception e) {
       Log.e("AppLog","error:",e);
      }
     }



     /**
      * Public with a View parameter so a layout android:onClick attribute can bind to it; it
      * follows the same path as the image button.
      */
     public void googlesignin(View view){
         signin();
     }

    private void signin(){
         // The intent opens Google's account picker; its result comes back through
         // onActivityResult under RC_SIGN_IN.
         Intent singInIntent= mGoogleSignInClient.getSignInIntent();
         startActivityForResult(singInIntent,RC_SIGN_IN);

     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Other request codes get only the superclass handling.
         if(requestCode==RC_SIGN_IN) {
             Task<GoogleSignInAccount> task= GoogleSignIn.getSignedInAccountFromIntent(data);
             handleSignInResult(task);
         }
     }

     private void handleSignInResult(Task<GoogleSignInAccount> completedtask) {

         try {
             // getResult(ApiException.class) returns the account on success and throws
             // ApiException when the picker fails or is cancelled; that exception is caught below.
             GoogleSignInAccount account = completedtask.getResult(ApiException.class);
             Toast.makeText(MainActivity3.this, "Signed in sucessfully", Toast.LENGTH_SHORT).show();
             FirebaseGoogleAuth(account);


         }catch (ApiException e){
             Toast.makeText(MainActivity3.this, "Signed in unsucessfull", Toast.LENGTH_SHORT).show();
             // Passing null makes FirebaseGoogleAuth return at once, so a failed Google step ends
             // the flow after the toast.
             FirebaseGoogleAuth(null);

         }

     }

     private void FirebaseGoogleAuth(GoogleSignInAccount acct) {
         // Google sign-in failed, so there is no token to authenticate with
         if (acct == null) {
             return;
         }
         // Builds a Firebase credential from the Google ID token alone, with null for the access
         // token.
         AuthCredential authCredential= GoogleAuthProvider.getCredential(acct.getIdToken(),null);
         // Registering the listener with this activity scopes it to the activity, so the library
         // removes it when the activity stops.
         mAuth.signInWithCredential(authCredential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
             @Override
             public void onComplete(@NonNull Task<AuthResult> task) {
                 if (task.isSuccessful()){
                     Toast.makeText(MainActivity3.this, "Sucessful", Toast.LENGTH_SHORT).show();
                     FirebaseUser user=mAuth.getCurrentUser();
                     // Both outcomes call UpdateUIg. That method reads the last signed-in Google
                     // account and not its argument, so the backend check still runs after a
                     // failed Firebase sign-in whenever a Google account is cached.
                     UpdateUIg(user);
                 }
                 else{
                     Toast.makeText(MainActivity3.this, "Failed", Toast.LENGTH_SHORT).show();
                     UpdateUIg(null);

                 }
             }

             // Looks up the cached Google account and, if there is one, shows its display name and
             // checks the account's email against the backend. The parameter is not read. With no
             // cached account, nothing further happens.
             private void UpdateUIg(FirebaseUser user) {
                 GoogleSignInAccount account= GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                 if(account!=null){
                     String personName= account.getDisplayName();
                     String personGivenName=account.getGivenName();
                     String personFamilyName=account.getFamilyName();
                     String personEmail=account.getEmail();
                     String personId= account.getId();
                     textviewuser.setText(personName);
                     // The backend decides by email whether this user is registered; the
                     // callback's outcome decides where the app goes next.
                     Api.getClient().registrationcheck(personEmail, new Callback<SignUpResponse>()
                     {
                         @Override
                         public void success(SignUpResponse s, Response response)
                         {
                             // The server's message is shown before the success flag is checked,
                             // so the user sees it on both outcomes.
                             Toast.makeText(MainActivity3.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                             // Only a success value equal to "true", ignoring case, continues; any
                             // other value leaves the statics unchanged and keeps the user on this
                             // screen.
                             if (s.getSuccess().equalsIgnoreCase("true"))
                             {
                                 name = s.getname();
                                 mobile = s.getmobn();
                                 location = s.getlocation();
                                 district = s.getdistrict();
                                 sex = s.getsex();
                                 mail = personEmail;
                                 taluk = s.gettaluk();
                                 panchayath = s.getpanchayath();
                                 village = s.getvillage();
                                 csc = s.getcsc();
                                 cscadd = s.getcscadd();
                                 cscmob = s.getcscmob();
                                 Scrolltext = s.getscroll();

                                 // Persists email and user id through Common so they are available
                                 // after a restart; the static userId mirrors the stored value.
                                 Common.saveUserData(MainActivity3.this, "email", personEmail);
                                 Common.saveUserData(MainActivity3.this, "userId", s.getUserid() + "");
                                 userId = Integer.toString(s.getUserid());

                                 // A profile whose name is exactly the literal "Name" is sent to
                                 // Myprofile; any other name goes to Mainmenu. The comparison is
                                 // case-sensitive, so "name" goes to Mainmenu.
                                 if (name.equals("Name")) {
                                     Intent i = new Intent(MainActivity3.this, Myprofile.class);
                                     startActivity(i);
                                 } else {
                                     Intent i = new Intent(MainActivity3.this, Mainmenu.class);
                                     startActivity(i);
                                 }

                                 // finishAffinity closes this activity and the ones below it in
                                 // the task, so Back from the next screen does not return to
                                 // sign-in.
                                 finishAffinity();
                             }
                         }
                         @Override
                         public void failure(RetrofitError error)
                         {
                             // A failed check is only logged; the user gets no message and stays
                             // on this screen.
                             Log.e("error", error.toString());
                         }
                     });

                 }


             }
         });
     }

     /**
      * Same pattern as every fetcher below: an asynchronous Api call whose success replaces the
      * static list. The optional done runnable runs after success and after failure alike, so a
      * caller must inspect the list to tell the outcomes apart.
      */
     public static void getPickup(String uid, final Runnable done){
         Api.getClient().getPickup(uid, new Callback<List<Pickup>>()
         {
             @Override
             public void success(List<Pickup> proddata, Response response)
             {
                 try {
                     PickupData = proddata;
                 }catch (Exception e){}
                 // A null done is allowed; the field is still updated.
                 if (done != null) done.run();
             }
             @Override
             public void failure(RetrofitError error)
             {
                 Log.e("error", error.toString());
                 if (done != null) done.run();
             }
         });
     }
     /**
      * Fills RequestData; onCreate calls it with an empty id and no callback.
      */
     public static void getrequest(String uid, final Runnable done){
         Api.getClient().getrequest(uid, new Callback<List<Request>>()
         {
             @Override
             public void success(List<Request> proddata, Response response)
             {
                 try {
                     RequestData = proddata;
                 }catch (Exception e){}
                 if (done != null) done.run();
             }
             @Override
             public void failure(RetrofitError error)
             {
                 Log.e("error", error.toString());
                 if (done != null) done.run();
             }
         });
     }
     /**
      * Takes no request argument and fills PublicationsData, then runs done if given.
      */
     public static void getpublications(final Runnable done){
         Api.getClient().getpublications(new Callback<List<Publications>>()
         {
             @Override
             public void success(List<Publications> proddata, Response response)
             {
                 try {
                     PublicationsData = proddata;
                 }catch (Exception e){}
                 if (done != null) done.run();
             }
             @Override
             public void failure(RetrofitError error)
             {
                 Log.e("error", error.toString());
                 if (done != null) done.run();
             }
         });
     }

     /**
      * Sends the static sid along with vid, so sid must be set first; there is no completion
      * callback, so callers cannot tell when videoData changes.
      */
     public static void getVideo(String vid){
         Api.getClient().getVideo(vid, sid, new Callback<List<Product>>()
         {
             @Override
             public void success(List<Product> proddata, Response response)
             {
                 try {
                     videoData = proddata;
                 }catch (Exception e){}
             }
             @Override
             public void failure(RetrofitError error)
             {
                 Log.e("error", error.toString());
             }
         });
     }
      /**
       * Called from onCreate with no callback; aboutData stays null until the response arrives.
       */
      public static void getAbout(){
          Api.getClient().getabout(new Callback<List<About>>()
          {
              @Override
              public void success(List<About> proddata, Response response)
              {
                  try {
                      aboutData = proddata;
                  }catch (Exception e){}
              }
              @Override
              public void failure(RetrofitError error)
              {
                  Log.e("error", error.toString());
              }
          });
      }

          /**
           * Passes both arguments straight to the Api call and fills RateData; there is no
           * completion signal.
           */
          public static void getrate(String srvtype, String srvpid){
         Api.getClient().getrate(srvtype, srvpid, new Callback<List<Rate>>()
       {
        @Override
        public void success(List<Rate> proddata, Response response)
        {
         try {
          RateData = proddata;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
          /**
           * Fills SubjectData for the given id; there is no completion signal, so readers may see
           * the previous list for a while.
           */
          public static void getSubject(String srvpid){
          Api.getClient().getSubject(srvpid, new Callback<List<Subject>>()
       {
        @Override
        public void success(List<Subject> proddata, Response response)
        {
         try {
          SubjectData = proddata;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
         /**
          * Fills DocumentsData for pid and then runs done on either outcome.
          */
         public static void getdocuments(String pid, final Runnable done){
          Api.getClient().getdocuments(pid, new Callback<List<Documents>>()
       {
        @Override
        public void success(List<Documents> proddata, Response response)
        {
         try {
          DocumentsData = proddata;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }
          /**
           * Fills BookingData; onCreate calls it with an empty id and no callback.
           */
          public static void getbooking(String srvpid, final Runnable done){
          Api.getClient().getbooking(srvpid, new Callback<List<Booking>>()
       {
        @Override
        public void success(List<Booking> proddata, Response response)
        {
         try {
          BookingData = proddata;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }
         /**
          * The request reads cscid, cdate and bcsc at call time, so all three must be set before
          * the call; changing them later has no effect on a request already sent.
          */
         public static void getSlots(final Runnable done){
          Api.getClient().getSlots(cscid, cdate, bcsc, new Callback<List<Slots>>()
       {
        @Override
        public void success(List<Slots> proddata, Response response)
        {
         try {
          SlotsData = proddata;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }
         /**
          * Fills NotesData for the subject id and runs done on either outcome.
          */
         public static void getNotes(String subjectid, final Runnable done){
          Api.getClient().getnotes(subjectid, new Callback<List<Notes>>()
       {
        @Override
        public void success(List<Notes> proddata, Response response)
        {
         try {
          NotesData = proddata;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }

        /**
         * Called once from onCreate with no callback, like the taluk, panchayath, village and CSC
         * loaders that follow; screens reading these lists must allow for null.
         */
        public static void getDistricts(){
         Api.getClient().getDistricts(new Callback<List<Districts>>()
       {
        @Override
        public void success(List<Districts> districtsData, Response response)
        {
         try {
          DistrictsData = districtsData;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
         /**
          * Loads the full taluk list with no filter argument.
          */
         public static void getTaluks(){
         Api.getClient().getTaluks(new Callback<List<Taluks>>()
       {
        @Override
        public void success(List<Taluks> talukData, Response response)
        {
         try {
          TaluksData = talukData;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
         /**
          * Loads the full village list with no filter argument.
          */
         public static void getVillage(){
         Api.getClient().getVillage(new Callback<List<Village>>()
       {
        @Override
        public void success(List<Village> villageData, Response response)
        {
         try {
          VillageData = villageData;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
         /**
          * Loads the full panchayath list with no filter argument.
          */
         public static void getPanchayaths(){
         Api.getClient().getPanchayaths(new Callback<List<Panchayaths>>()
       {
        @Override
        public void success(List<Panchayaths> panchayathsData, Response response)
        {
         try {
          PanchayathsData = panchayathsData;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }
         /**
          * Loads the unfiltered CSC list into CscsData.
          */
         public static void getCscs(){
         Api.getClient().getCscs(new Callback<List<Cscs>>()
       {
        @Override
        public void success(List<Cscs> cscsData, Response response)
        {
         try {
          CscsData = cscsData;
         }catch (Exception e){}
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
        }
       });
      }

      /**
       * Filtered by did and written to CscsselData, which leaves CscsData untouched.
       */
      public static void getCscssel(String did, final Runnable done){
          Api.getClient().getcscsel(did, new Callback<List<Cscs>>()
          {
              @Override
              public void success(List<Cscs> cscsData, Response response)
              {
                  try {
                      CscsselData = cscsData;
                  }catch (Exception e){}
                  if (done != null) done.run();
              }
              @Override
              public void failure(RetrofitError error)
              {
                  Log.e("error", error.toString());
                  if (done != null) done.run();
              }
          });
      }
        /**
         * stype is sent as given; the result always replaces ServicesData, whichever type was
         * requested.
         */
        public static void getServices(Integer stype, final Runnable done){
            Api.getClient().getServices(stype,new Callback<List<Services>>()
       {
        @Override
        public void success(List<Services> servicesData, Response response)
        {
         try {
          ServicesData = servicesData;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }
               /**
                * The callback parameter is named servicesData but is stored in MessageData.
                */
               public static void getMessage(final Runnable done){
            Api.getClient().getMessage(new Callback<List<Message>>()
       {
        @Override
        public void success(List<Message> servicesData, Response response)
        {
         try {
          MessageData = servicesData;
         }catch (Exception e){}
         if (done != null) done.run();
        }
        @Override
        public void failure(RetrofitError error)
        {
         Log.e("error", error.toString());
         if (done != null) done.run();
        }
       });
      }
      /**
       * Uses the static ttype as the second request argument; there is no completion callback.
       */
      public static void getTestpaper(String subid){
          Api.getClient().getTestpaper(subid, ttype, new Callback<List<Testpaper>>()
          {
              @Override
              public void success(List<Testpaper> tData, Response response)
              {
                  try {
                      TestpaperData = tData;
                  }catch (Exception e){}
              }
              @Override
              public void failure(RetrofitError error)
              {
                  Log.e("error", error.toString());
              }
          });
      }
    /**
     * The parameter tid hides the static tid field, so the request uses the argument and the
     * static field is neither read nor changed.
     */
    public static void getQuestions(String tid, final Runnable done){
            Api.getClient().getQuestions(tid, new Callback<List<Questions>>()
            {
                @Override
                public void success(List<Questions> qData, Response response)
                {
                    try {
                        QuestionsData = qData;
                    }catch (Exception e){}
                    if (done != null) done.run();
                }
                @Override
                public void failure(RetrofitError error)
                {
                    Log.e("error", error.toString());
                    if (done != null) done.run();
                }
            });
        }
    /**
     * Fills MarksData for the given id and runs done on either outcome.
     */
    public static void getMarks(String id, final Runnable done){
            Api.getClient().getMarks(id, new Callback<List<Marks>>()
            {
                @Override
                public void success(List<Marks> qData, Response response)
                {
                    try {
                        MarksData = qData;
                    }catch (Exception e){}
                    if (done != null) done.run();
                }
                @Override
                public void failure(RetrofitError error)
                {
                    Log.e("error", error.toString());
                    if (done != null) done.run();
                }
            });
        }


     /**
      * Opens the privacy page in whatever app handles ACTION_VIEW; if no app can handle it,
      * startActivity throws ActivityNotFoundException.
      */
     public void openprivacy(View view)
     {
         Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appsite.example/privacy.php"));
         startActivity(browserIntent);
     }

     private void initview() {

     }


     public void terms(View view) {

     }

     public void register(View view) {

     }


 }
