package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for the segmentedbutton library, which the registry does not serve: a row of
 * SegmentedButton children, one of them selected. A tap on a button or setPosition selects that
 * position and tells the listener.
 */
public class SegmentedButtonGroup extends LinearLayout {

    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // every addView form, inflation included, ends here
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            child.setOnClickListener(view -> setPosition(getButtons().indexOf(view), true));
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
    }

    /**
     * The position counts SegmentedButton children only; animated is not used.
     */
    public void setPosition(int position, boolean animated) {
        List<SegmentedButton> buttons = getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
        if (onPositionChangedListener != null) onPositionChangedListener.onPositionChanged(position);
    }

    private List<SegmentedButton> getButtons() {
        List<SegmentedButton> buttons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SegmentedButton) buttons.add((SegmentedButton) getChildAt(i));
        }
        return buttons;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
