/*
 * Declares the Room operations on the PANEL_FACE table: insert replacing on conflict, update,
 * delete by object or ID, clear, read all or one, and delete rows whose ID is not in a given list.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.sylaro.anep_client.basic_db.PanelFace;

import java.util.List;

@Dao
public interface PanelFaceDAO {

    /**
     * Inserting a face whose key or unique value already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PanelFace panelFace);

    /**
     * Room matches the row to change by the entity's primary key; an unknown key changes nothing.
     */
    @Update
    void update(PanelFace panelFace);

    @Delete
    void delete(PanelFace panelFace);

    @Query("DELETE FROM PANEL_FACE WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM PANEL_FACE")
    void deleteAll();

    @Query("SELECT * FROM PANEL_FACE")
    List<PanelFace> getAll();

    @Query("SELECT * FROM PANEL_FACE WHERE ID = :ID")
    PanelFace get(int ID);

    /**
     * Every PANEL_FACE row whose ID is absent from the list is removed.
     */
    @Query("DELETE FROM PANEL_FACE WHERE ID NOT IN (:list)")
    void deleteNotInIDList(List<Integer> list);
}
