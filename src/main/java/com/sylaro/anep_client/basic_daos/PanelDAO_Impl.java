/*
 * Implements the PanelDAO operations on the PANEL table through a RoomDatabase, turning Panel
 * objects into the nine columns ID, TYPE, TTYPE, FORMAT, CITY, COMMUNE, ADDRESS, LATITUDE and
 * LONGITUDE and back. The constructor builds an insertion adapter, a deletion adapter and two
 * shared delete statements; the public methods run them on the database passed in. Every write
 * checks it is not inside a suspending transaction, wraps its one statement in a transaction that
 * is marked successful only after the statement succeeds, and ends it in finally so a failure
 * rolls back. Reads go through a RoomSQLiteQuery and Cursor that are always closed and released in
 * finally.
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

import com.sylaro.anep_client.basic_db.Panel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelDAO_Impl implements PanelDAO {
  /**
   * The database shared by all adapters and statements here; every transaction below is begun and
   * ended on it.
   */
  private final RoomDatabase __db;

  /**
   * PanelDAO has no update method, so only an insertion adapter and a deletion adapter are kept.
   */
  private final EntityInsertionAdapter<Panel> __insertionAdapterOfPanel;

  private final EntityDeletionOrUpdateAdapter<Panel> __deletionAdapterOfPanel;

  /**
   * Shared statements are compiled once, lent out by acquire and must be handed back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanel = new EntityInsertionAdapter<Panel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a Panel clashing with an existing key or unique constraint
        // replaces that row instead of raising an error.
        return "INSERT OR REPLACE INTO `PANEL` (`ID`,`TYPE`,`TTYPE`,`FORMAT`,`CITY`,`COMMUNE`,`ADDRESS`,`LATITUDE`,`LONGITUDE`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Panel value) {
        stmt.bindLong(1, value.getID());
        // TYPE, TTYPE, FORMAT and CITY are bound as integers through bindLong; they have no null
        // check because they are read through int getters.
        stmt.bindLong(2, value.getTYPE());
        stmt.bindLong(3, value.getTTYPE());
        stmt.bindLong(4, value.getFORMAT());
        stmt.bindLong(5, value.getCITY());
        // COMMUNE and ADDRESS may be null and are then stored as SQL NULL through bindNull.
        if (value.getCOMMUNE() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCOMMUNE());
        }
        if (value.getADDRESS() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getADDRESS());
        }
        // Latitude and longitude are stored as floating-point values and read back with getDouble.
        stmt.bindDouble(8, value.getLATITUDE());
        stmt.bindDouble(9, value.getLONGITUDE());
      }
    };
    this.__deletionAdapterOfPanel = new EntityDeletionOrUpdateAdapter<Panel>(__db) {
      @Override
      public String createQuery() {
        // Only the ID is bound, so a Panel whose other fields differ from the stored row still
        // deletes it.
        return "DELETE FROM `PANEL` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Panel value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Panel panel) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanel.insert(panel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Panel panel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the ID and runs the DELETE; an ID with no row deletes nothing and raises no
      // error.
      __deletionAdapterOfPanel.handle(panel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction; releasing it in finally after
    // endTransaction returns it even when the delete throws.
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
    // No arguments are bound; one statement removes every PANEL row inside its own transaction.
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
  public List<Panel> getAll() {
    final String _sql = "SELECT * FROM PANEL";
    // Zero arguments, since the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All nine column positions are resolved by name once before the loop; a missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TTYPE");
      final int _cursorIndexOfFORMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMAT");
      final int _cursorIndexOfCITY = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
      final int _cursorIndexOfCOMMUNE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      // Sized from the cursor's row count; an empty table returns an empty list rather than null.
      final List<Panel> _result = new ArrayList<Panel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Panel _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpTYPE;
        _tmpTYPE = _cursor.getInt(_cursorIndexOfTYPE);
        final int _tmpTTYPE;
        _tmpTTYPE = _cursor.getInt(_cursorIndexOfTTYPE);
        final int _tmpFORMAT;
        _tmpFORMAT = _cursor.getInt(_cursorIndexOfFORMAT);
        final int _tmpCITY;
        _tmpCITY = _cursor.getInt(_cursorIndexOfCITY);
        final String _tmpCOMMUNE;
        _tmpCOMMUNE = _cursor.getString(_cursorIndexOfCOMMUNE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        // The constructor takes the values in table column order, so adding or reordering a column
        // means changing both this call and the bind order above.
        _item = new Panel(_tmpID,_tmpTYPE,_tmpTTYPE,_tmpFORMAT,_tmpCITY,_tmpCOMMUNE,_tmpADDRESS,_tmpLATITUDE,_tmpLONGITUDE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Panel get(final int ID) {
    final String _sql = "SELECT * FROM PANEL WHERE ID = ?";
    // One argument slot for the ID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
      final int _cursorIndexOfTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TTYPE");
      final int _cursorIndexOfFORMAT = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMAT");
      final int _cursorIndexOfCITY = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY");
      final int _cursorIndexOfCOMMUNE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final Panel _result;
      // Only the first matching row is used; with no row the result is null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpTYPE;
        _tmpTYPE = _cursor.getInt(_cursorIndexOfTYPE);
        final int _tmpTTYPE;
        _tmpTTYPE = _cursor.getInt(_cursorIndexOfTTYPE);
        final int _tmpFORMAT;
        _tmpFORMAT = _cursor.getInt(_cursorIndexOfFORMAT);
        final int _tmpCITY;
        _tmpCITY = _cursor.getInt(_cursorIndexOfCITY);
        final String _tmpCOMMUNE;
        _tmpCOMMUNE = _cursor.getString(_cursorIndexOfCOMMUNE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        _result = new Panel(_tmpID,_tmpTYPE,_tmpTTYPE,_tmpFORMAT,_tmpCITY,_tmpCOMMUNE,_tmpADDRESS,_tmpLATITUDE,_tmpLONGITUDE);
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
    // Builds one placeholder per list element: for [5, 9, 12] the SQL becomes DELETE FROM PANEL
    // WHERE ID NOT IN (?,?,?), with 5, 9 and 12 bound at positions 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PANEL WHERE ID NOT IN (");
    // Calling with an empty list yields NOT IN (), which SQLite treats as true for every row, so
    // the whole table is cleared.
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element binds SQL NULL, which makes NOT IN evaluate to NULL or false for every row,
      // so nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction, so a failure there leaves PANEL
    // unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
