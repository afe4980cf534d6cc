/*
 * Declares the Room access contract for the PANEL_TYPES table: insert overwrites a row with the
 * same key, reads fetch every row or one by ID, and deletes remove one entity, one ID, every row,
 * or every row whose ID is missing from a given list.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.PanelTypes;

import java.util.List;

@Dao
public interface PanelTypeDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PanelTypes panelTypes);

    // R
    @Query("SELECT * FROM PANEL_TYPES")
    List<PanelTypes> getAll();

    /**
     * The implementation returns null when no row has this ID.
     */
    @Query("SELECT * FROM PANEL_TYPES WHERE ID = :ID")
    PanelTypes get(int ID);

    // U
    @Update
    void update(PanelTypes panelTypes);

    // D
    @Delete
    void delete(PanelTypes panelTypes);

    @Query("DELETE FROM PANEL_TYPES WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM PANEL_TYPES")
    void deleteAll();

    // Delete not listed on idList
    @Query("DELETE FROM PANEL_TYPES WHERE ID NOT IN (:idList)")
    void deleteNotInIDList(List<Integer> idList);
}
