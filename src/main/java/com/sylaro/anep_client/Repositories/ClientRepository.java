/*
 * Gives callers one object for reading and writing Client rows through the client DAO obtained
 * from RoomDatabase.getDatabase in the constructor. Inserts, updates, lookups and the bulk deletes
 * run on the calling thread. Both delete overloads start a new thread and return at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.ClientDAO;
import com.sylaro.anep_client.basic_db.Client;

import java.util.List;

public class ClientRepository {

    public ClientDAO dao;
    Application app;

    public ClientRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.clientDAO();
        this.app = app;
    }

    public void insert(Client inserted) {
        dao.insert(inserted);
    }

    public List<Client> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public Client get(int ID) {
        return dao.get(ID);
    }

    /**
     * Returns true when no row has this ID or the stored row is not equal to to_update, so a
     * missing row and a changed row both count as needing an update.
     */
    public boolean needToUpdate(final Client to_update) {
        Client c = get(to_update.getID());
        if (c != null) return !c.equals(to_update);
        return true;
    }

    /**
     * Returns before the DAO call runs, so a get made right after may still find the row.
     */
    public void delete(final Client deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    public void delete(final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(id);
            }
        }).start();

    }


    public void update(Client c) {
        dao.update(c);
    }

    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

}
