/*
 * Holds fixed string keys for push-message, registration and localization-update events and for a
 * sent-token flag, shared across the app.
 */
package com.online.sconline.gcm;

public class QuickstartPreferences {

    public static final String PUSH_MESSAGE_RECEIVED = "pushMessageReceived";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String UPDATELOCALIZATION_MESSAGE_RECEIVED = "updatelocalizationMessageReceived";
    
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
