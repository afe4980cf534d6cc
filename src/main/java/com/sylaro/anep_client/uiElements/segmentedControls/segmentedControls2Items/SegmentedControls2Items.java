/*
 * Wraps a two-button segmented group inside a given view, setting the view's int tag and both
 * button labels once at construction. registerOnPositionChangedListener forwards each position
 * change to the listener together with that view, so one listener can tell several controls apart
 * by their tags. unRegisterOnPositionChangedListener replaces it with a listener that does
 * nothing.
 */
package com.sylaro.anep_client.uiElements.segmentedControls.segmentedControls2Items;

import android.view.View;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.segmentedControls.SegControlsListener;

public class SegmentedControls2Items {
    final String TAG = getClass().getSimpleName();
    private View view;
    private SegmentedButtonGroup segmentedButtonGroup;
    private SegmentedButton left;
    private SegmentedButton right;

    private SegControlsListener segControlsListener;

    public SegmentedControls2Items(View view, int tag, String title_left, String title_right, SegControlsListener segControlsListener) {
        this.view = view;
        // The tag is boxed to an Integer; listeners read it back from the view passed with each
        // change.
        this.view.setTag(tag);
        this.left = view.findViewById(R.id.sc3i_left_item);
        this.right = view.findViewById(R.id.sc3i_right_item);
        // setTitles uses left and right, so it must come after their lookups.
        setTitles(title_left, title_right);
        this.segmentedButtonGroup = view.findViewById(R.id.sc3i_segmented_button_group);
        this.segControlsListener = segControlsListener;
    }

    private void setTitles(String title_left, String title_right) {
        this.left.setText(DriverClass.CapitalizeString(title_left));
        this.right.setText(DriverClass.CapitalizeString(title_right));
    }

    public void registerOnPositionChangedListener() {
        this.segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                segControlsListener.onSegmentedControlsPositionChanged(view, position);
            }
        });
    }

    public void unRegisterOnPositionChangedListener() {
        this.segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {}
        });
    }
}
