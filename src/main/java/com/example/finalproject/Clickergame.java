/*
 * Clicking game whose score mirrors the "credits" preference it shares with ClickerStore. Each
 * click adds 1, or 2 when "keytppc" is set, and commits the new score. While "keyopps" is set, a
 * CountDownTimer adds a point each second without saving it. Those timer points reach storage when
 * the store button is pressed or the screen stops. onStop cancels the timer and saves, and
 * onRestart reloads credits, so the score reflects what the store spent before the timer resumes.
 */
package com.example.finalproject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The clicking screen; score starts from the saved credits, and the upgrades are read once at
 * creation.
 */
public class Clickergame extends AppCompatActivity {
    /**
     * Changed by clicks and timer ticks; only clicks commit it immediately.
     */
    int score = 0;
    boolean opps;
    boolean tppc;
    /**
     * Kept as a field so onStop can cancel it and onRestart can start it again.
     */
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clickergame);
        final TextView points = findViewById(R.id.textView2);
        Button clickButton = findViewById(R.id.button4);
        Button Storebutton = findViewById(R.id.button5);
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        opps = sharedPrefs.getBoolean("keyopps",false);
        tppc = sharedPrefs.getBoolean("keytppc", false);
        score = sharedPrefs.getInt("credits", 0);
        points.setText("Your Score "+score);

        Storebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startActivity only queues the launch, so the store's onCreate runs after this
                // handler returns and reads the score committed just below.
                startActivity(new Intent(Clickergame.this, ClickerStore.class));
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("credits",score);
                editor.commit();
            }
        });




        //just to keep track of opps
        countDownTimer = new CountDownTimer(3000000, 1000) {
            @Override
            public void onTick(long l) {
                if (opps) {
                    score++;
                    points.setText("Your Score "+score);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();


        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: score 10 becomes 12 with tppc and 11 without; both branches commit, so
                // stored credits match the score after every click.
                if(tppc){
                    score +=2;
                    points.setText("Your Score "+score);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putInt("credits",score);
                    editor.commit();


                }else if(!tppc)
                {
                    score+=1;
                    points.setText("Your Score "+score);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putInt("credits",score);
                    editor.commit();
                }

            }
        });





    }

    // Hidden, e.g. behind the store: the timer stops and the score is saved.
    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("credits", score).commit();
    }

    // Back in view: the score takes up what the store left, and the timer starts again.
    @Override
    protected void onRestart() {
        super.onRestart();
        score = PreferenceManager.getDefaultSharedPreferences(this).getInt("credits", 0);
        ((TextView)findViewById(R.id.textView2)).setText("Your Score "+score);
        countDownTimer.start();
    }

}
