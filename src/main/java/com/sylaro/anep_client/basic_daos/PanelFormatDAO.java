/*
 * Declares the PANEL_FORMAT operations: insert-or-replace, read all rows or one by ID, update,
 * delete by object, by ID, every row, or every row whose ID is missing from a given list.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.PanelFormat;

import java.util.List;

@Dao
public interface PanelFormatDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PanelFormat panelFormat);

    // R
    @Query("SELECT * FROM PANEL_FORMAT")
    List<PanelFormat> getAll();

    /**
     * Returns null when no row has this ID.
     */
    @Query("SELECT * FROM PANEL_FORMAT WHERE ID = :ID")
    PanelFormat get(int ID);

    // U
    @Update
    void update(PanelFormat panelFormat);

    // D
    @Delete
    void delete(PanelFormat panelFormat);

    @Query("DELETE FROM PANEL_FORMAT WHERE ID = :ID")
    void delete(int ID);

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM PANEL_FORMAT")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM PANEL_FORMAT WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
