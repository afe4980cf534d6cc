package com.sylaro.anep_client.Repositories;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.sylaro.anep_client.Classes.RoomDatabase;
import com.sylaro.anep_client.basic_daos.CommentDAO;
import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import java.util.List;

public class CommentRepository {

    public CommentDAO dao;
    Application app;

    public CommentRepository(Application app) {
        RoomDatabase db = RoomDatabase.getDatabase(app);
        dao = db.commentDAO();
        this.app = app;
    }

    public void insert(Comment to_insert) {
        dao.insert(to_insert);
    }

    /**
     * Runs on a new thread and returns at once, so to_insert has no ID yet when this call returns.
     * The ID is always -1 or below: a value of -4 from the DAO becomes -5, and anything above -1
     * is replaced with -1. The threads take their turn, so each reads the ID the one before used.
     */
    public void insertPending(final Comment to_insert){
        new Thread(() -> {
            synchronized (CommentRepository.class) {
                int next_ID = getLastUsedMinusID();
                if (next_ID >-1)next_ID = -1;
                to_insert.setID(next_ID);
                dao.insert(to_insert);
            }
        }).start();
    }


    public List<Comment> getAll() {
        return dao.getAll();
    }

    public List<Comment> getAllCommentsHasNotBeenSent(){
        return dao.getAllCommentsHasNotBeenSent();
    }

    public boolean needToUpdate(final Comment to_update) {
        Comment c=get(to_update.getID());
        if (c!=null) return !c.equals(to_update);
        return true;
    }


    public boolean checkIfNotExists(int ID) {
        return dao.get(ID) == null;
    }

    public Comment get(int ID) {
        return dao.get(ID);
    }

    public void delete(final Comment deleted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(deleted);
            }
        }).start();

    }

    /**
     * Both delete overloads return before the row is gone.
     */
    public void delete(final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(id);
            }
        }).start();

    }

    /**
     * Room LiveData, so observers get a new list whenever the comment rows change.
     */
    public LiveData<List<CommentUser>> getCommentUserLiveData(int order_id,int panel_face){
        return dao.getCommentUserLiveData(order_id,panel_face);
    }

    public void deleteNotInIDList(List<Integer> list) {
        dao.deleteNotInIDList(list);
    }

    /**
     * Passes this comment's current ID together with new_id to the DAO.
     */
    public void hasBeenSent(Comment c,int new_id){
        dao.hasBeenSent(c.getID(),new_id);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * Returns one below the DAO's value, so -4 becomes -5.
     */
    public int getLastUsedMinusID() {
        return dao.getLastUsedMinusID()-1;
    }
}
