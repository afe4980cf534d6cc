/*
 * Runs the Room repositories against rows seeded before each test, so one test can check joins
 * across several tables. The seed holds one panel with faces 101 and 102, and reservation 10 (in
 * progress, contract 5) holding both faces. Reservation 11 is expired and has contract 0. Orders
 * 20 and 21 belong to reservation 10 and order 22 to reservation 11; only order 20 has faces. The
 * tests check change detection, pruning by id list, negative ids for unsent comments, the status
 * counters, the contract lookup and the face searches. Pending inserts land later, so the tests
 * wait for them before reading.
 */
package com.sylaro.anep_client.Repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.sylaro.anep_client.AppTest;
import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.basic_db.Contract;
import com.sylaro.anep_client.basic_db.Order;
import com.sylaro.anep_client.basic_db.OrderPanelFace;
import com.sylaro.anep_client.basic_db.Panel;
import com.sylaro.anep_client.basic_db.PanelCity;
import com.sylaro.anep_client.basic_db.PanelFace;
import com.sylaro.anep_client.basic_db.PanelFormat;
import com.sylaro.anep_client.basic_db.PanelTTypes;
import com.sylaro.anep_client.basic_db.PanelTypes;
import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.basic_db.ReservationPanelFace;
import com.sylaro.anep_client.basic_db.User;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The repositories on a real Room database, as the sync and the screens use them. */
public class RepositoriesTest extends AppTest {

    private Application app;

    @Before
    public void fill() {
        // Every repository below is built on this one application, so rows inserted through one
        // repository are seen by the others' joined queries.
        app = RuntimeEnvironment.getApplication();
        // Lookup rows go in before the panel: it refers to ids 1 and to city 16, which are
        // inserted here.
        new PanelCityRepository(app).insert(new PanelCity(16, "Alger", "16"));
        new PanelFormatRepository(app).insert(new PanelFormat(1, "4x3"));
        new PanelTypeRepository(app).insert(new PanelTypes(1, "Portique"));
        new PanelTTypeRepository(app).insert(new PanelTTypes(1, "Eclairé"));
        new PanelRepository(app).insert(new Panel(1, 1, 1, 1, 16, "Sidi M'hamed", "Rue Didouche", 36.7, 3.05));
        PanelFaceRepository faces = new PanelFaceRepository(app);
        faces.insert(new PanelFace(101, 1, 1));
        faces.insert(new PanelFace(102, 1, 2));
        new ContractRepository(app).insert(new Contract(5, "CT-2024-005"));
        ReservationRepository reservations = new ReservationRepository(app);
        // Reservation 10 links to contract 5, whose number the contract lookup returns in the test
        // at 126.
        reservations.insert(new Reservation(10, 1, 5, "in_progress", "2024-02-01", "2030-12-31", "2024-01-15"));
        // Contract 0 matches no contract row, which is the case the contract test expects to come
        // back as the text "null".
        reservations.insert(new Reservation(11, 1, 0, "expired", "2023-01-01", "2023-06-30", "2022-12-01"));
        ReservationPanelFaceRepository reservationFaces = new ReservationPanelFaceRepository(app);
        reservationFaces.insert(new ReservationPanelFace(10, 101));
        reservationFaces.insert(new ReservationPanelFace(10, 102));
        OrderRepository orders = new OrderRepository(app);
        // The three statuses give the order counters their expected values: 3 in total, 1 in
        // progress, 1 expired. The "initial" order counts only in the total.
        orders.insert(new Order(20, "Campagne", 10, "in_progress", "CMD-020", "2024-03-01", "2024-09-30", "2024-02-20"));
        orders.insert(new Order(21, "Relance", 10, "initial", "CMD-021", "2024-10-01", "2024-12-31", "2024-09-20"));
        orders.insert(new Order(22, "Hiver", 11, "expired", "CMD-022", "2023-01-01", "2023-03-31", "2022-12-20"));
        OrderPanelFaceRepository orderFaces = new OrderPanelFaceRepository(app);
        // Both order faces belong to order 20: face 40 is in progress on panel face 101, and face
        // 41 is "initial" on panel face 102 with no photo. Order 21 gets no face, which the search
        // test relies on.
        orderFaces.insert(new OrderPanelFace(40, 50, 101, 20, "in_progress", "/media/photos/face_40.png"));
        orderFaces.insert(new OrderPanelFace(41, 51, 102, 20, "initial", null));
    }

    @Test
    public void needToUpdateOnlyForChangedRows() {
        UserRepository users = new UserRepository(app);
        User user = new User(1, "amina", "Amina", "Belkacem");
        // A user not yet stored needs an update. After the insert, an equal copy built anew does
        // not, while a changed last name does, so the check compares field values rather than
        // object identity.
        assertTrue(users.needToUpdate(user));
        users.insert(user);
        assertFalse(users.needToUpdate(new User(1, "amina", "Amina", "Belkacem")));
        assertTrue(users.needToUpdate(new User(1, "amina", "Amina", "Haddad")));
    }

    @Test
    public void deleteNotInIDListKeepsOnlyTheListedRows() {
        OrderRepository orders = new OrderRepository(app);
        // Keeps orders 20 and 22 and deletes order 21, which was not listed.
        orders.deleteNotInIDList(Arrays.asList(20, 22));
        assertEquals(2, orders.getAll().size());
        assertNull(orders.get(21));

        CommentRepository comments = new CommentRepository(app);
        comments.insert(new Comment(1, 1, 50, "Affiche posée", 1));
        comments.insert(new Comment(2, 1, 51, "Face abîmée", 1));
        // The comment list is matched on the commentable field, not on the comment id. Comment 1
        // (commentable 50) stays and comment 2 (commentable 51) is deleted, as the check on
        // getCOMMENTABLE below confirms.
        comments.deleteNotInIDList(Arrays.asList(50));
        assertEquals(1, comments.getAll().size());
        assertEquals(50, comments.get(1).getCOMMENTABLE());
    }

    @Test
    public void pendingCommentsTakeNegativeIdsThenTheServersId() {
        CommentRepository comments = new CommentRepository(app);
        comments.insert(new Comment(7, 1, 50, "Du serveur", 1));
        // The pending comment is passed with id 0 but stored as -1, and the next one as -2. The
        // server comment 7 has a positive id and does not shift them. The stored id appears only
        // after the insert completes, hence the wait.
        comments.insertPending(new Comment(0, -1, 50, "Premier", 0));
        waitFor("first pending comment", () -> comments.get(-1) != null);
        comments.insertPending(new Comment(0, -1, 51, "Second", 0));
        waitFor("second pending comment", () -> comments.get(-2) != null);
        // Comment 7 was inserted with its sent flag at 1, so only the two pending ones are unsent.
        assertEquals(2, comments.getAllCommentsHasNotBeenSent().size());

        // Marking -1 as sent with server id 8 moves the row to id 8, keeping its text, and removes
        // it from the unsent list.
        comments.hasBeenSent(comments.get(-1), 8);
        assertNull(comments.get(-1));
        assertEquals("Premier", comments.get(8).getCOMMENT());
        assertEquals(1, comments.getAllCommentsHasNotBeenSent().size());

        // comments queued at once take one ID each
        for (int i = 0; i < 10; i++) comments.insertPending(new Comment(0, -1, 50, "Encore " + i, 0));
        // Ten inserts are queued without waiting between them. Reaching 11 unsent rows (the one
        // left over plus ten) shows that no two of them took the same negative id and overwrote
        // each other.
        waitFor("ten more pending comments", () -> comments.getAllCommentsHasNotBeenSent().size() == 11);
    }

    @Test
    public void countersCountTotalInProgressAndExpired() {
        // Orders 20, 21 and 22 give total 3, in progress 1, expired 1. Reservations 10 and 11 give
        // 2, 1 and 1.
        TotalProgressExpiredCount orders = value(new OrderRepository(app).getTotalProgressExpiredCount());
        assertEquals(Arrays.asList(3, 1, 1), Arrays.asList(orders.getTotal(), orders.getIn_progress(), orders.getExpired()));
        TotalProgressExpiredCount reservations = value(new ReservationRepository(app).getTotalProgressExpiredCount());
        assertEquals(Arrays.asList(2, 1, 1), Arrays.asList(reservations.getTotal(), reservations.getIn_progress(), reservations.getExpired()));
    }

    @Test
    public void reservationContractIsItsNumberOrTheTextNull() {
        ReservationRepository reservations = new ReservationRepository(app);
        assertEquals("CT-2024-005", value(reservations.getReservationContractLiveData(10)).getContract());
        // Reservation 11's contract id 0 has no matching row, and the lookup yields the text
        // "null" rather than a null reference.
        assertEquals("null", value(reservations.getReservationContractLiveData(11)).getContract());
    }

    @Test
    public void faceListsNarrowWithASearch() {
        OrderRepository orders = new OrderRepository(app);
        // Order 20 has faces 40 and 41, so its live list holds two rows.
        assertEquals(2, value(orders.getPanelFacesAndPanelLiveData(20)).size());
        // The search text matches the face status, so "initial" narrows order 20 to face 41 on
        // panel face 102.
        List<OrderFacePanelAndPanel> initial = orders.getPanelFacesAndPanelListSearch(20, "initial");
        assertEquals(1, initial.size());
        assertEquals(102, initial.get(0).getFace_id());
        // the live search keeps to its order: order 21 has no face, though order 20 has an "initial" one
        assertTrue(value(orders.getPanelFacesAndPanelList(21, "initial")).isEmpty());

        ReservationRepository reservations = new ReservationRepository(app);
        assertEquals(2, value(reservations.getReservationPanelFaceAndPanelFaces(10)).size());
        // The search also matches the face id: "102" finds one of reservation 10's two faces.
        // "Oran" finds nothing, since the only panel is in Alger.
        List<ReservationPanelFaceAndPanelFaces> found = reservations.getReservationPanelFacesAndPanelListSearch(10, "102");
        assertEquals(1, found.size());
        assertEquals(102, found.get(0).getFace_id());
        assertTrue(reservations.getReservationPanelFacesAndPanelListSearch(10, "Oran").isEmpty());
    }

    /**
     * Room's LiveData runs its query only while observed. The no-op observer starts it, and the
     * wait holds until a first value arrives.
     */
    private static <T> T value(LiveData<T> liveData) {
        liveData.observeForever(v -> { });
        waitFor("live data", () -> liveData.getValue() != null);
        return liveData.getValue();
    }
}
