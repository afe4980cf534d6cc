/*
 * Pair of callbacks that NavigationToolbarTop invokes when its back button or right button is
 * clicked.
 */
package com.sylaro.anep_client.uiElements.toolbar;

public interface NavigationToolbarListener {
    void onNavigationBackPressed();
    void onRightButtonPressed();
}
