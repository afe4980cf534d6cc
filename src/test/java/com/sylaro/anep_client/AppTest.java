package com.sylaro.anep_client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylaro.anep_client.Classes.RoomDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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

    @After
    public void closeDatabase() throws Exception {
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
