/*
 * Declares the Room access contract for the RATING table, including upload bookkeeping: unsent
 * ratings are listed by their flag, and hasBeenSent swaps a rating's local ID for the server's and
 * sets the flag in one statement.
 */
package com.sylaro.anep_client.basic_daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sylaro.anep_client.basic_db.Rating;

import java.util.List;

/**
 * Ratings written on this device get a negative ID and HAS_BEEN_SENT = 0 until the server returns
 * their ID.
 */
@Dao
public interface RatingDAO {
    // C
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Rating rating);

    // R
    @Query("SELECT * FROM RATING")
    List<Rating> getAll();

    @Query("SELECT * FROM RATING WHERE ID = :ID")
    Rating get(int ID);

    /**
     * MIN(ID) is the most negative local ID once any exist; on an empty table SQL yields NULL.
     */
    @Query("SELECT MIN(ID) FROM RATING")
    int getLastUsedMinusID();

    @Query("SELECT * FROM RATING WHERE HAS_BEEN_SENT = 0")
    List<Rating> getAllRatesHasNotBeenSent();

    // U
    @Query("UPDATE RATING SET ID = :newID, HAS_BEEN_SENT = 1 WHERE ID = :rating_id")
    void hasBeenSent(int rating_id, int newID);

    // D
    @Delete
    void delete(Rating rating);

    @Query("DELETE FROM RATING WHERE ID = :ID")
    void delete(int ID);

    @Query("DELETE FROM RATING")
    void deleteAll();

    @Query("DELETE FROM RATING WHERE ID NOT IN (:IDlist)")
    void deleteNotInIDList(List<Integer> IDlist);
}
