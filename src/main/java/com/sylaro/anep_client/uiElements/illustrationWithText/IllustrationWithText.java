/*
 * Shows one entry of a list of image, title and description items in three switchers, each change
 * animated with the given in and out animation resources. The constructor looks up the switchers
 * inside the passed view and displays entry 0. switchContent then resets the animations on all
 * three switchers and loads the image, title and description for the requested position, wrapping
 * it around the list length, and every title gets a quote drawable attached as an image span.
 */
package com.sylaro.anep_client.uiElements.illustrationWithText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.viewPager.ImageWithTitleAndDescription;

import java.util.List;

public class IllustrationWithText {
    private ImageSwitcher imageSwitcher;
    private TextSwitcher titleTextSwitcher, descriptionTextSwitcher;
    private Context context;
    private List<ImageWithTitleAndDescription> resourceList;
    private View view;

    /**
     * resourceList must not be empty, since every switch method takes the position modulo its
     * size.
     */
    public IllustrationWithText(View view, Context context, List<ImageWithTitleAndDescription> resourceList, int animationIn, int animationOut) {
        this.view = view;
        this.context = context;
        this.resourceList = resourceList;

        this.imageSwitcher = view.findViewById(R.id.imageSwitcher1);
        this.titleTextSwitcher = view.findViewById(R.id.titleTextSwitcher1);
        this.descriptionTextSwitcher = view.findViewById(R.id.descriptionTextSwitcher1);

        switchContent(0, animationIn, animationOut);
    }

    /**
     * The same pair goes to all three switchers so the image and both texts animate together.
     */
    private void setAnimation(int animationIn, int animationOut) {
        // set animation
        imageSwitcher.setInAnimation(context, animationIn);
        imageSwitcher.setOutAnimation(context, animationOut);
        titleTextSwitcher.setInAnimation(context, animationIn);
        titleTextSwitcher.setOutAnimation(context, animationOut);
        descriptionTextSwitcher.setInAnimation(context, animationIn);
        descriptionTextSwitcher.setOutAnimation(context, animationOut);
    }

    private void switchIllustration(final int position) {
        // Positions wrap around: with 3 items, position 4 shows item 1. A negative position leaves
        // a negative remainder and the list lookup throws.
        int _position = position % resourceList.size();
        int resourceID = resourceList.get(_position).getImage();
        imageSwitcher.setImageDrawable(
            context.getResources().getDrawable(resourceID)
        );

    }
    private void switchTitle(final int position) {
        int _position = position % resourceList.size();
        // The quote span is placed at offset 3, so each title needs at least three characters or
        // setSpan throws.
        String resourceStringValue = resourceList.get(_position).getTitle();

        // Initialize SpannableString with text
        SpannableString ss = new SpannableString(resourceStringValue);

        // Load drawable from resources
        Drawable d = context.getResources().getDrawable(R.drawable.quotes);


        // Set the bounds to the drawable's minimum size
        d.setBounds(0,0,d.getMinimumWidth(), d.getMinimumHeight() );

        // Create image span from drawable
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

        // Attach the image span at index 3
        ss.setSpan(span, 3, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        System.out.println(ss);

        titleTextSwitcher.setText(ss);
    }
    private void switchDescription(final int position) {
        int _position = position % resourceList.size();
        String resourceStringValue = resourceList.get(_position).getDescription();
        descriptionTextSwitcher.setText(resourceStringValue);

    }
    private void switchText(final int position) {
        switchTitle( position);
        switchDescription( position);
    }
    /**
     * The animations are set before the content changes so that this transition already uses the
     * new pair.
     */
    public void switchContent(final int position, int animationIn, int animationOut) {
        setAnimation(animationIn, animationOut);
        switchIllustration(position);
        switchText(position);
    }

}
