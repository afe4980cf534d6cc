/*
 * Callback through which a segmented control reports a new position together with its root view,
 * whose tag tells the controls apart.
 */
package com.sylaro.anep_client.uiElements.segmentedControls;

import android.view.View;

public interface SegControlsListener {
    void onSegmentedControlsPositionChanged(View view , int position);
}
