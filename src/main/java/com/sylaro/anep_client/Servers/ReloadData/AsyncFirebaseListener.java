/*
 * Receives the Responses code from uploading the Firebase token to the server.
 */
package com.sylaro.anep_client.Servers.ReloadData;

public interface AsyncFirebaseListener {
    void onFirebaseTokenUpdateResponse(int code);
}
