/*
 * Keeps the device's copy of comments in the COMMENTS table through a RoomDatabase. Single-row and
 * bulk writes each run in their own transaction. Reads map cursor rows to Comment, and
 * getCommentUserLiveData returns LiveData that re-runs its join whenever COMMENTS,
 * ORDER_PANEL_FACE or USER change. Several methods serve the pending-comment cycle:
 * getLastUsedMinusID finds the lowest negative ID, getAllCommentsHasNotBeenSent lists what still
 * has to be posted, and hasBeenSent swaps a pending ID for the server's. deleteNotInIDList prunes
 * sent comments against the server's list while leaving pending ones in place.
 */
package com.sylaro.anep_client.basic_daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylaro.anep_client.basic_db.Comment;
import com.sylaro.anep_client.custom_db_queries.CommentUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the COMMENTS table. A comment written on this device has a negative
 * ID and HAS_BEEN_SENT = 0 until hasBeenSent gives it the server's ID.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDAO_Impl implements CommentDAO {
  private final RoomDatabase __db;

  // Its SQL is INSERT OR REPLACE, so inserting a comment with an ID that is already stored
  // overwrites that row.
  private final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

  private final EntityDeletionOrUpdateAdapter<Comment> __deletionAdapterOfComment;

  private final SharedSQLiteStatement __preparedStmtOfHasBeenSent;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `COMMENTS` (`ID`,`USER`,`COMMENTABLE`,`COMMENT`,`HAS_BEEN_SENT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        // USER, COMMENTABLE and HAS_BEEN_SENT are bound as numbers and are never NULL; only
        // COMMENT may be stored as NULL.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getUSER());
        stmt.bindLong(3, value.getCOMMENTABLE());
        if (value.getCOMMENT() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCOMMENT());
        }
        stmt.bindLong(5, value.getHAS_BEEN_SENT());
      }
    };
    // Matches on ID alone, so a pending comment is deleted by its negative ID.
    this.__deletionAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `COMMENTS` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__preparedStmtOfHasBeenSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The pending row takes the server's ID, e.g. hasBeenSent(-2, 57) turns row -2 into row 57.
        final String _query = "UPDATE COMMENTS SET ID = ?, HAS_BEEN_SENT = 1 WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM COMMENTS WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM COMMENTS";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Comment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComment.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Comment comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComment.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void hasBeenSent(final int old_id, final int new_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHasBeenSent.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL, where the first ? is the new ID and the second is the old one,
    // e.g. hasBeenSent(-1, 12) binds 12 at index 1 and -1 at index 2. Swapping the arguments would
    // look up the wrong row.
    _stmt.bindLong(_argIndex, new_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, old_id);
    // The update commits only if setTransactionSuccessful ran; the shared statement is returned in
    // the finally block either way.
    __db.beginTransaction();
    try {
      // If no row has old_id, no row changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHasBeenSent.release(_stmt);
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding before the transaction starts is fine, because the statement runs only inside the
    // try block.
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
    // Removes every comment, including pending ones that have not been posted yet.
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
  public List<Comment> getAll() {
    final String _sql = "SELECT * FROM COMMENTS";
    // Pooled query with no arguments; cursor and query are both released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      // Presized to the cursor's row count.
      final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final String _tmpCOMMENT;
        // A NULL COMMENT column comes back as null.
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        // Constructor arguments follow the column order ID, USER, COMMENTABLE, COMMENT,
        // HAS_BEEN_SENT.
        final Comment _item = new Comment(_tmpID,_tmpUSER,_tmpCOMMENTABLE,_tmpCOMMENT,_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Comment get(final int ID) {
    final String _sql = "SELECT * FROM COMMENTS WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final Comment _result;
      // Only the first row is read. A missing ID gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result = new Comment(_tmpID,_tmpUSER,_tmpCOMMENTABLE,_tmpCOMMENT,_tmpHAS_BEEN_SENT);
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
  public List<Comment> getAllCommentsHasNotBeenSent() {
    // Only rows whose flag is exactly 0 are returned, so sent rows (1) are never posted again.
    final String _sql = "SELECT * FROM COMMENTS WHERE HAS_BEEN_SENT = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        final Comment _item = new Comment(_tmpID,_tmpUSER,_tmpCOMMENTABLE,_tmpCOMMENT,_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastUsedMinusID() {
    // 0 when no negative ID is in use, so the repository's next pending ID starts at -1.
    final String _sql = "SELECT IFNULL(MIN(ID), 0) FROM COMMENTS WHERE ID < 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate query always returns exactly one row, e.g. IDs -1, -3 and 5 give -3. The
      // else branch is a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CommentUser>> getCommentUserLiveData(final int order_id,
      final int panel_face) {
    // LEFT JOIN keeps comments written on this device (USER -1), with empty names. Sent comments
    // come first in server order, then pending ones in the order they were written (-1, -2, ...).
    final String _sql = "SELECT C.COMMENT AS comment, IFNULL(U.FIRST_NAME, '') AS user_first_name, IFNULL(U.LAST_NAME, '') AS user_last_name FROM COMMENTS C JOIN ORDER_PANEL_FACE OPF ON OPF.COMMENTABLE = C.COMMENTABLE LEFT JOIN USER U ON U.ID = C.USER WHERE OPF.ORDER_ID = ? AND OPF.PANEL_FACE_ID = ? ORDER BY C.HAS_BEEN_SENT DESC, ABS(C.ID)";
    // Bound once here and reused by every re-run of call(), so it is released in finalize, not
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panel_face);
    // A write to any of the three tables makes Room run call() again off the main thread and post
    // the new list to active observers. The false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"COMMENTS","ORDER_PANEL_FACE",
        "USER"}, false, new Callable<List<CommentUser>>() {
      @Override
      public List<CommentUser> call() throws Exception {
        // Each run opens and closes its own cursor while reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lower-case names match the AS aliases in the SQL, not the table's column names.
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_first_name");
          final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_last_name");
          final List<CommentUser> _result = new ArrayList<CommentUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommentUser _item;
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpUser_first_name;
            _tmpUser_first_name = _cursor.getString(_cursorIndexOfUserFirstName);
            final String _tmpUser_last_name;
            _tmpUser_last_name = _cursor.getString(_cursorIndexOfUserLastName);
            // Names are never null here, because the query replaces a missing user with ''.
            _item = new CommentUser(_tmpComment,_tmpUser_first_name,_tmpUser_last_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the callable is garbage-collected, which returns the pooled statement.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotInIDList(final List<Integer> commentableList) {
    __db.assertNotSuspendingTransaction();
    // The list holds COMMENTABLE ids, not comment ids. Pending comments (HAS_BEEN_SENT = 0) are
    // kept: their face may have no comment on the server yet, and SendCommentsThread still has
    // to post them.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM COMMENTS WHERE COMMENTABLE NOT IN (");
    final int _inputSize = commentableList.size();
    // E.g. commentableList [3, 8] builds "DELETE FROM COMMENTS WHERE COMMENTABLE NOT IN (?,?) AND
    // HAS_BEEN_SENT = 1".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND HAS_BEEN_SENT = 1");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count follows the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : commentableList) {
      // A null entry is bound as NULL. Under SQL's NOT IN rules, that makes the condition never
      // true, so no sent comment is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete commits only if it finishes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
