/*
 * Wraps UserDAO for user rows keyed by ID. Reads and writes run on the caller's thread, except the
 * two deletes, which start their own thread. needToUpdate compares a stored user with an incoming
 * one.
 */
package com.sylaro.anep_client.Repositories;

import android.app.Application;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.UserDAO;
import com.sylaro.anep_client.basic_db.User;

import java.util.List;

public class UserRepository {

    public UserDAO dao;
    Application app;

    public UserRepository(Application application){
        RoomDatabase db = RoomDatabase.getDatabase(application);
        dao = db.userDAO();
        app = application;
    }

    public void insert (User inserted) { dao.insert(inserted); }

    public List<User> getAll() { return dao.getAll(); }

    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public User get (int ID) { return dao.get(ID); }

    /**
     * Gives true when no user has this ID or when the stored user is not equal to to_update. It
     * gives false only for an equal stored row.
     */
    public boolean needToUpdate(User to_update) {

        User user = dao.get(to_update.getID());

        if(user != null) { return !user.equals(to_update); }
        else { return true; }

    }

    public void delete(User deleted) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        });
        thread.start();

    }

    /**
     * Runs on a new thread and returns before the row is removed; there is no completion signal.
     */
    public void delete(int ID) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(ID);
            }
        });
        thread.start();

    }

    public void deleteNotInIDList(List<Integer> IDs){ dao.deleteNotInIDList(IDs); }

    public void update(User user) { dao.update(user); }

    public void deleteAll(){ dao.deleteAll();}

}
