/*
 * Tests that pending comments and ratings reach the server and keep the id the server gives them.
 * order20 reads order 20's JSON inside the server's data, which grows as uploads arrive. The sync
 * helper forces a sync by setting the needs_to_update flag and waiting until it is cleared. Each
 * test afterwards trims the server lists back to their first entry, since that data is shared with
 * other tests.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.basic_db.Rating;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** J10 uploads: pending comments and ratings reach the server and keep the server's id. */
public class UploadsTest extends AppTest {

    private static JSONObject order20() throws Exception {
        // Order 20 is the first order of the first reservation in the server's data.
        return SERVER.data().getJSONArray("reservations").getJSONObject(0).getJSONArray("order").getJSONObject(0);
    }

    private static void sync(MainActivity main) {
        // Setting the flag asks for a sync; the sync clears it when done, which ends the wait.
        main.getSharedPreferences("requests", Context.MODE_PRIVATE).edit().putBoolean("needs_to_update", true).commit();
        waitFor("the next sync", () -> !main.getSharedPreferences("requests", Context.MODE_PRIVATE)
                .getBoolean("needs_to_update", true));
    }

    @Test
    public void pendingCommentIsSentAndStaysUnderItsFace() throws Exception {
        MainActivity main = startSyncedMain().get();
        JSONArray onServer = order20().getJSONArray("panelfaces").getJSONObject(0).getJSONArray("comments");
        try {
            // The pending comment on commentable 50 brings the server's list from one to two. The
            // id the server gives it becomes the local row's id, with the sent flag set to 1.
            DriverClass.repository_comment.insertPending(new Comment(0, -1, 50, "Colors faded.", 0));
            waitFor("the comment on the server", () -> onServer.length() == 2);
            int id = onServer.getJSONObject(1).getInt("id");
            waitFor("the comment marked sent", () -> {
                Comment sent = DriverClass.repository_comment.get(id);
                return sent != null && sent.getHAS_BEEN_SENT() == 1;
            });

            // After a full sync the comment is still shown under order 20's face 101, second in
            // the list, with the user's first name joined in.
            sync(main);
            LiveData<List<CommentUser>> shown = DriverClass.repository_comment.getCommentUserLiveData(20, 101);
            shown.observeForever(list -> { });
            waitFor("both comments under face 101", () -> shown.getValue() != null && shown.getValue().size() == 2);
            assertEquals("Colors faded.", shown.getValue().get(1).getComment());
            assertEquals("Amina", shown.getValue().get(1).getUser_first_name());
        } finally {
            while (onServer.length() > 1) onServer.remove(1);
        }
    }

    @Test
    public void twoPendingRatingsAreBothSent() throws Exception {
        MainActivity main = startSyncedMain().get();
        JSONArray onServer = order20().getJSONArray("rates");
        try {
            // Two ratings queued back to back both reach the server (one entry becomes three), and
            // none is left unsent.
            DriverClass.repository_rating.insertPending(new Rating(0, -1, 60, 5, 0));
            DriverClass.repository_rating.insertPending(new Rating(0, -1, 60, 2, 0));
            waitFor("both rates on the server", () -> onServer.length() == 3);
            waitFor("both marked sent", () -> DriverClass.repository_rating.getAllRatesHasNotBeenSent().isEmpty());
            for (int i = 1; i < 3; i++) {
                Rating sent = DriverClass.repository_rating.get(onServer.getJSONObject(i).getInt("id"));
                // Each local row, found by its server id, carries the rate the server stored for
                // it.
                assertEquals(onServer.getJSONObject(i).getInt("rate"), sent.getRATING());
                assertEquals(1, sent.getHAS_BEEN_SENT());
            }

            sync(main);
            for (int i = 1; i < 3; i++) {
                // After the sync each rating row holds user 1.
                assertEquals(1, DriverClass.repository_rating.get(onServer.getJSONObject(i).getInt("id")).getUSER());
            }
        } finally {
            while (onServer.length() > 1) onServer.remove(1);
        }
    }
}
