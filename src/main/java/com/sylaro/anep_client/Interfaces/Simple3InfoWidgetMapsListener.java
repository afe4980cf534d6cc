/*
 * Reports a click from a Simple3InfoWidgetMaps item, with its view and position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface Simple3InfoWidgetMapsListener {
    void onSimple3InfoWidgetMapsListener(View view, int position);
}
