/*
 * Implements the reservation DAO on Room. Writes to RESERVATION go through entity adapters and
 * pooled delete statements, each inside its own transaction. Reads map columns by alias into
 * Reservation, ReservationContract, ReservationPanelFaceAndPanelFaces or
 * TotalProgressExpiredCount. One-shot reads query at once and release their statement. LiveData
 * reads bind once, register the tables their SQL touches with the invalidation tracker, rerun on
 * each change and release the statement in finalize. Panel-face queries start with PANEL_FACES_SQL
 * and append SEARCH_SQL or a face filter before any SORT_SQL, so placeholder numbers follow that
 * order.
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

import com.sylaro.anep_client.basic_db.Reservation;
import com.sylaro.anep_client.custom_db_queries.ReservationContract;
import com.sylaro.anep_client.custom_db_queries.ReservationPanelFaceAndPanelFaces;
import com.sylaro.anep_client.custom_db_queries.TotalProgressExpiredCount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the RESERVATION table and the joined views of a reservation's panel
 * faces. Reads map columns by name, so SQL aliases and column lookups change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDAO_Impl implements ReservationDAO {
  /**
   * One row per RESERVATION_PANEL_FACE of the reservation bound to the first placeholder, kept
   * only if every joined panel table has a match.
   */
  private static final String PANEL_FACES_SQL = "SELECT RPF.RESERVATION_ID AS reservation_id, PAF.NUMBER AS number, PAF.ID AS face_id, P.ID AS panel_id, P.ADDRESS AS address, PC.DESCRIPTION AS city, P.COMMUNE AS commune, PF.DESCRIPTION AS format, PTT.DESCRIPTION AS t_type, PT.DESCRIPTION AS type, P.LATITUDE AS latitude, P.LONGITUDE AS longitude FROM RESERVATION_PANEL_FACE RPF JOIN PANEL_FACE PAF ON PAF.ID = RPF.PANEL_FACE_ID JOIN PANEL P ON P.ID = PAF.PANEL JOIN PANEL_FORMAT PF ON PF.ID = P.FORMAT JOIN PANEL_TYPES PT ON PT.ID = P.TYPE JOIN PANEL_TTYPES PTT ON PTT.ID = P.TTYPE JOIN PANEL_CITY PC ON PC.ID = P.CITY WHERE RPF.RESERVATION_ID = ?";

  /**
   * Substring match of the search text, bound to placeholders 2 to 9, on the face and panel ids
   * and the text fields shown in the list. LIKE ignores ASCII case.
   */
  private static final String SEARCH_SQL = " AND (PAF.ID LIKE '%' || ? || '%' OR P.ID LIKE '%' || ? || '%' OR PF.DESCRIPTION LIKE '%' || ? || '%' OR PT.DESCRIPTION LIKE '%' || ? || '%' OR PTT.DESCRIPTION LIKE '%' || ? || '%' OR P.ADDRESS LIKE '%' || ? || '%' OR P.COMMUNE LIKE '%' || ? || '%' OR PC.DESCRIPTION LIKE '%' || ? || '%')";

  // Orders by panel, then face number, so the faces of one panel stay together; it is appended
  // last so it follows every WHERE filter.
  private static final String SORT_SQL = " ORDER BY P.ID, PAF.NUMBER";

  /**
   * A reservation without a contract (CONTRACT 0, or no CONTRACT row) gets the text 'null' as its
   * contract, which the screens read as "no contract". panel_count counts its panel faces.
   */
  private static final String CONTRACT_SQL = "SELECT COUNT(RPF.PANEL_FACE_ID) AS panel_count, R.ID AS reservation, IFNULL(C.DOC_REF, 'null') AS contract, R.DATE_START AS starting_date, R.DATE_END AS ending_date FROM RESERVATION R LEFT JOIN CONTRACT C ON C.ID = R.CONTRACT LEFT JOIN RESERVATION_PANEL_FACE RPF ON RPF.RESERVATION_ID = R.ID";

  // Database that every adapter, pooled statement and query below runs against; the LiveData
  // callables capture it too.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reservation> __insertionAdapterOfReservation;

  // Deletes by ID only, so the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<Reservation> __deletionAdapterOfReservation;

  private final EntityDeletionOrUpdateAdapter<Reservation> __updateAdapterOfReservation;

  // Pooled statements; each acquire is paired with a release after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReservationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReservation = new EntityInsertionAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row whose ID collides and inserts the new one, so insert also
        // acts as an overwrite.
        return "INSERT OR REPLACE INTO `RESERVATION` (`ID`,`CLIENT`,`CONTRACT`,`STATE`,`DATE_START`,`DATE_END`,`DATE_CREATED`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        bindReservation(stmt, value);
      }
    };
    this.__deletionAdapterOfReservation = new EntityDeletionOrUpdateAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RESERVATION` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        stmt.bindLong(1, value.getID());
      }
    };
    this.__updateAdapterOfReservation = new EntityDeletionOrUpdateAdapter<Reservation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here also resolves a unique conflict by removing the conflicting row instead
        // of failing.
        return "UPDATE OR REPLACE `RESERVATION` SET `ID` = ?,`CLIENT` = ?,`CONTRACT` = ?,`STATE` = ?,`DATE_START` = ?,`DATE_END` = ?,`DATE_CREATED` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reservation value) {
        bindReservation(stmt, value);
        // Placeholder 8 is the WHERE key and gets the same ID as placeholder 1, so an update never
        // changes the row's ID.
        stmt.bindLong(8, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RESERVATION WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RESERVATION";
        return _query;
      }
    };
  }

  /**
   * Binds the seven columns in table order to placeholders 1 to 7; null strings become SQL NULL.
   */
  private static void bindReservation(SupportSQLiteStatement stmt, Reservation value) {
    stmt.bindLong(1, value.getID());
    stmt.bindLong(2, value.getCLIENT());
    stmt.bindLong(3, value.getCONTRACT());
    if (value.getSTATE() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSTATE());
    }
    if (value.getDATE_START() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDATE_START());
    }
    if (value.getDATE_END() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDATE_END());
    }
    if (value.getDATE_CREATED() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDATE_CREATED());
    }
  }

  // Maps the cursor's current row; column indexes are looked up by name for each row, so column
  // order in the SELECT does not matter, but a missing column throws.
  private Reservation __entityCursorConverter_Reservation(Cursor cursor) {
    // A NULL in an integer column reads as 0, and a NULL text column reads as null.
    final int _tmpID = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ID"));
    final int _tmpCLIENT = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CLIENT"));
    final int _tmpCONTRACT = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "CONTRACT"));
    final String _tmpSTATE = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "STATE"));
    final String _tmpDATE_START = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "DATE_START"));
    final String _tmpDATE_END = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "DATE_END"));
    final String _tmpDATE_CREATED = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "DATE_CREATED"));
    return new Reservation(_tmpID,_tmpCLIENT,_tmpCONTRACT,_tmpSTATE,_tmpDATE_START,_tmpDATE_END,_tmpDATE_CREATED);
  }

  private ReservationContract __cursorConverter_ReservationContract(Cursor cursor) {
    // Names match the aliases in CONTRACT_SQL; renaming one without the other throws at this
    // lookup.
    final int _tmpPanel_count = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "panel_count"));
    final int _tmpReservation = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "reservation"));
    final String _tmpContract = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "contract"));
    final String _tmpStarting_date = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "starting_date"));
    final String _tmpEnding_date = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ending_date"));
    return new ReservationContract(_tmpPanel_count,_tmpReservation,_tmpContract,_tmpStarting_date,_tmpEnding_date);
  }

  // Reads the twelve aliases of PANEL_FACES_SQL; the filters appended to that SQL add no columns,
  // so every panel-face query shares this mapper.
  private ReservationPanelFaceAndPanelFaces __cursorConverter_ReservationPanelFaceAndPanelFaces(Cursor cursor) {
    final int _tmpReservation_id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "reservation_id"));
    final int _tmpNumber = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "number"));
    final int _tmpFace_id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "face_id"));
    final int _tmpPanel_id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "panel_id"));
    final String _tmpAddress = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address"));
    final String _tmpCity = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "city"));
    final String _tmpCommune = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "commune"));
    final String _tmpFormat = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "format"));
    final String _tmpT_type = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "t_type"));
    final String _tmpType = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type"));
    // Coordinates are read as doubles; a NULL LATITUDE or LONGITUDE reads as 0.0.
    final double _tmpLatitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitude"));
    final double _tmpLongitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitude"));
    return new ReservationPanelFaceAndPanelFaces(_tmpReservation_id,_tmpNumber,_tmpFace_id,_tmpPanel_id,_tmpAddress,_tmpCity,_tmpCommune,_tmpFormat,_tmpT_type,_tmpType,_tmpLatitude,_tmpLongitude);
  }

  /**
   * Binds the reservation to placeholder 1 and the search text to the eight placeholders of
   * SEARCH_SQL. A null search binds NULL, which matches nothing.
   */
  private static void bindSearch(RoomSQLiteQuery _statement, int reservationId, String search) {
    _statement.bindLong(1, reservationId);
    // Example: search "12" is bound eight times and matches a face ID of 120 or an address
    // containing "12". An empty string gives '%%' and matches every row. A % or _ inside the
    // search acts as a wildcard.
    for (int _argIndex = 2; _argIndex <= 9; _argIndex++) {
      if (search == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, search);
      }
    }
  }

  @Override
  public void insert(final Reservation reservation) {
    __db.assertNotSuspendingTransaction();
    // If an outer transaction is already open this one nests inside it, and the change commits
    // only with the outer one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReservation.insert(reservation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Reservation reservation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns without error when no row has this ID; nothing is updated.
      __updateAdapterOfReservation.handle(reservation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Reservation reservation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReservation.handle(reservation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int ID) {
    __db.assertNotSuspendingTransaction();
    // Shares one compiled statement across calls; a concurrent caller gets a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement returns to the pool even when the delete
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
  public void deleteNotInIDList(final List<Integer> IDlist) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM RESERVATION WHERE ID NOT IN (");
    // The placeholder count follows the list size; an empty list gives "NOT IN ()", which SQLite
    // treats as true, so every reservation is deleted.
    final int _inputSize = IDlist.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : IDlist) {
      // Null elements bind NULL, and NOT IN over a list holding NULL is never true, so then
      // nothing is deleted.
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

  @Override
  public List<Reservation> getAll() {
    final String _sql = "SELECT * FROM RESERVATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table yields an empty list, not null.
      final List<Reservation> _result = new ArrayList<Reservation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Reservation(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Reservation get(final int ID) {
    final String _sql = "SELECT * FROM RESERVATION WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when no reservation has this ID.
      return _cursor.moveToFirst() ? __entityCursorConverter_Reservation(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Reservation> getLiveData(final int ID) {
    final String _sql = "SELECT * FROM RESERVATION WHERE ID = ?";
    // The statement is bound once and reused on every rerun, so it is released in finalize rather
    // than after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    // Only RESERVATION is observed, so any change to that table reruns the query, even a change to
    // another ID; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION"}, false, new Callable<Reservation>() {
      @Override
      public Reservation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_Reservation(_cursor) : null;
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

  @Override
  public LiveData<ReservationContract> getReservationContractLiveData(final int ID) {
    // GROUP BY R.ID turns COUNT into a per-reservation count. Example: reservation 5 with three
    // faces gives panel_count 3. With no faces, the LEFT JOIN still yields one row whose
    // PANEL_FACE_ID is NULL, COUNT skips it, and panel_count is 0.
    final String _sql = CONTRACT_SQL + " WHERE R.ID = ? GROUP BY R.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ID);
    // Observes all three tables the SQL reads, so linking a face or editing the contract also
    // re-emits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION","CONTRACT",
        "RESERVATION_PANEL_FACE"}, false, new Callable<ReservationContract>() {
      @Override
      public ReservationContract call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Emits null once the reservation is gone.
          return _cursor.moveToFirst() ? __cursorConverter_ReservationContract(_cursor) : null;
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

  @Override
  public LiveData<List<ReservationContract>> getAllLiveData() {
    // With no WHERE clause there is one row per reservation, and reservations without a contract
    // or faces still appear because of the LEFT JOINs.
    final String _sql = CONTRACT_SQL + " GROUP BY R.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION","CONTRACT",
        "RESERVATION_PANEL_FACE"}, false, new Callable<List<ReservationContract>>() {
      @Override
      public List<ReservationContract> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Runs again on every change to the observed tables, and each run builds a new list.
          final List<ReservationContract> _result = new ArrayList<ReservationContract>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__cursorConverter_ReservationContract(_cursor));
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

  @Override
  public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFacesAndPanel(
      final int reservationId) {
    // Without SEARCH_SQL the query has one placeholder, the reservation ID.
    final String _sql = PANEL_FACES_SQL + SORT_SQL;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    return createPanelFacesListLiveData(_statement);
  }

  @Override
  public LiveData<List<ReservationPanelFaceAndPanelFaces>> getReservationPanelFacesAndPanelList(
      final int reservationId, final String search) {
    final String _sql = PANEL_FACES_SQL + SEARCH_SQL + SORT_SQL;
    // Nine placeholders: the reservation ID plus the eight copies of the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    bindSearch(_statement, reservationId, search);
    return createPanelFacesListLiveData(_statement);
  }

  // Same query as the searchable LiveData variant, but it runs once on the calling thread and
  // returns a list, which is empty when nothing matches.
  @Override
  public List<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelListSearch(
      final int reservationId, final String search) {
    final String _sql = PANEL_FACES_SQL + SEARCH_SQL + SORT_SQL;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    bindSearch(_statement, reservationId, search);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ReservationPanelFaceAndPanelFaces> _result = new ArrayList<ReservationPanelFaceAndPanelFaces>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__cursorConverter_ReservationPanelFaceAndPanelFaces(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ReservationPanelFaceAndPanelFaces> getReservationPanelFacesAndPanelLiveData(
      final int reservationId, final int panelFaceId) {
    // The face filter follows RESERVATION_ID = ?, so placeholder 1 is the reservation and
    // placeholder 2 the face; only the first matching row is mapped.
    final String _sql = PANEL_FACES_SQL + " AND PAF.ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panelFaceId);
    // The seven observed tables are those joined in PANEL_FACES_SQL, so a change to a lookup table
    // such as PANEL_CITY also re-emits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION_PANEL_FACE",
        "PANEL_FACE","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<ReservationPanelFaceAndPanelFaces>() {
      @Override
      public ReservationPanelFaceAndPanelFaces call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Emits null when the face is not linked to this reservation or one of its joined rows
          // is missing.
          return _cursor.moveToFirst() ? __cursorConverter_ReservationPanelFaceAndPanelFaces(_cursor) : null;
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

  @Override
  public ReservationPanelFaceAndPanelFaces getReservationPanelFacesAndPanel(final int reservationId,
      final int panelFaceId) {
    final String _sql = PANEL_FACES_SQL + " AND PAF.ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reservationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, panelFaceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when the face is not linked to this reservation or any inner join finds no match.
      return _cursor.moveToFirst() ? __cursorConverter_ReservationPanelFaceAndPanelFaces(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TotalProgressExpiredCount> getTotalProgressExpiredCount() {
    // Same counters as the orders' from RESERVATION.STATE; a NULL STATE counts only in total.
    final String _sql = "SELECT (SELECT COUNT(*) FROM RESERVATION) AS total,(SELECT COUNT(*) FROM RESERVATION WHERE STATE='in_progress') AS in_progress,(SELECT COUNT(*) FROM RESERVATION WHERE STATE='expired') AS expired";
    // A SELECT of three scalar subqueries with no FROM yields exactly one row, so on an empty
    // table the counts are 0 rather than a missing row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only RESERVATION is observed, the single table the counters read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION"}, false, new Callable<TotalProgressExpiredCount>() {
      @Override
      public TotalProgressExpiredCount call() throws Exception {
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
   * LiveData over the bound panel-face query; every joined table is observed.
   */
  private LiveData<List<ReservationPanelFaceAndPanelFaces>> createPanelFacesListLiveData(
      final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"RESERVATION_PANEL_FACE",
        "PANEL_FACE","PANEL","PANEL_FORMAT","PANEL_TYPES","PANEL_TTYPES","PANEL_CITY"}, false, new Callable<List<ReservationPanelFaceAndPanelFaces>>() {
      @Override
      public List<ReservationPanelFaceAndPanelFaces> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ReservationPanelFaceAndPanelFaces> _result = new ArrayList<ReservationPanelFaceAndPanelFaces>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__cursorConverter_ReservationPanelFaceAndPanelFaces(_cursor));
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
}
