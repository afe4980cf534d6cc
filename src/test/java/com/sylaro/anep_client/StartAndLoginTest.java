/*
 * Tests the start-up route, the welcome screen and the login form. The splash screen routes by the
 * token in the "login" preferences: to LoginActivity without one, otherwise to MainActivity with
 * the username and token as extras. The welcome screen lists five ads; an ad opens a web page, and
 * "let's go" opens the form, prefilled from the "login_data" preferences. A good login stores the
 * token and opens the main screen without printing the token. A failed one shows a toast and
 * enables the form again, even when its answer arrives after the user has left the form or the
 * server is down.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaro.anep_client.Fragments.login_activity.FragmentLogin;
import com.sylaro.anep_client.Fragments.login_activity.FragmentWebview;
import com.sylaro.anep_client.Fragments.login_activity.FragmentWelcome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** J1 start and route, J2 welcome, J3 login. */
public class StartAndLoginTest extends AppTest {

    private Intent splashLeadsTo() {
        SplashActivity splash = start(SplashActivity.class, null).get();
        // 1500 ms of main-looper time lets the splash delay pass before its next activity is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Fragment shown(LoginActivity login) {
        // Fragment transactions commit later, so the looper is idled before the shown fragment is
        // looked up.
        ShadowLooper.idleMainLooper();
        return login.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    @Test
    public void splashRoutesByTheStoredToken() {
        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());

        // A stored token sends the splash to the main screen, with the token and username passed
        // along as extras.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("token", "t0k3n").putString("username", "amina").commit();
        Intent main = splashLeadsTo();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("amina", main.getStringExtra("username"));
        assertEquals("t0k3n", main.getStringExtra("token"));
    }

    @Test
    public void welcomeListsTheAdsAndOpensTheWebPageAndTheForm() {
        LoginActivity login = start(LoginActivity.class, null).get();
        RecyclerView ads = login.findViewById(R.id.recycler_view_1);
        // The welcome list holds five ads.
        assertEquals(5, ads.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        ads.getChildAt(0).performClick();
        assertTrue(shown(login) instanceof FragmentWebview);
        // Popping and idling brings the welcome screen back before the next button is used.
        login.getSupportFragmentManager().popBackStack();
        shown(login);

        login.findViewById(R.id.lets_go_button).performClick();
        assertTrue(shown(login) instanceof FragmentLogin);
        // With no saved login data, the username field starts empty.
        assertEquals("", ((EditText) login.findViewById(R.id.editText1)).getText().toString());
        login.findViewById(R.id.back_button).performClick();
        assertTrue(shown(login) instanceof FragmentWelcome);

        // The prefill reads "login_data", a different preferences file from the "login" one the
        // splash checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_data", Context.MODE_PRIVATE).edit()
                .putString("token", TOKEN).putString("username", "amina").commit();
        LoginActivity again = start(LoginActivity.class, null).get();
        again.findViewById(R.id.lets_go_button).performClick();
        shown(again);
        assertEquals("amina", ((EditText) again.findViewById(R.id.editText1)).getText().toString());
    }

    private LoginActivity logIn(String username, String password) {
        LoginActivity login = start(LoginActivity.class, null).get();
        login.findViewById(R.id.lets_go_button).performClick();
        shown(login);
        ((EditText) login.findViewById(R.id.editText1)).setText(username);
        ((EditText) login.findViewById(R.id.editText2)).setText(password);
        login.findViewById(R.id.button1).performClick();
        // The button stays disabled while the request is in flight.
        assertTrue(!login.findViewById(R.id.button1).isEnabled());
        return login;
    }

    @Test
    public void rightCredentialsStoreTheTokenAndOpenTheMainScreen() {
        // Standard output is captured so the test can check that the token is never printed. It is
        // restored in finally so a failure does not leave it redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        LoginActivity login;
        try {
            login = logIn("amina", "amina123");
            waitFor("the main screen", login::isFinishing);
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains(TOKEN));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(TOKEN, main.getStringExtra("token"));
        assertEquals(TOKEN, login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void failedLoginsSayWhyAndEnableTheFormAgain() throws Exception {
        LoginActivity login = logIn("amina", "wrong");
        waitFor("the form again", () -> login.findViewById(R.id.button1).isEnabled());
        // The wrong password gives this toast and enables the button again.
        assertEquals("Failed Username or Password", ShadowToast.getTextOfLatestToast());

        // the user goes back while a login is in flight; its answer comes to no screen
        CountDownLatch inFlight = new CountDownLatch(1);
        // This task blocks AsyncTask's serial executor until the latch opens, so the next login's
        // request waits behind it while the user leaves the form.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                inFlight.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        LoginActivity left = logIn("amina", "wrong");
        left.findViewById(R.id.back_button).performClick();
        // Idling lets the back navigation to the welcome screen finish while the request is still
        // held.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        inFlight.countDown();
        // The serial executor runs this login after the held one, so once this form is enabled
        // again the earlier answer has been handled.
        LoginActivity next = logIn("amina", "wrong"); // runs after the first answer
        waitFor("the next form again", () -> next.findViewById(R.id.button1).isEnabled());
        // The late answer left the screen the user had gone back to unchanged.
        assertTrue(shown(left) instanceof FragmentWelcome);

        // With the server stopped, even right credentials fail with "Unknown Error". The server is
        // resumed in finally so later tests have it.
        SERVER.stop();
        try {
            LoginActivity away = logIn("amina", "amina123");
            waitFor("the form again", () -> away.findViewById(R.id.button1).isEnabled());
            assertEquals("Unknown Error", ShadowToast.getTextOfLatestToast());
        } finally {
            SERVER.resume();
        }
    }
}
