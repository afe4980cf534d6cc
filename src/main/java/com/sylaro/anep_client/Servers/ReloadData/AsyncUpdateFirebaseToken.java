/*
 * Sends the stored Firebase messaging token to the server's token endpoint as a POST authorized by
 * the saved login token. It reports the outcome as a Responses code to an AsyncFirebaseListener.
 * Both tokens are read once in the constructor. doInBackground maps the HTTP status to a code, and
 * onPostExecute delivers that code on the UI thread. The response body is inspected only for the
 * 401 "detail" text; a 200 changes nothing locally.
 */
package com.sylaro.anep_client.Servers.ReloadData;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Classes.Responses;
import com.sylaro.anep_client.Firebase.FireBaseInstance;

import org.json.JSONObject;

public class AsyncUpdateFirebaseToken extends AsyncTask<Void, Void, Void> {
    private final String token;
    private final String firebase_token;
    private Context context;
    private final AsyncFirebaseListener asyncFirebaseListener;
    private final String URL;
    private int response = Responses.CODES.CLIENT.OK_RESPONSE;

    public static String TAG = AsyncUpdateFirebaseToken.class
            .getSimpleName();


    public AsyncUpdateFirebaseToken(Context context, AsyncFirebaseListener asyncFirebaseListener) {
        this.context = context;
        this.asyncFirebaseListener = asyncFirebaseListener;
        this.URL = DriverClass.SERVER_ADDRESS.concat(DriverClass.TOKEN_SUFFIX_URL);
        SharedPreferences prefs_login = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
        // The login token is read from the "login_data" preferences and is null when none was
        // saved.
        this.token = prefs_login.getString("token", null);
        // Fetched when the task is built, so a Firebase token stored after construction is not
        // sent by this instance.
        this.firebase_token = FireBaseInstance.getStoredToken(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject data =new JSONObject();
            // The Firebase token travels in the JSON body under "token", while the login token
            // goes as the third request argument.
            data.put("token",this.firebase_token);
            Object[] objectResponse = RequestHandler.post_Request(URL,data, token);
            if (objectResponse == null) throw new Exception("RequestHandler has returned Null");
            int code = (int) objectResponse[0];
            String stringResponse = (String) objectResponse[1];
            // The body must parse as a JSON object even on 200 or 400; otherwise the catch sets
            // CRUSH_CODE.
            JSONObject jsonResponse = new JSONObject(stringResponse);

            switch (code) {
                case 400:
                    response = Responses.CODES.SERVER.ERROR_CODE;
                    break;
                case 401:
                    // On 401 the "detail" string selects the invalid-token or inactive-user code;
                    // any other detail maps to ERROR_SERVER_CODE.
                    switch (jsonResponse.getString("detail")) {
                        case Responses.ERRORS.ERROR_INVALID_TOKEN:
                            response = Responses.CODES.SERVER.ERROR_UNAUTHORIZED_CODE;
                            return null;
                        case Responses.ERRORS.ERROR_USER_INACTIVE:
                            response = Responses.CODES.SERVER.ERROR_USER_INACTIVE_CODE;
                            return null;
                        default:
                            response = Responses.CODES.SERVER.ERROR_SERVER_CODE;
                    }
                    break;
                case 200:
                    response = Responses.CODES.CLIENT.OK_RESPONSE;

                    break;
                default:
                    // Any status other than 200, 400 or 401, for example 503, lands here.
                    response = Responses.CODES.SERVER.ERROR_SERVER_CODE;
            }
        } catch (Exception e) {
            response = Responses.CODES.CLIENT.CRUSH_CODE;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // AsyncTask runs this on the UI thread, so the listener receives the code there.
        asyncFirebaseListener.onFirebaseTokenUpdateResponse(response);
    }

}
