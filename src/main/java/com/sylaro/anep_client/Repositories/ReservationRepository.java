/*
 * Gives access to reservation rows and to joined reservation and panel face results through
 * ReservationDAO. Methods returning plain objects or lists block the caller until the DAO answers.
 * The LiveData methods hand back the DAO's observable results for UI observers. The two delete
 * methods start a background thread and return immediately, while insert, update and the bulk
 * deletes run on the calling thread. needToUpdate reuses get to compare the stored reservation
 * with an incoming one.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.ReservationDAO;
import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

public class ReservationRepository {

    public ReservationDAO dao;
    Application app;

    public ReservationRepository(Application application){
        RoomDatabase db = RoomDatabase.getDatabase(application);
        dao = db.reservationDAO();
        app = application;
    }

    public void insert (Reservation inserted) { dao.insert(inserted); }

    public List<Reservation> getAll(){ return dao.getAll(); }

    public LiveData<List<ReservationContract>> getAllLiveData() { return dao.getAllLiveData(); }

    /**
     * True when get finds nothing for this ID, meaning the reservation has not been stored yet.
     */
    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    /**
     * Yields true when the reservation is missing (get returns null) or when its stored copy is
     * not equal to to_update. It yields false only when an equal row is already stored.
     */
    public boolean needToUpdate(Reservation to_update) {

        Reservation reservation = get(to_update.getID());

        if(reservation != null) { return !reservation.equals(to_update); }
        else { return true; }
    }

    public Reservation get(int ID) { return dao.get(ID); }

    public LiveData<Reservation> getLiveData(int ID) { return dao.getLiveData(ID); }

    public LiveData<ReservationContract> getReservationContractLiveData(int reservation_id) { return dao.getReservationContractLiveData(reservation_id); }

    /**
     * Fire-and-forget: nothing waits for the thread, so the caller cannot tell when the row is
     * gone. A failure in the DAO surfaces only on that thread.
     */
    public void delete(Reservation deleted) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        });
        thread.start();

    }

    /**
     * Same threading as the delete above, but the row is chosen by its ID instead of an entity
     * instance.
     */
    public void delete(int deleted) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        });
        thread.start();

    }

    public void deleteNotInIDList(List<Integer> IDs){ dao.deleteNotInIDList(IDs); }

    public void update(Reservation reservation) { dao.update(reservation); }

    public void deleteAll(){ dao.deleteAll();}

    public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount() { return dao.getTotalProgressExpiredCount(); }

    public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFaceAndPanelFaces (int reservation_id) { return dao.getReservationPanelFacesAndPanel(reservation_id); }

    /**
     * Observable form of the search; the list is redelivered to observers when the DAO's LiveData
     * emits.
     */
    public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFaceAndPanelFacesList (int reservation_id, String search) { return dao.getReservationPanelFacesAndPanelList(reservation_id,search); }

    /**
     * Blocking counterpart of the LiveData search above, taking the same reservation id and search
     * text and returning the list directly.
     */
    public List<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelListSearch(int reservation_id, String search) { return dao.getReservationPanelFacesAndPanelListSearch(reservation_id,search); }

    public LiveData<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelLiveData(int reservation_id, int panel_face_id) {return dao.getReservationPanelFacesAndPanelLiveData(reservation_id,panel_face_id); }

    /**
     * Single-pair lookup that blocks the caller, unlike the LiveData variant above.
     */
    public ReservationPanelFaceAndPanelFaces getReservationPanelFaceAndPanelFace(int reservation_id, int panel_face_id) { return dao.getReservationPanelFacesAndPanel(reservation_id,panel_face_id); }

}
