/*
 * Wraps an already inflated toolbar view: it finds the title text and buttons and tags the view
 * with a service id. The three constructors differ in how they treat the title and the right
 * button. One detaches the title, one sets the title and detaches the right button, and one sets
 * the title and gives the right button an image. Clicks do nothing until a register method runs;
 * after that each tap goes to the single NavigationToolbarListener passed in.
 */
package com.sylaro.anep_client.uiElements.toolbar.toolbar_top;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.toolbar.NavigationToolbarListener;

public class NavigationToolbarTop {
    final String TAG = this.getClass().getSimpleName();
    private Context context;
    private TextView title;
    private ImageView back_button, right_button;
    private NavigationToolbarListener navigationToolbarListener;
    private boolean enableBackPop;
    private View view;

    /**
     * In this form the title view is detached from its parent and right_button is never assigned,
     * so setImage and the right-button register methods need one of the other constructors.
     */
    public NavigationToolbarTop(Context context, View view, int service_id, NavigationToolbarListener navigationToolbarListener) {
        this.context = context;
        this.view = view;
        // The int is boxed and stored as the view's tag, so getTag() on the toolbar view returns
        // an Integer.
        view.setTag(service_id);
        title = view.findViewById(R.id.title);
        ((ViewManager) title.getParent()).removeView(title);
        back_button = view.findViewById(R.id.back_button);
        this.navigationToolbarListener = navigationToolbarListener;
    }

    public NavigationToolbarTop(Context context, View view, int service_id, String title, NavigationToolbarListener navigationToolbarListener) {
        this.context = context;
        this.view = view;
        view.setTag(service_id);
        this.title = view.findViewById(R.id.title);
        this.title.setText(title);
        back_button = view.findViewById(R.id.back_button);
        this.navigationToolbarListener = navigationToolbarListener;
        // The button is then detached from view, which must be its direct parent ViewGroup for the
        // cast and removal to work; the field still refers to the detached button.
        right_button = view.findViewById(R.id.right_button);
        ((ViewManager) view).removeView(right_button);
    }

    /**
     * Keeps the right button and shows right_button_drawable, which must be a drawable resource
     * id.
     */
    public NavigationToolbarTop(Context context, View view, int service_id, String title, NavigationToolbarListener navigationToolbarListener, int right_button_drawable) {
        this.context = context;
        this.view = view;
        view.setTag(service_id);
        this.title = view.findViewById(R.id.title);
        this.title.setText(title);
        back_button = view.findViewById(R.id.back_button);
        this.navigationToolbarListener = navigationToolbarListener;
        right_button = view.findViewById(R.id.right_button);
        right_button.setImageResource(right_button_drawable);
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        // Only the field changes here; the passed TextView is not added to the layout, and the old
        // one stays on screen.
        if (this.title != null) {
            this.title = title;
        }
    }

    public void setImage(int id) {
        right_button.setImageResource(id);
    }

    public void registerOnBackNavigationClickListener() {
        back_button.setOnClickListener(v -> {
            this.navigationToolbarListener.onNavigationBackPressed();
        });
    }

    public void unRegisterOnBackNavigationClickListener() {
        // An empty lambda is installed rather than null, so taps are consumed and nothing reaches
        // the listener.
        back_button.setOnClickListener(v -> {});
    }

    public void registerOnRightButtonClickListener() {
        right_button.setOnClickListener(v -> {
            this.navigationToolbarListener.onRightButtonPressed();
        });
    }

    public void unRegisterRightButtonClickListener() {
        right_button.setOnClickListener(v -> {});
    }
}
