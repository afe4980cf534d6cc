/*
 * Local SQLite access for Rating rows through Room, with each write run in its own transaction and
 * each read mapped from a cursor into new Rating objects. Writes use either Room's entity adapters
 * or reusable shared statements, while bulk deletion builds its SQL on each call. Ratings are
 * tracked as unsent or sent: hasBeenSent flags a row and can move it to a new ID, and
 * getAllRatesHasNotBeenSent returns only the unflagged rows. getLastUsedMinusID reports the
 * smallest ID stored.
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

import com.sylaro.anep_client.basic_db.Rating;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RatingDAO_Impl implements RatingDAO {
  // Database every method runs on; reads and writes all begin by checking the transaction state
  // against it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a Rating whose ID already exists overwrites that row
  // instead of failing.
  private final EntityInsertionAdapter<Rating> __insertionAdapterOfRating;

  // Matches by ID alone, so the other fields of the Rating passed to delete play no part in which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<Rating> __deletionAdapterOfRating;

  // The three shared statements are compiled once and reused through acquire/release instead of
  // being recompiled on every call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfHasBeenSent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RatingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRating = new EntityInsertionAdapter<Rating>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RATING` (`ID`,`USER`,`RATEBLE`,`RATING`,`HAS_BEEN_SENT`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rating value) {
        // Bind positions 1 to 5 must follow the column order in the INSERT text above; reordering
        // either one alone would store values in the wrong columns.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getUSER());
        stmt.bindLong(3, value.getRATEBLE());
        stmt.bindLong(4, value.getRATING());
        stmt.bindLong(5, value.getHAS_BEEN_SENT());
      }
    };
    this.__deletionAdapterOfRating = new EntityDeletionOrUpdateAdapter<Rating>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RATING` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rating value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RATING WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfHasBeenSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites the primary key itself: the row found by the old ID, the second placeholder,
        // takes the new ID, the first placeholder, and is flagged as sent. For example,
        // hasBeenSent(-3, 42) turns row -3 into row 42 with HAS_BEEN_SENT = 1.
        final String _query = "UPDATE RATING SET ID = ?, HAS_BEEN_SENT = 1 WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RATING";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Rating rating) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block always closes the transaction; if insert throws,
    // setTransactionSuccessful is skipped and the change is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRating.insert(rating);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Rating rating) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRating.handle(rating);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in the finally block, so it
    // is handed back for reuse even when the delete throws.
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
  public void hasBeenSent(final int rating_id, final int newID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHasBeenSent.acquire();
    int _argIndex = 1;
    // newID goes to position 1 because the SET clause placeholder comes before the WHERE
    // placeholder in the SQL.
    _stmt.bindLong(_argIndex, newID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, rating_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHasBeenSent.release(_stmt);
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
  public List<Rating> getAll() {
    final String _sql = "SELECT * FROM RATING";
    // The second argument is the number of bind arguments the query takes, zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfRATEBLE = CursorUtil.getColumnIndexOrThrow(_cursor, "RATEBLE");
      final int _cursorIndexOfRATING = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<Rating> _result = new ArrayList<Rating>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpRATEBLE;
        _tmpRATEBLE = _cursor.getInt(_cursorIndexOfRATEBLE);
        final int _tmpRATING;
        _tmpRATING = _cursor.getInt(_cursorIndexOfRATING);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        final Rating _item = new Rating(_tmpID,_tmpUSER,_tmpRATEBLE,_tmpRATING,_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query sit in finally so they happen even if a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Rating get(final int ID) {
    final String _sql = "SELECT * FROM RATING WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfRATEBLE = CursorUtil.getColumnIndexOrThrow(_cursor, "RATEBLE");
      final int _cursorIndexOfRATING = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final Rating _result;
      // Only the first matching row is read; when no row has this ID the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpRATEBLE;
        _tmpRATEBLE = _cursor.getInt(_cursorIndexOfRATEBLE);
        final int _tmpRATING;
        _tmpRATING = _cursor.getInt(_cursorIndexOfRATING);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result = new Rating(_tmpID,_tmpUSER,_tmpRATEBLE,_tmpRATING,_tmpHAS_BEEN_SENT);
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
  public int getLastUsedMinusID() {
    // An aggregate without GROUP BY yields one row, so moveToFirst succeeds even on an empty
    // table, where that row holds NULL; the else branch returning 0 covers a cursor with no row at
    // all.
    final String _sql = "SELECT MIN(ID) FROM RATING";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public List<Rating> getAllRatesHasNotBeenSent() {
    // Only rows still flagged 0 are returned; once hasBeenSent sets the flag to 1, a rating drops
    // out of this list.
    final String _sql = "SELECT * FROM RATING WHERE HAS_BEEN_SENT = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "USER");
      final int _cursorIndexOfRATEBLE = CursorUtil.getColumnIndexOrThrow(_cursor, "RATEBLE");
      final int _cursorIndexOfRATING = CursorUtil.getColumnIndexOrThrow(_cursor, "RATING");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final List<Rating> _result = new ArrayList<Rating>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpUSER;
        _tmpUSER = _cursor.getInt(_cursorIndexOfUSER);
        final int _tmpRATEBLE;
        _tmpRATEBLE = _cursor.getInt(_cursorIndexOfRATEBLE);
        final int _tmpRATING;
        _tmpRATING = _cursor.getInt(_cursorIndexOfRATING);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        final Rating _item = new Rating(_tmpID,_tmpUSER,_tmpRATEBLE,_tmpRATING,_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteNotInIDList(final List<Integer> IDlist) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders must equal the list size:
    // [4, 7, 9] gives NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite accepts and
    // treats as true for every row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RATING WHERE ID NOT IN (");
    final int _inputSize = IDlist.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than taken from a shared statement, since its text changes with the
    // list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : IDlist) {
      // Null elements are bound as SQL NULL; under SQL's NOT IN rules, a NULL in the list makes
      // the condition never true, so no row would be deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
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
