/*
 * Shows three title/value text pairs and makes the whole layout clickable to open a map location.
 * The constructor fills the six TextViews, marks both coordinates unset with -1 and registers this
 * object as the view's click listener. Clicks do nothing until setLatitudeAndLongitude stores a
 * location. After that, onClick builds a maps URL from the two numbers and starts a view activity
 * through the stored context.
 */
package com.sylaro.anep_client.uiElements.simpleWidgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

import java.util.Locale;

public class Simple3InfosWidgetMaps implements View.OnClickListener {
    final String TAG = this.getClass().getSimpleName();

    private View view;
    private TextView title1;
    private TextView value1;
    private TextView title2;
    private TextView value2;
    private TextView title3;
    private TextView value3;

    /**
     * Context kept only to start the map activity on click.
     */
    private Context context;
    private double latitude;
    private double longitude;

    public Simple3InfosWidgetMaps(Context context, View view, String title1, String value1, String title2, String value2, String title3, String value3) {
        // my primary views
        this.context = context;

        this.view = view;
        this.title1 = view.findViewById(R.id.title1);
        this.value1 = view.findViewById(R.id.value1);
        this.title2 = view.findViewById(R.id.title2);
        this.value2 = view.findViewById(R.id.value2);
        this.title3 = view.findViewById(R.id.title3);
        this.value3 = view.findViewById(R.id.value3);

        // my actual widget data
        this.title1.setText(title1);
        this.value1.setText(value1);
        this.title2.setText(title2);
        this.value2.setText(value2);
        this.title3.setText(title3);
        this.value3.setText(value3);

        // -1 in both fields means no location; onClick compares against this value.
        this.latitude = -1;
        this.longitude = -1;

        // The listener goes on the root view passed in, not on any child TextView.
        view.setOnClickListener(this);
    }

    public String getTAG() {
        return TAG;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setValues(String value1, String value2, String value3) {
        this.value1.setText(value1);
        this.value2.setText(value2);
        this.value3.setText(value3);
    }

    public void setValues(int value1, int value2, int value3) {
        String info1_string = Integer.toString(value1);
        String info2_string = Integer.toString(value2);
        String info3_string = Integer.toString(value3);

        this.value1.setText(info1_string);
        this.value2.setText(info2_string);
        this.value3.setText(info3_string);
    }

    /**
     * If either value equals -1, clicks stay ignored, so a real coordinate of exactly -1.0 counts
     * as unset.
     */
    public void setLatitudeAndLongitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        if (latitude != -1.0 && longitude != -1.0){
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, and
            // %f gives six decimals, so 48.5 and 2.25 become 48.500000,2.250000.
            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", latitude, longitude);

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri));
            // Opens whichever app handles the ACTION_VIEW intent for that URI.
            context.startActivity(intent);
        }
    }
}
