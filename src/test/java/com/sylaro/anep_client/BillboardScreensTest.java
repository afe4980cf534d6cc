/*
 * Drives the billboard screens end to end under Robolectric, starting from a MainActivity whose
 * first sync has answered. Each test reaches a screen by clicking, finds fragments by tag, and
 * reads values through chains of view ids. Every wait goes through waitFor, which keeps idling the
 * main looper. Where a test edits the server's JSON data, it puts the old value back in a finally
 * block, so later tests get the usual data. The controller and main fields are set by
 * openBillboards and replaced after each recreation.
 */
package com.sylaro.anep_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylaro.anep_client.Fragments.billboard.BillboardMainFragment;
import com.sylaro.anep_client.Fragments.billboard.Order.BillboardOrderDetailFragment;
import com.sylaro.anep_client.Fragments.billboard.Order.BillboardOrderPanelFaceDetailFragment;
import com.sylaro.anep_client.Fragments.billboard.Reservation.BillboardReservationDetailFragment;
import com.sylaro.anep_client.Fragments.billboard.Reservation.BillboardReservationPanelFaceDetailFragment;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J7 billboard overview, J8 reservation detail, J9 order detail, photo and comments. */
public class BillboardScreensTest extends AppTest {

    /**
     * Kept so recreated can recreate the same activity. The main field must be refreshed
     * afterwards, since the old instance is destroyed.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** From MainFragment's billboard page to BillboardMainFragment, on synced data. */
    private View openBillboards() {
        // startSyncedMain returns only after the first sync has answered, so the billboard lists
        // already have database rows to show.
        controller = startSyncedMain();
        main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        String title = main.getString(R.string.main_service_billboard_title);
        // Only pages that the ViewPager currently holds as child views are checked. If the
        // billboard page is not among them, nothing is clicked and shown below times out.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.title)).getText().toString())) page.performClick();
        }
        // Waits until the fragment is resumed and returns its root view.
        return shown(BillboardMainFragment.TAG);
    }

    private View shown(String tag) {
        // A fragment can be found by its tag before it is resumed. Waiting for isResumed makes
        // sure requireView below has a view to return.
        waitFor(tag, () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed();
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** The system recreates the activity (a rotation, say); the screen shown comes back. */
    private View recreated(String tag) {
        // The activity and its fragments are rebuilt from saved state. The expected screen must
        // come back under the same tag.
        controller.recreate();
        main = controller.get();
        return shown(tag);
    }

    /**
     * Each id is looked up inside the view found by the previous one, and the last one must be a
     * TextView. For example, text(detail, title_with_subtitle1, subtitle) reads the subtitle
     * inside the header widget.
     */
    private static String text(View root, int... path) {
        View v = root;
        for (int id : path) v = v.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Joins the three values of the first counters widget, value1/value2/value3. So "2/1/1" means
     * value1 is 2, value2 is 1 and value3 is 1.
     */
    private static String counters(View root) {
        View w = root.findViewById(R.id.simple_3_infos_widget1);
        return text(w, R.id.value1) + "/" + text(w, R.id.value2) + "/" + text(w, R.id.value3);
    }

    /**
     * Also serves as the wait after a search or a data change. The test fails by timeout if the
     * adapter never reaches exactly this count.
     */
    private static RecyclerView list(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recycler_view_1);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /**
     * A row that is not laid out has no view holder. The scroll takes effect on a later layout
     * pass, which the looper idling inside waitFor runs.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void overviewSwitchesBetweenReservationsAndCampaigns() throws JSONException {
        View billboards = openBillboards();
        RecyclerView rows = list(billboards, 2);
        // The reservations tab is shown first, with two rows and counters 2/1/1.
        waitFor("reservation counters", () -> counters(billboards).equals("2/1/1"));
        assertEquals("Contrat CT-2024-005", text(row(rows, 0), R.id.value1));

        // The right item switches the same screen to campaigns, with three rows and their own
        // counters.
        billboards.findViewById(R.id.sc3i_right_item).performClick();
        assertEquals("CMD-022", text(row(list(billboards, 3), 0), R.id.value2));
        waitFor("campaign counters", () -> counters(billboards).equals("3/1/1"));

        // a sync that changes only a reservation leaves the campaign counters shown
        JSONObject reservation10 = SERVER.data().getJSONArray("reservations").getJSONObject(0);
        // Reservation 10 is the first served reservation. It is marked expired only for this sync
        // and set back in the finally block. The local database keeps the expired state that the
        // sync stored.
        reservation10.put("state", "expired");
        try {
            sync();
        } finally {
            reservation10.put("state", "in_progress");
        }
        LiveData<TotalProgressExpiredCount> reservationCounts = DriverClass.repository_reservation.getTotalProgressExpiredCount();
        // The LiveData needs an active observer before it loads anything. This one does nothing
        // and only keeps the query running.
        reservationCounts.observeForever(data -> { });
        waitFor("the synced reservation counters", () -> reservationCounts.getValue() != null && reservationCounts.getValue().getExpired() == 2);
        // Waiting another 500 ms, while waitFor keeps idling the looper, gives any late update the
        // chance to reach the screen before checking that the campaign counters still read 3/1/1.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > settled);
        assertEquals("3/1/1", counters(billboards));

        billboards.findViewById(R.id.sc3i_left_item).performClick();
        list(billboards, 2);
        // Back on reservations, the synced change is shown. 2/1/1 becomes 2/0/2, because
        // reservation 10 moved from in progress to expired.
        waitFor("reservation counters again", () -> counters(billboards).equals("2/0/2"));
    }

    @Test
    public void reservationFacesSearchAndFaceDetail() {
        // Opens the first reservation row, which is reservation 10.
        tapRow(list(openBillboards(), 2), 0);
        View detail = shown(BillboardReservationDetailFragment.TAG);
        waitFor("the header", () -> text(detail, R.id.title_with_subtitle1, R.id.subtitle).equals("Contrat CT-2024-005"));
        assertEquals("Réservation 10", text(detail, R.id.title_with_subtitle1, R.id.title));
        RecyclerView faces = list(detail, 3);
        View info = detail.findViewById(R.id.simple_3_info_widget1);
        // The info widget shows the two dates and then the face count. That count follows the
        // list, as the search below shows.
        assertEquals("2024-02-01/2030-12-31/3", text(info, R.id.value1) + "/" + text(info, R.id.value2) + "/" + text(info, R.id.value3));

        View searchBar = detail.findViewById(R.id.search_bar);
        assertEquals(View.GONE, searchBar.getVisibility());
        // The search bar stays hidden until the right button is clicked.
        detail.findViewById(R.id.right_button).performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        ((EditText) searchBar.findViewById(R.id.edit_text)).setText("Oran");
        // Filtering on "Oran" leaves one row, and the count in the info widget drops to 1 with it.
        list(detail, 1);
        assertEquals("1", text(info, R.id.value3));
        assertEquals("Wilaya Oran", text(row(faces, 0), R.id.value4));
        // Clicking the edit icon brings back all three rows.
        searchBar.findViewById(R.id.edit_icon).performClick();
        list(detail, 3);
        // the live list again: a face the sync drops leaves it
        DriverClass.repository_panel_face_reservation.deleteNotInIDList(10, Arrays.asList(101, 201));
        list(detail, 2);
        assertEquals("2", text(info, R.id.value3));

        // Opens the second remaining face.
        tapRow(faces, 1);
        View face = shown(BillboardReservationPanelFaceDetailFragment.TAG);
        View location = face.findViewById(R.id.simple_3_info_widget_maps1);
        waitFor("the face", () -> text(location, R.id.value3).equals("5 Rue Larbi Ben M'hidi"));
        View specs = face.findViewById(R.id.simple_4_info_widget1);
        assertEquals("1 Wall 12x4 Unlit", text(specs, R.id.value1) + " " + text(specs, R.id.value2) + " "
                + text(specs, R.id.value3) + " " + text(specs, R.id.value4));
        // Clicking the location widget starts an ACTION_VIEW intent with the face's coordinates,
        // written with six decimals each.
        location.performClick();
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:35.697100,-0.630800", maps.getDataString());

        // After recreation the face detail shows again. Its back button must still lead to the
        // reservation it came from.
        View again = recreated(BillboardReservationPanelFaceDetailFragment.TAG);
        waitFor("the face again", () -> text(again, R.id.simple_3_info_widget_maps1, R.id.value3).equals("5 Rue Larbi Ben M'hidi"));
        again.findViewById(R.id.back_button).performClick();
        View detailAgain = shown(BillboardReservationDetailFragment.TAG);
        waitFor("its reservation", () -> text(detailAgain, R.id.title_with_subtitle1, R.id.title).equals("Réservation 10"));
    }

    /** Campaigns, then order 20 ("CMD-020"). */
    private View openOrder20() {
        View billboards = openBillboards();
        // Switches to campaigns. The second of the three order rows is order 20.
        billboards.findViewById(R.id.sc3i_right_item).performClick();
        RecyclerView orders = list(billboards, 3);
        // Checked before tapping, so a change in order sorting fails here rather than on a later
        // screen.
        assertEquals("CMD-020", text(row(orders, 1), R.id.value2));
        tapRow(orders, 1);
        return shown(BillboardOrderDetailFragment.TAG);
    }

    /** Order 20's face 40 (0) or 41 (1) as the stand-in serves it. */
    private static JSONObject face(int index) throws JSONException {
        // Path into the served data: the first reservation, its first order, then that order's
        // panel faces.
        return SERVER.data().getJSONArray("reservations").getJSONObject(0).getJSONArray("order")
                .getJSONObject(0).getJSONArray("panelfaces").getJSONObject(index);
    }

    @Test
    public void orderFacesSearchPhotoAndComment() throws JSONException {
        View order = openOrder20();
        waitFor("the header", () -> text(order, R.id.title_with_subtitle1, R.id.title).equals("Spring campaign"));
        // The order's description is the title, and its code, prefixed, is the subtitle.
        assertEquals("Bon de commande CMD-020", text(order, R.id.title_with_subtitle1, R.id.subtitle));
        RecyclerView faces = list(order, 2);
        View info = order.findViewById(R.id.simple_3_info_widget1);
        assertEquals("2024-03-01/2030-06-30/2", text(info, R.id.value1) + "/" + text(info, R.id.value2) + "/" + text(info, R.id.value3));

        order.findViewById(R.id.right_button).performClick();
        EditText search = order.findViewById(R.id.search_bar).findViewById(R.id.edit_text);
        // "Aff" leaves only the row whose status reads "Affiché".
        search.setText("Aff");
        list(order, 1);
        assertEquals("Affiché", text(row(faces, 0), R.id.top_right_value));
        // New text replaces the previous filter; it does not narrow it. The one row left is
        // Panneau Ref.102.
        search.setText("Trai");
        list(order, 1);
        assertEquals("Panneau Ref.102", text(row(faces, 0), R.id.value1));
        // The edit icon is looked up from the fragment root here. Clicking it restores both rows.
        order.findViewById(R.id.edit_icon).performClick();
        list(order, 2);

        tapRow(faces, 0);
        View face = shown(BillboardOrderPanelFaceDetailFragment.TAG);
        waitFor("the face", () -> text(face, R.id.simple_3_info_widget_maps1, R.id.value3).equals("12 Boulevard Mohamed V"));
        assertEquals("1", text(face, R.id.simple_4_info_widget1, R.id.value1));
        ImageView photo = face.findViewById(R.id.imageView_billboard);
        // A loaded photo leaves progress and reload hidden and a drawable other than the
        // billboard_construction placeholder.
        waitFor("the photo", () -> face.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, face.findViewById(R.id.reload).getVisibility());
        assertNotEquals(R.drawable.billboard_construction, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // Face 40 comes with one comment from the server.
        assertEquals("Poster well placed.", text(row(list(face, 1), 0), R.id.value2));

        // face 41 has no comment yet, so its heading is blank until the first is sent
        face.findViewById(R.id.back_button).performClick();
        tapRow(list(shown(BillboardOrderDetailFragment.TAG), 2), 1);
        View bare = shown(BillboardOrderPanelFaceDetailFragment.TAG);
        waitFor("the bare face", () -> text(bare, R.id.simple_4_info_widget1, R.id.value1).equals("2"));
        // The comments heading is blank while the face has no comment.
        assertEquals("", text(bare, R.id.menu_item4, R.id.title));
        bare.findViewById(R.id.right_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending with an empty text keeps the dialog open.
        dialog.findViewById(R.id.send).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.commentEditText)).setText("Colors faded.");
        try {
            // A filled comment closes the dialog, shows the thanks toast, and appears at once in
            // the face's list, with the heading now set.
            dialog.findViewById(R.id.send).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(main.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
            assertEquals("Colors faded.", text(row(list(bare, 1), 0), R.id.value2));
            assertEquals(main.getString(R.string.comments), text(bare, R.id.menu_item4, R.id.title));
        } finally {
            // SendCommentsThread may have posted it already
            synchronized (SERVER) {
                face(1).put("comments", new JSONArray());
            }
        }

        // The recreated face 41 detail still returns to order 20 through its back button.
        View again = recreated(BillboardOrderPanelFaceDetailFragment.TAG);
        waitFor("face 41 again", () -> text(again, R.id.simple_4_info_widget1, R.id.value1).equals("2"));
        again.findViewById(R.id.back_button).performClick();
        View orderAgain = shown(BillboardOrderDetailFragment.TAG);
        waitFor("its order", () -> text(orderAgain, R.id.title_with_subtitle1, R.id.title).equals("Spring campaign"));
    }

    @Test
    public void photoThatFailsToLoadOffersAReload() throws JSONException {
        // The change is made before openOrder20 runs the first sync, so the local database stores
        // the bad path. Putting the server value back after the tap does not change the database
        // until another sync. That is why the reload at the end fails again.
        face(0).put("image", "/media/photos/missing.png");
        try {
            tapRow(list(openOrder20(), 2), 0);
        } finally {
            face(0).put("image", "/media/photos/face_40.png");
        }
        View face = shown(BillboardOrderPanelFaceDetailFragment.TAG);
        View reload = face.findViewById(R.id.reload), progress = face.findViewById(R.id.progress);
        // A failed load shows reload, hides progress, raises the error toast and leaves the
        // placeholder drawable in place.
        waitFor("the failed load", () -> reload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(main.getString(R.string.error_load_image), ShadowToast.getTextOfLatestToast());
        ImageView photo = face.findViewById(R.id.imageView_billboard);
        assertEquals(R.drawable.billboard_construction, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // Reload shows progress and hides itself straight away, then fails again on the same
        // stored path.
        reload.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
        waitFor("the failed reload", () -> reload.getVisibility() == View.VISIBLE);
    }
}
