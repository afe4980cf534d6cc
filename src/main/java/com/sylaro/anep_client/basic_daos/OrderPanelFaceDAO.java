/*
 * Room data access contract for ORDER_PANEL_FACE, the link rows between orders and panel faces.
 * Its ID-list delete is scoped to one order, so the links of other orders survive it.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.OrderPanelFace;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;

import java.util.List;

@Dao
public interface OrderPanelFaceDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OrderPanelFace orderPanelFace);

    // R
    @Query("SELECT * FROM ORDER_PANEL_FACE")
    List<OrderPanelFace> getAll();

    /**
     * Emits the whole table again whenever the table changes.
     */
    @Query("SELECT * FROM ORDER_PANEL_FACE")
    LiveData<List<OrderPanelFace>> getAllLiveData();

    /**
     * Returns every link of the order, or an empty list when it has none.
     */
    @Query("SELECT * FROM ORDER_PANEL_FACE WHERE ORDER_ID_REF = :orderID")
    List<OrderPanelFace> get(int orderID);

    /**
     * Returns the one link for this order and panel face pair, or null when absent.
     */
    @Query("SELECT * FROM ORDER_PANEL_FACE WHERE ORDER_ID_REF = :orderID AND PANEL_FACE_ID_REF = :panelFaceID")
    OrderPanelFace get(int orderID, int panelFaceID);

    // U
    @Update
    void update(OrderPanelFace orderPanelFace);

    // D
    @Delete
    void delete(OrderPanelFace orderPanelFace);

    /**
     * Deletes by the link's own ID, not by order or by panel face.
     */
    @Query("DELETE FROM ORDER_PANEL_FACE WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM ORDER_PANEL_FACE")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM ORDER_PANEL_FACE WHERE ORDER_ID_REF = :orderID AND PANEL_FACE_ID_REF NOT IN (:idList)")
    void deleteNotInIDList(int orderID, List<Integer> idList);

    // Custom queries
    @Query("SELECT PANEL.*, PANEL_FACE.*, ORDER_PANEL_FACE.ORDER_ID_REF, FRAME.MEASURE FROM ORDER_PANEL_FACE " +
            "JOIN PANEL_FACE ON ORDER_PANEL_FACE.PANEL_FACE_ID_REF = PANEL_FACE.ID " +
            "JOIN PANEL ON PANEL_FACE.PANEL_ID_REF = PANEL.ID " +
            "LEFT JOIN ORDER_CAMPAIGN ON PANEL_FACE.ID = ORDER_CAMPAIGN.PANEL_FACE_ID_REF " +
            "LEFT JOIN FRAME ON ORDER_PANEL_FACE.FRAME_ID_REF = FRAME.ID ")
    LiveData<List<OrderReservation>> getAllOrderReservationLiveData();
}
