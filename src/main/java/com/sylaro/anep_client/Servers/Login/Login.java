/*
 * Sends a username and password as a JSON POST to the auth endpoint on a background thread and
 * turns the HTTP status into one of the Responses codes. It then reports that code to an
 * AsyncLoginCallback on the main looper. On status 200 the callback also gets an array holding the
 * username, the password and the token read from the response body. On any other outcome that
 * array stays null. The constructor fixes the URL and credentials, so each instance serves one
 * AsyncTask execution.
 */
package com.sylaro.anep_client.Servers.Login;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Classes.Responses;

import org.json.JSONObject;

public class Login extends AsyncTask<Void, Void, Void> {
    public static String TAG = Login.class
            .getSimpleName();
    private final AsyncLoginCallback asyncLoginCallback;
    private String USERNAME;
    private String PASSWORD;
    private String URL;
    /**
     * Starts as OK. Every path through doInBackground overwrites it, including the catch, and
     * onPostExecute reads it.
     */
    private int response = Responses.CODES.CLIENT.OK_RESPONSE;
    /**
     * Null unless the server answered 200 with a token. It then holds username, password and token
     * in that order.
     */
    private Object[] objects;
    private JSONObject serverResponse;

    public Login(AsyncLoginCallback asyncLoginCallback,String username,String password) {
        this.asyncLoginCallback = asyncLoginCallback;
        this.URL= DriverClass.SERVER_ADDRESS.concat(DriverClass.AUTH_SUFFIX_URL);
        this.USERNAME=username;
        this.PASSWORD=password;
        this.objects=null;
        this.serverResponse=null;

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {

            JSONObject postParams = new JSONObject();
            postParams.put("username", USERNAME);
            postParams.put("password", PASSWORD);
            Object[] objectResponse = RequestHandler.post_Request(URL, postParams,null);
            // Turning a null result into an exception sends it through the catch, so it ends as
            // CRUSH_CODE like any other failure.
            if (objectResponse == null) throw new Exception("RequestHandler has returned Null");

            // Element 0 is read as the HTTP status and element 1 as the body. On 200, a body
            // without a "token" string throws and becomes CRUSH_CODE.
            int code = (int) objectResponse[0];
            String content = (String) objectResponse[1];
            switch (code) {
                case 200:
                    serverResponse = new JSONObject(content);
                    String TOKEN =serverResponse.getString("token");
                    objects=new Object[3];
                    objects[0] = USERNAME;
                    objects[1] = PASSWORD;
                    objects[2] = TOKEN;
                    response = Responses.CODES.CLIENT.OK_RESPONSE;
                break;
                case 400:
                    response = Responses.CODES.SERVER.ERROR_CODE;
                break;
                // Any status other than 200 or 400, for example 500, lands here.
                default:
                    response = Responses.CODES.SERVER.ERROR_SERVER_CODE;
            }
        } catch (Exception e) {
            response = Responses.CODES.CLIENT.CRUSH_CODE;
            Log.e(TAG,e.getMessage());
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Posting to the main looper runs the callback as a separate message on the UI thread,
        // after onPostExecute has returned.
        new Handler(Looper.getMainLooper()).post(()-> asyncLoginCallback.onLoginResponse(response,TAG,objects));
    }
}
