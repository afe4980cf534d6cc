/*
 * Room declarations for the RESERVATION_PANEL_FACE table, whose rows are tied to a reservation
 * through the RESERVATION column. Inserts and updates replace on conflict, and reads filter by
 * reservation, by reservation and panel face, or return every row.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.ReservationPanelFace;

import java.util.List;

@Dao
public interface ReservationPanelFaceDAO {
    /*
     * Inserciones
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReservationPanelFace reservationPanelFace);

    /*
     * Actualizaciones
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ReservationPanelFace reservationPanelFace);

    /*
     * Borrados
     */
    @Delete
    void delete(ReservationPanelFace reservationPanelFace);
    @Query("DELETE FROM RESERVATION_PANEL_FACE WHERE ID = :ID")
    void delete(int ID);
    @Query("DELETE FROM RESERVATION_PANEL_FACE")
    void deleteAll();
    /**
     * Pruning is limited to one reservation: rows of that reservation missing from the list are
     * deleted, while rows of other reservations are untouched.
     */
    @Query("DELETE FROM RESERVATION_PANEL_FACE WHERE ID NOT IN (:IDlist) AND RESERVATION = :reservation")
    void deleteNotInIDList(int reservation, List<Integer> IDlist);

    /*
     * Consultas
     */
    @Query("SELECT * FROM RESERVATION_PANEL_FACE")
    List<ReservationPanelFace> get();

    @Query("SELECT * FROM RESERVATION_PANEL_FACE WHERE RESERVATION = :reservation")
    List<ReservationPanelFace> get(int reservation);

    /**
     * Returns a single object, so when several rows share the same reservation and panel face,
     * only one of them comes back.
     */
    @Query("SELECT * FROM RESERVATION_PANEL_FACE WHERE RESERVATION = :reservation AND PANEL_FACE = :panelFace")
    ReservationPanelFace get(int reservation, int panelFace);
}
