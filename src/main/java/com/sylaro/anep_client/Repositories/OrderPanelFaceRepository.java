/*
 * Reads and writes OrderPanelFace rows through the DAO taken from RoomDatabase.getDatabase; each
 * row is addressed by an order ID paired with a panel face ID. Lookups, inserts, updates and bulk
 * deletes run on the calling thread. Both delete overloads start a new thread and return at once.
 * Two getters hand back LiveData, one of raw rows and one of OrderReservation results.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.OrderPanelFaceDAO;
import com.sylaro.anep_client.basic_db.OrderPanelFace;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;

import java.util.List;

public class OrderPanelFaceRepository {

    public OrderPanelFaceDAO dao;
    Application app;

    public OrderPanelFaceRepository(Application app) {

        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.orderPanelFaceDAO();
        this.app = app;
    }

    public void insert(OrderPanelFace op) {
        dao.insert(op);
    }

    /**
     * Looks up the stored row by both key parts; a missing row, or one that differs from to_update
     * by equals, gives true.
     */
    public boolean needToUpdate(OrderPanelFace to_update){
        OrderPanelFace opf = dao.get(to_update.getORDER_ID(),to_update.getPANEL_FACE_ID());
        if (opf!=null)return !opf.equals(to_update);
        return true;
    }

    public List<OrderPanelFace> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int order_id,int panel_face_id) {
        return dao.get(order_id, panel_face_id) == null;
    }

    public List<OrderPanelFace> get(int order_id) {
        return dao.get(order_id);
    }

    public void delete(final OrderPanelFace op) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(op);
            }
        }).start();

    }

    /**
     * Passes only the order ID to the DAO, with no panel face ID.
     */
    public void delete(final int order_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(order_id);
            }
        }).start();

    }


    public void update(OrderPanelFace op) {
        dao.update(op);
    }

    /**
     * Passes order_id along with the list, unlike the single-argument deleteNotInIDList in the
     * other repositories.
     */
    public void deleteNotInIDList(int order_id, List<Integer> list) {
        dao.deleteNotInIDList(order_id, list);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public LiveData<List<OrderPanelFace>> getAllLiveData(){
        return dao.getAllLiveData();
    }

    public LiveData<List<OrderReservation>> getAllOrderReservationsLiveData(){
        return dao.getAllOrderReservationLiveData();
    }

}
