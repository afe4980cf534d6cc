/*
 * Maps the `ORDER` table, and its joins with reservations and panel faces, onto Java objects
 * through Room's SQLite wrappers. Writes go through adapters and shared statements built once in
 * the constructor, and each write runs inside its own transaction on the shared database handle.
 * One-shot reads run a query on the calling thread, copy each cursor row into an Order,
 * ReservationContract, TotalProgressExpiredCount, OrderReservation or OrderFacePanelAndPanel, then
 * close the cursor and return the pooled query. LiveData reads bind their arguments once and hand
 * a Callable to the invalidation tracker, which reruns that same bound query whenever a listed
 * table changes. The column aliases in each SQL string must match the names looked up on the
 * cursor.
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

import com.sylaro.anep_client.basic_db.Order;
import com.sylaro.anep_client.custom_db_queries.OrderFacePanelAndPanel;
import com.sylaro.anep_client.custom_db_queries.OrderReservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements OrderDAO over one RoomDatabase. Every member below depends on the handle passed to
 * the constructor, and all instance state is final once construction ends.
 */
@SuppressWarnings("unchecked")
public final class OrderDAO_Impl implements OrderDAO {
  /**
   * Database handle shared by every adapter and query; transactions, statement compilation and the
   * invalidation tracker all come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Order with INSERT OR REPLACE, so a row whose ID already exists is replaced
   * rather than rejected.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  /**
   * Deletes by primary key only; every other field of the passed Order is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  /**
   * Rewrites all eight columns of the row whose ID equals the Order's ID. Under UPDATE OR ABORT a
   * constraint failure aborts the statement and the exception reaches the caller.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  /**
   * Reusable compiled statement for delete(int); each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled statement that empties the whole `ORDER` table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every write adapter and shared statement up front against the same database. Each one
   * supplies its SQL through createQuery and compiles it on first use, not here.
   */
  public OrderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // The backticks are needed because ORDER is an SQL keyword. The column order here fixes
        // the placeholder positions that bind uses below.
        return "INSERT OR REPLACE INTO `ORDER` (`ID`,`DESCRIPTION`,`RESERVATION`,`STATUS`,`CODE`,`DATE_START`,`DATE_END`,`DATE_CREATED`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        // RESERVATION is bound directly as a long, with no null branch, unlike the text columns
        // around it.
        stmt.bindLong(3, value.getRESERVATION());
        if (value.getSTATUS() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTATUS());
        }
        if (value.getCODE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCODE());
        }
        if (value.getDATE_START() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDATE_START());
        }
        if (value.getDATE_END() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDATE_END());
        }
        if (value.getDATE_CREATED() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDATE_CREATED());
        }
      }
    };
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so an Order that carries just the right ID is enough to delete
        // the stored row.
        return "DELETE FROM `ORDER` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // ID appears twice: position 1 sets it and position 9 selects the row. Both come from the
        // same getter, so the row keeps its key.
        return "UPDATE OR ABORT `ORDER` SET `ID` = ?,`DESCRIPTION` = ?,`RESERVATION` = ?,`STATUS` = ?,`CODE` = ?,`DATE_START` = ?,`DATE_END` = ?,`DATE_CREATED` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        stmt.bindLong(3, value.getRESERVATION());
        if (value.getSTATUS() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTATUS());
        }
        if (value.getCODE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCODE());
        }
        if (value.getDATE_START() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDATE_START());
        }
        if (value.getDATE_END() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDATE_END());
        }
        if (value.getDATE_CREATED() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDATE_CREATED());
        }
        // Position 9 feeds the WHERE clause. If no row has this ID, the statement changes nothing
        // and raises no error.
        stmt.bindLong(9, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a bare int, so no Order object is
        // needed.
        final String _query = "DELETE FROM `ORDER` WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one statement removes every row of `ORDER`.
        final String _query = "DELETE FROM `ORDER`";
        return _query;
      }
    };
  }

  /**
   * Runs on the calling thread inside its own transaction. Marking the transaction successful
   * before endTransaction commits it; an exception from the adapter skips that mark, so
   * endTransaction rolls the insert back.
   */
  @Override
  public void insert(final Order order) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if one is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes through the key-only adapter. handle returns an affected-row count that is dropped
   * here, so deleting a missing ID is silent.
   */
  @Override
  public void delete(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert, with the update adapter. A missing row is silent,
   * and a constraint failure surfaces as an exception after rollback.
   */
  @Override
  public void update(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the ID before opening the transaction. The shared statement is released in finally,
   * after endTransaction, so it is given back even when the delete throws.
   */
  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free. Skipping release would
    // leave it marked busy, and each later call would compile a new statement.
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

  /**
   * Empties the table in one statement inside a transaction. The shared statement has no
   * parameters, so nothing is bound between acquire and execute.
   */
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
   * Returns every stored order in a new list, which is empty when the table is empty. The query
   * runs on the calling thread with no transaction.
   */
  @Override
  public List<Order> getAll() {
    final String _sql = "SELECT * FROM `ORDER`";
    // The second argument is the placeholder count, zero here. The pooled query object goes back
    // to the pool through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so a renamed column fails here instead of yielding wrong data.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfRESERVATION = CursorUtil.getColumnIndexOrThrow(_cursor, "RESERVATION");
      final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfDATESTART = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_START");
      final int _cursorIndexOfDATEEND = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_END");
      final int _cursorIndexOfDATECREATED = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CREATED");
      // Pre-sizes the list to the row count, so adding rows never resizes it.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        final int _tmpID;
        // getInt and getString read the current row. A NULL in an integer column reads as 0, while
        // a NULL string stays null and is passed on unchanged.
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final int _tmpRESERVATION;
        _tmpRESERVATION = _cursor.getInt(_cursorIndexOfRESERVATION);
        final String _tmpSTATUS;
        _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
        final String _tmpCODE;
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        final String _tmpDATE_START;
        _tmpDATE_START = _cursor.getString(_cursorIndexOfDATESTART);
        final String _tmpDATE_END;
        _tmpDATE_END = _cursor.getString(_cursorIndexOfDATEEND);
        final String _tmpDATE_CREATED;
        _tmpDATE_CREATED = _cursor.getString(_cursorIndexOfDATECREATED);
        // The arguments are positional, so their order must follow the Order constructor's
        // parameters.
        _item = new Order(_tmpID,_tmpDESCRIPTION,_tmpRESERVATION,_tmpSTATUS,_tmpCODE,_tmpDATE_START,_tmpDATE_END,_tmpDATE_CREATED);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and failure alike, so the cursor is closed and the pooled query returned
      // even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one order by ID and returns null when none exists.
   */
  @Override
  public Order get(final int ID) {
    final String _sql = "SELECT * FROM `ORDER` WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions are 1-based, so the single ID goes to index 1.
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfRESERVATION = CursorUtil.getColumnIndexOrThrow(_cursor, "RESERVATION");
      final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
      final int _cursorIndexOfDATESTART = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_START");
      final int _cursorIndexOfDATEEND = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_END");
      final int _cursorIndexOfDATECREATED = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CREATED");
      final Order _result;
      // moveToFirst is false on an empty result, which gives the null return. Only the first row
      // is ever read.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final int _tmpRESERVATION;
        _tmpRESERVATION = _cursor.getInt(_cursorIndexOfRESERVATION);
        final String _tmpSTATUS;
        _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
        final String _tmpCODE;
        _tmpCODE = _cursor.getString(_cursorIndexOfCODE);
        final String _tmpDATE_START;
        _tmpDATE_START = _cursor.getString(_cursorIndexOfDATESTART);
        final String _tmpDATE_END;
        _tmpDATE_END = _cursor.getString(_cursorIndexOfDATEEND);
        final String _tmpDATE_CREATED;
        _tmpDATE_CREATED = _cursor.getString(_cursorIndexOfDATECREATED);
        _result = new Order(_tmpID,_tmpDESCRIPTION,_tmpRESERVATION,_tmpSTATUS,_tmpCODE,_tmpDATE_START,_tmpDATE_END,_tmpDATE_CREATED);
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
   * Produces one ReservationContract per order that has a matching reservation. An order whose
   * RESERVATION value matches no RESERVATION.ID drops out of the inner join.
   */
  @Override
  public LiveData<List<ReservationContract>> getAllLiveData() {
    // GROUP BY `ORDER`.ID makes COUNT(*) count the joined rows for each order. For example, an
    // order that joins to one reservation row yields panel_count 1.
    final String _sql = "SELECT COUNT(*) AS panel_count, RESERVATION.ID AS reservation,CONTRACT AS contract, `ORDER`.DATE_START AS starting_date, `ORDER`.DATE_END AS ending_date FROM `ORDER` JOIN RESERVATION ON `ORDER`.RESERVATION=RESERVATION.ID GROUP BY `ORDER`.ID";
    // The bound query lives as long as the LiveData's callable, because each invalidation reruns
    // this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables read by the join are listed, so a write to either one triggers a rerun. false
    // means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER",
        "RESERVATION"}, false, new Callable<List<ReservationContract>>() {
      @Override
      public List<ReservationContract> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPanelCount = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_count");
          final int _cursorIndexOfReservation = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfStartingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_date");
          final int _cursorIndexOfEndingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ending_date");
          final List<ReservationContract> _result = new ArrayList<ReservationContract>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReservationContract _item;
            final int _tmpPanel_count;
            _tmpPanel_count = _cursor.getInt(_cursorIndexOfPanelCount);
            final int _tmpReservation;
            _tmpReservation = _cursor.getInt(_cursorIndexOfReservation);
            final String _tmpContract;
            _tmpContract = _cursor.getString(_cursorIndexOfContract);
            final String _tmpStarting_date;
            _tmpStarting_date = _cursor.getString(_cursorIndexOfStartingDate);
            final String _tmpEnding_date;
            _tmpEnding_date = _cursor.getString(_cursorIndexOfEndingDate);
            _item = new ReservationContract(_tmpPanel_count,_tmpReservation,_tmpContract,_tmpStarting_date,_tmpEnding_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage collected, which ties its
      // lifetime to the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes three counts over `ORDER`: all rows, rows whose STATUS is exactly 'in_progress', and
   * rows whose STATUS is exactly 'expired'.
   */
  @Override
  public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount() {
    // Three scalar subqueries in a select with no FROM give exactly one row. For example, 10
    // orders with 4 in_progress and 2 expired give total 10, in_progress 4 and expired 2; other
    // statuses and NULL count only toward total.
    final String _sql = "SELECT (SELECT COUNT(*) FROM `ORDER`) AS total,(SELECT COUNT(*) FROM `ORDER` WHERE STATUS='in_progress') AS in_progress,(SELECT COUNT(*) FROM `ORDER` WHERE STATUS='expired') AS expired";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only `ORDER` is observed, since no other table is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER"}, false, new Callable<TotalProgressExpiredCount>() {
      @Override
      public TotalProgressExpiredCount call() throws Exception {
        // Each refresh reuses the same statement. The cursor is closed in finally, so an exception
        // while mapping does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "in_progress");
          final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
          final TotalProgressExpiredCount _result;
          if(_cursor.moveToFirst()) {
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpIn_progress;
            _tmpIn_progress = _cursor.getInt(_cursorIndexOfInProgress);
            final int _tmpExpired;
            _tmpExpired = _cursor.getInt(_cursorIndexOfExpired);
            _result = new TotalProgressExpiredCount(_tmpTotal,_tmpIn_progress,_tmpExpired);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes every panel face attached to one order. Each face is flattened with its panel's
   * location and its city, format and type descriptions, and the list is sorted by status.
   */
  @Override
  public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelLiveData(final int ORDER_ID) {
    // All joins are inner, so a face whose panel, format, type, t-type or city row is missing does
    // not appear. The join to `ORDER` adds no columns but drops faces whose order row is absent,
    // and ORDER BY STATUS resolves to the status alias of OPF.STATUS.
    final String _sql = "SELECT OPF.ID as id,OPF.COMMENTABLE AS id_commentable, NUMBER AS number, PAF.ID AS face_id, OPF.STATUS AS status, P.ID AS panel_id, IMAGE AS image_url,ADDRESS AS address, PC.DESCRIPTION AS city, COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, LATITUDE AS latitude, LONGITUDE AS longitude  FROM ORDER_PANEL_FACE OPF JOIN PANEL_FACE PAF ON PAF.ID=OPF.PANEL_FACE_ID JOIN `ORDER` O ON O.ID=OPF.ORDER_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT  JOIN PANEL_TYPES PT ON PT.ID=P.TYPE  JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE  JOIN PANEL_CITY PC ON PC.ID=P.CITY  WHERE OPF.ORDER_ID=? ORDER BY STATUS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ORDER_ID);
    // Eight tables are listed because the join reads all of them. A write to any one reruns the
    // query, even if the change does not touch this order.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE",
        "PANEL_FACE","ORDER","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<List<OrderFacePanelAndPanel>>() {
      @Override
      public List<OrderFacePanelAndPanel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdCommentable = CursorUtil.getColumnIndexOrThrow(_cursor, "id_commentable");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<OrderFacePanelAndPanel> _result = new ArrayList<OrderFacePanelAndPanel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderFacePanelAndPanel _item;
            // Rows are built with the no-argument constructor plus setters, unlike Order above. A
            // NULL in an integer column reads as 0.
            _item = new OrderFacePanelAndPanel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpId_commentable;
            _tmpId_commentable = _cursor.getInt(_cursorIndexOfIdCommentable);
            _item.setId_commentable(_tmpId_commentable);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final int _tmpFace_id;
            _tmpFace_id = _cursor.getInt(_cursorIndexOfFaceId);
            _item.setFace_id(_tmpFace_id);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpPanel_id;
            _tmpPanel_id = _cursor.getInt(_cursorIndexOfPanelId);
            _item.setPanel_id(_tmpPanel_id);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImage_url(_tmpImage_url);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCommune;
            _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
            _item.setCommune(_tmpCommune);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            _item.setFormat(_tmpFormat);
            final String _tmpT_type;
            _tmpT_type = _cursor.getString(_cursorIndexOfTType);
            _item.setT_type(_tmpT_type);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final double _tmpLatitude;
            // Coordinates are read as doubles; a NULL latitude or longitude becomes 0.0, which
            // cannot be told apart from a real zero.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same projection and joins as the per-order LiveData above, filtered by a substring
   * search across id, description, address and status fields. The SQL has no ORDER BY, so SQLite
   * decides the row order.
   */
  @Override
  public LiveData<List<OrderFacePanelAndPanel>> getPanelFacesAndPanelList(final int ORDER_ID,
      final String search) {
    // Each LIKE '%' || ? || '%' tests whether search appears anywhere in that field. SQLite's LIKE
    // ignores ASCII case and compares numbers as text, so search '12' matches face_id 312. A
    // search containing % or _ acts as a wildcard.
    final String _sql = "SELECT OPF.ID as id,OPF.COMMENTABLE AS id_commentable, NUMBER AS number, PAF.ID AS face_id, OPF.STATUS AS status, P.ID AS panel_id, IMAGE AS image_url,ADDRESS AS address, PC.DESCRIPTION AS city, COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, LATITUDE AS latitude, LONGITUDE AS longitude  FROM ORDER_PANEL_FACE OPF JOIN PANEL_FACE PAF ON PAF.ID=OPF.PANEL_FACE_ID JOIN `ORDER` O ON O.ID=OPF.ORDER_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT  JOIN PANEL_TYPES PT ON PT.ID=P.TYPE  JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE  JOIN PANEL_CITY PC ON PC.ID=P.CITY  WHERE OPF.ORDER_ID=?  AND (face_id LIKE '%' || ? || '%'  OR panel_id LIKE '%' || ? || '%'  OR format LIKE '%' || ? || '%'  OR type LIKE '%' || ? || '%'  OR t_type LIKE '%' || ? || '%'  OR O.CODE LIKE '%' || ? || '%'  OR OPF.STATUS LIKE '%' || ? || '%'  OR address LIKE '%' || ? || '%'  OR commune LIKE '%' || ? || '%'  OR city LIKE '%' || ? || '%'  OR OPF.STATUS LIKE '%' || ? || '%')";
    // Twelve placeholders: ORDER_ID at position 1 and the same search string at positions 2 to 12,
    // one per LIKE. This count must equal the number of ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ORDER_ID);
    _argIndex = 2;
    // A null search binds NULL everywhere; concatenating with NULL gives NULL, no LIKE is true,
    // and the result is empty rather than unfiltered. An empty string instead turns each pattern
    // into '%%', which matches any non-NULL field.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 6;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 7;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 8;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 9;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 10;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 11;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 12;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Observes the same eight tables as the unfiltered variant, so the list refreshes on any
    // change to them. The bound search stays fixed for this LiveData's life, so a new search needs
    // a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE",
        "PANEL_FACE","ORDER","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<List<OrderFacePanelAndPanel>>() {
      @Override
      public List<OrderFacePanelAndPanel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdCommentable = CursorUtil.getColumnIndexOrThrow(_cursor, "id_commentable");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<OrderFacePanelAndPanel> _result = new ArrayList<OrderFacePanelAndPanel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderFacePanelAndPanel _item;
            _item = new OrderFacePanelAndPanel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpId_commentable;
            _tmpId_commentable = _cursor.getInt(_cursorIndexOfIdCommentable);
            _item.setId_commentable(_tmpId_commentable);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final int _tmpFace_id;
            _tmpFace_id = _cursor.getInt(_cursorIndexOfFaceId);
            _item.setFace_id(_tmpFace_id);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final int _tmpPanel_id;
            _tmpPanel_id = _cursor.getInt(_cursorIndexOfPanelId);
            _item.setPanel_id(_tmpPanel_id);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImage_url(_tmpImage_url);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpCommune;
            _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
            _item.setCommune(_tmpCommune);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            _item.setFormat(_tmpFormat);
            final String _tmpT_type;
            _tmpT_type = _cursor.getString(_cursorIndexOfTType);
            _item.setT_type(_tmpT_type);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of the filtered LiveData: it runs once on the calling thread, sorts by
   * status, and releases the pooled query in finally.
   */
  @Override
  public List<OrderFacePanelAndPanel> getPanelFacesAndPanelListSearch(final int ORDER_ID,
      final String search) {
    // Adds ORDER BY STATUS, which resolves to the status alias of OPF.STATUS, so faces come back
    // grouped by their status text.
    final String _sql = "SELECT OPF.ID as id,OPF.COMMENTABLE AS id_commentable, NUMBER AS number, PAF.ID AS face_id, OPF.STATUS AS status, P.ID AS panel_id, IMAGE AS image_url,ADDRESS AS address, PC.DESCRIPTION AS city, COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, LATITUDE AS latitude, LONGITUDE AS longitude  FROM ORDER_PANEL_FACE OPF JOIN PANEL_FACE PAF ON PAF.ID=OPF.PANEL_FACE_ID JOIN `ORDER` O ON O.ID=OPF.ORDER_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT  JOIN PANEL_TYPES PT ON PT.ID=P.TYPE  JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE  JOIN PANEL_CITY PC ON PC.ID=P.CITY  WHERE OPF.ORDER_ID=?  AND (face_id LIKE '%' || ? || '%'  OR panel_id LIKE '%' || ? || '%'  OR format LIKE '%' || ? || '%'  OR type LIKE '%' || ? || '%'  OR t_type LIKE '%' || ? || '%'  OR O.CODE LIKE '%' || ? || '%'  OR OPF.STATUS LIKE '%' || ? || '%'  OR address LIKE '%' || ? || '%'  OR commune LIKE '%' || ? || '%'  OR city LIKE '%' || ? || '%') ORDER BY STATUS";
    // Eleven placeholders: ORDER_ID first, then search at positions 2 to 11.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ORDER_ID);
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 6;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 7;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 8;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 9;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 10;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 11;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Checked after binding and before the query; the cursor is then read entirely on the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCommentable = CursorUtil.getColumnIndexOrThrow(_cursor, "id_commentable");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<OrderFacePanelAndPanel> _result = new ArrayList<OrderFacePanelAndPanel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderFacePanelAndPanel _item;
        _item = new OrderFacePanelAndPanel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpId_commentable;
        _tmpId_commentable = _cursor.getInt(_cursorIndexOfIdCommentable);
        _item.setId_commentable(_tmpId_commentable);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpFace_id;
        _tmpFace_id = _cursor.getInt(_cursorIndexOfFaceId);
        _item.setFace_id(_tmpFace_id);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpPanel_id;
        _tmpPanel_id = _cursor.getInt(_cursorIndexOfPanelId);
        _item.setPanel_id(_tmpPanel_id);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImage_url(_tmpImage_url);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        _item.setCommune(_tmpCommune);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        _item.setFormat(_tmpFormat);
        final String _tmpT_type;
        _tmpT_type = _cursor.getString(_cursorIndexOfTType);
        _item.setT_type(_tmpT_type);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes at most one panel face, chosen by order and by panel face id, and emits null when the
   * pair has no row.
   */
  @Override
  public LiveData<OrderFacePanelAndPanel> getPanelFacesAndPanelLiveData(final int ORDER_ID,
      final int panel_face_id) {
    // Unlike the list queries, `ORDER` is not joined, so a face can be returned even when its
    // order row is absent. PAF.ID filters by the panel face itself, not by the ORDER_PANEL_FACE
    // row id.
    final String _sql = "SELECT OPF.ID as id, OPF.COMMENTABLE AS id_commentable,NUMBER AS number, PAF.ID AS face_id, OPF.STATUS AS status, P.ID AS panel_id, IMAGE AS image_url,ADDRESS AS address, PC.DESCRIPTION AS city, COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, LATITUDE AS latitude, LONGITUDE AS longitude  FROM ORDER_PANEL_FACE OPF JOIN PANEL_FACE PAF ON PAF.ID=OPF.PANEL_FACE_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT  JOIN PANEL_TYPES PT ON PT.ID=P.TYPE  JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE  JOIN PANEL_CITY PC ON PC.ID=P.CITY  WHERE OPF.ORDER_ID=? AND PAF.ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ORDER_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panel_face_id);
    // `ORDER` is left out of the observed tables, since this SQL does not read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE",
        "PANEL_FACE","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<OrderFacePanelAndPanel>() {
      @Override
      public OrderFacePanelAndPanel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdCommentable = CursorUtil.getColumnIndexOrThrow(_cursor, "id_commentable");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final OrderFacePanelAndPanel _result;
          // Only the first row is mapped; if several links join to the same order and face, the
          // rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new OrderFacePanelAndPanel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpId_commentable;
            _tmpId_commentable = _cursor.getInt(_cursorIndexOfIdCommentable);
            _result.setId_commentable(_tmpId_commentable);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _result.setNumber(_tmpNumber);
            final int _tmpFace_id;
            _tmpFace_id = _cursor.getInt(_cursorIndexOfFaceId);
            _result.setFace_id(_tmpFace_id);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final int _tmpPanel_id;
            _tmpPanel_id = _cursor.getInt(_cursorIndexOfPanelId);
            _result.setPanel_id(_tmpPanel_id);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImage_url(_tmpImage_url);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpCommune;
            _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
            _result.setCommune(_tmpCommune);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            _result.setFormat(_tmpFormat);
            final String _tmpT_type;
            _tmpT_type = _cursor.getString(_cursorIndexOfTType);
            _result.setT_type(_tmpT_type);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot version of the single-face LiveData above, with the same SQL and mapping; it
   * returns null when nothing matches.
   */
  @Override
  public OrderFacePanelAndPanel getPanelFacesAndPanel(final int ORDER_ID, final int panel_face_id) {
    final String _sql = "SELECT OPF.ID as id, OPF.COMMENTABLE AS id_commentable,NUMBER AS number, PAF.ID AS face_id, OPF.STATUS AS status, P.ID AS panel_id, IMAGE AS image_url,ADDRESS AS address, PC.DESCRIPTION AS city, COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, LATITUDE AS latitude, LONGITUDE AS longitude  FROM ORDER_PANEL_FACE OPF JOIN PANEL_FACE PAF ON PAF.ID=OPF.PANEL_FACE_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT  JOIN PANEL_TYPES PT ON PT.ID=P.TYPE  JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE  JOIN PANEL_CITY PC ON PC.ID=P.CITY  WHERE OPF.ORDER_ID=? AND PAF.ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ORDER_ID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panel_face_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdCommentable = CursorUtil.getColumnIndexOrThrow(_cursor, "id_commentable");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPanelId = CursorUtil.getColumnIndexOrThrow(_cursor, "panel_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final OrderFacePanelAndPanel _result;
      if(_cursor.moveToFirst()) {
        _result = new OrderFacePanelAndPanel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpId_commentable;
        _tmpId_commentable = _cursor.getInt(_cursorIndexOfIdCommentable);
        _result.setId_commentable(_tmpId_commentable);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final int _tmpFace_id;
        _tmpFace_id = _cursor.getInt(_cursorIndexOfFaceId);
        _result.setFace_id(_tmpFace_id);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpPanel_id;
        _tmpPanel_id = _cursor.getInt(_cursorIndexOfPanelId);
        _result.setPanel_id(_tmpPanel_id);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImage_url(_tmpImage_url);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        _result.setCommune(_tmpCommune);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        _result.setFormat(_tmpFormat);
        final String _tmpT_type;
        _tmpT_type = _cursor.getString(_cursorIndexOfTType);
        _result.setT_type(_tmpT_type);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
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
   * Observes a summary of one order: its stored fields plus the number of its panel faces that
   * join fully to panel metadata.
   */
  @Override
  public LiveData<OrderReservation> getOrderReservationLiveData(final int order_id) {
    // COUNT(*) counts the joined rows grouped by order. For example, an order with 3 linked faces
    // whose panels all have format, type, t-type and city rows gives panel_face_count 3, and a
    // face missing any of those rows is not counted. O.CODE is exposed under the alias number.
    final String _sql = "SELECT O.ID as order_id,O.STATUS AS status, COUNT(*) AS panel_face_count, O.RESERVATION as reservation,O.DESCRIPTION as description,O.CODE as number,DATE_START as starting_date,DATE_END as ending_date FROM ORDER_PANEL_FACE OP JOIN `ORDER` O ON OP.ORDER_ID=O.ID JOIN PANEL_FACE PAF ON PAF.ID = OP.PANEL_FACE_ID JOIN PANEL P ON P.ID=PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID=P.FORMAT JOIN PANEL_TYPES PT ON PT.ID=P.TYPE JOIN PANEL_TTYPES PTT ON PTT.ID=P.TTYPE JOIN PANEL_CITY PC ON PC.ID=P.CITY WHERE O.ID = ? GROUP BY OP.ORDER_ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ORDER_PANEL_FACE","ORDER",
        "PANEL_FACE","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<OrderReservation>() {
      @Override
      public OrderReservation call() throws Exception {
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
          final OrderReservation _result;
          // An order with no fully joined faces forms no group and so no row, which emits null
          // even though the order exists in `ORDER`.
          if(_cursor.moveToFirst()) {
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
            // The arguments are positional; the number alias carries the CODE string.
            _result = new OrderReservation(_tmpOrder_id,_tmpStatus,_tmpPanel_face_count,_tmpReservation,_tmpDescription,_tmpNumber,_tmpStarting_date,_tmpEnding_date);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every order whose ID is absent from the list. For example, list [1, 4] with stored IDs
   * 1, 2, 4 and 7 removes 2 and 7. The SQL is built on each call because the placeholder count
   * follows the list size.
   */
  @Override
  public void deleteNotInIDList(final List<Integer> list) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `ORDER` WHERE ID NOT IN (");
    // size is read directly, so the list must not be null.
    final int _inputSize = list.size();
    // Appends one comma-separated ? per element, so [1, 4] yields ID NOT IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than cached, since the text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : list) {
      // A null element binds SQL NULL. Under NOT IN, a NULL in the list means the test is never
      // true, so then no rows are deleted at all.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding is done before the transaction opens, and the delete commits only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
