/*
 * Receives the Responses code when a full data reload finishes.
 */
package com.sylaro.anep_client.Servers.ReloadData;

public interface AsyncReloadDataListener {
    void onReloadDataResponse(int code);
}
