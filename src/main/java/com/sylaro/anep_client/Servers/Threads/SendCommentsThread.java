/*
 * Polls the comment repository every two seconds for comments not yet sent and posts each one to
 * the server with the stored login token. A 201 answer marks the comment as sent and records the
 * id the server gave it. The loop stops once the activity is destroyed.
 */
package com.sylaro.anep_client.Servers.Threads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.Classes.RequestHandler;
import com.sylaro.anep_client.Repositories.CommentRepository;
import com.sylaro.anep_client.basic_db.Comment;

import java.util.List;

import org.json.JSONObject;

public class SendCommentsThread extends Thread{
    private Activity activity;
    private CommentRepository commentRepository;
    public static String TAG;
    private String URL;
    private final String token;

    public SendCommentsThread(Application application, Activity activity){
        // TAG is static but set from this thread's name, so each new instance overwrites it.
        TAG = getName();
        this.activity = activity;
        commentRepository = new CommentRepository(application);
        URL = DriverClass.SERVER_ADDRESS.concat(DriverClass.COMMENT_SUFFIX_URL);

        SharedPreferences prefs = application.getSharedPreferences("login_data", Context.MODE_PRIVATE );
        // The token is read once here and is null if no login was stored. Later logins do not
        // reach this thread.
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
                List<Comment> comments = commentRepository.getAllCommentsHasNotBeenSent();
                // An exception from one comment ends the batch for this tick. Unsent comments are
                // fetched again on the next tick.
                for (Comment comment : comments) {
                    sendComment(comment);
                }
            }catch(Exception e){
                Log.e(TAG, e.getMessage());
            }
        }
        Log.d(TAG, "Good Bye");
    }

    private void sendComment(Comment comment) throws Exception{
        // The endpoint is the server address plus the comment suffix plus the commentable id. For
        // example, commentable 7 gives ".../7".
        String FULL_URL = URL.concat(Integer.toString(comment.getCOMMENTABLE()));
        JSONObject postParams = new JSONObject();
        postParams.put("comment", comment.getCOMMENT());
        postParams.put("commentable", comment.getCOMMENTABLE());
        Object[] objectResponse = RequestHandler.post_Request(FULL_URL, postParams, token);
        if(objectResponse == null){
            throw new Exception("RequestHandler has returned Null");
        }
        // The handler's array holds the HTTP status at index 0 and the body text at index 1.
        int code = (Integer)objectResponse[0];
        String stringResponse = (String)objectResponse[1];
        JSONObject jsonResponse = new JSONObject(stringResponse);
        // Only a 201 answer marks the comment as sent. With any other code it stays unsent and is
        // posted again on a later tick.
        if(code == 201){
            int new_id = jsonResponse.getInt("id");
            commentRepository.hasBeenSent(comment, new_id);
        }
    }
}
