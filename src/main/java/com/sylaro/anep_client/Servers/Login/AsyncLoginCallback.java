/*
 * Callback that receives a login result code, sender tag and optional data.
 */
package com.sylaro.anep_client.Servers.Login;

public interface AsyncLoginCallback {
    void onLoginResponse(int code,String tag, Object[] optional);
}
