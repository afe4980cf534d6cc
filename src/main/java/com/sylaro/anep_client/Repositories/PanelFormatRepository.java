/*
 * Passes PanelFormat reads and writes to the DAO taken from RoomDatabase.getDatabase. Calls run on
 * the calling thread, apart from the two delete overloads, which start their own thread and return
 * at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelFormatDAO;
import com.sylaro.anep_client.basic_db.PanelFormat;

import java.util.List;

public class PanelFormatRepository {


    public PanelFormatDAO dao;
    Application app;

    public PanelFormatRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelFormatDAO();
        this.app = app;
    }

    public void insert(PanelFormat p) {
        dao.insert(p);
    }

    public List<PanelFormat> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public PanelFormat get(int ID) {
        return dao.get(ID);
    }


    /**
     * Reads the stored row by the ID of to_update and returns false only when such a row exists
     * and equals to_update, so an unknown ID always gives true.
     */
    public boolean needToUpdate(final PanelFormat to_update) {
        PanelFormat p=dao.get(to_update.getID());
        if (p!=null) return !p.equals(to_update);
        return true;
    }

    /**
     * The caller gets no signal when the thread's delete is done, so a read right after may still
     * see the row.
     */
    public void delete(final PanelFormat deleted) {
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

    public void update(PanelFormat panelFormat) {
        dao.update(panelFormat);
    }

    public void deleteNotInIDList(List<Integer> list){
        dao.deleteNotInIDList(list);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
