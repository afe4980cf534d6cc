/*
 * Wraps the rating DAO from RoomDatabase.getDatabase for Rating rows, including rows that
 * insertPending stores with an ID of -1 or below. insertPending takes its ID from
 * getLastUsedMinusID before inserting. Both delete overloads start a new thread; every other
 * method runs on the calling thread.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.RatingDAO;
import com.sylaro.anep_client.basic_db.Rating;

import java.util.List;

public class RatingRepository {

    public RatingDAO dao;
    Application app;

    public RatingRepository(Application app) {

        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.ratingDAO();
        this.app = app;
    }

    public void insert(Rating p) {
        dao.insert(p);
    }

    /**
     * Picks the ID from getLastUsedMinusID, then inserts on the calling thread. A DAO value of -4
     * gives -5, 0 gives -1, and 5 gives 4, which is above -1 and so becomes -1.
     */
    public void insertPending(Rating p){
        int next_id = getLastUsedMinusID();
        if (next_id >-1)next_id = -1;
        p.setID(next_id);
        dao.insert(p);
    }

    public boolean needToUpdate(final Rating to_update) {
        Rating r=dao.get(to_update.getID());
        if (r!=null) return !r.equals(to_update);
        return true;
    }

    public List<Rating> getAll() {
        return dao.getAll();
    }

    public List<Rating> getAllRatesHasNotBeenSent(){
        return dao.getAllRatesHasNotBeenSent();
    }


    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public Rating get(int ID) {
        return dao.get(ID);
    }

    public void delete(final Rating deleted) {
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

    public void deleteNotInIDList(List<Integer> list){
        dao.deleteNotInIDList(list);
    }

    /**
     * Passes the rating's current ID together with new_id to the DAO.
     */
    public void hasBeenSent(Rating r,int new_id){
        dao.hasBeenSent(r.getID(),new_id);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Subtracts one from the DAO's value with no range check; insertPending then clamps the result
     * to at most -1.
     */
    public int getLastUsedMinusID() {
        return dao.getLastUsedMinusID()-1;
    }
}
