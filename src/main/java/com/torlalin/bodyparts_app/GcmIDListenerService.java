/*
 * When the instance ID token is refreshed, this starts RegistrationIntentService with an empty
 * intent and does no other work itself.
 */
package com.torlalin.bodyparts_app;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GcmIDListenerService extends InstanceIDListenerService {
    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
