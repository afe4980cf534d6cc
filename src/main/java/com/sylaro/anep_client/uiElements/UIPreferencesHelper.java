/*
 * Applies the theme and language stored in the interface SharedPreferences file to the given
 * context and activity. It also refills the static DriverClass.orderPanelFaceStates map with
 * localized strings. restoreUIPreferencesState applies all three from saved values. Between
 * registerSharedPreferencesListener and unRegisterSharedPreferencesListener, a change to the theme
 * or language key reapplies that setting and recreates the activity so the new resources take
 * effect.
 */
package com.sylaro.anep_client.uiElements;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;

import java.util.HashMap;
import java.util.Locale;

public class UIPreferencesHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = "UI_PREFERENCES_HELPER";
    private SharedPreferences sharedPreferences;
    private Activity activity;
    private Context context;

    public UIPreferencesHelper(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        this.sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.interface_shared_preferences), Context.MODE_PRIVATE);
    }


    /**
     * Order matters: the language is applied before initStrings, so the map is filled with strings
     * resolved under the locale just set.
     */
    public void restoreUIPreferencesState(){
        setTheme();
        setLanguage();
        initStrings();
    }

    public void unRegisterSharedPreferencesListener(){
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        Log.d(TAG, "unRegisteredSharedPreferencesListener");
    }

    public void registerSharedPreferencesListener(){
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        Log.d(TAG, "registeredSharedPreferencesListener");
    }



    /**
     * Both keys are checked independently and a single flag gathers the result, so one change
     * triggers at most one recreate. Any other key is only logged.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences1, String key) {
        boolean activityContentChanged = false;

        Log.d(TAG, "SharedPreferencesChanged : " + key);
        if(key.equals(context.getResources().getString(R.string.current_theme))) {
            this.setTheme();
            activityContentChanged = true;
        }

        if(key.equals(context.getResources().getString(R.string.current_language))) {
            this.setLanguage();
            activityContentChanged = true;
        }

        if(activityContentChanged) {
            activity.recreate();
        }
    }


    /**
     * requires Restarting Activity
     */
    private void setLanguage(){
        // A missing value falls back to 0, which getLanguageStringCode maps to fr.
        int language_code = sharedPreferences.getInt(context.getResources().getString(R.string.current_language), 0);

        String current_language = getLanguageStringCode(language_code);
        Log.d(TAG, "Current Language : "+ current_language);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // setLocale exists only from API 17; older versions assign the public locale field
        // directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            config.setLocale(new Locale(current_language.toLowerCase())); // API 17+ only.
        } else {
            config.locale = new Locale(current_language.toLowerCase());
        }
        // Updates the shared Resources in place; views already inflated keep their old text, which
        // is why the listener recreates the activity after a change.
        resources.updateConfiguration(config, dm);
    }


    /**
     * requires Restarting Activity
     */
    private void setTheme(){
        // A missing value defaults to 0 (light). A code other than 0 or 1 matches no case and
        // leaves the current theme untouched. The theme is set on both the context and the
        // application.
        int theme_code = sharedPreferences.getInt(context.getResources().getString(R.string.current_theme), 0);

        switch (theme_code) {
            case 0: { // light
                context.setTheme(R.style.LightTheme);
                activity.getApplication().setTheme(R.style.LightTheme);
                Log.d(TAG, "LightTheme Enabled");
            } break;
            case 1: { // dark
                context.setTheme(R.style.DarkTheme);
                activity.getApplication().setTheme(R.style.DarkTheme);
                Log.d(TAG, "DarkTheme Enabled");
            } break;
        }
    }



    /**
     * Unknown codes fall back to fr; for example, 2 returns fr, the same as 0.
     */
    private String getLanguageStringCode(int language_code){
        switch (language_code){
            case 0: // French
                return "fr";
            case 1: // English
                return "en";
        }
        return "fr";
    }

    private void initStrings(){
        // A new map instance replaces the old one on each call rather than clearing it, so any
        // code still holding the previous map reference keeps the previous strings.
        DriverClass.orderPanelFaceStates = new HashMap<>();
        DriverClass.orderPanelFaceStates.put("initial", context.getResources().getString(R.string.initial_panel_face_order));
        DriverClass.orderPanelFaceStates.put("in_progress", context.getResources().getString(R.string.in_progress_panel_face_order));
        DriverClass.orderPanelFaceStates.put("expired", context.getResources().getString(R.string.expired_panel_face_order));
    }
}
