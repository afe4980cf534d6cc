/*
 * Reports a tap on a panel face item, with its view and list position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface PanelFaceItemClickListener {
    void onPanelFaceItemClickListener(View view, int position);
}
