/*
 * Passes PanelTTypes reads and writes to the DAO from RoomDatabase.getDatabase. Lookups, inserts,
 * updates and bulk deletes run on the calling thread. Both delete overloads hand the DAO call to a
 * new thread and return at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelTTypeDAO;
import com.sylaro.anep_client.basic_db.PanelTTypes;

import java.util.List;

public class PanelTTypeRepository {

    public PanelTTypeDAO dao;
    Application app;

    public PanelTTypeRepository(Application app) {

        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelTTypeDAO();
        this.app = app;
    }

    public void insert(PanelTTypes p) {
        dao.insert(p);
    }

    public List<PanelTTypes> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public PanelTTypes get(int ID) {
        return dao.get(ID);
    }


    /**
     * Returns true when the ID has no stored row or the stored row differs from to_update by
     * equals, and false only for an equal stored copy.
     */
    public boolean needToUpdate(final PanelTTypes to_update) {
        PanelTTypes p=dao.get(to_update.getID());
        if (p!=null) return !p.equals(to_update);
        return true;
    }

    public void delete(final PanelTTypes deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    /**
     * Since this returns before the thread runs, a checkIfNotExists called right after may still
     * report the row as present.
     */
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

    public void update(PanelTTypes panelTTypes) {
        dao.update(panelTTypes);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
