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
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "New Token " + s);
        SharedPreferences.Editor editor = getSharedPreferences("firebase", MODE_PRIVATE).edit();
        editor.putString("token", s);
        editor.apply();
        SharedPreferences.Editor requestsEdit_1 = getSharedPreferences("requests", MODE_PRIVATE).edit();
        requestsEdit_1.putBoolean("needs_to_update_fb_token", true);
        requestsEdit_1.commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        System.out.println("New Message Received "+ remoteMessage.getData());
        SharedPreferences.Editor requestsEditor = getSharedPreferences("requests", MODE_PRIVATE).edit();
        requestsEditor.putBoolean("needs_to_update", true);
        requestsEditor.apply();
    }

    /**
     * Returns "No Token" when no token has been stored, not null.
     */
    public static String getToken_2(Context context){
        return context.getSharedPreferences("firebase", MODE_PRIVATE).getString("token", "No Token");
    };

}
