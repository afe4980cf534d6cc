/*
 * Runs the PANEL_TYPES access contract against a RoomDatabase. The constructor prepares three
 * entity adapters and two pooled statements once. Each write method then opens its own
 * transaction, executes one of them and commits. The read methods build a query, map every row by
 * column name into PanelTypes and release the query. The id-list delete assembles its SQL on every
 * call, because the number of placeholders depends on the list.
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

import com.sylaro.anep_client.basic_db.PanelTypes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelTypeDAO_Impl implements PanelTypeDAO {
  private final RoomDatabase __db;

  /**
   * Writes both columns with INSERT OR REPLACE, so inserting an existing ID overwrites that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<PanelTypes> __insertionAdapterOfPanelTypes;

  private final EntityDeletionOrUpdateAdapter<PanelTypes> __deletionAdapterOfPanelTypes;

  /**
   * Rewrites both columns of the row matched by the entity's ID; the ID is bound as both the new
   * value and the key, so it never changes.
   */
  private final EntityDeletionOrUpdateAdapter<PanelTypes> __updateAdapterOfPanelTypes;

  /**
   * Pooled statements for the ID delete and the full delete; each call acquires one and releases
   * it after its transaction ends, so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPanelTypes = new EntityInsertionAdapter<PanelTypes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PANEL_TYPES` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTypes value) {
        stmt.bindLong(1, value.getID());
        // A null description is stored as SQL NULL, since bindString rejects null.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
      }
    };
    this.__deletionAdapterOfPanelTypes = new EntityDeletionOrUpdateAdapter<PanelTypes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PANEL_TYPES` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTypes value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfPanelTypes = new EntityDeletionOrUpdateAdapter<PanelTypes>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and raise an exception; an
        // entity with no matching ID updates nothing.
        return "UPDATE OR ABORT `PANEL_TYPES` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelTypes value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        stmt.bindLong(3, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_TYPES WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_TYPES";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PanelTypes panelTypes) {
    // Room's check that no suspending transaction is open before this blocking write runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanelTypes.insert(panelTypes);
      // Marked successful only after the insert returns; if it throws, endTransaction rolls the
      // change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PanelTypes panelTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPanelTypes.handle(panelTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PanelTypes panelTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPanelTypes.handle(panelTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, or a fresh one if another call holds it; binding replaces the
    // previous call's ID.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the pooled statement is free again even when the delete
      // throws.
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
  public List<PanelTypes> getAll() {
    final String _sql = "SELECT * FROM PANEL_TYPES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a table without ID or DESCRIPTION throws here before any
      // row is read.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      // Sized to the row count so the list does not grow while filling; an empty table returns an
      // empty list, not null.
      final List<PanelTypes> _result = new ArrayList<PanelTypes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PanelTypes _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _item = new PanelTypes(_tmpID,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool, so it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public PanelTypes get(final int ID) {
    final String _sql = "SELECT * FROM PANEL_TYPES WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final PanelTypes _result;
      // Only the first row is read; when no row has this ID the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _result = new PanelTypes(_tmpID,_tmpDESCRIPTION);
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
    // Builds "... NOT IN (?,?)" with one placeholder per element; for [4, 7] the two placeholders
    // are bound to 4 and 7, and every other row is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PANEL_TYPES WHERE ID NOT IN (");
    final int _inputSize = idList.size();
    // An empty list yields "NOT IN ()", which SQLite treats as true for every row, so every row is
    // deleted; very long lists can exceed SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the SQL text changes with the list size, so no pooled statement
    // fits it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null element binds NULL; under SQL rules NOT IN over a list holding NULL is never true,
      // so then no row is deleted.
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
