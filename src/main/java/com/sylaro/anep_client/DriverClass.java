/*
 * Static helpers shared across the app: endpoint path constants, process-wide repository holders
 * and a shared state map, plus utilities for network checks, theme attribute lookup, fragment
 * swapping and padding views around the system status and navigation bars. adaptPadding,
 * adaptPaddingTop and adaptPaddingBottom build on getResourceDimension, pxToDp and hasNavBar to
 * size that padding from the platform's own dimension resources. logout clears the stored token
 * and the local database, then replaces the current activity with LoginActivity.
 */
package com.sylaro.anep_client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylaro.anep_client.Classes.RoomDatabase;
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

import java.util.Map;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
public abstract class DriverClass {

    // The system property anep.server points the app at another server, such as the stand-in.
    public static final String SERVER_ADDRESS = System.getProperty("anep.server", "http://203.0.113.10/");

    /**
     * Endpoint paths kept relative, with no leading slash.
     */
    public static final String AUTH_SUFFIX_URL = "api-auth/";
    public static final String TOKEN_SUFFIX_URL = "accounts/api/notifications/token";
    public static final String ALL_DATA_SUFFIX_URL = "reservations/api/list";
    public static final String SEARCH_UPDATE_SUFFIX_URL = "update/api/list";

    public static final String COMMENT_SUFFIX_URL = "comments/api/";
    public static final String RATING_SUFFIX_URL = "comments/rates/api/";

    public static final String RELEASE_DATE = "04-22-2021";
    public static final String VERSION = "0.6-alpha";
    public static final int VERSION_ID = 6;

    /**
     * Shared, mutable map that starts as null; readers must handle null until something assigns
     * it.
     */
    public static Map<String,String> orderPanelFaceStates = null;
    /**
     * Local directory paths; the update directory is nested under LOCAL_DIR_IRL.
     */
    public static final String LOCAL_DIR_IRL = "/AnepClient";
    public static final String LOCAL_UPDATE_DIR_IRL = "/AnepClient/updates";

    /**
     * Returns true only when a default network exists and reports itself connected;
     * getActiveNetworkInfo yields null with no active network, which maps to false. This says
     * nothing about whether the server itself can be reached.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Process-wide repository holders, all starting as null; nothing in this class assigns them,
     * so they must be set before use.
     */
    public static ClientRepository repository_client;
    public static CommentRepository repository_comment;
    public static ContractRepository repository_contract;
    public static OrderRepository repository_order;

    public static PanelRepository repository_panel;
    public static PanelCityRepository repository_panel_city;
    public static PanelFaceRepository repository_panel_face;
    public static PanelFormatRepository repository_panel_format;
    public static PanelTTypeRepository repository_panel_t_type;
    public static PanelTypeRepository repository_panel_type;

    public static RatingRepository repository_rating;
    public static ReservationRepository repository_reservation;
    public static UserRepository repository_user;

    public static ReservationPanelFaceRepository repository_panel_face_reservation;
    public static OrderPanelFaceRepository repository_panel_face_order;

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "pARIS" becomes "Paris"; an
     * empty string throws StringIndexOutOfBoundsException from substring(0, 1), and null throws
     * NullPointerException.
     */
    public static String CapitalizeString(String aString){
        return aString.substring(0, 1).toUpperCase() + aString.substring(1).toLowerCase();
    }

    /**
     * Resolves a theme attribute to the drawable it points at; passing true to resolveAttribute
     * follows references down to a final resource id.
     */
    public static Drawable getAttributeDrawable(Context context, int drawableId)  {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(drawableId, typedValue, true);
        @DrawableRes int resourceId = typedValue.resourceId;
        Drawable drawable = null;
        // If the attribute does not resolve, resourceId stays 0 and getDrawable throws
        // NotFoundException, which is logged and turned into a null return, so callers must handle
        // null.
        try {
            drawable = context.getResources().getDrawable(resourceId);
        } catch (Resources.NotFoundException e) {
            Log.w(context.getClass().getSimpleName(), "Not found drawable resource by id: " + resourceId);
        }
        return drawable;
    }

    /**
     * Reads only index 0 of the given attribute array from the theme and returns its resource id,
     * or 0 when the theme does not define it.
     */
    public static int getAttributeResourceId(Context context, int[] attribute){
        TypedArray ta = context.getTheme().obtainStyledAttributes(attribute);

        int imgRes = ta.getResourceId(0, 0);
        // Recycling returns the TypedArray to the framework's pool; the id is copied out first
        // because the array must not be used afterwards.
        ta.recycle();
        return imgRes;
    }

    /**
     * Swaps the fragment in the given container with slide animations and records the swap on the
     * back stack, so pressing back restores the previous fragment.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int FrameLayoutId, Fragment fragment, String BackStackFragmentTag, String FragmentTag){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit: forward navigation slides
        // in from the right, while popping the back stack slides in from the left.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.addToBackStack(BackStackFragmentTag);
        fragmentTransaction.replace(FrameLayoutId, fragment,FragmentTag);
        // commit is asynchronous, so the swap runs on a later main-thread pass, and committing
        // after the activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * Looks a dimension up by name in the given package and returns its size in whole pixels, or 0
     * when getIdentifier finds no such resource, since it returns 0 then and fails the > 0 test.
     */
    public static int getResourceDimension(Context context, String resourceName, String resourceType, String packageName){
        int result = 0;
        int resourceId = context.getResources().getIdentifier(resourceName, resourceType,packageName);
        if(resourceId > 0){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        System.out.println("Resource Dimension in Pixel "+result );
        return result;
    }

    public static  boolean hasNavBar (Activity activity) {
        boolean hasNavBar = false;
        // On API 17 and later, compares the full screen size with the area the app may use; any
        // shortfall in width or height is taken as an on-screen navigation bar. For example, real
        // 1080x2340 against usable 1080x2214 leaves 126 pixels, so the result is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        hasNavBar = (realWidth - displayWidth) > 0
            || (realHeight - displayHeight) > 0;
        }else{
        // Before API 17 there is no real-metrics call, so the bar is assumed present when the
        // device has neither a permanent menu key nor a hardware back key.
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        hasNavBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavBar;
    }

    /**
     * Finds a string resource by its name in the app's own package; an unknown name gives id 0,
     * for which getString throws Resources.NotFoundException.
     */
    public static String getStringResourceByName(Context context,String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return context.getString(resId);
    }

    /**
     * With COMPLEX_UNIT_PX, applyDimension multiplies by 1, so the value comes back unchanged: 63
     * in gives 63 out.
     */
    public static int pxToDp(Context context, int px) {
        Resources r = context.getResources();
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, r.getDisplayMetrics());
        return (int) dp;
    }

    /**
     * Pads views clear of the system bars: the top padding is the status bar height plus the
     * fragment's vertical padding, and the bottom padding is the navigation bar height, or 0 when
     * hasNavBar finds none.
     */
    public static void adaptPadding(Context context, Activity activity, Resources resources, View NavBar, View TopNavBar){
        int statusBarHeight = DriverClass.getResourceDimension(context,"status_bar_height","dimen","android"); // get the actual pixel of the height of the statusBar
        // getDimension returns pixels as a float, so the sum is truncated: a 63-pixel status bar
        // plus 24.5 pixels of padding gives 87.
        statusBarHeight = (int) (DriverClass.pxToDp(context,statusBarHeight) + resources.getDimension(R.dimen.fragment_vertical_padding)) ; // add the fragment vertical padding
        int navigationBarHeight = 0;

        if(DriverClass.hasNavBar(activity)){
            navigationBarHeight = DriverClass.getResourceDimension(context,"navigation_bar_height","dimen","android"); // get the actual pixel of the height of the navigation bar
        }

        // With no separate top bar, NavBar takes both paddings; otherwise the top bar takes the
        // status bar part and NavBar the bottom. Left and right padding are reset to 0 in each
        // case.
        if (TopNavBar == null){
            NavBar.setPadding(0,statusBarHeight,0,navigationBarHeight);
        }else{
            TopNavBar.setPadding(0,statusBarHeight,0,0);
            NavBar.setPadding(0,0,0,navigationBarHeight);
        }
    }

    /**
     * Same top padding as adaptPadding, applied to TopNavBar alone; its left, right and bottom
     * padding are set to 0.
     */
    public static void adaptPaddingTop(Context context, Activity activity, Resources resources, View TopNavBar){
        int statusBarHeight = DriverClass.getResourceDimension(context,"status_bar_height","dimen","android"); // get the actual pixel of the height of the statusBar
        statusBarHeight = (int) (DriverClass.pxToDp(context,statusBarHeight) + resources.getDimension(R.dimen.fragment_vertical_padding)) ; // add the fragment vertical padding
        TopNavBar.setPadding(0,statusBarHeight,0,0);
    }

    /**
     * Bottom-only counterpart of adaptPadding; the view's other paddings become 0.
     */
    public static void adaptPaddingBottom(Context context, Activity activity, View NavBar){
        int navigationBarHeight = 0;

        if(DriverClass.hasNavBar(activity)){
            navigationBarHeight = DriverClass.getResourceDimension(context,"navigation_bar_height","dimen","android"); // get the actual pixel of the height of the navigation bar
        }

        NavBar.setPadding(0,0,0,navigationBarHeight);
    }

    /**
     * Returns the raw data word of the resolved attribute, such as the ARGB int for a color
     * attribute.
     */
    public static int getAttributeFromTheme(Context context,int attribute_id){
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attribute_id, typedValue, true);
        return typedValue.data;
    }

    /**
     * Order matters: the token is cleared and the tables emptied before LoginActivity starts, and
     * finish removes the current activity so back cannot return to it.
     */
    public static void logout(Context context, Activity activity) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Putting null removes the key; commit writes synchronously, unlike apply, so the removal
        // is stored before the activity switch.
        sharedPreferences.edit().putString("token", null).commit();
        RoomDatabase db = RoomDatabase.getDatabase(context);
        db.clearAllTables();

        Intent intent = new Intent(context, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
