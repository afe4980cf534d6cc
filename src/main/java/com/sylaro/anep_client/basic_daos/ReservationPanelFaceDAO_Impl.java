/*
 * Room-generated data access for the RESERVATION_PANEL_FACE link table, which pairs reservations
 * with panel faces. The constructor builds three entity adapters (insert, delete and update), each
 * binding both key columns from a ReservationPanelFace, plus two shared statements that are
 * compiled once and reused across calls. Every write asserts it is not inside a suspending
 * transaction and then runs in its own transaction, so a throwing statement rolls back. The three
 * get overloads run SELECTs through pooled RoomSQLiteQuery objects and rebuild each row with the
 * two-int constructor, closing the cursor and releasing the query in finally.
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

import com.sylaro.anep_client.basic_db.ReservationPanelFace;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for RESERVATION_PANEL_FACE, whose rows are keyed by the pair
 * (RESERVATION_ID, PANEL_FACE_ID) and have no ID of their own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationPanelFaceDAO_Impl implements ReservationPanelFaceDAO {
  // Database that every adapter and statement is bound to; it also supplies the transaction each
  // write runs in.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReservationPanelFace> __insertionAdapterOfReservationPanelFace;

  private final EntityDeletionOrUpdateAdapter<ReservationPanelFace> __deletionAdapterOfReservationPanelFace;

  private final EntityDeletionOrUpdateAdapter<ReservationPanelFace> __updateAdapterOfReservationPanelFace;

  // Shared by delete(int) calls; acquire and release must pair up so the next caller can reuse the
  // compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only sets up statement text and bind logic; no SQL runs here, because each shared statement is
  // compiled when it is first acquired.
  public ReservationPanelFaceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, inserting a pair that already exists replaces that row instead of failing
    // with a constraint error.
    this.__insertionAdapterOfReservationPanelFace = new EntityInsertionAdapter<ReservationPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RESERVATION_PANEL_FACE` (`RESERVATION_ID`,`PANEL_FACE_ID`) VALUES (?,?)";
      }

      // Bind order follows the column list in createQuery: parameter 1 is RESERVATION_ID and
      // parameter 2 is PANEL_FACE_ID.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationPanelFace value) {
        stmt.bindLong(1, value.getRESERVATION_ID());
        stmt.bindLong(2, value.getPANEL_FACE_ID());
      }
    };
    // Matches on both key columns, so only that exact pair is removed; a pair not in the table
    // deletes nothing.
    this.__deletionAdapterOfReservationPanelFace = new EntityDeletionOrUpdateAdapter<ReservationPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RESERVATION_PANEL_FACE` WHERE `RESERVATION_ID` = ? AND `PANEL_FACE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationPanelFace value) {
        stmt.bindLong(1, value.getRESERVATION_ID());
        stmt.bindLong(2, value.getPANEL_FACE_ID());
      }
    };
    // The SET values (1-2) and the WHERE key (3-4) come from the same object, so this can only
    // rewrite a pair with its own values and cannot move a row to a different pair.
    this.__updateAdapterOfReservationPanelFace = new EntityDeletionOrUpdateAdapter<ReservationPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `RESERVATION_PANEL_FACE` SET `RESERVATION_ID` = ?,`PANEL_FACE_ID` = ? WHERE `RESERVATION_ID` = ? AND `PANEL_FACE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReservationPanelFace value) {
        stmt.bindLong(1, value.getRESERVATION_ID());
        stmt.bindLong(2, value.getPANEL_FACE_ID());
        stmt.bindLong(3, value.getRESERVATION_ID());
        stmt.bindLong(4, value.getPANEL_FACE_ID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table has no ID column: this removes every face of one reservation, as
        // OrderPanelFaceDAO_Impl.delete(int) does for an order.
        final String _query = "DELETE FROM RESERVATION_PANEL_FACE WHERE RESERVATION_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RESERVATION_PANEL_FACE";
        return _query;
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the change
  // back.
  @Override
  public void insert(final ReservationPanelFace reservationPanelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservationPanelFace.insert(reservationPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of changed rows, which this void method discards, so callers cannot
  // tell whether the pair existed.
  @Override
  public void update(final ReservationPanelFace reservationPanelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReservationPanelFace.handle(reservationPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReservationPanelFace reservationPanelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReservationPanelFace.handle(reservationPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is bound before the transaction begins and released only after it ends, in
  // finally, so a failed delete still frees it. For example, delete(12) removes every row with
  // RESERVATION_ID 12, whatever its PANEL_FACE_ID.
  @Override
  public void delete(final int reservation_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reservation_id);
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
  public void deleteNotInIDList(final int reservation, final List<Integer> IDlist) {
    __db.assertNotSuspendingTransaction();
    // Only the given reservation's rows are pruned; an empty list gives NOT IN (), which removes
    // all of them.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because the placeholder count follows the list size. With
    // IDlist [4, 9] and reservation 12 it reads NOT IN (?,?) AND RESERVATION_ID = ?, binding 4 and
    // 9 to parameters 1 and 2 and 12 to parameter 3.
    _stringBuilder.append("DELETE FROM RESERVATION_PANEL_FACE WHERE PANEL_FACE_ID NOT IN (");
    final int _inputSize = IDlist.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND RESERVATION_ID = ?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : IDlist) {
      // A null element is bound as SQL NULL; by SQL rules, NOT IN over a list that holds NULL is
      // never true, so in that case no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The reservation placeholder follows the list's placeholders; the loop already leaves
    // _argIndex at that position, and this line sets it explicitly.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, reservation);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of every reservation in SQLite's order, since the query has no ORDER BY; an
  // empty table gives an empty list.
  @Override
  public List<ReservationPanelFace> get() {
    final String _sql = "SELECT * FROM RESERVATION_PANEL_FACE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of being read from the wrong position.
      final int _cursorIndexOfRESERVATIONID = CursorUtil.getColumnIndexOrThrow(_cursor, "RESERVATION_ID");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      // Sized from the cursor's row count, so the list does not have to grow inside the loop.
      final List<ReservationPanelFace> _result = new ArrayList<ReservationPanelFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRESERVATION_ID;
        _tmpRESERVATION_ID = _cursor.getInt(_cursorIndexOfRESERVATIONID);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        final ReservationPanelFace _item = new ReservationPanelFace(_tmpRESERVATION_ID,_tmpPANEL_FACE_ID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An unknown reservation yields an empty list, not null.
  @Override
  public List<ReservationPanelFace> get(final int reservation) {
    final String _sql = "SELECT * FROM RESERVATION_PANEL_FACE WHERE RESERVATION_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservation);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRESERVATIONID = CursorUtil.getColumnIndexOrThrow(_cursor, "RESERVATION_ID");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      final List<ReservationPanelFace> _result = new ArrayList<ReservationPanelFace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRESERVATION_ID;
        _tmpRESERVATION_ID = _cursor.getInt(_cursorIndexOfRESERVATIONID);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        final ReservationPanelFace _item = new ReservationPanelFace(_tmpRESERVATION_ID,_tmpPANEL_FACE_ID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReservationPanelFace get(final int reservation, final int panelFace) {
    final String _sql = "SELECT * FROM RESERVATION_PANEL_FACE WHERE RESERVATION_ID = ? AND PANEL_FACE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservation);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panelFace);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRESERVATIONID = CursorUtil.getColumnIndexOrThrow(_cursor, "RESERVATION_ID");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      final ReservationPanelFace _result;
      // Only the first row is read, since the pair key allows at most one; with no match the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpRESERVATION_ID;
        _tmpRESERVATION_ID = _cursor.getInt(_cursorIndexOfRESERVATIONID);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        _result = new ReservationPanelFace(_tmpRESERVATION_ID,_tmpPANEL_FACE_ID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
