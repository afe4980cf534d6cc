/*
 * Routes PanelTypes reads and writes through the DAO taken from RoomDatabase.getDatabase.
 * Everything runs on the caller's thread except the two delete overloads, which each start a
 * thread and return before the DAO call finishes.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelTypeDAO;
import com.sylaro.anep_client.basic_db.PanelTypes;

import java.util.List;

public class PanelTypeRepository {

    public PanelTypeDAO dao;
    Application app;

    public PanelTypeRepository(Application app) {

        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelTypeDAO();
        this.app = app;
    }

    public void insert(PanelTypes p) {
        dao.insert(p);
    }

    public List<PanelTypes> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public PanelTypes get(int ID) {
        return dao.get(ID);
    }


    /**
     * A missing row counts as needing an update, and so does a stored row that equals says differs
     * from to_update.
     */
    public boolean needToUpdate(final PanelTypes to_update) {
        PanelTypes p=dao.get(to_update.getID());
        if (p!=null) return !p.equals(to_update);
        return true;
    }

    /**
     * Deletes started this way have no fixed order among themselves, since each call gets its own
     * thread.
     */
    public void delete(final PanelTypes deleted) {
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

    /**
     * Runs on the calling thread, unlike the single-row deletes above.
     */
    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    public void update(PanelTypes panelTypes) {
        dao.update(panelTypes);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
