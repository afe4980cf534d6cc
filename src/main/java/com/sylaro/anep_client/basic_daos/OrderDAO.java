/*
 * Room data access contract for the ORDER table, which is quoted with backticks because ORDER is
 * an SQL keyword. It also holds join queries that tie orders to panels, panel faces and frames
 * through ORDER_PANEL_FACE. Methods returning LiveData are re-run by Room whenever the tables they
 * read change. Methods with plain return types run once on the calling thread.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.Order;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

@Dao
public interface OrderDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Order order);

    // R
    @Query("SELECT * FROM `ORDER`")
    List<Order> getAll();

    /**
     * Rows of ORDER are mapped onto ReservationContract and emitted with the newest START_TIME
     * first.
     */
    @Query("SELECT * FROM `ORDER` ORDER BY START_TIME DESC")
    LiveData<List<ReservationContract>> getAllLiveData();

    @Query("SELECT * FROM `ORDER` WHERE ID = :ID")
    Order get(int ID);

    // U
    @Update
    void update(Order order);

    // D
    @Delete
    void delete(Order order);

    @Query("DELETE FROM `ORDER` WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM `ORDER`")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM `ORDER` WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);

    // --------------------- Custom Queries from here ----------------------
    @Query("SELECT * FROM PANEL " +
            "JOIN PANEL_FACE ON PANEL.ID = PANEL_FACE.PANEL_ID_REF " +
            "JOIN ORDER_PANEL_FACE ON PANEL_FACE.ID = ORDER_PANEL_FACE.PANEL_FACE_ID_REF " +
            "LEFT JOIN FRAME ON FRAME.ID = ORDER_PANEL_FACE.FRAME_ID_REF " +
            "WHERE ORDER_PANEL_FACE.ORDER_ID_REF = :orderID " +
            "AND CODCOM LIKE '%'||:search||'%'")
    LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelList(int orderID, String search);

    /**
     * Uses the same joins as the search variant but without the CODCOM filter, sorted by ADDRESS.
     * The LEFT JOIN keeps panel faces that have no frame.
     */
    @Query("SELECT * FROM PANEL " +
            "JOIN PANEL_FACE ON PANEL.ID = PANEL_FACE.PANEL_ID_REF " +
            "JOIN ORDER_PANEL_FACE ON PANEL_FACE.ID = ORDER_PANEL_FACE.PANEL_FACE_ID_REF " +
            "LEFT JOIN FRAME ON FRAME.ID = ORDER_PANEL_FACE.FRAME_ID_REF " +
            "WHERE ORDER_PANEL_FACE.ORDER_ID_REF = :orderID " +
            "ORDER BY ADDRESS")
    LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelLiveData(int orderID);

    /**
     * Performs a substring match. An empty filter matches every non-null CODCOM, while a null
     * filter makes the concatenation NULL so nothing matches. This query joins no FRAME and
     * returns a one-shot list.
     */
    @Query("SELECT * FROM PANEL " +
            "JOIN PANEL_FACE ON PANEL.ID = PANEL_FACE.PANEL_ID_REF " +
            "JOIN ORDER_PANEL_FACE ON PANEL_FACE.ID = ORDER_PANEL_FACE.PANEL_FACE_ID_REF " +
            "WHERE ORDER_PANEL_FACE.ORDER_ID_REF = :orderID " +
            "AND CODCOM LIKE '%'||:filter||'%'")
    List<OrderFacePanelAndPanel> getPanelFacesAndPanelListSearch(int orderID, String filter);

    /**
     * Restricts results to faces with FACE_ID_REF = 1. If several rows match, only the first is
     * emitted.
     */
    @Query("SELECT * FROM PANEL " +
            "JOIN PANEL_FACE ON PANEL.ID = PANEL_FACE.PANEL_ID_REF " +
            "JOIN ORDER_PANEL_FACE ON PANEL_FACE.ID = ORDER_PANEL_FACE.PANEL_FACE_ID_REF " +
            "WHERE ORDER_PANEL_FACE.ORDER_ID_REF = :orderID AND PANEL_FACE.PANEL_ID_REF = :panelID AND PANEL_FACE.FACE_ID_REF = 1")
    LiveData<OrderFacePanelAndPanel> getPanelFacesAndPanelLiveData(int orderID, int panelID);

    /**
     * Has no order condition, so the row may come from any order that links this panel face.
     * Returns null when there is none.
     */
    @Query("SELECT * FROM PANEL " +
            "JOIN PANEL_FACE ON PANEL.ID = PANEL_FACE.PANEL_ID_REF " +
            "JOIN ORDER_PANEL_FACE ON PANEL_FACE.ID = ORDER_PANEL_FACE.PANEL_FACE_ID_REF " +
            "WHERE PANEL_FACE.PANEL_ID_REF = :panelID AND PANEL_FACE.FACE_ID_REF = :faceID")
    OrderFacePanelAndPanel getPanelFacesAndPanel(int panelID, int faceID);

    /**
     * Status 4 falls in neither sum. For example, statuses 2, 4 and 5 give progress 1 and expired
     * 1. On an empty table both sums are NULL.
     */
    @Query("SELECT SUM(CASE WHEN TIME_STATUS_ID_REF > 4 THEN 1 ELSE 0 END) AS progress, SUM(CASE WHEN TIME_STATUS_ID_REF < 4 THEN 1 ELSE 0 END) AS expired FROM `ORDER`")
    LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount();

    /**
     * Emits null when the order has no panel face.
     */
    @Query("SELECT `ORDER`.ID AS order_id, `ORDER`.STATUS AS status, COUNT(*) AS panel_face_count, `ORDER`.RESERVATION AS reservation, " +
            "`ORDER`.DESCRIPTION AS description, `ORDER`.CODE AS number, `ORDER`.DATE_START AS starting_date, `ORDER`.DATE_END AS ending_date " +
            "FROM ORDER_PANEL_FACE " +
            "JOIN `ORDER` ON ORDER_PANEL_FACE.ORDER_ID_REF = `ORDER`.ID " +
            "WHERE `ORDER`.ID = :orderID " +
            "GROUP BY ORDER_PANEL_FACE.ORDER_ID_REF")
    LiveData<OrderReservation> getOrderReservationLiveData(int orderID);

}
