/*
 * Writes a title and a subtitle into two TextViews found under the given view and stores an int
 * tag on that view, which getTAG reads back; each text can later be changed on its own.
 */
package com.sylaro.anep_client.uiElements.title;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class TitleWithSubTitle {
    final String TAG = this.getClass().getSimpleName();

    private Context context;
    private View view;
    private TextView title;
    private TextView subtitle;

    public TitleWithSubTitle(Context context, View view, int tag, String title_text, String subtitle_text) {
        this.context = context;
        this.view = view;
        view.setTag(tag);

        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);

        title.setText(title_text);
        subtitle.setText(subtitle_text);
    }

    /**
     * Returns the boxed tag set in the constructor, not the TAG class-name field.
     */
    public Object getTAG() {
        return view.getTag();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }
}
