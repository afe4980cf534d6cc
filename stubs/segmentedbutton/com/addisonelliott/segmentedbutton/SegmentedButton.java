package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Small stand-in for the segmentedbutton library, which the registry does not serve: one button
 * of a SegmentedButtonGroup, selected (setSelected) while its position is the group's.
 */
public class SegmentedButton extends AppCompatButton {

    public SegmentedButton(Context context) {
        super(context);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
