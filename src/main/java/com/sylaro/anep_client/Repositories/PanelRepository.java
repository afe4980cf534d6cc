/*
 * Passes Panel reads and writes to the panel DAO taken from RoomDatabase.getDatabase. Unlike most
 * sibling repositories it has no update method, so writes go through insert and the deletes. Both
 * delete overloads run on a new thread and return at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelDAO;
import com.sylaro.anep_client.basic_db.Panel;

import java.util.List;

public class PanelRepository {


    public PanelDAO dao;
    Application app;

    public PanelRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelDAO();
        this.app = app;
    }

    public void insert(Panel p) {
        dao.insert(p);
    }

    public List<Panel> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }


    /**
     * Gives true for an ID with no stored panel, or for a stored panel that is not equal to
     * to_update.
     */
    public boolean needToUpdate(final Panel to_update) {
        Panel p=dao.get(to_update.getID());
        if (p!=null) return !p.equals(to_update);
        return true;
    }

    public Panel get(int ID) {
        return dao.get(ID);
    }

    public void delete(final Panel deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    /**
     * Returns before the delete by ID has run.
     */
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

    public void deleteAll() {
        dao.deleteAll();
    }
}
