/*
 * Wraps an inflated layout that holds a text field and an icon: each constructor finds both
 * children by id and attaches the caller's TextWatcher, then either hides the icon or shows a
 * given image with a click handler.
 */
package com.sylaro.anep_client.uiElements.simpleWidgets;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylaro.anep_client.R;

public class EditTextWithRightIcon {
    final String TAG = this.getClass().getSimpleName();

    public View view;
    public EditText editText;
    public ImageView image;

    public EditTextWithRightIcon(View view, TextWatcher textWatcher) {
        this.view = view;
        this.editText = view.findViewById(R.id.edit_text);
        this.image = view.findViewById(R.id.edit_icon);

        this.editText.addTextChangedListener(textWatcher);
        // GONE takes the icon out of layout, so it takes up no space.
        image.setVisibility(View.GONE);

        this.editText.setPadding(8, 8, 8, 8);
    }

    /**
     * Unlike the other constructor, this one leaves the icon's visibility and the text field's
     * padding as the layout sets them.
     */
    public EditTextWithRightIcon(View view, TextWatcher textWatcher, int imgId, View.OnClickListener onImageClick) {
        this.view = view;
        this.editText = view.findViewById(R.id.edit_text);
        this.image = view.findViewById(R.id.edit_icon);

        this.editText.addTextChangedListener(textWatcher);
        image.setImageResource(imgId);
        image.setOnClickListener(onImageClick);

    }
}
