/*
 * Shows a pushed message. It loads an optional photo from photoUrl through Globals.setImage with a
 * progress bar and sets optional text. When a url extra is present, tapping anywhere on the layout
 * opens that link in a browser. The cancel area calls onBackPressed, which, after the default back
 * handling, either forwards to Home_Activity when fromHandler was true or finishes this activity.
 */
package com.torlalin.bodyparts_app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlalin.body_parts_help.Globals;

public class FullImage extends BaseClass {
    ProgressBar pb;
    ImageView iv;
    TextView tv;
    boolean isFromHandler = false;
    RelativeLayout rl, rlCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image);
        pb = findViewById(R.id.pb);
        rlCancel = findViewById(R.id.rlCancel);
        rl = findViewById(R.id.rl);
        String msg = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            msg = extras.getString("msg");
            String photoUrl = extras.getString("photoUrl");
            // getBoolean returns false when the key is absent. GCMIntentService starts this screen
            // without fromHandler, so that path just finishes on back.
            isFromHandler = extras.getBoolean("fromHandler");
            // The views are looked up only when extras exist, so iv and tv stay null for a launch
            // with no extras.
            iv = findViewById(R.id.imgFull);
            tv = findViewById(R.id.tv);
            if (photoUrl != null && photoUrl.length() > 0) {
                Globals.setImage(FullImage.this, iv, photoUrl, pb);
            }
            if (msg != null && msg.length() > 0) {
                tv.setText(msg);

            }
            // The url is final because the anonymous click listener below reads it.
            final String url = extras.getString("url");
            if (url != null && url.length() > 0) {
                rl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent browse = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        browse.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(browse);

                    }
                });
            }
        }
        rlCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only screens opened with fromHandler true go on to Home_Activity. That gives a launch
        // from a notification a screen to land on after this one closes.
        if (isFromHandler) {
            intentCallForward(this, Home_Activity.class);
        } else {
            finish();
        }

    }

}
