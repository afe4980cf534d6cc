/*
 * Shows four title/value text pairs in a given layout. The constructor finds eight TextViews by id
 * under the view and writes every title and value once. The setValues overloads replace all four
 * values together, from strings or from ints, and never touch the titles. The view and the
 * TextViews are looked up once at construction and reused for every later update.
 */
package com.sylaro.anep_client.uiElements.simpleWidgets;

import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class Simple4InfosWidget {
    final String TAG = this.getClass().getSimpleName();

    private View view;
    private TextView title1;
    private TextView value1;
    private TextView title2;
    private TextView value2;
    private TextView title3;
    private TextView value3;
    private TextView title4;
    private TextView value4;

    /**
     * Argument order pairs each title with its value: title1, value1, then title2, value2, and so
     * on up to the fourth pair.
     */
    public Simple4InfosWidget(View view, String title1, String value1, String title2, String value2, String title3, String value3, String title4, String value4) {
        // my primary views
        this.view = view;
        this.title1 = view.findViewById(R.id.title1);
        this.value1 = view.findViewById(R.id.value1);
        this.title2 = view.findViewById(R.id.title2);
        this.value2 = view.findViewById(R.id.value2);
        this.title3 = view.findViewById(R.id.title3);
        this.value3 = view.findViewById(R.id.value3);
        this.title4 = view.findViewById(R.id.title4);
        this.value4 = view.findViewById(R.id.value4);

        // my actual widget data
        this.title1.setText(title1);
        this.value1.setText(value1);
        this.title2.setText(title2);
        this.value2.setText(value2);
        this.title3.setText(title3);
        this.value3.setText(value3);
        this.title4.setText(title4);
        this.value4.setText(value4);
    }

    public String getTAG() {
        return TAG;
    }

    public View getView() {
        return view;
    }

    /**
     * Only the stored reference changes; the TextView fields still belong to the constructor's
     * view, so setValues keeps updating that layout.
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setValues(String value1, String value2, String value3, String value4) {
        this.value1.setText(value1);
        this.value2.setText(value2);
        this.value3.setText(value3);
        this.value4.setText(value4);
    }

    /**
     * Each int goes through Integer.toString before display, so setValues(1, 20, 300, -4) shows
     * "1", "20", "300" and "-4"; the titles are untouched.
     */
    public void setValues(int value1, int value2, int value3, int value4) {
        String info1_string = Integer.toString(value1);
        String info2_string = Integer.toString(value2);
        String info3_string = Integer.toString(value3);
        String info4_string = Integer.toString(value4);

        this.value1.setText(info1_string);
        this.value2.setText(info2_string);
        this.value3.setText(info3_string);
        this.value4.setText(info4_string);
    }
}
