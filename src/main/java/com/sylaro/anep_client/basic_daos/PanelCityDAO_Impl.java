/*
 * Implements the PanelCityDAO operations on the PANEL_CITY table through a RoomDatabase, moving
 * PanelCity objects to and from its ID, DESCRIPTION and CODE columns. The constructor prepares one
 * Room adapter per entity-level write and one shared statement per fixed delete, and the public
 * methods only run them. Every write first checks it is not inside a suspending transaction, then
 * opens a transaction, marks it successful only after the statement has run, and ends it in a
 * finally block, so a thrown exception rolls the change back. Reads acquire a RoomSQLiteQuery,
 * walk a Cursor, and close and release both in finally.
 */
package com.sylaro.anep_client.basic_daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylaro.anep_client.basic_db.PanelCity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelCityDAO_Impl implements PanelCityDAO {
  /**
   * The database that owns every adapter and statement below; all transactions in this class are
   * opened and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole PanelCity with INSERT OR REPLACE, so a row that clashes with an existing key or
   * unique constraint replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<PanelCity> __insertionAdapterOfPanelCity;

  /**
   * Deletes by ID alone; the description and code of the passed object play no part in which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<PanelCity> __deletionAdapterOfPanelCity;

  /**
   * Rewrites all three columns of the row whose ID matches; with UPDATE OR ABORT a constraint
   * clash aborts the statement.
   */
  private final EntityDeletionOrUpdateAdapter<PanelCity> __updateAdapterOfPanelCity;

  /**
   * Shared statements are compiled once and lent out by acquire; each caller must hand them back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelCityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanelCity = new EntityInsertionAdapter<PanelCity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PANEL_CITY` (`ID`,`DESCRIPTION`,`CODE`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelCity value) {
        stmt.bindLong(1, value.getID());
        // DESCRIPTION and CODE may be null, so they go through bindNull and are stored as SQL
        // NULL.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        if (value.getCODE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCODE());
        }
      }
    };
    this.__deletionAdapterOfPanelCity = new EntityDeletionOrUpdateAdapter<PanelCity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PANEL_CITY` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelCity value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfPanelCity = new EntityDeletionOrUpdateAdapter<PanelCity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PANEL_CITY` SET `ID` = ?,`DESCRIPTION` = ?,`CODE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelCity value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        if (value.getCODE() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCODE());
        }
        // Position 4 is the WHERE key and comes from the same getID as position 1, so the ID
        // itself never changes and an object whose ID has no row updates nothing.
        stmt.bindLong(4, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_CITY WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_CITY";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PanelCity panelCity) {
    // Throws if called from inside a Room suspending transaction, before any transaction is begun
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanelCity.insert(panelCity);
      // Without this mark endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PanelCity panelCity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's ID into the DELETE; a missing ID simply deletes no row.
      __deletionAdapterOfPanelCity.handle(panelCity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PanelCity panelCity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPanelCity.handle(panelCity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // The ID is bound before the transaction opens; release sits in finally after endTransaction
    // so the statement is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound; the one statement clears every row of PANEL_CITY.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PanelCity> getAll() {
    final String _sql = "SELECT * FROM PANEL_CITY";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an exception is thrown
      // if the result lacks any of them.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      // Presized to the row count so the list does not grow while filling.
      final List<PanelCity> _result = new ArrayList<PanelCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PanelCity _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpCODE;
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        // Each row becomes one PanelCity built from the three column values; an empty table yields
        // an empty list, not null.
        _item = new PanelCity(_tmpID,_tmpDESCRIPTION,_tmpCODE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PanelCity get(final int ID) {
    final String _sql = "SELECT * FROM PANEL_CITY WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final PanelCity _result;
      // Only the first row is read; when no row has this ID the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpCODE;
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        _result = new PanelCity(_tmpID,_tmpDESCRIPTION,_tmpCODE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteNotInIDList(final List<Integer> list) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per element: for the list [3, 7] the SQL becomes
    // DELETE FROM PANEL_CITY WHERE ID NOT IN (?,?), with 3 bound at 1 and 7 at 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PANEL_CITY WHERE ID NOT IN (");
    final int _inputSize = list.size();
    // An empty list gives NOT IN (), which SQLite accepts and treats as true for every row, so all
    // rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element binds SQL NULL, and under SQL's three-valued logic ID NOT IN (..., NULL) is
      // never true, so such a call deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction opens only after the SQL is compiled and every value bound, so a failure
    // there leaves the table as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
