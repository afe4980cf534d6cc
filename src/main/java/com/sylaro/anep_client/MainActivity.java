/*
 * Hosts the main screen after login and drives the app's self-update flow. onCreate refuses to run
 * without login extras. It then saves the username, token and build version to shared preferences,
 * attaches the main fragment once, builds the shared repositories on DriverClass and starts the
 * background threads. Update work goes through onOperationRequested, an integer-coded dispatcher
 * that SearchUpdate, the update sheet, APKDownloader and the prompt dialogs all call back into.
 * The update path runs search, store details and show the sheet, check unknown sources then
 * storage, download, verify the signature, and finally hand the APK to the system installer.
 */
package com.sylaro.anep_client;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylaro.anep_client.Classes.StorageManager;
import com.sylaro.anep_client.Fragments.MainFragment;
import com.sylaro.anep_client.Interfaces.BackgroundDrawableListener;
import com.sylaro.anep_client.Interfaces.OperationController;
import com.sylaro.anep_client.Interfaces.PrePostProcessCallback;
import com.sylaro.anep_client.Repositories.ClientRepository;
import com.sylaro.anep_client.Repositories.CommentRepository;
import com.sylaro.anep_client.Repositories.ContractRepository;
import com.sylaro.anep_client.Repositories.OrderPanelFaceRepository;
import com.sylaro.anep_client.Repositories.OrderRepository;
import com.sylaro.anep_client.Repositories.PanelCityRepository;
import com.sylaro.anep_client.Repositories.PanelFaceRepository;
import com.sylaro.anep_client.Repositories.PanelFormatRepository;
import com.sylaro.anep_client.Repositories.PanelRepository;
import com.sylaro.anep_client.Repositories.PanelTTypeRepository;
import com.sylaro.anep_client.Repositories.PanelTypeRepository;
import com.sylaro.anep_client.Repositories.RatingRepository;
import com.sylaro.anep_client.Repositories.ReservationPanelFaceRepository;
import com.sylaro.anep_client.Repositories.ReservationRepository;
import com.sylaro.anep_client.Repositories.UserRepository;
import com.sylaro.anep_client.Servers.Autoupdate.APKDownloader;
import com.sylaro.anep_client.Servers.Autoupdate.SearchUpdate;
import com.sylaro.anep_client.Servers.Threads.HelperThread;
import com.sylaro.anep_client.Servers.Threads.SendCommentsThread;
import com.sylaro.anep_client.Servers.Threads.SendRatingsThread;
import com.sylaro.anep_client.uiElements.Dialogs.DialogWithConfirmCancel;
import com.sylaro.anep_client.uiElements.UIPreferencesHelper;
import com.sylaro.anep_client.uiElements.bottomSheet.UpdateAvailableSheet;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Serves as the BackgroundDrawableListener that repaints the root frame and as the
 * OperationController whose operation codes 0 to 5 run the update flow.
 */
public class MainActivity extends AppCompatActivity implements BackgroundDrawableListener, OperationController {

    /**
     * Static and assigned only in onCreate, so it stays null until the first instance is created;
     * the prompt dialogs pass it as the sender.
     */
    public static String TAG;
    private FrameLayout main_frame_layout;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    MainFragment mainFragment;

    UIPreferencesHelper uiPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and restored before super.onCreate and setContentView, so whatever UI state it
        // reapplies is in place before the layout is inflated.
        uiPreferencesHelper = new UIPreferencesHelper(MainActivity.this, this);
        uiPreferencesHelper.restoreUIPreferencesState();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TAG = getClass().getSimpleName();
        hasUnknownSources();
        // The launching activity must supply extras. With none there is no session, so the user is
        // sent to LoginActivity and this activity ends before any state is written.
        Bundle loginData = getIntent().getExtras();
        if(loginData == null){
            makeToast(getResources().getString(R.string.error_occured));
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Overwrites the stored login on every creation, so the newest launch intent wins; a
        // missing extra is passed on as null.
        SharedPreferences.Editor editor = getSharedPreferences("login_data", MODE_PRIVATE).edit();
        editor.putString("username", loginData.getString("username")).putString("token", loginData.getString("token"));
        editor.apply();
        // Records the build that is running now. Case 3 clears this before installing, and the
        // next onCreate writes it again from the DriverClass constants.
        editor = getSharedPreferences("current_version", MODE_PRIVATE).edit();
        editor.putInt("id", DriverClass.VERSION_ID).putString("version", DriverClass.VERSION).putString("release_date", DriverClass.RELEASE_DATE);
        editor.apply();
        main_frame_layout = findViewById(R.id.main_frame_layout);
        // On Android 9 and later the window is allowed to extend beyond the screen's decor limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mainFragment = new MainFragment();
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment under its tag. Adding only
        // when the lookup fails keeps a single MainFragment in the frame; in that case the fresh
        // mainFragment instance is left unattached.
        Fragment f = fragmentManager.findFragmentByTag(MainFragment.TAG);
        if (f == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.main_frame_layout, mainFragment, MainFragment.TAG);
            fragmentTransaction.commit();
        }
        // The repositories are built before the background threads below are started.
        initRepositories();
        SendCommentsThread thread = new SendCommentsThread(this.getApplication(), this);
        thread.start();
        SendRatingsThread ratingsThread = new SendRatingsThread(this.getApplication(), this);
        ratingsThread.start();
        // apply updates the in-memory preferences at once, so any reader started afterwards, such
        // as HelperThread, already sees both flags as true.
        getSharedPreferences("requests", MODE_PRIVATE).edit().putBoolean("needs_to_update", true).apply();
        getSharedPreferences("requests", MODE_PRIVATE).edit().putBoolean("needs_to_update_fb_token", true).apply();
        new HelperThread(this, getApplication(), this).start();
    }

    /**
     * Each call replaces every DriverClass repository with a new instance, passing the Application
     * rather than the activity as its context.
     */
    private void initRepositories() {
        DriverClass.repository_client = new ClientRepository(getApplication());
        DriverClass.repository_comment = new CommentRepository(getApplication());
        DriverClass.repository_user = new UserRepository(getApplication());
        DriverClass.repository_contract = new ContractRepository(getApplication());
        DriverClass.repository_panel = new PanelRepository(getApplication());
        DriverClass.repository_panel_city = new PanelCityRepository(getApplication());
        DriverClass.repository_panel_type = new PanelTypeRepository(getApplication());
        DriverClass.repository_panel_t_type = new PanelTTypeRepository(getApplication());
        DriverClass.repository_panel_format = new PanelFormatRepository(getApplication());
        DriverClass.repository_rating = new RatingRepository(getApplication());
        DriverClass.repository_panel_face_reservation = new ReservationPanelFaceRepository(getApplication());
        DriverClass.repository_reservation = new ReservationRepository(getApplication());
        DriverClass.repository_panel_face_order = new OrderPanelFaceRepository(getApplication());
        DriverClass.repository_order = new OrderRepository(getApplication());
        DriverClass.repository_panel_face = new PanelFaceRepository(getApplication());
    }

    private void makeToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiPreferencesHelper.registerSharedPreferencesListener();
        // commit writes synchronously, unlike the apply calls in onCreate, so the flag is stored
        // before the update search starts.
        getSharedPreferences("requests", MODE_PRIVATE).edit().putBoolean("needs_to_update", true).commit();
        // The activity is passed as the OperationController, so search results come back through
        // onOperationRequested.
        new SearchUpdate(MainActivity.this, MainActivity.this).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is active only while the
        // activity is in the foreground.
        uiPreferencesHelper.unRegisterSharedPreferencesListener();
    }

    @Override
    public void onBackgroundDrawableChange(Drawable drawable) {
        main_frame_layout.setBackground(drawable);
    }

    @Override
    public void onBackgroundDrawableTransition(TransitionDrawable transitionDrawable) {
        main_frame_layout.setBackground(transitionDrawable);
        // The cross-fade from the transition's first layer to its second takes 500 ms.
        transitionDrawable.startTransition(500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used by operation 4. Only the first result is checked, since
        // that request asks for a single permission.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StorageManager.initRootDir();
            }
        }
    }

    @Override
    public void onOperationRequested(int operation, String sender, Object[] operationData) {
        switch (operation) {
            case 0: {
                new SearchUpdate(MainActivity.this, this::onOperationRequested).execute();
                break;
            }
            case 1: {
                // operationData must hold an Integer id followed by four Strings, in that order;
                // other types throw ClassCastException here. Example: {7, version, date, url,
                // "app.apk"} is saved whole under update_available, and the download and install
                // steps read it back from there.
                int id = (int) operationData[0];
                String version = (String) operationData[1];
                String release_date = (String) operationData[2];
                String url = (String) operationData[3];
                String filename = (String) operationData[4];
                SharedPreferences.Editor editor = getSharedPreferences("update_available", MODE_PRIVATE).edit();
                editor.putInt("id", id).putString("version", version).putString("release_date", release_date).putString("url", url).putString("name", filename);
                editor.apply();
                UpdateAvailableSheet bottomSheet = new UpdateAvailableSheet(this::onOperationRequested);
                bottomSheet.show(getSupportFragmentManager(), getClass().getSimpleName());
                break;
            }
            case 2: {
                // A false first element ends the flow here; true goes through the permission
                // checks.
                if ((boolean) operationData[0]) checkBeforeUpdate(operation, operationData);
                break;
            }
            case 3: {
                // Reads the file name saved by case 1. If none was saved, the name is null and
                // StorageManager receives that null.
                String filename = getSharedPreferences("update_available", MODE_PRIVATE).getString("name", null);
                try {
                    File apkFile = StorageManager.createAPKFile(filename);
                    // The check runs before anything is cleared, so a rejected APK leaves the
                    // stored update details intact. The SecurityException lands in the same catch
                    // as I/O failures, so the user sees only the installation error toast.
                    if (!hasMatchingSignature(apkFile)) {
                        throw new SecurityException("Downloaded APK is not signed with the application certificate");
                    }
                    getSharedPreferences("update_available", MODE_PRIVATE).edit().clear().apply();
                    getSharedPreferences("current_version", MODE_PRIVATE).edit().clear().apply();
                    installApk(apkFile);
                } catch (Exception e) {
                    Log.e("INSTALLATION_FAILURE", e.getMessage());
                    makeToast(getResources().getString(R.string.installation_error));
                }
                break;
            }
            case 4: {
                // Request code 1 ties the answer to onRequestPermissionsResult, which sets up the
                // storage root when the permission is granted.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                break;
            }
            case 5: {
                // Android 8 made install permission per-app, so later versions open that screen
                // and earlier ones open the security settings holding the global toggle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
                } else {
                    startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                }
                break;
            }
        }
    }

    /**
     * Checks run in order: unknown sources first, then storage permission, and the download starts
     * only when both are in place. Each missing one opens a prompt that carries the original
     * operation, so it can be dispatched again.
     */
    public void checkBeforeUpdate(int operation, Object[] operationData) {
        if (hasUnknownSources()) {
            if (StorageManager.hasPermissions(this)) {
                runDownloadUpdate();
            } else promptStoragePermission(operation, operationData);
        } else promptUnknownSources(operation, operationData);
    }

    public void promptUnknownSources(int operation, Object[] operationData) {
        if (!hasUnknownSources()) {
            DialogWithConfirmCancel dialog = new DialogWithConfirmCancel(MainActivity.this);
            dialog.setup()
                    .setStrings(getResources().getString(R.string.request_install_unknown_sources_title),
                            getResources().getString(R.string.request_install_unknown_sources_description),
                            "Ok", getResources().getString(R.string.cancel))
                    .setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While installs are still blocked, Ok opens the settings page and
                            // leaves the dialog open. After the user returns with installs
                            // allowed, another tap replays the original operation, which re-enters
                            // checkBeforeUpdate and may then prompt for storage.
                            if (!hasUnknownSources()) {
                                onOperationRequested(5, TAG, null);
                                return;
                            }
                            onOperationRequested(operation, TAG, operationData);
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.create();
            dialog.show();
        }
    }

    public void promptStoragePermission(int operation, Object[] operationData) {
        if (!StorageManager.hasPermissions(this)) {
            DialogWithConfirmCancel dialog = new DialogWithConfirmCancel(MainActivity.this);
            // Kept because inside the anonymous listener "this" refers to the listener, not the
            // activity.
            MainActivity activity = this;
            dialog.setup()
                    .setStrings(getResources().getString(R.string.request_install_storage_permission_title),
                            getResources().getString(R.string.request_storage_permission_description),
                            "Ok", getResources().getString(R.string.cancel))
                    .setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same pattern as the unknown-sources prompt. Without permission, Ok
                            // fires operation 4 and leaves the dialog showing; once permission is
                            // granted, the original operation is replayed and the dialog closes.
                            if (!StorageManager.hasPermissions(activity)) {
                                onOperationRequested(4, TAG, null);
                                return;
                            }
                            onOperationRequested(operation, TAG, operationData);
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.create();
            dialog.show();
        }
    }

    /**
     * Returns false when the archive cannot be parsed, names another package, or either side
     * reports no signatures. Otherwise the two signature sets must be equal, ignoring order:
     * installed {A} with archive {A} passes, while archive {A, B} fails. Throws
     * NameNotFoundException only if this app's own package info cannot be read.
     */
    private boolean hasMatchingSignature(File apkFile) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) return false;
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] expected = installed.signatures;
        Signature[] actual = archive.signatures;
        if (expected == null || actual == null || expected.length == 0 || actual.length == 0) return false;
        return new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Arrays.asList(actual)));
    }

    public void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Uri downloaded_apk = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    apkFile);
            intent.setDataAndType(downloaded_apk, "application/vnd.android.package-archive");
            final List<ResolveInfo> resInfoList =
                    getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants the content Uri to each activity that can open a package archive, since the
            // installer that handles the intent is not chosen here.
            for (ResolveInfo resolveInfo : resInfoList) {
                grantUriPermission(resolveInfo.activityInfo.packageName,
                        downloaded_apk,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The activity is finished before the startActivity call below. FLAG_ACTIVITY_NEW_TASK
            // lets the installer start in its own task.
            finish();
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Asks the installer to treat the package as coming from this app rather than from an
            // unknown source.
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            // setFlags replaces all earlier flags, so only FLAG_ACTIVITY_NEW_TASK remains on this
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    private void runDownloadUpdate() {
        // Both conditions are checked again here; if either is missing, nothing happens.
        if (hasUnknownSources() && StorageManager.hasPermissions(this)) {
            SharedPreferences preferences = getSharedPreferences("update_available", MODE_PRIVATE);
            // The url and file name come from what case 1 stored; missing keys give null.
            String filename = preferences.getString("name", null);
            String url = preferences.getString("url", null);

            final ProgressDialog progressDialog = new ProgressDialog(this);
            // Not cancellable and shows a horizontal 0 to 100 bar, so the user waits until the
            // download ends.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.download));
            progressDialog.setMax(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            PrePostProcessCallback apkCallback = new PrePostProcessCallback() {
                @Override
                public void onPreExecute() {
                    progressDialog.create();
                    progressDialog.show();
                }

                @Override
                public void onPostExecute() {
                    progressDialog.dismiss();
                }

                @Override
                public void onProgressUpdate(String[] progress) {
                    // progress[0] must be a whole-number percentage string such as "42"; anything
                    // else throws NumberFormatException.
                    progressDialog.setProgress(Integer.parseInt(progress[0]));
                }
            };

            // The downloader receives onOperationRequested as its controller and the progress
            // callback above.
            APKDownloader.getInstance(this::onOperationRequested, apkCallback, url, filename).execute();
        }
    }

    /**
     * Reports whether this app may install packages. On Android 8 and later this is the per-app
     * permission; earlier versions use the global setting, which must equal 1. A missing setting
     * is logged and counts as not allowed.
     */
    public boolean hasUnknownSources() {
        boolean isEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnabled = getPackageManager().canRequestPackageInstalls();
        } else {
            try {
                isEnabled = Settings.Secure.getInt(this.getContentResolver(),
                        Settings.Secure.INSTALL_NON_MARKET_APPS) == 1;
            } catch (Settings.SettingNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return isEnabled;
    }

}
