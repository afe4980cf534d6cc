/*
 * Reports a click from a ReservationPanelFaceAndPanelFaces item, with its view and position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface ReservationPanelFaceAndPanelFacesListener {
    void onReservationPanelFaceAndPanelFacesClick(View view, int position);
}
