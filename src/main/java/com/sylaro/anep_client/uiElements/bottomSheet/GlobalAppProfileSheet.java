/*
 * Bottom-sheet settings screen showing the saved user name, two segmented controls for language
 * and theme, and a disconnect entry. onCreate opens the interface preferences and a separate login
 * preferences file. onViewCreated binds the views, builds the controls, then restores their
 * positions from saved values. A position change arrives through
 * onSegmentedControlsPositionChanged, is routed by view tag and committed to the same preferences
 * file UIPreferencesHelper reads. When shown, the sheet is sized to the window height and
 * expanded. Control click listeners are attached in onResume and removed in onPause.
 */
package com.sylaro.anep_client.uiElements.bottomSheet;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.uiElements.dialog.YesNoDialog;
import com.sylaro.anep_client.uiElements.segmentedControls.SegControlsListener;
import com.sylaro.anep_client.uiElements.segmentedControls.segmentedControlsMenu2Items.SegmentedControlsMenu2Items;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GlobalAppProfileSheet extends BottomSheetDialogFragment implements SegControlsListener {
    final String TAG = getClass().getSimpleName();

    private TextView section_title_general;

    private ImageButton close_button;
    private TextView title, subtitle;
    private String username;

    /**
     * Tags are given to each SegmentedControlsMenu2Items and read back from view.getTag() in
     * onSegmentedControlsPositionChanged. They must stay distinct compile-time constants, because
     * the switch uses them as case labels.
     */
    private final int scm2i_language_tag = 1;
    private final int scm2i_theme_tag = 2;
    private final int scmOnOffS_all_notification_tag = 3;

    /**
     * Fallbacks used when nothing is saved; 0 is the code UIPreferencesHelper reads as French and
     * as the light theme.
     */
    private final  int default_value_langage = 0;
    private final  int default_value_theme = 0;

    private SegmentedControlsMenu2Items SCM2I_language, SCM2I_theme;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Separate preferences file named login, read here only for the username shown in the header.
     */
    SharedPreferences login_prefs;

    /**
     * The arguments bundle is empty; the sheet takes no parameters.
     */
    public static GlobalAppProfileSheet newInstance() {
        Bundle args = new Bundle();
        GlobalAppProfileSheet fragment = new GlobalAppProfileSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null at this point. The file name comes from the same string
        // resource UIPreferencesHelper uses, so both read and write one file.
        pref = this.getActivity().getSharedPreferences(getString(R.string.interface_shared_preferences), Context.MODE_PRIVATE);
        login_prefs = this.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        // One editor is created here and reused for every commit in setLangage, setTheme and
        // setAllNotifications.
        editor = pref.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.global_profile_settings_sheet, container, false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle is called before super.onCreateDialog so that the dialog is built with
        // AppBottomSheetDialogTheme.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);


        //Handle Full Height Request / Behaviour
        dialog.setOnShowListener(dialog1 -> {
            // The resize runs from the show callback, once the dialog's bottom sheet container can
            // be looked up.
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            setupFullHeight(bottomSheetDialog);
        });

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupInteractions must run first, because restoreState writes into title, subtitle and
        // the controls that setupInteractions creates.
        this.setupInteractions();
        this.restoreState();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused and reattached in onResume; both calls rely on
        // onViewCreated having built the controls, which happens before onResume in the fragment
        // lifecycle.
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
        int saved_language = pref.getInt(getResources().getString(R.string.current_language), default_value_langage);
        // The saved int is passed straight through as the position, so a stored code outside the
        // control's two positions is not checked here.
        SCM2I_language.setPosition(saved_language, true);
        int saved_theme = pref.getInt(getResources().getString(R.string.current_theme), default_value_theme);
        SCM2I_theme.setPosition(saved_theme, true);
        // Falls back to the ladiesAndgentleman string when no username is stored, and replaces the
        // title text set earlier in setupInteractions.
        String username = login_prefs.getString("username", getResources().getString(R.string.ladiesAndgentleman));
        title.setText(username);
        subtitle.setText("");
    }

    private void setupInteractions() {
        // Title, subtitle and close button are looked up inside the title_header view, so views
        // with the same ids elsewhere in the layout are not picked up.
        title = getView().findViewById(R.id.title_header).findViewById(R.id.title);
        title.setText(username);
        subtitle = getView().findViewById(R.id.title_header).findViewById(R.id.subtitle);
        subtitle.setText("");
        close_button  = getView().findViewById(R.id.title_header).findViewById(R.id.close_button);
        // Dismisses the dialog built in onCreateDialog, reached through getDialog().
        close_button.setOnClickListener(view -> this.getDialog().dismiss());
        section_title_general = getView().findViewById(R.id.section_title_general);
        section_title_general.setText(this.getActivity().getResources().getString(R.string.section_title_general_settings));


        // Each control is bound to its layout view and given its tag, and reports changes back to
        // this fragment as its SegControlsListener.
        SCM2I_language = new SegmentedControlsMenu2Items(getView().findViewById(R.id.menu_item_language), scm2i_language_tag, this);
        SCM2I_language.setTitle(getResources().getString(R.string.menu_item_title_language));
        SCM2I_language.setLeftRightTitles(getResources().getString(R.string.language_french), getResources().getString(R.string.language_english));
        SCM2I_theme = new SegmentedControlsMenu2Items(getView().findViewById(R.id.menu_item_theme), scm2i_theme_tag, this);
        SCM2I_theme.setTitle(getResources().getString(R.string.menu_item_title_theme));
        SCM2I_theme.setLeftRightTitles(getResources().getString(R.string.theme_light), getResources().getString(R.string.theme_dark));


        //  ===========================================================================================
        //  -------------------------------- Init Menu Item Click Listeners No On/Off Switch ----------
        //  ==========================================================================================

        getView().findViewById(R.id.disconnect).setOnClickListener(view -> {
            // Logout runs only when the user answers yes; a no answer does nothing here.
            YesNoDialog yesNoDialog =  new YesNoDialog(getContext(), yes_no -> { if(yes_no) {DriverClass.logout(getContext(), this.getActivity());} });
            yesNoDialog.setTitle(getResources().getString(R.string.disconnect));
            yesNoDialog.setMessage(getResources().getString(R.string.really_sure_to_exit));
            yesNoDialog.registerOnUserInteractionListener(true);
            yesNoDialog.showDialog();
        });
    }


    //  =======================================================================================================================================================================================================================================
    //  --------------------------------- Functions to help generate a full height bottom sheet ----------
    //  =======================================================================================================================================================================================================================================

    /*
       Setup BottomSheet Full Screen Behaviour
       The bottom sheet is sized to the window height and opened expanded
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // Looks up the Material bottom sheet container by its library id, and takes the behavior
        // from that view.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        // The height is overwritten only when the container already has layout params.
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);

        // The expanded state opens the sheet at its full height rather than a partial peek.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Without an attached activity the new DisplayMetrics keep their zero defaults, so the
        // height returned is 0.
        if(this.getActivity() != null)
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    //  Interface Methods
    @Override
    public void onSegmentedControlsPositionChanged(View view, int position) {
        // The tag is unboxed to int, so a view with a null tag throws on unboxing and one with a
        // non-Integer tag throws ClassCastException.
        final int tag = (int) view.getTag();
        Log.i(TAG, "onSegmentedControlsPositionChanged : "+position +" for Tag : "+tag);
        switch (tag){
            // Example: tag 2 with position 1 commits current_theme = 1, which UIPreferencesHelper
            // applies as the dark theme.
            case scm2i_language_tag: setLangage(position); break;
            case scm2i_theme_tag: setTheme(position); break;
            default:
                Log.i(TAG, "onSegmentedControlsPositionChanged : "+"No Case for Tag "+tag);
                break;
        }
    }

    private void setLangage(int code){
        // commit writes synchronously and then notifies registered preference listeners;
        // UIPreferencesHelper, when registered, reapplies the setting and recreates the activity.
        editor.putInt(getString(R.string.current_language), code);
        editor.commit();
    }

    private void setTheme(int code){
        editor.putInt(getString(R.string.current_theme), code);
        editor.commit();
    }

    private void setAllNotifications(int code){
        editor.putInt(getString(R.string.all_notifications), code);
        editor.commit();
    }


}
