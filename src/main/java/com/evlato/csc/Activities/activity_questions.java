/*
 * Runs a timed question paper. It clears the shared answer and mark arrays, starts a countdown of
 * MainActivity3.tottime minutes, fetches the questions for MainActivity3.tid and lists them in a
 * grid. Tapping a question records its index in MainActivity3.qcnt and opens activity_questionsd.
 * When time runs out or the user submits, savemarks totals the marks and deductions held in
 * MainActivity3 and sends the result with marksdata. If the server replies, it opens
 * activity_marks.
 */
package com.evlato.csc.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.QuestionsAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Data.marksdata;
import com.evlato.csc.Models.Questions;
import com.evlato.csc.R;

import java.util.ArrayList;
import java.util.Arrays;

public class activity_questions extends AppCompatActivity {

   public GridView grid;

    Integer counter = 0;
    Integer cntr,cntrn;
    public static String userId;
    private static QuestionsAdapter adapters;
    ArrayList<Questions> Questionslist;
    CountDownTimer timer;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        counter=MainActivity3.tottime;
        // Minutes are converted twice, to milliseconds for the timer's length and to seconds for
        // the displayed count: 30 minutes gives 1,800,000 ms and 1,800 s.
        cntr=counter*60000;
        cntrn=counter*60;
        setContentView(R.layout.activity_questions);
         final TextView counttime=findViewById(R.id.counttime);
        // A paper starts with no answers: an unanswered question scores 0 and has no deduction.
        Arrays.fill(MainActivity3.sans, "");
        Arrays.fill(MainActivity3.marksa, "0");
        Arrays.fill(MainActivity3.nmarks, "0");


        timer = new CountDownTimer(cntr, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The timer ticks every second and shows whole minutes by integer division. With
                // 1,800 seconds left it reads 30 for 60 ticks, then 29.
                counttime.setText(String.valueOf(cntrn/60) + " Minutes Left");
                cntrn--;
            }
            @Override
            public void onFinish() {
                counttime.setText("Finished");

                // Running out of time submits the paper in the same way as the submit button.
                savemarks();

            }
        }.start();




        loadUserId();


        MainActivity3.getQuestions(MainActivity3.tid, new Runnable() {
            public void run() {
                init();
            }
        });

    }
    public void init(){
        try {
            if(MainActivity3.QuestionsData.size()>0) {
                grid = findViewById(R.id.grid);
                Questionslist = new ArrayList<>();
                for (int i = 0; i < MainActivity3.QuestionsData.size(); i++) {

                    Questions no = new Questions();
                    no.setq1(MainActivity3.QuestionsData.get(i).getq1().toString());
                    Questionslist.add(no);
                }
                adapters = new QuestionsAdapter(getApplicationContext(), Questionslist);
                grid.setAdapter(adapters);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MainActivity3.qcnt=position;
                        Intent intent = new Intent(activity_questions.this, activity_questionsd.class);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(this, "No Questions Added", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUserId() {

        if (Common.getSavedUserData(this, "userId").equalsIgnoreCase("")) {
            userId = "";
        } else {

            userId = Common.getSavedUserData(this, "userId");
            Log.d("userId", userId);
        }
    }

    /**
     * Takes the clicked View so that a layout button can call it, and submits at once without
     * waiting for the timer.
     */
    public void  submitmarks(View view){
        savemarks();

        }
       public void  savemarks(){
        String subid=MainActivity3.tid;
        String userid=MainActivity3.userId;
        Double marks=0.0;
        Double ntmarks=0.0;
        Double nmarks=0.0;
        Double fmarks=0.0;
        try {
            for (int i = 0; i < MainActivity3.QuestionsData.size(); i++)
            {
                // Each entry is parsed from text, one per question in QuestionsData. A non-numeric
                // entry, or an array shorter than the question list, throws and ends in the toast
                // below.
                marks=marks+Double.parseDouble(MainActivity3.marksa[i]);
            }
            for (int i = 0; i < MainActivity3.QuestionsData.size(); i++)
            {
                nmarks=nmarks+Double.parseDouble(MainActivity3.nmarks[i]);
            }

            // The summed deductions are divided by 100 before being subtracted: marks of 12 with
            // deductions of 150 give 12 - 1.5 = 10.5.
            ntmarks=nmarks/100.0;
            fmarks=marks-ntmarks;

            String msg=Double.toString(fmarks);

            MainActivity3.marks=fmarks;
            // The countdown is stopped before the send so that its end cannot call savemarks a
            // second time while the request runs.
            timer.cancel();
            // The marks screen opens once the mark has reached the server; a failed send can be
            // submitted again.
            new marksdata() {
                @Override
                protected void onPostExecute(String reply) {
                    if (reply == null) {
                        Toast.makeText(activity_questions.this, "Marks not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(activity_questions.this, activity_marks.class);
                    startActivity(intent);
                    // finishAffinity closes this screen and the ones below it in the task, so Back
                    // does not return to the paper.
                    finishAffinity();
                }
            }.execute(subid,userid,msg);
        }
        catch (Exception e)
        {
            // The toast shows the exception's message followed by the total so far, which is still
            // 0.0 if the failure came before the subtraction.
            Toast.makeText(this, e.getMessage()+Double.toString(fmarks), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the paper stops its countdown, so its end saves and opens nothing.
        timer.cancel();
        super.onDestroy();
    }


}
