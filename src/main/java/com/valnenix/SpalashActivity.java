/*
 * Shows a splash layout for four seconds, then a delayed Runnable opens MainActivity and finishes
 * this activity so it is not left behind it.
 */
package com.valnenix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SpalashActivity extends AppCompatActivity {

    Runnable run_intent=new Runnable() {
        @Override
        public void run() {
            Intent intent=new Intent(SpalashActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Created with the activity on the main thread, so the posted Runnable runs there too.
     */
    Handler h=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalash);
        h.postDelayed(run_intent,4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, with back, cancels the handover.
        h.removeCallbacks(run_intent);
    }
}
