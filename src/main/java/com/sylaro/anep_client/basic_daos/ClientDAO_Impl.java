/*
 * Implements ClientDAO on a RoomDatabase. Writes use insertion, deletion and update adapters or
 * shared prepared statements, all built once in the constructor, and each write runs inside its
 * own transaction. Reads run a pooled query and map each cursor row to a Client. Pooled statements
 * and queries are released in finally blocks so they can be reused. Every method first asserts
 * that it is not called inside a suspending transaction.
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

import com.sylaro.anep_client.basic_db.Client;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ClientDAO_Impl implements ClientDAO {
  private final RoomDatabase __db;

  /**
   * Its SQL is INSERT OR REPLACE, so inserting a Client whose ID already exists replaces the
   * stored row.
   */
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  private final EntityDeletionOrUpdateAdapter<Client> __deletionAdapterOfClient;

  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ClientDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CLIENT` (`ID`,`CODE`,`NAME`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getID());
        // A null CODE or NAME is bound as SQL NULL, because bindString is only used for non-null
        // text.
        if (value.getCODE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCODE());
        }
        if (value.getNAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNAME());
        }
      }
    };
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on ID alone, so CODE and NAME of the passed Client do not matter.
        return "DELETE FROM `CLIENT` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The ID is bound twice, as the new value and in the WHERE clause, so the row is rewritten
        // under the same ID. If no row has that ID, nothing changes. A constraint violation aborts
        // the statement.
        return "UPDATE OR ABORT `CLIENT` SET `ID` = ?,`CODE` = ?,`NAME` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getID());
        if (value.getCODE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCODE());
        }
        if (value.getNAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNAME());
        }
        stmt.bindLong(4, value.getID());
      }
    };
    // Compiled once and shared between calls; acquire hands it out and release returns it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CLIENT WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CLIENT";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Client client) {
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful ran. An exception in insert skips
    // that call, so the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClient.insert(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and is returned in the finally
    // block even if the delete throws.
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
  public List<Client> getAll() {
    final String _sql = "SELECT * FROM CLIENT";
    // Takes a pooled query with zero bind arguments; the finally block releases it together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the CLIENT table lacks one of
      // these columns.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      // Presized to the row count so the list does not grow while rows are added.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Client _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCODE;
        // getString returns null for a NULL column, so CODE and NAME can come back null.
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        final String _tmpNAME;
        _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
        // Client's constructor takes the name before the code.
        _item = new Client(_tmpID,_tmpNAME,_tmpCODE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Client get(final int ID) {
    final String _sql = "SELECT * FROM CLIENT WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final Client _result;
      // Only the first matching row is read. No match gives null, not an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCODE;
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        final String _tmpNAME;
        _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
        _result = new Client(_tmpID,_tmpNAME,_tmpCODE);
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
    _stringBuilder.append("DELETE FROM CLIENT WHERE ID NOT IN (");
    // E.g. idList [4, 7, 9] builds "DELETE FROM CLIENT WHERE ID NOT IN (?,?,?)".
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the number of placeholders follows the list size, so it
    // cannot use a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null entry is bound as NULL. Under SQL's NOT IN rules, a NULL in the list makes the
      // condition never true, so no row is deleted.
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
