/*
 * Splash screen that shows the main layout, creates a fresh shared Globals.mediaPlayer, and after
 * 3000 ms opens Home_Activity and closes itself.
 */
package com.torlalin.bodyparts_app;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.torlalin.body_parts_help.Globals;

public class BodyParts extends BaseClass {

    Context currentActivityContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        currentActivityContext=this;

        Globals.mediaPlayer = new MediaPlayer();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent n = new Intent(BodyParts.this,Home_Activity.class);
                startActivity(n);
                // Finishing here removes the splash from the back stack, so Back on the home
                // screen does not return to it.
                BodyParts.this.finish();
                // Passing 0 for both animations makes the switch to the home screen instant.
                BodyParts.this.overridePendingTransition(0, 0);
            }
        }, 3000);
    }
}
