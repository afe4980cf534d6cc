/*
 * Stores and reads rows of the ORDER_PANEL_FACE table through a Room database, turning each row's
 * six columns into an OrderPanelFace and back. Each write goes through an adapter or shared
 * statement built once in the constructor and runs in its own transaction. That transaction is
 * marked successful only after the statement returns, so an exception leaves endTransaction to
 * roll it back. Plain reads run at once on the calling thread. The two LiveData reads wrap the
 * same row mapping in a Callable that Room's invalidation tracker reruns whenever a watched table
 * changes. One query joins the ORDER table to give per-order panel face counts as OrderReservation
 * rows.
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

import com.sylaro.anep_client.basic_db.OrderPanelFace;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements OrderPanelFaceDAO over a single RoomDatabase; every method opens its own cursor or
 * statement, so the object holds no per-call state between calls.
 */
@SuppressWarnings("unchecked")
public final class OrderPanelFaceDAO_Impl implements OrderPanelFaceDAO {
  /**
   * Shared database handle used by every method; the write and direct read methods first assert
   * they are not running inside a suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Insert runs INSERT OR REPLACE, so a row whose key clashes with an existing one replaces it
   * instead of failing; insert therefore also works as an upsert.
   */
  private final EntityInsertionAdapter<OrderPanelFace> __insertionAdapterOfOrderPanelFace;

  /**
   * Deletes by ID alone; the other fields of the passed object play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<OrderPanelFace> __deletionAdapterOfOrderPanelFace;

  /**
   * Rewrites all six columns of the row whose ID matches; because ID is bound both as the new
   * value and as the match, update can never move a row to another ID.
   */
  private final EntityDeletionOrUpdateAdapter<OrderPanelFace> __updateAdapterOfOrderPanelFace;

  /**
   * Reusable statement for deleting every row of one order; callers must acquire it, bind, run,
   * then release it so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and shared statement up front against the same database; the SQL text is
   * fixed here and only arguments change per call.
   */
  public OrderPanelFaceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderPanelFace = new EntityInsertionAdapter<OrderPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ORDER_PANEL_FACE` (`ID`,`COMMENTABLE`,`PANEL_FACE_ID`,`ORDER_ID`,`STATUS`,`IMAGE`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPanelFace value) {
        // Bind positions must follow the column order in createQuery: ID 1, COMMENTABLE 2,
        // PANEL_FACE_ID 3, ORDER_ID 4, STATUS 5, IMAGE 6.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getCOMMENTABLE());
        stmt.bindLong(3, value.getPANEL_FACE_ID());
        stmt.bindLong(4, value.getORDER_ID());
        // A null STATUS is written as SQL NULL with bindNull rather than being handed to
        // bindString.
        if (value.getSTATUS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSTATUS());
        }
        // IMAGE gets the same null handling as STATUS.
        if (value.getIMAGE() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIMAGE());
        }
      }
    };
    this.__deletionAdapterOfOrderPanelFace = new EntityDeletionOrUpdateAdapter<OrderPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ORDER_PANEL_FACE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPanelFace value) {
        // Only placeholder in the DELETE is the ID taken from the object.
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfOrderPanelFace = new EntityDeletionOrUpdateAdapter<OrderPanelFace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ORDER_PANEL_FACE` SET `ID` = ?,`COMMENTABLE` = ?,`PANEL_FACE_ID` = ?,`ORDER_ID` = ?,`STATUS` = ?,`IMAGE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPanelFace value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getCOMMENTABLE());
        stmt.bindLong(3, value.getPANEL_FACE_ID());
        stmt.bindLong(4, value.getORDER_ID());
        // Nullable text columns get the same bindNull handling as in the insert adapter.
        if (value.getSTATUS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSTATUS());
        }
        if (value.getIMAGE() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIMAGE());
        }
        // Seventh placeholder is the WHERE ID, filled with the same ID as placeholder 1.
        stmt.bindLong(7, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all panel face rows of one order, whatever their PANEL_FACE_ID.
        final String _query = "DELETE FROM ORDER_PANEL_FACE WHERE ORDER_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ORDER_PANEL_FACE";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OrderPanelFace orderPanelFace) {
    // Wraps the single insert in a transaction so Room notifies LiveData observers of
    // ORDER_PANEL_FACE once it commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderPanelFace.insert(orderPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderPanelFace orderPanelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this ID, nothing is deleted and no error is raised.
      __deletionAdapterOfOrderPanelFace.handle(orderPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderPanelFace orderPanelFace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT on an ID that matches no row changes nothing and throws nothing; an
      // existing row is needed for this to have any effect.
      __updateAdapterOfOrderPanelFace.handle(orderPanelFace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int order_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and it is released in finally whether
    // or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // order_id fills the single ORDER_ID placeholder; for example order 7 removes every row whose
    // ORDER_ID is 7.
    _stmt.bindLong(_argIndex, order_id);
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
    // No arguments to bind, so the shared statement runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once the
      // transaction is closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OrderPanelFace>> getAllLiveData() {
    // Sorts by STATUS as text; in SQLite's ascending order rows with a NULL STATUS come first.
    final String _sql = "SELECT * FROM ORDER_PANEL_FACE ORDER BY STATUS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches ORDER_PANEL_FACE so any committed write to it reruns call() and pushes a fresh list
    // to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE"}, false, new Callable<java.util.List<OrderPanelFace>>() {
      @Override
      public java.util.List<OrderPanelFace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws here
          // rather than giving wrong data later.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
          final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
          final int _cursorIndexOfORDERID = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
          // Cursor count only presizes the list; an empty table returns an empty list, never null.
          final List<OrderPanelFace> _result = new ArrayList<OrderPanelFace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderPanelFace _item;
            final int _tmpID;
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            final int _tmpCOMMENTABLE;
            _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
            final int _tmpPANEL_FACE_ID;
            _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
            final int _tmpORDER_ID;
            _tmpORDER_ID = _cursor.getInt(_cursorIndexOfORDERID);
            final String _tmpSTATUS;
            // STATUS and IMAGE read back as null where the column holds SQL NULL.
            _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
            final String _tmpIMAGE;
            _tmpIMAGE = _cursor.getString(_cursorIndexOfIMAGE);
            // Constructor arguments follow column order: ID, COMMENTABLE, PANEL_FACE_ID, ORDER_ID,
            // STATUS, IMAGE.
            _item = new OrderPanelFace(_tmpID,_tmpCOMMENTABLE,_tmpPANEL_FACE_ID,_tmpORDER_ID,_tmpSTATUS,_tmpIMAGE);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object cannot be released after one run because the LiveData may rerun call()
      // many times, so it is released only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<OrderPanelFace> getAll() {
    final String _sql = "SELECT * FROM ORDER_PANEL_FACE ORDER BY STATUS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the caller's thread, unlike getAllLiveData.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      final int _cursorIndexOfORDERID = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final List<OrderPanelFace> _result = new ArrayList<OrderPanelFace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderPanelFace _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        final int _tmpORDER_ID;
        _tmpORDER_ID = _cursor.getInt(_cursorIndexOfORDERID);
        final String _tmpSTATUS;
        _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
        final String _tmpIMAGE;
        _tmpIMAGE = _cursor.getString(_cursorIndexOfIMAGE);
        _item = new OrderPanelFace(_tmpID,_tmpCOMMENTABLE,_tmpPANEL_FACE_ID,_tmpORDER_ID,_tmpSTATUS,_tmpIMAGE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query object are both freed in finally, so a mapping failure still returns the
      // statement for reuse.
      _statement.release();
    }
  }

  @Override
  public List<OrderPanelFace> get(final int order_id) {
    // Returns every panel face row of one order in whatever order SQLite yields them, since there
    // is no ORDER BY.
    final String _sql = "SELECT * FROM ORDER_PANEL_FACE WHERE ORDER_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      final int _cursorIndexOfORDERID = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final List<OrderPanelFace> _result = new ArrayList<OrderPanelFace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderPanelFace _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        final int _tmpORDER_ID;
        _tmpORDER_ID = _cursor.getInt(_cursorIndexOfORDERID);
        final String _tmpSTATUS;
        _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
        final String _tmpIMAGE;
        _tmpIMAGE = _cursor.getString(_cursorIndexOfIMAGE);
        _item = new OrderPanelFace(_tmpID,_tmpCOMMENTABLE,_tmpPANEL_FACE_ID,_tmpORDER_ID,_tmpSTATUS,_tmpIMAGE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the single row for an order and panel face pair.
   */
  @Override
  public OrderPanelFace get(final int order_id, final int panel_face_id) {
    final String _sql = "SELECT * FROM ORDER_PANEL_FACE WHERE ORDER_ID = ? AND PANEL_FACE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panel_face_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCOMMENTABLE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTABLE");
      final int _cursorIndexOfPANELFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "PANEL_FACE_ID");
      final int _cursorIndexOfORDERID = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE");
      final OrderPanelFace _result;
      // Only the first matching row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpCOMMENTABLE;
        _tmpCOMMENTABLE = _cursor.getInt(_cursorIndexOfCOMMENTABLE);
        final int _tmpPANEL_FACE_ID;
        _tmpPANEL_FACE_ID = _cursor.getInt(_cursorIndexOfPANELFACEID);
        final int _tmpORDER_ID;
        _tmpORDER_ID = _cursor.getInt(_cursorIndexOfORDERID);
        final String _tmpSTATUS;
        _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
        final String _tmpIMAGE;
        _tmpIMAGE = _cursor.getString(_cursorIndexOfIMAGE);
        _result = new OrderPanelFace(_tmpID,_tmpCOMMENTABLE,_tmpPANEL_FACE_ID,_tmpORDER_ID,_tmpSTATUS,_tmpIMAGE);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<OrderReservation>> getAllOrderReservationLiveData() {
    // Inner join, one row per ORDER_ID, with COUNT(*) giving the number of panel face rows. For
    // example, order 7 with three rows gives panel_face_count 3, and an order with no panel face
    // rows is absent. ORDER is quoted because it is an SQL keyword.
    final String _sql = "SELECT O.ID as order_id,O.STATUS AS status, COUNT(*) AS panel_face_count, O.RESERVATION as reservation,DESCRIPTION as description,CODE as number,DATE_START as starting_date,DATE_END as ending_date FROM ORDER_PANEL_FACE OP JOIN `ORDER` O ON OP.ORDER_ID=O.ID GROUP BY OP.ORDER_ID ORDER BY STATUS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables, so a change to either the link rows or the orders reruns the join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE","ORDER"}, false, new Callable<java.util.List<OrderReservation>>() {
      @Override
      public java.util.List<OrderReservation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPanelFaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_face_count");
          final int _cursorIndexOfReservation = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_date");
          final int _cursorIndexOfEndingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ending_date");
          final List<OrderReservation> _result = new ArrayList<OrderReservation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderReservation _item;
            final int _tmpOrder_id;
            _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final int _tmpPanel_face_count;
            _tmpPanel_face_count = _cursor.getInt(_cursorIndexOfPanelFaceCount);
            final int _tmpReservation;
            _tmpReservation = _cursor.getInt(_cursorIndexOfReservation);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpStarting_date;
            _tmpStarting_date = _cursor.getString(_cursorIndexOfStartingDate);
            final String _tmpEnding_date;
            _tmpEnding_date = _cursor.getString(_cursorIndexOfEndingDate);
            // Arguments are passed in alias order: order_id, status, panel_face_count,
            // reservation, description, number, starting_date, ending_date.
            _item = new OrderReservation(_tmpOrder_id,_tmpStatus,_tmpPanel_face_count,_tmpReservation,_tmpDescription,_tmpNumber,_tmpStarting_date,_tmpEnding_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the query once the Callable is finalized, for the same reason as in
        // getAllLiveData.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotInIDList(final int order_id, final List<Integer> panel_face_ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of IN placeholders depends on the list size.
    // For example [4, 9] gives "... NOT IN (?,?)", with order_id at index 1, 4 at index 2 and 9 at
    // index 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ORDER_PANEL_FACE WHERE ORDER_ID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND PANEL_FACE_ID NOT IN (");
    final int _inputSize = panel_face_ids.size();
    // With an empty list no placeholders are added; SQLite takes NOT IN () as true, so every row
    // of that order is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than shared, since the SQL text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, order_id);
    _argIndex = 2;
    for (Integer _item : panel_face_ids) {
      // A null element binds SQL NULL; under SQL rules NOT IN with a NULL in the list is never
      // true, so no row is deleted in that case.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Placeholders after the first follow list order, one index per element.
      _argIndex ++;
    }
    // All arguments are bound before the transaction opens, so only the delete itself runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
