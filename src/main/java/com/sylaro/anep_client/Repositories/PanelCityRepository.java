/*
 * Routes PanelCity reads and writes through the DAO taken from RoomDatabase.getDatabase. Every
 * method here, the deletes included, calls the DAO on the caller's thread, so each call returns
 * only after its DAO call does.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.PanelCityDAO;
import com.sylaro.anep_client.basic_db.PanelCity;

import java.util.List;

public class PanelCityRepository {

    public PanelCityDAO dao;
    Application app;

    public PanelCityRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.panelCityDAO();
        this.app = app;
    }

    public void insert(PanelCity p) {
        dao.insert(p);
    }

    public boolean needToUpdate(final PanelCity to_update) {
        PanelCity p= dao.get(to_update.getID());
        if (p!=null) return !p.equals(to_update);
        return true;
    }

    public List<PanelCity> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public PanelCity get(int ID) {
        return dao.get(ID);
    }

    /**
     * Unlike the delete methods of the other repositories, this starts no thread; the delete runs
     * before the method returns.
     */
    public void delete(final PanelCity deleted) {
        dao.delete(deleted);
    }

    public void delete(final int deleted) {
        dao.delete(deleted);
    }

    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    public void update(PanelCity panelCity) {
        dao.update(panelCity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
