/*
 * Declares the Room operations on the PANEL table: insert with replace on conflict, delete by
 * object or ID, clear, read all or one, and drop rows whose ID is missing from a given list.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sylaro.anep_client.basic_db.Panel;

import java.util.List;

@Dao
public interface PanelDAO {

    /**
     * A row clashing with an existing key or unique constraint is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Panel panel);

    @Delete
    void delete(Panel panel);

    @Query("DELETE FROM PANEL WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM PANEL")
    void deleteAll();

    @Query("SELECT * FROM PANEL")
    List<Panel> getAll();

    @Query("SELECT * FROM PANEL WHERE ID = :ID")
    Panel get(int ID);

    /**
     * Keeps only the rows whose ID appears in the list; every other PANEL row is deleted.
     */
    @Query("DELETE FROM PANEL WHERE ID NOT IN (:list)")
    void deleteNotInIDList(List<Integer> list);
}
