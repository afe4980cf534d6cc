/*
 * Callback interface through which a yes/no dialog reports the user's click as a single boolean.
 */
package com.sylaro.anep_client.uiElements.dialog;

public interface YesNoDialogListener {
    public void onYesNoDialogUserClick(boolean data);
}
