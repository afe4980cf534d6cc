/*
 * Polls the rating repository every two seconds and posts each rating not yet sent to the server
 * with the stored login token. A 201 answer marks that rating as sent under the id the server
 * returned. The loop ends once the activity is destroyed.
 */
package com.sylaro.anep_client.Servers.Threads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Repositories.RatingRepository;
import com.sylaro.anep_client.basic_db.Rating;

import java.util.List;

import org.json.JSONObject;

public class SendRatingsThread extends Thread{
    private Activity activity;
    private RatingRepository ratingRepository;
    public static String TAG;
    private String URL;
    private final String token;

    public SendRatingsThread(Application application, Activity activity){
        // Setting the static TAG from this thread's name means the most recently built instance's
        // name wins.
        TAG = getName();
        this.activity = activity;
        ratingRepository = new RatingRepository(application);
        URL = DriverClass.SERVER_ADDRESS.concat(DriverClass.RATING_SUFFIX_URL);

        SharedPreferences prefs = application.getSharedPreferences("login_data", Context.MODE_PRIVATE );
        // The token is read once at construction and is null when no login is stored.
        token = prefs.getString("token", null);
    }

    @Override
    public void run() {
        while (true) {
            try {
                sleep(2000);
                if (activity.isDestroyed()) {
                    break;
                }
                List<Rating> ratings = ratingRepository.getAllRatesHasNotBeenSent();
                for (Rating rating : ratings) {
                    // If one rating throws, the ratings after it wait until the next tick, when
                    // all unsent ratings are fetched again.
                    sendRating(rating);
                }
            }catch(Exception e){
                Log.e(TAG, e.getMessage());
            }
        }
        Log.d(TAG, "Good Bye");
    }

    private void sendRating(Rating rating) throws Exception{
        // The URL ends with the rated item's id appended to the rating base address.
        String FULL_URL = URL.concat(Integer.toString(rating.getRATEBLE()));
        JSONObject postParams = new JSONObject();
        postParams.put("rate", rating.getRATING());
        postParams.put("rateble", rating.getRATEBLE());
        Object[] objectResponse = RequestHandler.post_Request(FULL_URL, postParams, token);
        if(objectResponse == null){
            throw new Exception("RequestHandler has returned Null");
        }
        int code = (Integer)objectResponse[0];
        String stringResponse = (String)objectResponse[1];
        // The body is parsed as JSON before the status is checked, so a body that is not JSON
        // throws even on error codes.
        JSONObject jsonResponse = new JSONObject(stringResponse);
        // Only a 201 records the server id. Other statuses leave the rating unsent for a later
        // retry.
        if(code == 201){
            int new_id = jsonResponse.getInt("id");
            ratingRepository.hasBeenSent(rating, new_id);
        }
    }
}
