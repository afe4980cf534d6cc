/*
 * Tests the self-update flow on a synced MainActivity. On resume the activity finds update 7,
 * stores its id in the "update_available" preferences and shows the update sheet tagged
 * "MainActivity". The download helper opens both permission gates, gives the app the signature
 * "0a0b" and registers package info for the path the archive will be saved to. A matching archive
 * then goes to the installer, while a different signature is refused with a toast. Without the
 * permissions, tapping yes leads through two prompts in turn: the unknown-sources setting, then
 * storage.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.sylaro.anep_client.Servers.Autoupdate.SearchUpdate;
import com.sylaro.anep_client.uiElements.bottomSheet.UpdateAvailableSheet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J13 self-update. */
public class SelfUpdateTest extends AppTest {

    /**
     * The archive the server sends; the downloaded file must equal it byte for byte.
     */
    private static final String APK = "stubs/server/standin/media/updates/app-0.7-alpha.apk";

    private static UpdateAvailableSheet sheet(MainActivity main) {
        // Null while no update sheet is shown.
        return (UpdateAvailableSheet) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** MainActivity once its resume has found the update and shown the sheet. */
    private MainActivity mainWithSheet() {
        MainActivity main = startSyncedMain().get();
        // The sheet is added after resume and its view comes later still, so both must be present
        // before it is tapped.
        waitFor("the update sheet", () -> sheet(main) != null && sheet(main).getView() != null);
        return main;
    }

    private static void tapYes(MainActivity main) {
        sheet(main).getView().findViewById(R.id.update_yes_button).performClick();
    }

    /** Taps yes with both permissions granted; the archive is signed with archiveSignature. */
    private MainActivity download(String archiveSignature) throws Exception {
        // With install permission and storage both granted, tapping yes skips the prompts and
        // starts the download.
        packages().setCanRequestPackageInstalls(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // The installed app's own signature, which the archive's signature is compared with.
        packages().getInternalMutablePackageInfo(name).signatures = new Signature[]{new Signature("0a0b")};
        File apk = new File(Environment.getExternalStorageDirectory(), DriverClass.LOCAL_UPDATE_DIR_IRL + "/app-0.7-alpha.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = name;
        archive.signatures = new Signature[]{new Signature(archiveSignature)};
        // The archive info is registered under the download path before the file exists, so the
        // package manager returns it once the app inspects the saved file.
        packages().setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        MainActivity main = mainWithSheet();
        tapYes(main);
        // The download ends one of two ways: the installer starts and the activity finishes, or
        // the archive is refused with a toast. Waiting for either covers both tests.
        waitFor("the download", () -> main.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(apk.toPath()));
        return main;
    }

    @Test
    public void theSheetShowsOnlyANewerUpdate() throws Exception {
        MainActivity main = mainWithSheet();
        // The sheet was shown for update 7 and its id was stored.
        assertEquals(7, main.getSharedPreferences("update_available", Context.MODE_PRIVATE).getInt("id", 0));

        sheet(main).dismiss();
        // With the current version now 7, a new search finds nothing newer. The search runs to
        // completion, then the main looper is idled so its result is handled; no sheet reappears
        // after the dismissal.
        main.getSharedPreferences("current_version", Context.MODE_PRIVATE).edit().putInt("id", 7).commit();
        new SearchUpdate(main, main).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheet(main));
    }

    @Test
    public void aMatchingArchiveGoesToTheInstaller() throws Exception {
        MainActivity main = download("0a0b");
        assertTrue(main.isFinishing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI under the app's provider authority with the
        // package-archive type, not a plain file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.sylaro.anep_client.provider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the installer activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The pending update record is cleared once the archive is handed to the installer.
        assertTrue(main.getSharedPreferences("update_available", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void aForeignArchiveIsRefused() throws Exception {
        MainActivity main = download("0c0d");
        // A refused archive starts nothing and keeps update 7 stored, so it can be offered again.
        assertEquals(main.getString(R.string.installation_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(7, main.getSharedPreferences("update_available", Context.MODE_PRIVATE).getInt("id", 0));
    }

    @Test
    public void thePromptsOpenTheSettingThenCarryOn() {
        // Without install permission, tapping yes first shows the unknown-sources prompt.
        packages().setCanRequestPackageInstalls(false);
        MainActivity main = mainWithSheet();
        tapYes(main);
        Dialog unknownSources = ShadowDialog.getLatestDialog();
        // The prompt opens the unknown-sources setting but stays up, since the permission is still
        // missing.
        unknownSources.findViewById(R.id.dialog_button).performClick();
        assertTrue(unknownSources.isShowing());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());

        packages().setCanRequestPackageInstalls(true);
        // Once the permission is granted, the same button closes this prompt and a different
        // dialog, the storage prompt, takes its place.
        unknownSources.findViewById(R.id.dialog_button).performClick();
        assertFalse(unknownSources.isShowing());
        Dialog storage = ShadowDialog.getLatestDialog();
        assertNotSame(unknownSources, storage);
        // The storage prompt requests write access to external storage and stays open until the
        // answer comes.
        storage.findViewById(R.id.dialog_button).performClick();
        assertTrue(storage.isShowing());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
