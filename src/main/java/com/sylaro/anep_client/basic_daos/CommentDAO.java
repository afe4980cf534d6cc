package com.sylaro.anep_client.basic_daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import java.util.List;

/**
 * Comments written on this device get a negative ID and HAS_BEEN_SENT = 0 until the server returns
 * their ID.
 */
@Dao
public interface CommentDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Comment comment);

    // R
    @Query("SELECT * FROM COMMENTS")
    List<Comment> getAll();

    @Query("SELECT * FROM COMMENTS WHERE ID = :ID")
    Comment get(int ID);

    @Query("SELECT * FROM COMMENTS WHERE HAS_BEEN_SENT = 0")
    List<Comment> getAllCommentsHasNotBeenSent();

    /**
     * The lowest negative ID in use, or 0 when there is none.
     */
    @Query("SELECT IFNULL(MIN(ID), 0) FROM COMMENTS WHERE ID < 0")
    int getLastUsedMinusID();

    /**
     * The comments of one panel face of an order, sent ones first. Authors missing from USER give
     * empty names.
     */
    @Query("SELECT C.COMMENT AS comment, IFNULL(U.FIRST_NAME, '') AS user_first_name, IFNULL(U.LAST_NAME, '') AS user_last_name " +
            "FROM COMMENTS C JOIN ORDER_PANEL_FACE OPF ON OPF.COMMENTABLE = C.COMMENTABLE " +
            "LEFT JOIN USER U ON U.ID = C.USER " +
            "WHERE OPF.ORDER_ID = :order_id AND OPF.PANEL_FACE_ID = :panel_face " +
            "ORDER BY C.HAS_BEEN_SENT DESC, ABS(C.ID)")
    LiveData<List<CommentUser>> getCommentUserLiveData(int order_id, int panel_face);

    // U
    @Query("UPDATE COMMENTS SET ID = :new_id, HAS_BEEN_SENT = 1 WHERE ID = :old_id")
    void hasBeenSent(int old_id, int new_id);

    // D
    @Delete
    void delete(Comment comment);

    @Query("DELETE FROM COMMENTS WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM COMMENTS")
    void deleteAll();

    /**
     * Takes the COMMENTABLE ids the server listed. Pending comments are kept.
     */
    @Query("DELETE FROM COMMENTS WHERE COMMENTABLE NOT IN (:commentableList) AND HAS_BEEN_SENT = 1")
    void deleteNotInIDList(List<Integer> commentableList);
}
