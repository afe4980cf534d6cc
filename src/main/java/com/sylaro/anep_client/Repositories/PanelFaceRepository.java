/*
 * Wraps the panel face DAO from RoomDatabase.getDatabase for PanelFace rows. Inserts, updates,
 * lookups and bulk deletes run on the calling thread. Both delete overloads start a new thread and
 * return before the DAO call has run.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelFaceDAO;
import com.sylaro.anep_client.basic_db.PanelFace;

import java.util.List;

public class PanelFaceRepository {
    public PanelFaceDAO dao;
    Application app;

    public PanelFaceRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelFaceDAO();
        this.app = app;
    }

    public void insert(PanelFace c) {
        dao.insert(c);
    }

    /**
     * Reuses get to fetch the stored row; gives true when that row is missing or differs from
     * to_update by equals.
     */
    public boolean needToUpdate(final PanelFace to_update){
        PanelFace pf = get(to_update.getID());
        if (pf!=null) return !pf.equals(to_update);
        return true;
    }

    public List<PanelFace> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }


    public PanelFace get(int ID) {
        return dao.get(ID);
    }

    public void delete(final PanelFace deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    /**
     * Takes an ID rather than an entity; as with the other overload, the caller cannot tell when
     * the delete has finished.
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

    public void update(PanelFace panelFace) {
        dao.update(panelFace);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
