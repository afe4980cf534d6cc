/*
 * Receives Firebase messaging events and turns them into flags in SharedPreferences for other code
 * to act on. A new token is saved under "firebase"/"token" and raises "needs_to_update_fb_token"
 * in "requests". An incoming message only raises "needs_to_update", and its payload is not kept.
 * getStoredToken reads the token back, returning "No Token" before any token arrives.
 */
package com.sylaro.anep_client.Firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FireBaseInstance extends FirebaseMessagingService {

    public static final String TAG = FireBaseInstance.class.getSimpleName();

    public FireBaseInstance() {
        super();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "New Token " + token);
        SharedPreferences.Editor editor = getSharedPreferences("firebase", MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.apply();
        SharedPreferences.Editor requestsEditor = getSharedPreferences("requests", MODE_PRIVATE).edit();
        requestsEditor.putBoolean("needs_to_update_fb_token", true);
        // commit writes synchronously, unlike apply above, so the flag is on disk before the
        // callback returns.
        requestsEditor.commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        System.out.println("New Message Received "+ remoteMessage.getData());
        SharedPreferences.Editor requestsEditor = getSharedPreferences("requests", MODE_PRIVATE).edit();
        requestsEditor.putBoolean("needs_to_update", true);
        requestsEditor.apply();
    }

    public static String getStoredToken(Context context){
        return context.getSharedPreferences("firebase", MODE_PRIVATE).getString("token", "No Token");
    };

}
