/*
 * Reports a tap on a view pager item, with its view and page position.
 */
package com.sylaro.anep_client.Interfaces;

import android.view.View;

public interface ViewPagerItemClickListener {
    void onViewPagerItemClickListener(View view, int position);
}
