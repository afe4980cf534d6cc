/*
 * Reports a tap on an ad list item, with its view and list position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface AdItemClickListener {
    void onAdItemClickListener(View v, int position);
}
