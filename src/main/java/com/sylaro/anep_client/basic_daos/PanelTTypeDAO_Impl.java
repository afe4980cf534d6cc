/*
 * Implements PanelTTypeDAO on a RoomDatabase for the PANEL_TTYPES table, turning its int ID and
 * string DESCRIPTION columns into PanelTTypes objects and back. The constructor prepares insert,
 * delete and update adapters plus two shared statements. Each write method runs inside its own
 * transaction, which commits only if setTransactionSuccessful runs before endTransaction. Reads
 * take a pooled query, build a PanelTTypes per cursor row, and close the cursor and release the
 * query in finally.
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

import com.sylaro.anep_client.basic_db.PanelTTypes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelTTypeDAO_Impl implements PanelTTypeDAO {
  /**
   * Database that supplies the transactions for every write method and compiles all statements
   * here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PanelTTypes> __insertionAdapterOfPanelTTypes;

  private final EntityDeletionOrUpdateAdapter<PanelTTypes> __deletionAdapterOfPanelTTypes;

  private final EntityDeletionOrUpdateAdapter<PanelTTypes> __updateAdapterOfPanelTTypes;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelTTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanelTTypes = new EntityInsertionAdapter<PanelTTypes>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert overwrite any row that clashes on ID or another unique value
        // rather than failing.
        return "INSERT OR REPLACE INTO `PANEL_TTYPES` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTTypes value) {
        stmt.bindLong(1, value.getID());
        // Null descriptions are bound as SQL NULL instead of being handed to bindString.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
      }
    };
    this.__deletionAdapterOfPanelTTypes = new EntityDeletionOrUpdateAdapter<PanelTTypes>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID only; the passed object's DESCRIPTION does not affect which row goes.
        return "DELETE FROM `PANEL_TTYPES` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTTypes value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfPanelTTypes = new EntityDeletionOrUpdateAdapter<PanelTTypes>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes the statement on a constraint violation; an unmatched ID makes it change
        // nothing.
        return "UPDATE OR ABORT `PANEL_TTYPES` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTTypes value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        // The WHERE parameter repeats the object's ID, so update changes only DESCRIPTION of the
        // row with that ID and never renumbers it.
        stmt.bindLong(3, value.getID());
      }
    };
    // Compiled once and shared; callers acquire it, bind, execute and release it in finally.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_TTYPES WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_TTYPES";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PanelTTypes panelTTypes) {
    // Throws if called within a suspending transaction, since this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanelTTypes.insert(panelTTypes);
      // Reached only when the insert succeeded; otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PanelTTypes panelTTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPanelTTypes.handle(panelTTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PanelTTypes panelTTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPanelTTypes.handle(panelTTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try and released in finally, so a failed delete still hands the
    // statement back.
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
  public List<PanelTTypes> getAll() {
    final String _sql = "SELECT * FROM PANEL_TTYPES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read directly; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // Column indexes are fetched by name once; a missing column throws rather than reading wrong
      // data.
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<PanelTTypes> _result = new ArrayList<PanelTTypes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PanelTTypes _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _item = new PanelTTypes(_tmpID,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PanelTTypes get(final int ID) {
    final String _sql = "SELECT * FROM PANEL_TTYPES WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final PanelTTypes _result;
      // Only the first row is used; no row with this ID returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _result = new PanelTTypes(_tmpID,_tmpDESCRIPTION);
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
  public void deleteNotInIDList(final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders match the list size, e.g. three IDs give NOT IN (?,?,?).
    _stringBuilder.append("DELETE FROM PANEL_TTYPES WHERE ID NOT IN (");
    final int _inputSize = idList.size();
    // An empty list gives NOT IN (), which SQLite evaluates as true for every row, so the whole
    // table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null element binds SQL NULL, making NOT IN NULL for every unlisted ID, so no row is
      // deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
