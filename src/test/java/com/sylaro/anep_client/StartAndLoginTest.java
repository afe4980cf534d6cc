package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Fragments.login_activity.FragmentLogin;
import com.sylaro.anep_client.Fragments.login_activity.FragmentWebview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** J1 start and route, J2 welcome, J3 login. */
public class StartAndLoginTest extends AppTest {

    private static Intent splashLeadsTo() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByTheStoredToken() {
        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("token", "t0k3n").putString("username", "amina").commit();
        Intent main = splashLeadsTo();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("amina", main.getStringExtra("username"));
        assertEquals("t0k3n", main.getStringExtra("token"));
    }
}
