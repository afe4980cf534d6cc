/*
 * Shows three title/value text pairs in a given layout. The constructor looks up six TextViews by
 * id under the view and writes all titles and values. After that the values can be replaced all
 * together or one at a time, from strings or from ints, while the titles stay as first set. Every
 * setter writes straight into the TextViews, so changes show on the next draw without any refresh
 * call.
 */
package com.sylaro.anep_client.uiElements.simpleWidgets;

import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class Simple3InfosWidget {
    final String TAG = this.getClass().getSimpleName();

    private View view;
    private TextView title1;
    private TextView value1;
    private TextView title2;
    private TextView value2;
    private TextView title3;
    private TextView value3;

    public Simple3InfosWidget(View view, String title1, String value1, String title2, String value2, String title3, String value3) {
        // my primary views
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

    }

    public String getTAG() {
        return TAG;
    }

    public View getView() {
        return view;
    }

    /**
     * Swaps only the stored view reference; the six TextView fields keep pointing into the
     * constructor's view, so every setter still writes there.
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setValues(String value1, String value2, String value3) {
        this.value1.setText(value1);
        this.value2.setText(value2);
        this.value3.setText(value3);
    }

    /**
     * Integer.toString gives plain decimal, so setValues(3, 0, -12) shows "3", "0" and "-12".
     */
    public void setValues(int value1, int value2, int value3) {
        String info1_string = Integer.toString(value1);
        String info2_string = Integer.toString(value2);
        String info3_string = Integer.toString(value3);

        this.value1.setText(info1_string);
        this.value2.setText(info2_string);
        this.value3.setText(info3_string);
    }

    /**
     * The single setters touch one value each, so setValue2(5) changes only the second value to
     * "5" and leaves the first and third as they were.
     */
    public void setValue1(int value) {
        String info_string = Integer.toString(value);
        this.value1.setText(info_string);
    }

    public void setValue2(int value) {
        String info_string = Integer.toString(value);
        this.value2.setText(info_string);
    }

    public void setValue3(int value) {
        String info_string = Integer.toString(value);
        this.value3.setText(info_string);
    }
    /**
     * String variants write the text as given, with no conversion.
     */
    public void setValue1(String value) {
        this.value1.setText(value);
    }

    public void setValue2(String value) {
        this.value2.setText(value);
    }

    public void setValue3(String value) {
        this.value3.setText(value);
    }
}
