/*
 * Two callbacks: one hands over a new background drawable, the other a TransitionDrawable for
 * animating between backgrounds.
 */
package com.sylaro.anep_client.Interfaces;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public interface BackgroundDrawableListener {

    void onBackgroundDrawableChange(Drawable drawable);

    void onBackgroundDrawableTransition(TransitionDrawable drawable);

}
