/*
 * Routes every Contract read and write through the contract DAO taken from
 * RoomDatabase.getDatabase when the repository is built. Most calls run the DAO on the calling
 * thread. The two delete overloads hand the DAO call to a new thread and return at once.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.ContractDAO;
import com.sylaro.anep_client.basic_db.Contract;

import java.util.List;

public class ContractRepository {
    public ContractDAO dao;
    Application app;

    public ContractRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.contractDAO();
        this.app = app;
    }

    public void insert(Contract c) {
        dao.insert(c);
    }

    public List<Contract> getAll() {
        return dao.getAll();
    }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }


    /**
     * Gives true for an ID with no stored row, and for a stored row that equals reports as
     * different; it gives false only when the stored copy equals to_update.
     */
    public boolean needToUpdate(final Contract to_update) {
        Contract c=get(to_update.getID());
        if (c!=null) return !c.equals(to_update);
        return true;
    }

    public void delete(final Contract deleted) {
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


    public Contract get(int ID) {
        return dao.get(ID);
    }

    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    public void update(Contract c) {
        dao.update(c);
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
