/*
 * Implements ContractDAO over a RoomDatabase. The constructor builds one insertion, one deletion
 * and one update adapter plus two shared delete statements. Each write method runs its statement
 * inside its own transaction, which commits only if execution returns normally. The read methods
 * acquire a pooled RoomSQLiteQuery, walk a Cursor, and map the ID and DOC_REF columns into
 * Contract objects, closing the cursor and releasing the query in finally. deleteNotInIDList
 * builds its SQL on each call, because the number of placeholders depends on the list size.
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

import com.sylaro.anep_client.basic_db.Contract;

import java.util.ArrayList;
import java.util.List;

public final class ContractDAO_Impl implements ContractDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contract> __insertionAdapterOfContract;

  private final EntityDeletionOrUpdateAdapter<Contract> __deletionAdapterOfContract;

  private final EntityDeletionOrUpdateAdapter<Contract> __updateAdapterOfContract;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The adapters and shared statements are created once here and reused by every call on this DAO.
   */
  public ContractDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContract = new EntityInsertionAdapter<Contract>(__db) {
      @Override
      public String createQuery() {
        // Binding order must match the column list: index 1 takes ID and index 2 takes DOC_REF.
        // REPLACE means a row whose key conflicts is removed and the new row is written.
        return "INSERT OR REPLACE INTO `CONTRACT` (`ID`,`DOC_REF`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contract value) {
        stmt.bindLong(1, value.getID());
        // A null DOC_REF is bound as SQL NULL instead of being passed to bindString.
        if (value.getDOC_REF() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDOC_REF());
        }
      }
    };
    this.__deletionAdapterOfContract = new EntityDeletionOrUpdateAdapter<Contract>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CONTRACT` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contract value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfContract = new EntityDeletionOrUpdateAdapter<Contract>(__db) {
      @Override
      public String createQuery() {
        // ID appears both in SET and in WHERE, so the row is found by its current ID and rewritten
        // with that same ID. When no row matches, nothing changes.
        return "UPDATE OR ABORT `CONTRACT` SET `ID` = ?,`DOC_REF` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contract value) {
        stmt.bindLong(1, value.getID());
        if (value.getDOC_REF() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDOC_REF());
        }
        // The third placeholder is the WHERE ID, bound from the same getID value as placeholder 1.
        stmt.bindLong(3, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTRACT WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CONTRACT";
        return _query;
      }
    };
  }

  @Override
  public void insert(Contract contract) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContract.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction without setTransactionSuccessful rolls it back, so an exception
      // from the adapter leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Contract contract) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfContract.handle(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Contract contract) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContract.handle(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int ID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. It is released in
    // finally, so a later call can reuse it even after a failure.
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
  public List<Contract> getAll() {
    final String _sql = "SELECT * FROM CONTRACT";
    // The query has zero arguments. The pooled query must be released only after the cursor is
    // closed, which the finally block does in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDOCREF = CursorUtil.getColumnIndexOrThrow(_cursor, "DOC_REF");
      // getCount presizes the list to the number of returned rows.
      final List<Contract> _result = new ArrayList<Contract>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Contract _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDOC_REF;
        // A NULL DOC_REF comes back as null from getString.
        _tmpDOC_REF = _cursor.getString(_cursorIndexOfDOCREF);
        _item = new Contract(_tmpID,_tmpDOC_REF);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Contract get(int ID) {
    final String _sql = "SELECT * FROM CONTRACT WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDOCREF = CursorUtil.getColumnIndexOrThrow(_cursor, "DOC_REF");
      final Contract _result;
      // Only the first row is read, and with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDOC_REF;
        _tmpDOC_REF = _cursor.getString(_cursorIndexOfDOCREF);
        _result = new Contract(_tmpID,_tmpDOC_REF);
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
  public void deleteNotInIDList(List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built at runtime. For ids [3, 7] the SQL becomes "DELETE FROM CONTRACT WHERE
    // ID NOT IN (?,?)", with 3 bound to index 1 and 7 to index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CONTRACT WHERE ID NOT IN (");
    // An empty list yields "NOT IN ()", which SQLite treats as true for every row, so all
    // contracts are deleted.
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null element binds NULL. Under SQL NOT IN semantics that makes the condition never true,
      // so no row is deleted.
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
