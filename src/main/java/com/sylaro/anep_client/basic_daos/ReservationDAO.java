/*
 * Room declarations for the RESERVATION table and for query results read from RESERVATION_CONTRACT
 * and RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT. Writes replace on conflict. Reads come in
 * two forms: plain calls that return a value directly, and LiveData variants that Room refreshes
 * when the queried tables change. One aggregate query reports total, completed and expired
 * reservations.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

@Dao
public interface ReservationDAO {
    /*
    * Inserciones
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Reservation reservation);

    /*
    * Actualizaciones
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Reservation reservation);

    /*
    * Borrados
     */
    @Delete
    void delete(Reservation reservation);
    @Query("DELETE FROM RESERVATION WHERE ID = :ID")
    void delete(int ID);
    @Query("DELETE FROM RESERVATION")
    void deleteAll();
    /**
     * Removes every reservation whose ID is absent from the list, so passing the full set of IDs
     * to keep prunes all other rows.
     */
    @Query("DELETE FROM RESERVATION WHERE ID NOT IN (:IDlist)")
    void deleteNotInIDList(List<Integer> IDlist);

    /*
    * Consultas
     */
    //No LiveData
    @Query("SELECT * FROM RESERVATION")
    List<Reservation> getAll();
    @Query("SELECT * FROM RESERVATION WHERE ID = :ID")
    Reservation get(int ID);

    //LiveData
    @Query("SELECT * FROM RESERVATION WHERE ID = :ID")
    LiveData<Reservation> getLiveData(int ID);
    @Query("SELECT * FROM RESERVATION_CONTRACT WHERE ID = :ID")
    LiveData<ReservationContract> getReservationContractLiveData(int ID);
    @Query("SELECT * FROM RESERVATION_CONTRACT")
    LiveData<List<ReservationContract>> getAllLiveData();

    @Query("SELECT * FROM RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT WHERE RESERVATION_ID = :reservationId")
    LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFacesAndPanel(int reservationId);

    @Query("SELECT * FROM RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT WHERE RESERVATION_ID = :reservationId AND PANEL_FACE_ID = :panelFaceId")
    LiveData<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelLiveData(int reservationId, int panelFaceId);

    @Query("SELECT * FROM RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT WHERE RESERVATION_ID = :reservationId AND PANEL_FACE_ID = :panelFaceId")
    ReservationPanelFaceAndPanelFaces getReservationPanelFacesAndPanel(int reservationId, int panelFaceId);


    /**
     * The caller supplies the whole LIKE pattern, wildcards included; the plain-list variant below
     * runs the same query without LiveData.
     */
    @Query("SELECT * FROM RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT WHERE RESERVATION_ID = :reservationId AND PANEL_FACE_ID LIKE :search")
    LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFacesAndPanelList(int reservationId, String search);

    @Query("SELECT * FROM RESERVATION_PANEL_FACE_AND_PANEL_FACES_CONTRACT WHERE RESERVATION_ID = :reservationId AND PANEL_FACE_ID LIKE :search")
    List<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelListSearch(int reservationId, String search);


    /**
     * count_total counts all reservations, and count_done counts those with PROGRESS = 1.
     * count_expired counts those whose EXPIRE_DATE is before today's date, whose PROGRESS is not
     * 1, and whose ID appears in RESERVATION_PANEL_FACE. For example, with three reservations, one
     * done and one overdue with panel faces, the result is 3, 1, 1.
     */
    @Query("SELECT COUNT(*) count_total, SUM(CASE WHEN PROGRESS = 1 THEN 1 ELSE 0 END) count_done, SUM(CASE WHEN EXPIRE_DATE < DATE('now') AND PROGRESS <> 1 AND ID IN (SELECT DISTINCT RESERVATION_ID FROM RESERVATION_PANEL_FACE) THEN 1 ELSE 0 END) count_expired FROM RESERVATION")
    LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount();
}
