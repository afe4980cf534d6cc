/*
 * Implements PanelFaceDAO on a RoomDatabase for the PANEL_FACE table, turning its three int
 * columns ID, PANEL and NUMBER into PanelFace objects and back. The constructor prepares insert,
 * delete and update adapters and two shared statements. Each write method runs one of them inside
 * its own transaction, which commits only if setTransactionSuccessful is reached before
 * endTransaction. Reads take a pooled query, copy cursor rows into new PanelFace objects, and
 * close the cursor and release the query in finally. Every method first asserts that it is not
 * running inside a suspending transaction.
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

import com.sylaro.anep_client.basic_db.PanelFace;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PanelFaceDAO_Impl implements PanelFaceDAO {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transaction
   * calls and compiles the dynamic statement in deleteNotInIDList.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PanelFace> __insertionAdapterOfPanelFace;

  private final EntityDeletionOrUpdateAdapter<PanelFace> __deletionAdapterOfPanelFace;

  private final EntityDeletionOrUpdateAdapter<PanelFace> __updateAdapterOfPanelFace;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PanelFaceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a PanelFace whose ID, or any other unique value, already exists removes the
    // old row and writes this one, so insert also overwrites.
    this.__insertionAdapterOfPanelFace = new EntityInsertionAdapter<PanelFace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PANEL_FACE` (`ID`,`PANEL`,`NUMBER`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFace value) {
        // Parameter positions 1 to 3 follow the column order in the INSERT text; changing one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getPANEL());
        stmt.bindLong(3, value.getNUMBER());
      }
    };
    // Deletion matches on ID alone, so the PANEL and NUMBER values of the passed object play no
    // part.
    this.__deletionAdapterOfPanelFace = new EntityDeletionOrUpdateAdapter<PanelFace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PANEL_FACE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFace value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfPanelFace = new EntityDeletionOrUpdateAdapter<PanelFace>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes this statement on a constraint violation; an ID that matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `PANEL_FACE` SET `ID` = ?,`PANEL` = ?,`NUMBER` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PanelFace value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getPANEL());
        stmt.bindLong(3, value.getNUMBER());
        // The same ID fills both SET and WHERE, so update can never change a row's ID; it rewrites
        // PANEL and NUMBER of the row that already has that ID.
        stmt.bindLong(4, value.getID());
      }
    };
    // Shared statements are compiled once and reused; each caller must acquire one before binding
    // and release it afterwards.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_FACE WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PANEL_FACE";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PanelFace panelFace) {
    // Throws if called from within a suspending transaction, so this blocking call is kept off
    // that path.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPanelFace.insert(panelFace);
      // Reached only if the insert did not throw; endTransaction then commits, and without this
      // call it rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PanelFace panelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPanelFace.handle(panelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PanelFace panelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPanelFace.handle(panelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even when execution fails.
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
  public List<PanelFace> getAll() {
    final String _sql = "SELECT * FROM PANEL_FACE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read directly rather than copied first; no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPANEL = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL");
      final int _cursorIndexOfNUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<PanelFace> _result = new ArrayList<PanelFace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PanelFace _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpPANEL;
        _tmpPANEL = _cursor.getInt(_cursorIndexOfPANEL);
        final int _tmpNUMBER;
        _tmpNUMBER = _cursor.getInt(_cursorIndexOfNUMBER);
        _item = new PanelFace(_tmpID,_tmpPANEL,_tmpNUMBER);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PanelFace get(final int ID) {
    final String _sql = "SELECT * FROM PANEL_FACE WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPANEL = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL");
      final int _cursorIndexOfNUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER");
      final PanelFace _result;
      // Only the first matching row is read; when no row has this ID the method returns null, so
      // callers must check.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpPANEL;
        _tmpPANEL = _cursor.getInt(_cursorIndexOfPANEL);
        final int _tmpNUMBER;
        _tmpNUMBER = _cursor.getInt(_cursorIndexOfNUMBER);
        _result = new PanelFace(_tmpID,_tmpPANEL,_tmpNUMBER);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time with one placeholder per element, e.g. a list of 3 IDs
    // gives NOT IN (?,?,?).
    _stringBuilder.append("DELETE FROM PANEL_FACE WHERE ID NOT IN (");
    final int _inputSize = list.size();
    // An empty list gives NOT IN (), which SQLite evaluates as true for every row, so every row is
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element is bound as SQL NULL; NOT IN is then NULL rather than true for each ID not
      // otherwise listed, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Parameters are bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
