/*
 * Declares the Room data access contract for the CONTRACT table: insert-or-replace, reads, update
 * and deletes, with ContractDAO_Impl supplying the SQL and transaction handling behind each
 * method.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.Contract;

import java.util.List;

@Dao
public interface ContractDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Contract contract);

    // R
    @Query("SELECT * FROM CONTRACT")
    List<Contract> getAll();

    /**
     * Returns null when no row has this ID.
     */
    @Query("SELECT * FROM CONTRACT WHERE ID = :ID")
    Contract get(int ID);

    // U
    @Update
    void update(Contract contract);

    // D
    @Delete
    void delete(Contract contract);

    @Query("DELETE FROM CONTRACT WHERE ID = :ID")
    void delete(int ID);

    /**
     * Removes every contract row in one statement.
     */
    @Query("DELETE FROM CONTRACT")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM CONTRACT WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
