package com.sylaro.anep_client.uiElements.dialog;

import android.content.Context;

import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.Dialogs.DialogWithConfirmCancel;

/**
 * Yes/no question shown in a DialogWithConfirmCancel: "yes" is its confirm button and "no" its
 * cancel button. Either button closes the dialog.
 */
public class YesNoDialog {

    private Context context;
    private YesNoDialogListener yesNoDialogListener;
    private String title, message;
    private boolean listenerRegistered;

    public YesNoDialog(Context context, YesNoDialogListener yesNoDialogListener) {
        this.context = context;
        this.yesNoDialogListener = yesNoDialogListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only while registered is the answer passed to the listener; otherwise the buttons just close
     * the dialog.
     */
    public void registerOnUserInteractionListener(boolean register) {
        this.listenerRegistered = register;
    }

    public void showDialog() {
        DialogWithConfirmCancel dialog = new DialogWithConfirmCancel(context);
        dialog.setup()
                .setStrings(title, message,
                        context.getResources().getString(R.string.yes_no_dialog_yes),
                        context.getResources().getString(R.string.yes_no_dialog_no))
                .setClickListeners(view -> answer(dialog, true), view -> answer(dialog, false));
        dialog.create();
        dialog.show();
    }

    private void answer(DialogWithConfirmCancel dialog, boolean yes) {
        // Closed first, since a yes can end the activity (logout).
        dialog.dismiss();
        if (listenerRegistered) yesNoDialogListener.onYesNoDialogUserClick(yes);
    }
}
