/*
 * Tests the settings and profile sheets opened from MainActivity's buttons. The sheets are child
 * fragments of MainFragment, each tagged with its class's simple name. Each language or theme
 * switch recreates the activity. The test follows the new instance through the same controller and
 * checks the stored preference, the pager titles and the primary colour. Disconnect logs out only
 * when the dialog is answered yes. Yes clears the token and the reservation, order and order-face
 * tables, then opens LoginActivity.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sylaro.anep_client.Fragments.MainFragment;
import com.sylaro.anep_client.uiElements.bottomSheet.GlobalAppProfileSheet;
import com.sylaro.anep_client.uiElements.bottomSheet.GlobalAppSettingsSheet;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J11 settings sheet, J12 profile sheet. */
public class SheetsTest extends AppTest {

    /**
     * The sheet and its view appear after the click returns, so the wait holds until both exist.
     */
    private static View openSheet(MainActivity main, int button, Class<? extends DialogFragment> sheet) {
        main.findViewById(button).performClick();
        waitFor("the sheet", () -> sheet(main, sheet) != null && sheet(main, sheet).getView() != null);
        return sheet(main, sheet).getView();
    }

    private static Fragment sheet(MainActivity main, Class<? extends DialogFragment> sheet) {
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        // The sheets live in MainFragment's child fragment manager, not the activity's.
        return mainFragment.getChildFragmentManager().findFragmentByTag(sheet.getSimpleName());
    }

    /**
     * Only pages the pager currently has as children are checked, each by its title TextView.
     */
    private static boolean pagerShows(MainActivity main, String title) {
        ViewGroup pager = main.findViewById(R.id.main_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(((TextView) pager.getChildAt(i).findViewById(R.id.title)).getText().toString())) return true;
        }
        return false;
    }

    /**
     * Several menu items share the same button id, so the button is looked up inside the given
     * menu item.
     */
    private static void tap(View sheet, int menuItem, int button) {
        sheet.findViewById(menuItem).findViewById(button).performClick();
    }

    @Test
    public void settingsSwitchRecreatesMainInTheChosenLanguageAndTheme() {
        // The controller is kept because recreation swaps the activity it returns; comparing
        // references shows when the new one has arrived.
        ActivityController<MainActivity> controller = startSyncedMain();
        MainActivity french = controller.get();
        waitFor("the French pager", () -> pagerShows(french, "Affichage"));

        tap(openSheet(french, R.id.settings_button, GlobalAppSettingsSheet.class), R.id.menu_item_language, R.id.scm2i_right_button);
        waitFor("the recreated activity", () -> controller.get() != french);
        MainActivity english = controller.get();
        SharedPreferences ui = english.getSharedPreferences(english.getString(R.string.interface_shared_preferences), Context.MODE_PRIVATE);
        // Language index 1 is stored for English; 0 is the default read when nothing is set.
        assertEquals(1, ui.getInt("current_language", 0));
        waitFor("the English pager", () -> pagerShows(english, "Billboards"));

        // The colour is read before the switch, since the recreated activity carries the dark
        // theme.
        int light = DriverClass.getAttributeFromTheme(english, R.attr.colorPrimary);
        tap(openSheet(english, R.id.settings_button, GlobalAppSettingsSheet.class), R.id.menu_item_theme, R.id.scm2i_right_button);
        waitFor("the recreated activity", () -> controller.get() != english);
        MainActivity dark = controller.get();
        assertEquals(1, ui.getInt("current_theme", 0));
        assertEquals(english.getColor(R.color.light_primary), light);
        assertEquals(dark.getColor(R.color.dark_primary), DriverClass.getAttributeFromTheme(dark, R.attr.colorPrimary));
        waitFor("the English pager", () -> pagerShows(dark, "Billboards"));
    }

    @Test
    public void profileDisconnectLogsOutOnlyOnYes() {
        MainActivity main = startSyncedMain().get();
        View sheet = openSheet(main, R.id.profile_button, GlobalAppProfileSheet.class);
        assertEquals("amina", ((TextView) sheet.findViewById(R.id.title_header).findViewById(R.id.title)).getText().toString());

        sheet.findViewById(R.id.disconnect).performClick();
        Dialog no = ShadowDialog.getLatestDialog();
        // The second button answers no: the activity stays, and the token and both reservations
        // remain.
        no.findViewById(R.id.dialog_button_2).performClick();
        waitFor("the dialog closed", () -> !no.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(TOKEN, main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(2, DriverClass.repository_reservation.getAll().size());

        sheet.findViewById(R.id.disconnect).performClick();
        Dialog yes = ShadowDialog.getLatestDialog();
        // Each disconnect tap builds a new dialog.
        assertNotSame(no, yes);
        yes.findViewById(R.id.dialog_button).performClick();
        waitFor("the logout", main::isFinishing);
        // Yes finishes the activity, opens LoginActivity, removes the stored token and empties the
        // synced tables.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
        assertTrue(DriverClass.repository_reservation.getAll().isEmpty());
        assertTrue(DriverClass.repository_order.getAll().isEmpty());
        assertTrue(DriverClass.repository_panel_face_order.getAll().isEmpty());
    }
}
