/*
 * Store screen that spends the shared "credits" preference on two upgrades: "keyopps" for 20
 * credits and "keytppc" for 40. Each purchase is committed to the default SharedPreferences, and
 * Clickergame reads the same keys. With opps, its timer adds a point each second; with tppc, each
 * click is worth two. Credits are read once in onCreate and then kept in a field, so each purchase
 * updates the field, the label and the stored value together.
 */
package com.example.finalproject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ClickerStore extends AppCompatActivity {
    /**
     * Not loaded in onCreate; it only gets a value inside the 20-credit purchase handler, either
     * from a purchase or from the stored "keyopps".
     */
    boolean opps = false;
    boolean tppc = false;
    /**
     * Working copy of the stored credits; each purchase subtracts from it and stores the result.
     */
    int credits;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clicker_store);
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        final Button oppsButton = findViewById(R.id.button7);
        final Button tppcButton = findViewById(R.id.button6);

        credits = sharedPrefs.getInt("credits", 0);
        tppc = sharedPrefs.getBoolean("keytppc", false);
        final TextView creds = findViewById(R.id.textView3);
        creds.setText("Your Score " + credits);
        Button backButton = findViewById(R.id.button8);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Clickergame with a new Intent; that screen's onCreate reads the committed
                // credits, so what was spent here carries over.
                startActivity(new Intent(ClickerStore.this, Clickergame.class));

            }

        });

        oppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SharedPreferences.Editor editor = sharedPrefs.edit();
                // Example: with 25 credits the purchase goes through and leaves 5; with 15 nothing
                // is spent.
                if (credits >= 20) {
                    opps = true;
                    credits -= 20;
                    creds.setText("Your Score " + credits);
                    editor.putInt("credits", credits);
                } else {
                   // A failed purchase writes back the stored value, so "keyopps" is kept.
                   opps = sharedPrefs.getBoolean("keyopps", false);

                }
                editor.putBoolean("keyopps", opps);
                // commit writes synchronously, so the flag and credits are stored before any other
                // screen reads them.
                editor.commit();

            }
        });

        tppcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SharedPreferences.Editor editor = sharedPrefs.edit();

                // Costs 40; without enough credits, tppc keeps its stored value and is written back
                // unchanged.
                if (credits >= 40) {
                    // tppc was loaded from "keytppc" in onCreate. Example: 45 credits leaves 5.
                    tppc = true;
                    credits -= 40;
                    creds.setText("Your Score " + credits);
                    editor.putInt("credits", credits);
                }


                editor.putBoolean("keytppc", tppc);

                editor.commit();

            }
        });







    }


}
