/*
 * Gives the app one lazily built Room database named "ANEP_CLIENT" and exposes one abstract
 * accessor per DAO. Callers get the instance through getDatabase, then reach each table set
 * through its DAO method. Only the first getDatabase call builds the database, and every later
 * call returns that same object. The builder trades safety for convenience: a schema change with
 * no migration drops the stored data, and queries may run on the main thread.
 */
package com.sylaro.anep_client.Classes;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sylaro.anep_client.basic_daos.ClientDAO;
import com.sylaro.anep_client.basic_daos.CommentDAO;
import com.sylaro.anep_client.basic_daos.ContractDAO;
import com.sylaro.anep_client.basic_daos.OrderDAO;
import com.sylaro.anep_client.basic_daos.OrderPanelFaceDAO;
import com.sylaro.anep_client.basic_daos.PanelCityDAO;
import com.sylaro.anep_client.basic_daos.PanelDAO;
import com.sylaro.anep_client.basic_daos.PanelFaceDAO;
import com.sylaro.anep_client.basic_daos.PanelFormatDAO;
import com.sylaro.anep_client.basic_daos.PanelTTypeDAO;
import com.sylaro.anep_client.basic_daos.PanelTypeDAO;
import com.sylaro.anep_client.basic_daos.RatingDAO;
import com.sylaro.anep_client.basic_daos.ReservationDAO;
import com.sylaro.anep_client.basic_daos.ReservationPanelFaceDAO;
import com.sylaro.anep_client.basic_daos.UserDAO;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {

    /**
     * The field is volatile so that a thread seeing a non-null value in the unlocked first check
     * also sees the fully built database.
     */
    private static volatile RoomDatabase INSTANCE;

    /**
     * This is double-checked locking. The outer check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building a database.
     */
    public static RoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (RoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so that the long-lived instance never holds
                    // onto a passed-in Activity. The destructive fallback drops and recreates the
                    // tables on a version change that has no migration. Main-thread queries stop
                    // Room from throwing when a DAO is called on the UI thread.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            RoomDatabase.class, "ANEP_CLIENT")
                            .fallbackToDestructiveMigration()
                            .addCallback(sRoomDatabaseCallback)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void clearAllTables() {

    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        return null;
    }

    /**
     * The callback only delegates to the base class on each open, so opening the database runs no
     * extra setup.
     */
    private static final Callback sRoomDatabaseCallback =
            new Callback(){

                @Override
                public void onOpen (SupportSQLiteDatabase db){
                    super.onOpen(db);
                }
            };

    /**
     * Room supplies the implementations of these accessors when it builds the database.
     */
    public abstract ClientDAO clientDAO();
    public abstract UserDAO userDAO();
    public abstract ContractDAO contractDAO();
    public abstract ReservationDAO reservationDAO();
    public abstract CommentDAO commentDAO();
    public abstract PanelCityDAO panelCityDAO();
    public abstract PanelTTypeDAO panelTTypeDAO();
    public abstract PanelTypeDAO panelTypeDAO();
    public abstract PanelFaceDAO panelFaceDAO();
    public abstract PanelFormatDAO panelFormatDAO();
    public abstract OrderDAO orderDAO();
    public abstract OrderPanelFaceDAO orderPanelFaceDAO();
    public abstract PanelDAO panelDAO();
    public abstract RatingDAO ratingDAO();
    public abstract ReservationPanelFaceDAO reservationPanelFaceDAO();

}
