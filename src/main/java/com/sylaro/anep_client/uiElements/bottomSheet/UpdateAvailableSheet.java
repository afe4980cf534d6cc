package com.sylaro.anep_client.uiElements.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylaro.anep_client.Interfaces.OperationController;
import com.sylaro.anep_client.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows the pending update stored in the "update_available" preferences and passes the user's
 * answer to the controller as operation 2 with {Boolean}.
 */
public class UpdateAvailableSheet extends BottomSheetDialogFragment {
    public static final String TAG = UpdateAvailableSheet.class.getSimpleName();

    private OperationController controller;

    /**
     * Used by the fragment manager when it recreates the sheet; the activity is then the
     * controller.
     */
    public UpdateAvailableSheet() {
    }

    public UpdateAvailableSheet(OperationController controller) {
        this.controller = controller;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (controller == null && context instanceof OperationController) controller = (OperationController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_available_sheet, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, which builds the dialog with it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "version" holds the update's description, as MainActivity stores it.
        SharedPreferences update = getActivity().getSharedPreferences("update_available", Context.MODE_PRIVATE);
        TextView description = view.findViewById(R.id.update_description);
        description.setText(update.getString("version", ""));
        TextView release_date = view.findViewById(R.id.update_release_date);
        release_date.setText(getResources().getString(R.string.update_sheet_release_date, update.getString("release_date", "")));

        view.findViewById(R.id.update_yes_button).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.update_no_button).setOnClickListener(v -> answer(false));
    }

    private void answer(boolean yes) {
        dismiss();
        controller.onOperationRequested(2, TAG, new Object[]{yes});
    }
}
