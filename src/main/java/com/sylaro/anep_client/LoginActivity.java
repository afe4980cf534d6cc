/*
 * Entry screen for signing in: it restores saved UI preferences, inflates the login layout and
 * shows FragmentWelcome in the main frame. When a token is stored in the login_data preferences,
 * the fragment receives the stored username as an argument; otherwise it gets no arguments.
 */
package com.sylaro.anep_client;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylaro.anep_client.Fragments.login_activity.FragmentLogin;
import com.sylaro.anep_client.Fragments.login_activity.FragmentWelcome;
import com.sylaro.anep_client.uiElements.UIPreferencesHelper;

public class LoginActivity extends AppCompatActivity {

    public final static String TAG = LoginActivity.class.getSimpleName();
    private SharedPreferences sharedPreferences;

    UIPreferencesHelper uiPreferencesHelper ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies to this activity
        // is in place before the layout is inflated.
        uiPreferencesHelper = new UIPreferencesHelper(this, this);
        uiPreferencesHelper.restoreUIPreferencesState();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = null;
        sharedPreferences = getSharedPreferences("login_data", MODE_PRIVATE);

        String token = sharedPreferences.getString("token", null);

        // A missing username falls back to an empty string; with no token the bundle stays null.
        if (token != null){
            String username = sharedPreferences.getString("username","");

            bundle = new Bundle();
            bundle.putString("username",username);
        }

        FragmentWelcome fragment = new FragmentWelcome();
        fragment.setArguments(bundle);

        // Not added to the back stack, so pressing back leaves the activity rather than undoing
        // this swap.
        fragmentTransaction.replace(R.id.main_frame_layout,fragment,FragmentLogin.TAG);
        fragmentTransaction.commit();
    }
}
