/*
 * Declares the backend calls for Retrofit, which Api.getClient turns into a working object bound
 * to the service's base URL. Each method sends one request and returns at once; the reply JSON is
 * parsed into the Callback's type and handed to its success method, or the error is passed to its
 * failure method. Methods marked FormUrlEncoded send their Field arguments as a form-encoded POST
 * body, while the GET methods send no parameters at all.
 */
package com.evlato.csc.Api;

import com.evlato.csc.Models.About;
import com.evlato.csc.Models.Booking;
import com.evlato.csc.Models.CategoryListResponse;
import com.evlato.csc.Models.Company;
import com.evlato.csc.Models.Cscs;
import com.evlato.csc.Models.Districts;
import com.evlato.csc.Models.Documents;
import com.evlato.csc.Models.Marks;
import com.evlato.csc.Models.Message;
import com.evlato.csc.Models.Notes;
import com.evlato.csc.Models.Panchayaths;
import com.evlato.csc.Models.Patient;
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

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface ApiInterface {

    /**
     * Posts the value as form field sid and expects a JSON array of documents.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getdocuments.php")
    void getdocuments(@Field("sid") String s, Callback<List<Documents>> getdocumentsResponseCallback);

    /**
     * Sends name, email, password and logintype as form fields; the reply parses into a single
     * SignUpResponse, not a list.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/register.php")
    void registration(@Field("name") String name,
                      @Field("email") String email,
                      @Field("password") String password,
                      @Field("logintype") String logintype,
                      Callback<SignUpResponse> signUpResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getcscsel.php")
    void getcscsel(@Field("cscsel") String cscsel,Callback<List<Cscs>> cscResponseCallback);

    /**
     * Posts only the email, with the same SignUpResponse reply type as registration and login.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/registercheck.php")
    void registrationcheck(@Field("email") String email,
                           Callback<SignUpResponse> checkResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/login.php")
    void login(@Field("email") String email,
               @Field("password") String password,
               @Field("logintype") String logintype,
               Callback<SignUpResponse> loginSignUpResponseCallback);


    /**
     * Posts the tid value and expects a list of Questions.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getquestions.php")
    void getQuestions(@Field("tid") String tid,
               Callback<List<Questions>> questionsCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getmarks.php")
    void getMarks(@Field("userId") String userId,
                      Callback<List<Marks>> markslistResponseCallback);



    /**
     * The int cscId is sent as its decimal text, so 7 goes as cscid=7.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getservices.php")
    void getServices(@Field("cscid") int cscId,
                     Callback<List<Services>> serviceResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/selcompany.php")
    void getcompany(@Field("userId") String userId,Callback<List<Company>> companyResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getnotes.php")
    void getnotes(@Field("userId") String userId,Callback<List<Notes>> noteResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getbooking.php")
    void getbooking(@Field("userId") String userId,Callback<List<Booking>> bookingResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/selpatient.php")
    void getpatient(@Field("userId") String userId,Callback<List<Patient>> patientResponseCallback);

    /**
     * Sends the same request as getSubject, to the same path with the same field, but its reply is
     * parsed into Pickup objects instead of Subject objects.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getsubject.php")
    void getPickup(@Field("userId") String userId,
                  Callback<List<Pickup>> listResponseCallback);

    /**
     * Takes no parameters; getcscsel returns the same Cscs type but posts a cscsel value to a
     * different path.
     */
    @GET("/app_dashboard/JSONn/getcscsit.php")
    void getCscs(Callback<List<Cscs>> cscListResponseCallback);

    @GET("/app_dashboard/JSONn/about.php")

    void getabout(Callback<List<About>> aboutlistResponseCallback);

    /**
     * Sends the center id, the date text and bcsc as three form fields; the Integer goes as its
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getslots.php")
    void getSlots(@Field("cscid") Integer cscid,
                  @Field("bdate") String date,
                  @Field("bcsc") String bcsc,
                  Callback<List<Slots>> slotsCallback);

    /**
     * Fetches the category list with a plain GET; each JSON element becomes one
     * CategoryListResponse.
     */
    @GET("/app_dashboard/JSONn/pbyc.php")

    void getCategoryList(Callback<List<CategoryListResponse>> categoryListResponseCallback);


    @GET("/app_dashboard/JSONn/getmessage.php")
    void getMessage( Callback<List<Message>> messageListResponseCallback);

    @GET("/app_dashboard/JSONn/getvillage.php")
    void getVillage( Callback<List<Village>> villageliatResponseCallback);

    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getsubject.php")
    void getSubject(@Field("userId") String userId,
                      Callback<List<Subject>> SubjectlistResponseCallback);



    @GET("/app_dashboard/JSONn/getdistricts.php")
    void getDistricts( Callback<List<Districts>> districtlistResponseCallback);

    /**
     * Both ids go as strings, under sid and cscid, and the reply is parsed into Rate objects.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getrate.php")
    void getrate(@Field("sid") String sid,
                       @Field("cscid") String cscid,Callback<List<Rate>> rateResponseCallback);

    @GET("/app_dashboard/JSONn/gettaluks.php")
    void getTaluks( Callback<List<Taluks>> talukListResponseCallback);

    @GET("/app_dashboard/JSONn/getpanchayaths.php")
    void getPanchayaths( Callback<List<Panchayaths>> panchayathListResponseCallback);

    @GET("/app_dashboard/JSONn/getpublications.php")
    void getpublications( Callback<List<Publications>> publicationListResponseCallback);

    /**
     * The Java parameter named sid is sent under the form name userId, and ttype as its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/gettestpaper.php")
    void getTestpaper(@Field("userId") String sid,
                      @Field("ttype") int ttype,
                    Callback<List<Testpaper>> testpaperListResponseCallback);

    /**
     * Here too sid is sent under the name userId, next to subjectid; the reply is parsed into
     * Product objects.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getvideo.php")
    void getVideo(@Field("userId") String sid,
                      @Field("subjectid") String subjectid,
                      Callback<List<Product>> videoListResponseCallback);

    /**
     * Posts userId and parses the reply into Request objects.
     */
    @FormUrlEncoded
    @POST("/app_dashboard/JSONn/getrequest.php")
    void getrequest(@Field("userId") String userId,
                      Callback<List<Request>> RequestlistResponseCallback);

}
