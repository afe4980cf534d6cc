/*
 * Reports a click from an OrderPanelFaceAndPanelFaces item, with its view and position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface OrderPanelFaceAndPanelFacesListener {
    void onOrderPanelFaceAndPanelFacesClick(View view, int position);
}
