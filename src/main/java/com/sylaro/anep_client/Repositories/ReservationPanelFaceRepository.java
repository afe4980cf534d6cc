/*
 * Wraps the DAO for link rows between a reservation and a panel face, each row found by the pair
 * of a reservation id and a panel face id. The DAO comes from RoomDatabase.getDatabase for the
 * given application. Reads, inserts, updates and bulk deletes run synchronously on the caller's
 * thread. The two delete methods start their own thread and return at once. checkIfNotExists and
 * needToUpdate both look up the stored row by the id pair before deciding.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.ReservationPanelFaceDAO;
import com.sylaro.anep_client.basic_db.ReservationPanelFace;

import java.util.List;

public class ReservationPanelFaceRepository {

    public ReservationPanelFaceDAO dao;
    Application app;

    public ReservationPanelFaceRepository(Application application){
        RoomDatabase db = RoomDatabase.getDatabase(application);
        dao = db.reservationPanelFaceDAO();
        app = application;
    }

    public void insert (ReservationPanelFace inserted) { dao.insert(inserted); }

    public List<ReservationPanelFace> getAll(){ return dao.get(); }

    /**
     * True only when the DAO finds no row for this exact reservation and panel face pair.
     */
    public boolean checkIfNotExists(int reservation_id, int panel_face_id) { return dao.get(reservation_id,panel_face_id) == null; }

    /**
     * Returns true when no row exists for the pair, or when the stored row is not equal to
     * to_update as judged by ReservationPanelFace.equals. It returns false only for an equal
     * stored row, so callers can skip rewriting unchanged data.
     */
    public boolean needToUpdate(ReservationPanelFace to_update) {

        ReservationPanelFace reservationPanelFace = dao.get(to_update.getRESERVATION_ID(),to_update.getPANEL_FACE_ID());

        if(reservationPanelFace != null) { return !reservationPanelFace.equals(to_update); }
        else { return true; }
    }

    public List<ReservationPanelFace> get(int reservation_id) { return dao.get(reservation_id); }

    public void delete(ReservationPanelFace deleted) {
        // The deletion runs on a new thread with no join or callback, so a read made right after
        // this call may still see the row.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        });
        thread.start();

    }

    public void delete(int deleted) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        });
        thread.start();
    }

    public void deleteNotInIDList(int reservation_id, List<Integer> panel_face_ids){ dao.deleteNotInIDList(reservation_id,panel_face_ids); }

    public void update(ReservationPanelFace reservationPanelFace) { dao.update(reservationPanelFace); }

    public void deleteAll(){ dao.deleteAll();}

}
