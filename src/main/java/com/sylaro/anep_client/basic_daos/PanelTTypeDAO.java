/*
 * Declares the PANEL_TTYPES operations: insert-or-replace, read all rows or one by ID, update,
 * delete by object, by ID, every row, or every row whose ID is absent from a list.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.PanelTTypes;

import java.util.List;

@Dao
public interface PanelTTypeDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PanelTTypes panelTTypes);

    // R
    @Query("SELECT * FROM PANEL_TTYPES")
    List<PanelTTypes> getAll();

    /**
     * Returns null when no row has this ID.
     */
    @Query("SELECT * FROM PANEL_TTYPES WHERE ID = :ID")
    PanelTTypes get(int ID);

    // U
    @Update
    void update(PanelTTypes panelTTypes);

    // D
    @Delete
    void delete(PanelTTypes panelTTypes);

    @Query("DELETE FROM PANEL_TTYPES WHERE ID = :ID")
    void delete(int ID);

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM PANEL_TTYPES")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM PANEL_TTYPES WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
