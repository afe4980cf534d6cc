/*
 * Downloads a file from a URL into a file created by StorageManager.createAPKFile, reporting
 * progress through PrePostProcessCallback. onPreExecute and onPostExecute pass through to that
 * callback around the background work. After a successful download, operation code 3 with the file
 * name is posted to the OperationController on the main thread. Exceptions are only logged, so
 * onPostExecute still runs after a failed download, but no result is posted.
 */
package com.sylaro.anep_client.Servers.Autoupdate;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sylaro.anep_client.Classes.StorageManager;
import com.sylaro.anep_client.Interfaces.OperationController;
import com.sylaro.anep_client.Interfaces.PrePostProcessCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class APKDownloader extends AsyncTask<Void, String, Void> {

    /**
     * Static, yet reassigned to the runtime class name by every constructor call.
     */
    public static String TAG;

    private PrePostProcessCallback prePostProcessCallback;
    private OperationController responseCallback;

    /**
     * The source address that doInBackground parses; a malformed value ends the task in the
     * MalformedURLException handler.
     */
    private String URL;
    private String fileName;

    public APKDownloader(OperationController callback, PrePostProcessCallback prePostProcessCallback, String URL, String fileName) {
        TAG = getClass().getName();
        this.fileName = fileName;
        this.URL = URL;
        this.prePostProcessCallback = prePostProcessCallback;
        this.responseCallback = callback;
    }

    public static APKDownloader getInstance(OperationController callback, PrePostProcessCallback prePostProcessCallback, String URL, String fileName) {
        return new APKDownloader(callback, prePostProcessCallback, URL, fileName);
    }

    @Override
    protected void onPreExecute() {
        prePostProcessCallback.onPreExecute();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {

            URL url = new URL(URL);
            // This connection only serves to read the content length; the bytes themselves come
            // from a second stream opened with url.openStream().
            URLConnection connection = url.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();

            File file = StorageManager.createAPKFile(fileName);

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 1024);
            OutputStream output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            // A float, so the percentage below is not cut to zero by integer division before
            // scaling.
            float total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                //publish file load progress (0-100)
                publishProgress("" + (int) ((total * 100) / fileLength));
                //write data to file
                output.write(data, 0, count);
            }

            output.flush();
            //close streams
            output.close();
            input.close();

            Object[] res = {fileName};
            // Handler posting makes the callback run on the UI thread. The single-element array
            // carries the file name under operation code 3.
            new Handler(Looper.getMainLooper()).post(() -> responseCallback.onOperationRequested(3,TAG,res));

        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        prePostProcessCallback.onPostExecute();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        prePostProcessCallback.onProgressUpdate(values);
        super.onProgressUpdate(values);
    }



}
