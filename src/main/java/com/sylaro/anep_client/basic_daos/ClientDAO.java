/*
 * Declares Room operations on the CLIENT table, keyed by ID. Inserting an existing ID replaces
 * that row, and get returns null when no row matches. deleteNotInIDList removes every client whose
 * ID is missing from the given list, leaving only the listed ones.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.Client;

import java.util.List;

@Dao
public interface ClientDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Client client);

    // R
    @Query("SELECT * FROM CLIENT")
    List<Client> getAll();

    @Query("SELECT * FROM CLIENT WHERE ID = :ID")
    Client get(int ID);

    // U
    @Update
    void update(Client client);

    // D
    @Delete
    void delete(Client client);

    @Query("DELETE FROM CLIENT WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM CLIENT")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM CLIENT WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
