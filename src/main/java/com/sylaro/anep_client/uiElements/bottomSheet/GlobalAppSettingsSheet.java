/*
 * Shows a full-height bottom sheet of global settings where two-choice segmented controls pick the
 * language and the theme, and stores each choice as an int in a private SharedPreferences file.
 * onCreate opens the preferences and editor, onViewCreated builds the controls and then restores
 * their saved positions, and onResume attaches the change listeners that onPause swaps for no-op
 * ones. Each control carries an int tag on its root view, and onSegmentedControlsPositionChanged
 * reads that tag back to pick the preference key that receives the new position, 0 for the left
 * choice and 1 for the right.
 */
package com.sylaro.anep_client.uiElements.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.segmentedControls.SegControlsListener;
import com.sylaro.anep_client.uiElements.segmentedControls.segmentedControlsMenu2Items.SegmentedControlsMenu2Items;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GlobalAppSettingsSheet extends BottomSheetDialogFragment implements SegControlsListener {
    final String TAG = getClass().getSimpleName();
    private TextView title;
    private ImageButton close_button;

    private TextView section_title_general;
    /**
     * Each tag is stored on a control's root view and read back in
     * onSegmentedControlsPositionChanged; as final int fields with constant values they can serve
     * as switch case labels.
     */
    private final int scm2i_language_tag = 1;
    private final int scm2i_theme_tag = 2;
    private final int scmOnOffS_all_notification_tag = 3;

    private SegmentedControlsMenu2Items SCM2I_language;
    private SegmentedControlsMenu2Items SCM2I_theme;

    /**
     * Fallback position when nothing is stored yet: 0 selects the left choice, which is French for
     * language and light for theme.
     */
    private final int default_value_langage = 0;
    private final int default_value_theme = 0;

    // shared preference
    SharedPreferences pref;
    /**
     * Shared by the save methods; each put is followed by commit, which writes to storage
     * synchronously before returning.
     */
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // retrieving the shared preference then conntain the edidor to edit it
        super.onCreate(savedInstanceState);
        // The preferences must be open here, before onViewCreated calls restoreState; this relies
        // on the fragment being attached to an activity.
        pref = getActivity().getSharedPreferences(getString(R.string.interface_shared_preferences), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.global_profile_settings_sheet, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog, which builds the dialog from the
        // fragment's theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's container only exists once the dialog is shown, so the full-height setup
        // waits for onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                setupFullHeight(bottomSheetDialog);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupInteractions must run first because restoreState works on the controls it creates.
        setupInteractions();
        // This runs before onResume attaches the listeners, so these restored positions are not
        // passed to the save methods by this class's listeners.
        restoreState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, each control's listener is replaced by a no-op so position changes are not
        // saved; onResume puts the real listeners back.
        SCM2I_language.removeOnPositionClickListener();
        SCM2I_theme.removeOnPositionClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        SCM2I_language.setOnPositionClickListener();
        SCM2I_theme.setOnPositionClickListener();
    }

    private void restoreState() {
        // The stored value is the control position; a missing key gives 0, and a stored value
        // other than 0 or 1 is rejected by setPosition and only logged.
        int saved_language = pref.getInt(getResources().getString(R.string.current_language), default_value_langage);
        SCM2I_language.setPosition(saved_language, true);
        int saved_theme = pref.getInt(getResources().getString(R.string.current_theme), default_value_theme);
        SCM2I_theme.setPosition(saved_theme, true);
    }

    private void setupInteractions() {
        View view_title_header = getView().findViewById(R.id.title_header);

        title = view_title_header.findViewById(R.id.title);
        title.setText(getActivity().getResources().getString(R.string.bottom_sheet_title_global_settings));
        close_button = view_title_header.findViewById(R.id.close_button);
        // Dismissing the dialog closes the sheet without touching preferences, since each choice
        // is already committed when it is made.
        close_button.setOnClickListener(view -> getDialog().dismiss());

        //Section: General Section
        section_title_general = getView().findViewById(R.id.section_title_general);
        section_title_general.setText(getActivity().getResources().getString(R.string.section_title_general_settings));

        // layouts
        SCM2I_language = new SegmentedControlsMenu2Items(getView().findViewById(R.id.menu_item_language), scm2i_language_tag, this);
        SCM2I_language.setTitle(getResources().getString(R.string.menu_item_title_language));
        // Left is position 0 and right is position 1, so a stored language of 0 means French and 1
        // English; setLeftRightTitles cuts labels longer than six characters.
        SCM2I_language.setLeftRightTitles(getResources().getString(R.string.language_french), getResources().getString(R.string.language_english));

        SCM2I_theme = new SegmentedControlsMenu2Items(getView().findViewById(R.id.menu_item_theme), scm2i_theme_tag, this);
        SCM2I_theme.setTitle(getResources().getString(R.string.menu_item_title_theme));
        SCM2I_theme.setLeftRightTitles(getResources().getString(R.string.theme_light), getResources().getString(R.string.theme_dark));
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the id the Material BottomSheetDialog gives the container that
        // holds the sheet content.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            // Example: on a display 2000 px high the sheet becomes 2000 px tall, and the behaviour
            // is then forced to expanded so it opens at that full height.
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // When the fragment has no activity the metrics are never filled and the height returned
        // is 0.
        return displayMetrics.heightPixels;
    }

    @Override
    public void onSegmentedControlsPositionChanged(View view, int position) {
        // The tag was set as an int by SegmentedControlsMenu2Items and comes back as an Integer,
        // which this cast unboxes; a view without a tag would fail here.
        int id = (int) view.getTag();
        Log.i(TAG, "onSegmentedControlsPositionChanged : " + position + " for Tag : " + id);
        switch (id) {
            case scm2i_language_tag:
                setLangage(position);
                break;
            case scm2i_theme_tag:
               setTheme(position);
                break;
            // Tags not handled above are only logged and nothing is saved.
            default:
                Log.i(TAG, "onSegmentedControlsPositionChanged : No Case for Tag " + id);
                break;
        }
    }

    private void setLangage(int language_code) {
        // language_code is the control position, 0 or 1, not a locale code.
        editor.putInt(getString(R.string.current_language), language_code);
        editor.commit();
    }

    private void setTheme(int theme_code) {
        editor.putInt(getString(R.string.current_theme), theme_code);
        editor.commit();
    }

    private void setAllNotifications(int all_code) {
        editor.putInt(getString(R.string.all_notifications), all_code);
        editor.commit();
    }

}
