/*
 * Holds two string key constants so that code which writes and code which reads these keys uses
 * the same spelling.
 */
package com.torlalin.bodyparts_app;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
