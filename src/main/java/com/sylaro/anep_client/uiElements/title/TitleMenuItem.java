/*
 * Writes a title into a menu-item layout and stores an int tag on the root view, which getTAG
 * later reads back as a boxed Integer.
 */
package com.sylaro.anep_client.uiElements.title;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class TitleMenuItem {
    final String TAG = this.getClass().getSimpleName();

    private Context context;
    private View view;
    private TextView title;

    public TitleMenuItem(Context context, View view, int tag, String title_text) {
        this.context = context;
        this.view = view;
        view.setTag(tag);

        title = view.findViewById(R.id.title);

        title.setText(title_text);

    }

    /**
     * Returns the view's tag, not the TAG class-name field.
     */
    public Object getTAG() {
        return view.getTag();
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
