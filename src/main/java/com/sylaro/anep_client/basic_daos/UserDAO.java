/*
 * Room DAO contract for the USER table. Room generates the implementation from these annotations,
 * so the query text and the REPLACE insert policy here decide which SQL runs.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.User;

import java.util.List;

@Dao
public interface UserDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    // R
    @Query("SELECT * FROM USER")
    List<User> getAll();

    /**
     * Returns null when no user has the given ID.
     */
    @Query("SELECT * FROM USER WHERE ID = :ID")
    User get(int ID);

    // U
    @Update
    void update(User user);

    // D
    @Delete
    void delete(User user);

    @Query("DELETE FROM USER WHERE ID = :ID")
    void delete(int ID);

    /**
     * Removes every user row.
     */
    @Query("DELETE FROM USER")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM USER WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
