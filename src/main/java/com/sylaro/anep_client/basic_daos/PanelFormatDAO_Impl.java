/*
 * Implements PanelFormatDAO on a RoomDatabase for the PANEL_FORMAT table, mapping its int ID and
 * string DESCRIPTION columns to PanelFormat objects and back. The constructor builds insert,
 * delete and update adapters and two shared statements. Each write method runs inside its own
 * transaction, which commits only when setTransactionSuccessful is reached before endTransaction.
 * Reads take a pooled query, build one PanelFormat per cursor row, and close the cursor and
 * release the query in finally.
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

import com.sylaro.anep_client.basic_db.PanelFormat;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelFormatDAO_Impl implements PanelFormatDAO {
  /**
   * Database that owns the transactions used by every write method and compiles each statement
   * below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PanelFormat> __insertionAdapterOfPanelFormat;

  private final EntityDeletionOrUpdateAdapter<PanelFormat> __deletionAdapterOfPanelFormat;

  private final EntityDeletionOrUpdateAdapter<PanelFormat> __updateAdapterOfPanelFormat;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelFormatDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanelFormat = new EntityInsertionAdapter<PanelFormat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets insert overwrite a row that clashes on ID or another unique value
        // instead of failing.
        return "INSERT OR REPLACE INTO `PANEL_FORMAT` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFormat value) {
        stmt.bindLong(1, value.getID());
        // A null description is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
      }
    };
    this.__deletionAdapterOfPanelFormat = new EntityDeletionOrUpdateAdapter<PanelFormat>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on ID alone; the DESCRIPTION of the passed object is ignored.
        return "DELETE FROM `PANEL_FORMAT` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFormat value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfPanelFormat = new EntityDeletionOrUpdateAdapter<PanelFormat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement on a constraint violation; an ID with no row makes the
        // update change nothing.
        return "UPDATE OR ABORT `PANEL_FORMAT` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFormat value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        // Parameter 3 is the WHERE ID, bound from the same getter as parameter 1, so update
        // rewrites only DESCRIPTION and cannot move a row to a new ID.
        stmt.bindLong(3, value.getID());
      }
    };
    // Compiled once and reused; acquire before binding and release afterwards so the next caller
    // can take it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_FORMAT WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_FORMAT";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PanelFormat panelFormat) {
    // Throws if called inside a suspending transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanelFormat.insert(panelFormat);
      // Marks the transaction for commit; if the insert throws, this is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PanelFormat panelFormat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPanelFormat.handle(panelFormat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PanelFormat panelFormat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPanelFormat.handle(panelFormat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try but released in finally, so it is handed back even
    // if execution throws.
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
  public List<PanelFormat> getAll() {
    final String _sql = "SELECT * FROM PANEL_FORMAT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so rows are read straight from the cursor; no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      // Indexes are resolved by column name once; a missing column throws instead of yielding
      // wrong data.
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      // Pre-sized to the row count; no rows give an empty list, not null.
      final List<PanelFormat> _result = new ArrayList<PanelFormat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PanelFormat _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _item = new PanelFormat(_tmpID,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PanelFormat get(final int ID) {
    final String _sql = "SELECT * FROM PANEL_FORMAT WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final PanelFormat _result;
      // Only the first row is read; no matching ID returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _result = new PanelFormat(_tmpID,_tmpDESCRIPTION);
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
    // One placeholder is appended per list element, e.g. IDs 4 and 9 give NOT IN (?,?) bound to 4
    // then 9.
    _stringBuilder.append("DELETE FROM PANEL_FORMAT WHERE ID NOT IN (");
    final int _inputSize = idList.size();
    // An empty list gives NOT IN (), which SQLite treats as true for every row, emptying the
    // table.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null element binds SQL NULL, which makes NOT IN NULL for each unlisted ID, so no row is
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
