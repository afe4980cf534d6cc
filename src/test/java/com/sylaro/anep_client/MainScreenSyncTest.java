/*
 * Covers MainActivity startup, data sync, logout on a rejected token and push token handling.
 * Results are checked through the DriverClass repositories and the "login", "login_data",
 * "requests" and "current_version" preferences. Syncs are requested by setting needs_to_update in
 * "requests". Changes to the server's JSON are made under the SERVER lock and undone in finally
 * blocks.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sylaro.anep_client.Firebase.FireBaseInstance;
import com.sylaro.anep_client.Fragments.MainFragment;
import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.basic_db.Rating;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J4 main screen, J5 data sync and logout, J6 push token. */
public class MainScreenSyncTest extends AppTest {

    /**
     * All preferences here are private files of the test application.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Row counts of the 15 tables, in the order client, users, panels, formats, types, ttypes, cities,
     *  panel faces, reservation faces, contracts, reservations, orders, order faces, comments, ratings. */
    private static List<Integer> tableSizes() {
        // The list order must match the expected lists in the tests below. For example, index 7 is
        // panel faces and index 12 is order faces.
        return Arrays.asList(DriverClass.repository_client.getAll().size(), DriverClass.repository_user.getAll().size(),
                DriverClass.repository_panel.getAll().size(), DriverClass.repository_panel_format.getAll().size(),
                DriverClass.repository_panel_type.getAll().size(), DriverClass.repository_panel_t_type.getAll().size(),
                DriverClass.repository_panel_city.getAll().size(), DriverClass.repository_panel_face.getAll().size(),
                DriverClass.repository_panel_face_reservation.getAll().size(), DriverClass.repository_contract.getAll().size(),
                DriverClass.repository_reservation.getAll().size(), DriverClass.repository_order.getAll().size(),
                DriverClass.repository_panel_face_order.getAll().size(), DriverClass.repository_comment.getAll().size(),
                DriverClass.repository_rating.getAll().size());
    }

    @Test
    public void mainScreenNeedsTheLoginExtras() {
        // Without the username and token extras, the activity shows an error toast, starts
        // LoginActivity and finishes itself.
        MainActivity bare = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        assertEquals(bare.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bare.isFinishing());

        MainActivity main = startSyncedMain().get();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG));
        // After a normal start, the credentials from the extras are kept in login_data.
        assertEquals("amina", prefs("login_data").getString("username", null));
        assertEquals(TOKEN, prefs("login_data").getString("token", null));
        assertEquals(6, prefs("current_version").getInt("id", 0));
    }

    @Test
    public void syncFillsTheTablesAndDeletesWhatTheServerNoLongerLists() throws Exception {
        startSyncedMain();
        // The first sync fills every table. For example, it stores 4 panel faces, 3 orders and 2
        // comments.
        assertEquals(Arrays.asList(1, 3, 2, 2, 2, 2, 2, 4, 4, 1, 2, 3, 4, 2, 2), tableSizes());
        // pending rows whose target the server does not know stay unsent and must outlive a sync
        DriverClass.repository_rating.insertPending(new Rating(0, 1, 999, 5, 0));
        // A comment with id -1 is kept apart from the server ids and must survive the sync.
        DriverClass.repository_comment.insert(new Comment(-1, 1, 999, "pending", 0));

        JSONArray reservations = SERVER.data().getJSONArray("reservations");
        JSONObject removed;
        synchronized (SERVER) {
            // Removed under the lock, because server threads read this array while answering. It
            // is put back in the finally block whether or not the sync succeeds.
            removed = (JSONObject) reservations.remove(1);
        }
        try {
            sync();
        } finally {
            synchronized (SERVER) {
                reservations.put(removed);
            }
        }
        // Dropping reservation 11 removes it and what the server no longer lists under it. Orders
        // go from 3 to 2, panel faces from 4 to 3, and comment 2 and rating 2 disappear. Rating 1
        // and the pending rows with id -1 stay.
        assertNull(DriverClass.repository_reservation.get(11));
        assertEquals(2, DriverClass.repository_order.getAll().size());
        assertEquals(3, DriverClass.repository_panel_face.getAll().size());
        assertNull(DriverClass.repository_comment.get(2));
        assertNotNull(DriverClass.repository_comment.get(-1));
        assertNull(DriverClass.repository_rating.get(2));
        assertNotNull(DriverClass.repository_rating.get(1));
        assertNotNull(DriverClass.repository_rating.get(-1));
    }

    private void logsOutWith(String token) {
        MainActivity main = startSyncedMain().get();
        // login keeps the valid token so that the later null check proves the logout removed it.
        // login_data gets the token being tested, and the sync request makes the app use it.
        prefs("login").edit().putString("token", TOKEN).commit();
        prefs("login_data").edit().putString("token", token).commit();
        prefs("requests").edit().putBoolean("needs_to_update", true).commit();
        waitFor("the logout", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs("login").getString("token", null));
        // A logout empties every one of the 15 tables.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), tableSizes());
    }

    @Test
    public void invalidTokenLogsOut() {
        logsOutWith("0000000000000000000000000000000000000000");
    }

    @Test
    public void inactiveUserLogsOut() {
        logsOutWith("3c1f0a5e8b7d4c2a9f6e1b0d7a4c8e2f5b9d3a61");
    }

    @Test
    public void pushTokenReachesTheServerAndAPushAsksForASync() throws Exception {
        startSyncedMain();
        // The first upload clears needs_to_update_fb_token, so the retry below starts from a
        // settled state.
        waitFor("the first token upload", () -> !prefs("requests").getBoolean("needs_to_update_fb_token", true));
        FireBaseInstance service = Robolectric.setupService(FireBaseInstance.class);
        JSONObject amina = SERVER.data().getJSONArray("users").getJSONObject(0);
        // Saved so that the finally block can restore the user's push token, or remove it if it
        // was absent.
        Object before = amina.opt("push_token");
        try {
            // an upload that fails while the server is away is tried again once it is back
            SERVER.stop();
            try {
                service.onNewToken("push-token-1");
                long failed = System.currentTimeMillis() + 5000;
                waitFor("a failed upload", () -> System.currentTimeMillis() > failed);
            } finally {
                SERVER.resume();
            }
            waitFor("the push token upload", () -> "push-token-1".equals(amina.opt("push_token")));
        } finally {
            synchronized (SERVER) {
                if (before == null) amina.remove("push_token"); else amina.put("push_token", before);
            }
        }
        // Even an empty push message sets needs_to_update, which asks for a sync.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertTrue(prefs("requests").getBoolean("needs_to_update", false));
    }
}
