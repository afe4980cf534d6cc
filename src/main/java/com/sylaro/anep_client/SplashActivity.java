/*
 * Shows a splash screen for 1.5 seconds, then routes by stored login. A saved token in the "login"
 * preferences opens MainActivity with the username and token as extras; otherwise LoginActivity
 * opens. In both cases the splash finishes, so Back does not return to it.
 */
package com.sylaro.anep_client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.sylaro.anep_client.uiElements.UIPreferencesHelper;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private static final int SPLASH_DURATION = 1500;

    private SharedPreferences sharedPreferences;

    UIPreferencesHelper uiPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        uiPreferencesHelper = new UIPreferencesHelper(SplashActivity.this, this);
        // Restored before super.onCreate, as in MainActivity.
        uiPreferencesHelper.restoreUIPreferencesState();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // the routing runs on the UI thread.
        new Handler().postDelayed(()->{
            String token = sharedPreferences.getString("token", null);
            // Only the token decides the route; a null username is still forwarded.
            if(token != null) {
                String username = sharedPreferences.getString("username", null);
                Bundle loginData = new Bundle();
                loginData.putString("username", username);
                loginData.putString("token", token);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtras(loginData);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
            } else {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
            }
            finish();
        }, SPLASH_DURATION);
    }

}
