/*
 * Fills a layout with two title/value text pairs. The constructor finds the four TextViews by id
 * inside the given view and writes every string once. The setValues overloads later rewrite only
 * the two values and leave the titles as first set.
 */
package com.sylaro.anep_client.uiElements.simpleWidgets;

import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class Simple2InfosWidget {
    final String TAG = this.getClass().getSimpleName();

    private View view;
    private TextView title1;
    private TextView value1;
    private TextView title2;
    private TextView value2;


    public Simple2InfosWidget(View view, String title1, String value1, String title2, String value2) {
        // my primary views
        this.view = view;
        this.title1 = view.findViewById(R.id.title1);
        this.value1 = view.findViewById(R.id.value1);
        this.title2 = view.findViewById(R.id.title2);
        this.value2 = view.findViewById(R.id.value2);

        // my actual widget data
        this.title1.setText(title1);
        this.value1.setText(value1);
        this.title2.setText(title2);
        this.value2.setText(value2);

    }

    public String getTAG() {
        return TAG;
    }

    public View getView() {
        return view;
    }

    /**
     * Replaces only the stored view; the TextView fields still point into the constructor's view,
     * so setValues keeps writing there.
     */
    public void setView(View view) {
        this.view = view;
    }

    public void setValues(String value1, String value2) {
        this.value1.setText(value1);
        this.value2.setText(value2);
    }

    /**
     * Each int is shown in decimal, so 7 and -3 become "7" and "-3".
     */
    public void setValues(int value1, int value2) {
        String info1_string = Integer.toString(value1);
        String info2_string = Integer.toString(value2);

        this.value1.setText(info1_string);
        this.value2.setText(info2_string);
    }



}
