/*
 * Runs a background polling loop that, every two seconds, reads two flags from the "requests"
 * preferences and starts an AsyncReloadData or AsyncUpdateFirebaseToken task when its flag asks
 * for one. The loop and the two listener callbacks share the volatile responded flags and
 * timestamps: the loop clears a flag when it launches a task, and the callback sets it again when
 * the task reports back. A reload that gets an OK answer turns its preference flag off, and the
 * loop turns it back on 55 seconds later, which gives a periodic refresh. The loop runs until the
 * owning activity is destroyed.
 */
package com.sylaro.anep_client.Servers.Threads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sylaro.anep_client.Classes.Responses;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Servers.ReloadData.AsyncFirebaseListener;
import com.sylaro.anep_client.Servers.ReloadData.AsyncReloadData;
import com.sylaro.anep_client.Servers.ReloadData.AsyncReloadDataListener;
import com.sylaro.anep_client.Servers.ReloadData.AsyncUpdateFirebaseToken;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HelperThread extends Thread implements AsyncReloadDataListener, AsyncFirebaseListener {
    private Application application;
    private SharedPreferences prefs;
    private Activity activity;
    private Context context;
    public static String TAG = HelperThread.class.getSimpleName();
    /**
     * These fields are volatile because both run() and the listener callbacks write them, and the
     * callbacks may come from another thread.
     */
    private volatile boolean has_last_data_call_responded;
    private volatile Date last_date_data_call_responded;
    private volatile boolean has_last_firebase_call_responded;
    private volatile Date last_date_firebase_call_responded;
    /**
     * A reload with no answer is retried after 30 seconds, while 55 seconds is both the refresh
     * period and the retry wait for the Firebase token call.
     */
    private final int DIFF_BEFORE_REFRESH_CALL_BACK_NOT_RESPONDED_IN_SECONDS = 30;
    private final int DIFF_BEFORE_REFRESH_IN_SECONDS = 55;
    public HelperThread(Context context, Application application, Activity activity){
        this.context  = context;
        this.application = application;
        this.activity = activity;
        prefs = application.getSharedPreferences("requests", Context.MODE_PRIVATE);
    }

    @Override
    public void run() {
        // Both calls start out marked as answered, so the first pass launches a task straight away
        // for any flag that is set.
        last_date_data_call_responded = Calendar.getInstance().getTime();
        has_last_data_call_responded = true;
        last_date_firebase_call_responded = Calendar.getInstance().getTime();
        has_last_firebase_call_responded = true;
        while (true) {
            try {
                // An interrupt during this sleep is caught below, so the loop keeps going and only
                // a destroyed activity ends it.
                Thread.sleep(2000);
                if (activity.isDestroyed()) {
                    return;
                }
                // Both flags default to true, so if the keys were never written (for example on a
                // first run) both calls are made.
                boolean needs_to_update_data = prefs.getBoolean("needs_to_update", true);
                boolean needs_to_update_fb_token = prefs.getBoolean("needs_to_update_fb_token", true);
                if (needs_to_update_data) {
                    if (has_last_data_call_responded) {
                        new AsyncReloadData(context, this).execute();
                        // The timestamp records when the call was launched, so the overdue check
                        // below measures time since launch.
                        last_date_data_call_responded = Calendar.getInstance().getTime();
                        has_last_data_call_responded = false;
                    }
                    else{
                        // Previous reload has not answered yet: retry once it is overdue
                        Calendar current_date = Calendar.getInstance();
                        Date now_date = current_date.getTime();
                        long diff = now_date.getTime() - last_date_data_call_responded.getTime();
                        long seconds_diff = TimeUnit.MILLISECONDS.toSeconds(diff);
                        // For example, a reload launched at t=0 with no answer yet gives
                        // seconds_diff 32 at t=32, which is over 30, so a second task is launched
                        // and the clock restarts.
                        if (seconds_diff > DIFF_BEFORE_REFRESH_CALL_BACK_NOT_RESPONDED_IN_SECONDS) {
                            new AsyncReloadData(context, this).execute();
                            last_date_data_call_responded = Calendar.getInstance().getTime();
                            has_last_data_call_responded = false;
                        }
                    }
                } else {
                    Calendar current_date = Calendar.getInstance();
                    Date now_date = current_date.getTime();
                    long diff = now_date.getTime() - last_date_data_call_responded.getTime();
                    long seconds_diff = TimeUnit.MILLISECONDS.toSeconds(diff);
                    // After an OK reload at t=0, the callback sets the flag false, and at about 56
                    // seconds it is set true again. The next tick then launches a new reload
                    // because the responded flag was set true here.
                    if(seconds_diff > DIFF_BEFORE_REFRESH_IN_SECONDS) {
                        prefs.edit().putBoolean("needs_to_update", true).commit();
                        last_date_data_call_responded = Calendar.getInstance().getTime();
                        has_last_data_call_responded = true;
                    }
                }

                if (needs_to_update_fb_token) {
                    if(has_last_firebase_call_responded) {
                        new AsyncUpdateFirebaseToken(context, this).execute();
                        last_date_firebase_call_responded = Calendar.getInstance().getTime();
                        has_last_firebase_call_responded = false;
                    }
                    else if (!has_last_firebase_call_responded){
                        Calendar current_date = Calendar.getInstance();
                        Date now_date = current_date.getTime();
                        long diff = now_date.getTime() - last_date_firebase_call_responded.getTime();
                        long seconds_diff = TimeUnit.MILLISECONDS.toSeconds(diff);
                        // The Firebase retry waits 55 seconds rather than the 30 used for data
                        // reloads.
                        if(seconds_diff > DIFF_BEFORE_REFRESH_IN_SECONDS) {
                            new AsyncUpdateFirebaseToken(context, this).execute();
                            last_date_firebase_call_responded = Calendar.getInstance().getTime();
                            has_last_firebase_call_responded = false;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in one pass is only logged, and the loop goes on to the next tick.
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onReloadDataResponse(int response_code) {
        // The call is marked answered whatever the code. After a failed reload the preference flag
        // stays true, so the next tick starts a new call at once.
        has_last_data_call_responded = true;
        last_date_data_call_responded = Calendar.getInstance().getTime();
        // Either of these server codes logs the user out, but only while the activity still
        // exists.
        if(response_code == Responses.CODES.SERVER.ERROR_USER_INACTIVE_CODE || response_code == Responses.CODES.SERVER.ERROR_UNAUTHORIZED_CODE) {
            if(!activity.isDestroyed()) {
                DriverClass.logout(context, activity);
            }
        }
        else if(response_code == Responses.CODES.CLIENT.OK_RESPONSE) {
            prefs.edit().putBoolean("needs_to_update", false).commit();
        }
    }

    @Override
    public void onFirebaseTokenUpdateResponse(int response_code) {
        has_last_firebase_call_responded = true;
        last_date_firebase_call_responded = Calendar.getInstance().getTime();
        // Only an OK answer clears the token flag. Any other code leaves it set, so the next tick
        // sends the token again.
        if(response_code == Responses.CODES.CLIENT.OK_RESPONSE) {
            prefs.edit().putBoolean("needs_to_update_fb_token", false).commit();
        }
    }
}
