/*
 * Hooks called before, during and after a process, with progress given as strings.
 */
package com.sylaro.anep_client.Interfaces;

public interface PrePostProcessCallback {
    void onPreExecute();
    void onProgressUpdate(String[] values);
    void onPostExecute();
}
