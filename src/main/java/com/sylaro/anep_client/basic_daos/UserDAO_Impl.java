/*
 * Room-generated implementation of UserDAO over the USER table, keyed by ID. Entity writes go
 * through three adapters built in the constructor: insert with OR REPLACE, delete by ID, and
 * update with OR ABORT. The by-ID and delete-all operations use shared statements that are reused
 * across calls, while deleteNotInIDList compiles fresh SQL for each list size. Each write asserts
 * it is not in a suspending transaction and runs in its own transaction, which commits only if the
 * statement returns normally. Reads map each cursor row to a User through the four-argument
 * constructor and close the cursor and release the pooled query in finally.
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

import com.sylaro.anep_client.basic_db.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDAO_Impl implements UserDAO {
  /**
   * Source of every statement and of the transaction each write runs in.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A null USERNAME, FIRST_NAME or LAST_NAME is stored as SQL NULL, while ID is a primitive and
    // is always bound; with OR REPLACE, inserting an existing ID overwrites that user's row.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `USER` (`ID`,`USERNAME`,`FIRST_NAME`,`LAST_NAME`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getID());
        if (value.getUSERNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUSERNAME());
        }
        if (value.getFIRST_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFIRST_NAME());
        }
        if (value.getLAST_NAME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLAST_NAME());
        }
      }
    };
    // Matches only on ID, so the other fields of the User passed in play no part in the delete.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `USER` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getID());
      }
    };
    // ID is bound both as the new value (parameter 1) and as the key (parameter 5), so an update
    // cannot change a user's ID; with OR ABORT, a constraint failure throws and rolls back instead
    // of replacing rows.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `USER` SET `ID` = ?,`USERNAME` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getID());
        if (value.getUSERNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUSERNAME());
        }
        if (value.getFIRST_NAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFIRST_NAME());
        }
        if (value.getLAST_NAME() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLAST_NAME());
        }
        stmt.bindLong(5, value.getID());
      }
    };
    // Backs delete(int); its one placeholder takes the user ID.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM USER WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM USER";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row count from handle is discarded, so deleting a user that is not stored silently does
   * nothing.
   */
  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An ID with no matching row updates nothing and raises no error.
   */
  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is bound before the transaction and released in finally after it ends, so even a
   * failing delete returns it for reuse.
   */
  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Rows come back in SQLite's order because the query has no ORDER BY; column indices are
   * resolved once, so a renamed column throws rather than being misread.
   */
  @Override
  public List<User> getAll() {
    final String _sql = "SELECT * FROM USER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
      final int _cursorIndexOfFIRSTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLASTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpUSERNAME;
        // getString returns null for a NULL column, and that null passes straight into the User.
        _tmpUSERNAME = _cursor.getString(_cursorIndexOfUSERNAME);
        final String _tmpFIRST_NAME;
        _tmpFIRST_NAME = _cursor.getString(_cursorIndexOfFIRSTNAME);
        final String _tmpLAST_NAME;
        _tmpLAST_NAME = _cursor.getString(_cursorIndexOfLASTNAME);
        _item = new User(_tmpID,_tmpUSERNAME,_tmpFIRST_NAME,_tmpLAST_NAME);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the first row, since ID is the key; returns null when no user has that ID.
   */
  @Override
  public User get(final int ID) {
    final String _sql = "SELECT * FROM USER WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "USERNAME");
      final int _cursorIndexOfFIRSTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLASTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final User _result;
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpUSERNAME;
        _tmpUSERNAME = _cursor.getString(_cursorIndexOfUSERNAME);
        final String _tmpFIRST_NAME;
        _tmpFIRST_NAME = _cursor.getString(_cursorIndexOfFIRSTNAME);
        final String _tmpLAST_NAME;
        _tmpLAST_NAME = _cursor.getString(_cursorIndexOfLASTNAME);
        _result = new User(_tmpID,_tmpUSERNAME,_tmpFIRST_NAME,_tmpLAST_NAME);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Keeps only the listed users: with [3, 7] the SQL becomes ID NOT IN (?,?), binding 3 and 7, so
   * every other user is deleted. An empty list gives NOT IN (), which is true for every row and
   * empties USER.
   */
  @Override
  public void deleteNotInIDList(final List<Integer> idList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM USER WHERE ID NOT IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idList) {
      // A null element binds SQL NULL, and NOT IN over a list containing NULL is never true, so in
      // that case nothing is deleted.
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
