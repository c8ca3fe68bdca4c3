// Stand-in for Google Play services' InstanceID (not served on Maven Central): makes this app's
// token for a sender once, keeps it in the app's private preferences and gives the same one later.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE);
        String key = authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            // Made locally from the package name and a random UUID, whereas the real getToken
            // fetches it from Google's servers.
            token = context.getPackageName() + ":" + UUID.randomUUID();
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }
}
