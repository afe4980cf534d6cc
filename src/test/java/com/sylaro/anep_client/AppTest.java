package com.sylaro.anep_client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sylaro.anep_client.Classes.RoomDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the tests: one stand-in server for the whole run (the app reads its address once), and
 * a fresh database for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer SERVER = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer server = StandInServer.start(0);
            System.setProperty("anep.server", server.baseUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's token of its active user amina (client 1). */
    protected static final String TOKEN = "9944b09199c62bcf9418ad846dd0e4bbdfc6ee4b";

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts an activity as the app does, and destroys it after the test (its threads stop). */
    protected <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup();
    }

    /** MainActivity as the login opens it (which stores the credentials in "login" first), once its first sync has answered. */
    protected ActivityController<MainActivity> startSyncedMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("username", "amina").putString("token", TOKEN).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("username", "amina").putExtra("token", TOKEN);
        ActivityController<MainActivity> main = start(MainActivity.class, intent);
        waitFor("the first sync", () -> !main.get().getSharedPreferences("requests", Context.MODE_PRIVATE)
                .getBoolean("needs_to_update", true));
        return main;
    }

    /** Asks HelperThread for a sync and waits until it has answered. */
    protected static void sync() {
        SharedPreferences requests = RuntimeEnvironment.getApplication().getSharedPreferences("requests", Context.MODE_PRIVATE);
        requests.edit().putBoolean("needs_to_update", true).commit();
        waitFor("a sync", () -> !requests.getBoolean("needs_to_update", true));
    }

    @After
    public void closeDatabase() throws Exception {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        Field instance = RoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        RoomDatabase db = (RoomDatabase) instance.get(null);
        if (db != null) db.close();
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
