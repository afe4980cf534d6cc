/*
 * Drives a settings row made of a title and a two-button segmented group, both found inside a
 * given view. The row's int tag is set on that view at construction, and the listener it attaches
 * forwards each position change along with that view so the receiver can switch on the tag. In the
 * sheet shown, the labels are set once, the listener is swapped on and off around resume and
 * pause, and positions 0 or 1 are set directly.
 */
package com.sylaro.anep_client.uiElements.segmentedControls.segmentedControlsMenu2Items;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.segmentedControls.SegControlsListener;

public class SegmentedControlsMenu2Items {
    final String TAG = getClass().getSimpleName();
    private final int segmented_button_text_max_characters = 6;
    private View view;
    private TextView title;
    private SegmentedButtonGroup segmentedButtonGroup;
    private SegmentedButton left;
    private SegmentedButton right;
    private SegControlsListener segControlsListener;

    public SegmentedControlsMenu2Items(View view, int tag, SegControlsListener segControlsListener) {
        this.view = view;
        this.view.setTag(tag);
        // The title TextView sits inside a nested scm2i_title layout, so it is looked up in two
        // steps.
        this.title = view.findViewById(R.id.scm2i_title).findViewById(R.id.title);
        this.segmentedButtonGroup = view.findViewById(R.id.scm2i_segmented_button_group);
        this.segControlsListener = segControlsListener;
        this.left = view.findViewById(R.id.scm2i_left_button);
        this.right = view.findViewById(R.id.scm2i_right_button);
    }

    public Object getTAG() {
        return this.view.getTag();
    }

    public void setOnPositionClickListener() {

        this.segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                segControlsListener.onSegmentedControlsPositionChanged(view, position);
            }
        });
    }

    /**
     * After this the buttons still move when tapped, but the changes reach no listener until
     * setOnPositionClickListener is called again.
     */
    public void removeOnPositionClickListener() {

        this.segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {

            }
        });
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setLeftRightTitles(String firstChoice, String secondChoice) {
        // Example: a nine-character label keeps only its first six characters, and shorter labels
        // pass unchanged; the cut happens before capitalising.
        if(firstChoice.length() > segmented_button_text_max_characters) {
            firstChoice = firstChoice.substring(0, segmented_button_text_max_characters);
        }
        if(secondChoice.length() > segmented_button_text_max_characters) {
            secondChoice = secondChoice.substring(0, segmented_button_text_max_characters);
        }
        this.left.setText(DriverClass.CapitalizeString(firstChoice));
        this.right.setText(DriverClass.CapitalizeString(secondChoice));
    }

    public void setPosition(int position, boolean animate) {
        // Only the two button indices are accepted; any other value is logged and the current
        // selection stays as it was.
        if(position == 1 || position == 0) {
            this.segmentedButtonGroup.setPosition(position, animate);
        }
        else {
            Log.e(TAG, position +" index out of bounds");
        }

    }
}
