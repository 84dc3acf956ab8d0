/*
 * Runs a four-option quiz screen over a question list and answer arrays that live as statics on
 * MainActivity3, all indexed by the shared counter qcnt. onCreate binds the views, loads the saved
 * user id, then asks MainActivity3.getQuestions for the questions of MainActivity3.tid and runs
 * init once they are ready. Each answer handler writes the chosen letter and a score flag for the
 * current question into the shared arrays, then nxtqtn advances qcnt and shows the next question
 * after a two-second pause. Because qcnt is shared, its value when this screen opens decides which
 * question appears first.
 */
package com.evlato.csc.Activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlato.csc.Adapters.QuestionsAdapter;
import com.evlato.csc.Common;
import com.evlato.csc.Models.Questions;
import com.evlato.csc.R;

import java.util.ArrayList;

import static com.evlato.csc.Activities.MainActivity3.QuestionsData;
import static com.evlato.csc.Activities.MainActivity3.marks;
import static com.evlato.csc.Activities.MainActivity3.marksa;
import static com.evlato.csc.Activities.MainActivity3.nmarks;
import static com.evlato.csc.Activities.MainActivity3.qcnt;
import static com.evlato.csc.Activities.MainActivity3.sans;


public class activity_questionsd extends AppCompatActivity {

    public TextView q1, o1, o2, o3, o4, ans;
    /**
     * Static, so the last loaded id stays visible to other code after this activity is gone.
     */
    public static String userId;

    ArrayList<Questions> Questionslist;
    public Button b1, b2, b3, b4;

    private static QuestionsAdapter adapters;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionsd);

        q1 = findViewById(R.id.q1);
        o1 = findViewById(R.id.o1);
        o2 = findViewById(R.id.o2);
        o3 = findViewById(R.id.o3);
        o4 = findViewById(R.id.o4);
        ans = findViewById(R.id.ans);
        b1 = findViewById(R.id.b1);
        b2 = findViewById(R.id.b2);
        b3 = findViewById(R.id.b3);
        b4 = findViewById(R.id.b4);
        loadUserId();
        // init must wait for this callback, because it reads QuestionsData, which the fetch is
        // expected to fill.
        MainActivity3.getQuestions(MainActivity3.tid, new Runnable() {
            public void run() {
                init();
            }
        });
    }

    /**
     * Shows the question at qcnt together with any answer already stored for it in sans. The
     * number prefix is built left to right, so qcnt 2 gives 2+1, then "3.". An out-of-range index
     * or a null field is caught and reported as a toast instead of crashing the screen.
     */
    public void init() {
        try {
            if (QuestionsData.size() > 0) {
                q1.setText(qcnt + 1 + "." + QuestionsData.get(qcnt).getq1());
                o1.setText("A." + QuestionsData.get(qcnt).geto1());
                o2.setText("B." + QuestionsData.get(qcnt).geto2());
                o3.setText("C." + QuestionsData.get(qcnt).geto3());
                o4.setText("D." + QuestionsData.get(qcnt).geto4());
                ans.setText(sans[qcnt]);

            }
        } catch (Exception ex) {
            Toast.makeText(this, "No Questions Added", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * An empty saved value leaves userId empty; otherwise the stored value is kept and logged.
     */
    private void loadUserId() {
        if (Common.getSavedUserData(activity_questionsd.this, "userId").equalsIgnoreCase("")) {
            userId = "";

        } else {
            userId = Common.getSavedUserData(activity_questionsd.this, "userId");
            Log.d("userId", userId);

        }

    }


    public void nxtqtn() {
        // qcnt moves on at once, but the screen still shows the old question for 2 seconds until
        // the timer below fires; the answer buttons are off until the next question is shown.
        qcnt++;
        b1.setEnabled(false);
        b2.setEnabled(false);
        b3.setEnabled(false);
        b4.setEnabled(false);

        // The tick interval equals the whole duration, so onTick has nothing to do and all the
        // work happens in onFinish after 2000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // All four buttons are reset to gray before the next question is drawn.
                b1.setBackgroundColor(getResources().getColor(R.color.gray));
                b2.setBackgroundColor(getResources().getColor(R.color.gray));
                b3.setBackgroundColor(getResources().getColor(R.color.gray));
                b4.setBackgroundColor(getResources().getColor(R.color.gray));
                // Past the last question, the previous question's text stays on screen and the
                // buttons stay off.
                if (qcnt < QuestionsData.size()) {

                    q1.setText(qcnt + 1 + "." + QuestionsData.get(qcnt).getq1());
                    o1.setText("A." + QuestionsData.get(qcnt).geto1());
                    o2.setText("B." + QuestionsData.get(qcnt).geto2());
                    o3.setText("C." + QuestionsData.get(qcnt).geto3());
                    o4.setText("D." + QuestionsData.get(qcnt).geto4());

                    ans.setText(sans[qcnt]);
                    b1.setEnabled(true);
                    b2.setEnabled(true);
                    b3.setEnabled(true);
                    b4.setEnabled(true);
                }


            }
        };
        countDownTimer.start();
    }

    /**
     * Handles option A; the View argument is ignored. A is judged correct when the question's
     * answer string contains "1" anywhere, so an answer string of "14" would accept both A and D.
     * Correct answers store "1" in marksa and "0" in nmarks; wrong ones store "0" and "33".
     */
    public void checka1(View view) {
        ans.setText("A");
        if (QuestionsData.get(qcnt).getans().contains("1")) {
            // Besides the per-question arrays, a correct A also raises the shared marks total.
            marks++;
            sans[qcnt] = "A";
            marksa[qcnt] = "1";
            nmarks[qcnt] = "0";
        } else {
            sans[qcnt] = "A";
            marksa[qcnt] = "0";
            nmarks[qcnt] = "33";
        }
        nxtqtn();

    }

    /**
     * Same pattern as checka1 for option B, matched on "2".
     */
    public void checka2(View view) {
        ans.setText("B");
        if (QuestionsData.get(qcnt).getans().contains("2")) {
            sans[qcnt] = "B";
            marksa[qcnt] = "1";
            nmarks[qcnt] = "0";
        } else {
            sans[qcnt] = "B";
            marksa[qcnt] = "0";
            nmarks[qcnt] = "33";
        }
        nxtqtn();
    }

    /**
     * Same pattern for option C, matched on "3".
     */
    public void checka3(View view) {
        ans.setText("C");
        if (QuestionsData.get(qcnt).getans().contains("3")) {
            sans[qcnt] = "C";
            marksa[qcnt] = "1";
            nmarks[qcnt] = "0";
        } else {
            sans[qcnt] = "C";
            marksa[qcnt] = "0";
            nmarks[qcnt] = "33";
        }
        nxtqtn();
    }

    /**
     * Same pattern for option D, matched on "4".
     */
    public void checka4(View view) {
        ans.setText("D");
        if (QuestionsData.get(qcnt).getans().contains("4")) {
            sans[qcnt] = "D";
            marksa[qcnt] = "1";
            nmarks[qcnt] = "0";
        } else {
            sans[qcnt] = "D";
            marksa[qcnt] = "0";
            nmarks[qcnt] = "33";
        }
        nxtqtn();
    }
}
