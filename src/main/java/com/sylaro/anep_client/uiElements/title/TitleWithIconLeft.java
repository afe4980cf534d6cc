/*
 * Sets up a title row with an icon on the left. The constructor tags the root view with an int,
 * writes the title and picks the icon drawable. After that the title, the icon and the icon's
 * click handler can each be changed.
 */
package com.sylaro.anep_client.uiElements.title;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;

public class TitleWithIconLeft {
    final String TAG = this.getClass().getSimpleName();

    private Context context;
    private View view;
    private TextView title;

    private ImageView left_icon;

    public TitleWithIconLeft(Context context, View view, int tag, String title_text, int icon_id) {
        this.context = context;
        this.view = view;
        view.setTag(tag);

        title = view.findViewById(R.id.title);
        left_icon = view.findViewById(R.id.left_icon);

        title.setText(title_text);

        // icon_id goes through DriverClass.getAttributeDrawable; a null result falls back to the
        // launcher background drawable, so the ImageView always gets an image.
        Drawable icon = DriverClass.getAttributeDrawable(context, icon_id);
        if(icon != null) {
            left_icon.setImageDrawable(icon);
        } else {
            left_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_background));
        }

    }

    public Object getTAG() {
        return view.getTag();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Here icon_id is used directly as a drawable resource id, without the DriverClass lookup or
     * the fallback.
     */
    public void setLeftIcon(int icon_id) {
        left_icon.setImageResource(icon_id);
    }

    public void setLeftIconOnClickListener(View.OnClickListener onIconClick) {
        left_icon.setOnClickListener(onIconClick);
    }
}
