/*
 * Wraps the order DAO from RoomDatabase.getDatabase. It covers plain Order rows plus several
 * joined results: ReservationContract, OrderFacePanelAndPanel, OrderReservation and
 * TotalProgressExpiredCount. Methods that return LiveData hand the DAO's result straight to the
 * caller. The others return their value or finish their write on the calling thread. The exception
 * is the two delete overloads, which start a new thread and return at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.OrderDAO;
import com.sylaro.anep_client.basic_db.Order;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.List;

public class OrderRepository {

    public OrderDAO dao;
    Application app;

    public OrderRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.orderDAO();
        this.app = app;
    }

    public void insert(Order o) {
        dao.insert(o);
    }

    public List<Order> getAll() {
        return dao.getAll();
    }

    /**
     * Despite its name this returns ReservationContract results, not Order rows; getAll gives the
     * plain orders.
     */
    public LiveData<List<ReservationContract>> getAllLiveData() {
        return dao.getAllLiveData();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    /**
     * Gives true when no order has this ID or the stored order is not equal to to_update.
     */
    public boolean needToUpdate(final Order to_update) {
        Order o = dao.get(to_update.getID());
        if (o != null) return !o.equals(to_update);
        return true;
    }

    public Order get(int ID) {
        return dao.get(ID);
    }

    public void delete(final Order deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    public void delete(final int deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    public void update(Order o) {
        dao.update(o);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount(){
        return dao.getTotalProgressExpiredCount();
    }

    public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelLiveData(int order_id){
        return dao.getPanelFacesAndPanelLiveData(order_id);
    }

    /**
     * Returns LiveData even though the name says List; getPanelFacesAndPanelListSearch takes the
     * same arguments and returns a plain List instead.
     */
    public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelList(int order_id,String search){
        return dao.getPanelFacesAndPanelList(order_id,search);
    }

    public List<OrderFacePanelAndPanel> getPanelFacesAndPanelListSearch(int order_id,String search){
        return dao.getPanelFacesAndPanelListSearch(order_id,search);
    }

    /**
     * Narrows the query to one face of the order; getPanelFacesAndPanel below takes the same two
     * IDs and returns the value itself instead of LiveData.
     */
    public LiveData<OrderFacePanelAndPanel> getPanelFacesAndPanelLiveData(int order_id,int face_id){
        return dao.getPanelFacesAndPanelLiveData(order_id, face_id);
    }

    public OrderFacePanelAndPanel getPanelFacesAndPanel(int order_id,int face_id){
        return dao.getPanelFacesAndPanel(order_id, face_id);
    }

    public LiveData<OrderReservation> getOrderReservationLiveData(int order_id){
        return dao.getOrderReservationLiveData(order_id);
    }
}
