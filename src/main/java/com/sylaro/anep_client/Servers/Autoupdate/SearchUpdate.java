/*
 * Asks the server whether an update newer than the stored version exists. The constructor reads
 * the token from the "login_data" preferences and the version id from the "current_version"
 * preferences. doInBackground sends these through RequestHandler.get_Request. On status 200 with a
 * non-empty "updates" object, it fills the five-slot response and posts it with operation code 1
 * on the main thread. Any other status, an empty object, a null result or any exception ends the
 * task with no callback.
 */
package com.sylaro.anep_client.Servers.Autoupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Interfaces.OperationController;

import org.json.JSONObject;

public class SearchUpdate extends AsyncTask<Void, Void, Void> {

    public static String TAG;

    String URL = DriverClass.SERVER_ADDRESS+DriverClass.SEARCH_UPDATE_SUFFIX_URL;
    int VERSION_ID;

    String token;

    OperationController callback;

    /**
     * Slots: 0 new version id, 1 description, 2 release date, 3 absolute download URL, 4 file
     * name.
     */
    Object[] response;

    public SearchUpdate(Context context, OperationController callback) {
        TAG = getClass().getName();
        this.callback = callback;
        response = new Object[5];

        SharedPreferences sharedPrefs = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        token = sharedPrefs.getString("token",null);

        SharedPreferences sharedPreferences = context.getSharedPreferences("current_version", Context.MODE_PRIVATE);
        // Defaults to 0 when no version has been stored, so the request then sends version 0.
        VERSION_ID = sharedPreferences.getInt("id", 0);

    }

    @Override
    protected Void doInBackground(Void... voids) {

        Object[] objectResponse;
        try {

            JSONObject getParams = new JSONObject();
            getParams.put("version",VERSION_ID);

            objectResponse = RequestHandler.get_Request(URL,getParams,token);

            if(objectResponse != null) {
                // As used here, slot 0 of the handler's result holds the status code and slot 1
                // holds the response body text.
                int code = (int) objectResponse[0];
                String stringResponse = (String) objectResponse[1];
                JSONObject jsonResponse = new JSONObject(stringResponse);

                System.out.println(TAG + " response: " + stringResponse);

                switch (code) {
                    case 200:

                        JSONObject updates = jsonResponse.getJSONObject("updates");

                        // An empty "updates" object means the server has nothing newer, so nothing
                        // is posted.
                        if(updates.length() > 0) {

                            int NEW_VERSION = updates.getInt("id");
                            String VERSION = updates.getString("description");
                            String RELEASE_DATE = updates.getString("release_date");
                            String APK_URL = updates.getString("file");
                            // The substring starts at the last slash and so keeps it:
                            // "/media/app.apk" gives "/app.apk". A path with no slash makes
                            // substring(-1) throw; the catch below absorbs it and no callback
                            // fires.
                            String APK_FILE_NAME = APK_URL.substring(APK_URL.lastIndexOf('/'));


                            response[0] = NEW_VERSION;
                            response[1] = VERSION;
                            response[2] = RELEASE_DATE;
                            // Drops the first character of the file path before appending it to
                            // the server address, so "/media/app.apk" becomes "media/app.apk".
                            response[3] = DriverClass.SERVER_ADDRESS + APK_URL.substring(1);
                            response[4] = APK_FILE_NAME;

                            new Handler(Looper.getMainLooper()).post(() -> callback.onOperationRequested(1,TAG,response));

                        }

                        //else there is no available update

                        break;
                }
            } else { throw new Exception("RequestHandler has returned Null"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
