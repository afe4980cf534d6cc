/*
 * Defines a fifteen-table SQLite schema and gives out one cached data-access object for each DAO
 * type through lazily built getters. Room's open helper calls the delegate built in
 * createOpenHelper at set points. createAllTables runs on a new file, dropAllTables runs on a
 * destructive migration, onValidateSchema checks each expected table against the file after
 * migrations, and onOpen wires up the invalidation tracker. createInvalidationTracker must list
 * the same table names that createAllTables creates, and clearAllTables empties them all inside
 * one transaction. Every DAO receives this database object, so they all share its open helper and
 * transaction state.
 */
package com.sylaro.anep_client.Classes;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sylaro.anep_client.basic_daos.ClientDAO;
import com.sylaro.anep_client.basic_daos.ClientDAO_Impl;
import com.sylaro.anep_client.basic_daos.CommentDAO;
import com.sylaro.anep_client.basic_daos.CommentDAO_Impl;
import com.sylaro.anep_client.basic_daos.ContractDAO;
import com.sylaro.anep_client.basic_daos.ContractDAO_Impl;
import com.sylaro.anep_client.basic_daos.OrderDAO;
import com.sylaro.anep_client.basic_daos.OrderDAO_Impl;
import com.sylaro.anep_client.basic_daos.OrderPanelFaceDAO;
import com.sylaro.anep_client.basic_daos.OrderPanelFaceDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelCityDAO;
import com.sylaro.anep_client.basic_daos.PanelCityDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelDAO;
import com.sylaro.anep_client.basic_daos.PanelDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelFaceDAO;
import com.sylaro.anep_client.basic_daos.PanelFaceDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelFormatDAO;
import com.sylaro.anep_client.basic_daos.PanelFormatDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelTTypeDAO;
import com.sylaro.anep_client.basic_daos.PanelTTypeDAO_Impl;
import com.sylaro.anep_client.basic_daos.PanelTypeDAO;
import com.sylaro.anep_client.basic_daos.PanelTypeDAO_Impl;
import com.sylaro.anep_client.basic_daos.RatingDAO;
import com.sylaro.anep_client.basic_daos.RatingDAO_Impl;
import com.sylaro.anep_client.basic_daos.ReservationDAO;
import com.sylaro.anep_client.basic_daos.ReservationDAO_Impl;
import com.sylaro.anep_client.basic_daos.ReservationPanelFaceDAO;
import com.sylaro.anep_client.basic_daos.ReservationPanelFaceDAO_Impl;
import com.sylaro.anep_client.basic_daos.UserDAO;
import com.sylaro.anep_client.basic_daos.UserDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RoomDatabase_Impl extends RoomDatabase {
  /**
   * Each DAO field holds one implementation, built on the first call to its getter and kept
   * afterwards. volatile lets the unlocked null check in a getter safely see an instance that
   * another thread wrote under the lock.
   */
  private volatile ClientDAO _clientDAO;

  private volatile CommentDAO _commentDAO;

  private volatile ContractDAO _contractDAO;

  private volatile OrderDAO _orderDAO;

  private volatile OrderPanelFaceDAO _orderPanelFaceDAO;

  private volatile PanelCityDAO _panelCityDAO;

  private volatile PanelDAO _panelDAO;

  private volatile PanelFaceDAO _panelFaceDAO;

  private volatile PanelFormatDAO _panelFormatDAO;

  private volatile PanelTTypeDAO _panelTTypeDAO;

  private volatile PanelTypeDAO _panelTypeDAO;

  private volatile RatingDAO _ratingDAO;

  private volatile ReservationDAO _reservationDAO;

  private volatile ReservationPanelFaceDAO _reservationPanelFaceDAO;

  private volatile UserDAO _userDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's 1 is the schema version, which the open helper compares with the version
    // stored in the file to choose between create, migrate or plain open. The first hash string
    // passed after the delegate is the same value createAllTables writes into room_master_table,
    // so a file created here passes the identity check on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running this on a file that already holds a table
        // leaves that table and its rows untouched. The two-column primary key lets one
        // reservation link to many faces, but each (RESERVATION_ID, PANEL_FACE_ID) pair only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RESERVATION_PANEL_FACE` (`RESERVATION_ID` INTEGER NOT NULL, `PANEL_FACE_ID` INTEGER NOT NULL, PRIMARY KEY(`RESERVATION_ID`, `PANEL_FACE_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CLIENT` (`ID` INTEGER NOT NULL, `CODE` TEXT NOT NULL, `NAME` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // No table here declares a FOREIGN KEY, so columns such as USER and COMMENTABLE are plain
        // integers that SQLite never checks against the rows of other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `COMMENTS` (`ID` INTEGER NOT NULL, `USER` INTEGER NOT NULL, `COMMENTABLE` INTEGER NOT NULL, `COMMENT` TEXT NOT NULL, `HAS_BEEN_SENT` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONTRACT` (`ID` INTEGER NOT NULL, `DOC_REF` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USER` (`ID` INTEGER NOT NULL, `USERNAME` TEXT NOT NULL, `FIRST_NAME` TEXT NOT NULL, `LAST_NAME` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // ORDER is an SQL keyword, so the backtick quoting is required for this table name in
        // every statement that names it, including the DROP and DELETE below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ORDER` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, `RESERVATION` INTEGER NOT NULL, `STATUS` TEXT NOT NULL, `CODE` TEXT NOT NULL, `DATE_START` TEXT NOT NULL, `DATE_END` TEXT NOT NULL, `DATE_CREATED` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // IMAGE is the only column in this table without NOT NULL. Writing null to any other
        // column of a row fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ORDER_PANEL_FACE` (`ID` INTEGER NOT NULL, `COMMENTABLE` INTEGER NOT NULL, `PANEL_FACE_ID` INTEGER NOT NULL, `ORDER_ID` INTEGER NOT NULL, `STATUS` TEXT NOT NULL, `IMAGE` TEXT, PRIMARY KEY(`ID`))");
        // A unique index on (PANEL_FACE_ID, ORDER_ID) means a face can appear at most once per
        // order. A second row with the same pair violates the index, even though its ID differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ORDER_PANEL_FACE_PANEL_FACE_ID_ORDER_ID` ON `ORDER_PANEL_FACE` (`PANEL_FACE_ID`, `ORDER_ID`)");
        // LATITUDE and LONGITUDE are REAL, so they are stored as floating-point values and are
        // compared with that affinity when the schema is validated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL` (`ID` INTEGER NOT NULL, `TYPE` INTEGER NOT NULL, `TTYPE` INTEGER NOT NULL, `FORMAT` INTEGER NOT NULL, `CITY` INTEGER NOT NULL, `COMMUNE` TEXT NOT NULL, `ADDRESS` TEXT NOT NULL, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL_CITY` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, `CODE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL_FACE` (`ID` INTEGER NOT NULL, `PANEL` INTEGER NOT NULL, `NUMBER` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL_FORMAT` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL_TTYPES` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PANEL_TYPES` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RATING` (`ID` INTEGER NOT NULL, `USER` INTEGER NOT NULL, `RATEBLE` INTEGER NOT NULL, `RATING` INTEGER NOT NULL, `HAS_BEEN_SENT` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // STATE is the one nullable column in RESERVATION, and its validation entry below must
        // keep notNull false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RESERVATION` (`ID` INTEGER NOT NULL, `CLIENT` INTEGER NOT NULL, `CONTRACT` INTEGER NOT NULL, `STATE` TEXT, `DATE_START` TEXT NOT NULL, `DATE_END` TEXT NOT NULL, `DATE_CREATED` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // room_master_table holds the schema identity hash, not app data. It is never dropped in
        // dropAllTables or emptied in clearAllTables, and it is not listed in the invalidation
        // tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the same single row each time, so the
        // table never holds more than one hash. The stored value must equal the first hash string
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6814b02654208aad7b9e4b0f74a01db6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // With no foreign keys, the drop order does not matter. room_master_table is left in
        // place, and its row is overwritten by the INSERT OR REPLACE when the tables are rebuilt
        // after a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `RESERVATION_PANEL_FACE`");
        _db.execSQL("DROP TABLE IF EXISTS `CLIENT`");
        _db.execSQL("DROP TABLE IF EXISTS `COMMENTS`");
        _db.execSQL("DROP TABLE IF EXISTS `CONTRACT`");
        _db.execSQL("DROP TABLE IF EXISTS `USER`");
        _db.execSQL("DROP TABLE IF EXISTS `ORDER`");
        _db.execSQL("DROP TABLE IF EXISTS `ORDER_PANEL_FACE`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL_CITY`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL_FACE`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL_FORMAT`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL_TTYPES`");
        _db.execSQL("DROP TABLE IF EXISTS `PANEL_TYPES`");
        _db.execSQL("DROP TABLE IF EXISTS `RATING`");
        _db.execSQL("DROP TABLE IF EXISTS `RESERVATION`");
        // mCallbacks is null when no callback was registered, so the loop is skipped. The size is
        // read once, before iterating by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called on a brand-new file after createAllTables. It only forwards to the registered
      // callbacks, so any seeding of data has to happen in one of them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run. This means a callback that queries, or observes tables, already finds both in
        // place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. It clears the full-text-search sync triggers that the
        // library manages, which migrations must not trip over.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is done after migrations here. The schema check happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file and
      // compares them, one table at a time in creation order. The first mismatch ends the check,
      // so only one failing table is reported per open. For example, if IMAGE in ORDER_PANEL_FACE
      // were NOT NULL on disk, the first six tables would pass and ORDER_PANEL_FACE would be
      // returned as invalid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRESERVATIONPANELFACE = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, declared type, notNull, primary-key position, default
        // value and origin. Positions 1 and 2 here mirror PRIMARY KEY(`RESERVATION_ID`,
        // `PANEL_FACE_ID`), and 0 elsewhere means the column is not part of the key.
        _columnsRESERVATIONPANELFACE.put("RESERVATION_ID", new TableInfo.Column("RESERVATION_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATIONPANELFACE.put("PANEL_FACE_ID", new TableInfo.Column("PANEL_FACE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRESERVATIONPANELFACE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRESERVATIONPANELFACE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRESERVATIONPANELFACE = new TableInfo("RESERVATION_PANEL_FACE", _columnsRESERVATIONPANELFACE, _foreignKeysRESERVATIONPANELFACE, _indicesRESERVATIONPANELFACE);
        // TableInfo.read inspects the live file. A table that is missing reads back with no
        // columns, so it also fails the equals check.
        final TableInfo _existingRESERVATIONPANELFACE = TableInfo.read(_db, "RESERVATION_PANEL_FACE");
        // equals compares the table name, the columns, the foreign keys and the indices together.
        // A difference in any one of them returns an invalid result, and the tables after this one
        // are not checked.
        if (! _infoRESERVATIONPANELFACE.equals(_existingRESERVATIONPANELFACE)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. When validation fails, the open helper uses this text in the error it
          // raises, so it is the first thing to read after a failed open.
          return new RoomOpenHelper.ValidationResult(false, "RESERVATION_PANEL_FACE(com.sylaro.anep_client.basic_db.ReservationPanelFace).\n"
                  + " Expected:\n" + _infoRESERVATIONPANELFACE + "\n"
                  + " Found:\n" + _existingRESERVATIONPANELFACE);
        }
        // The map capacities match each table's column count: 3 here, 8 for ORDER and 9 for PANEL.
        // Adding a column means adding its put line and keeping this in step with the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsCLIENT = new HashMap<String, TableInfo.Column>(3);
        _columnsCLIENT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCLIENT.put("CODE", new TableInfo.Column("CODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCLIENT.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCLIENT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCLIENT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCLIENT = new TableInfo("CLIENT", _columnsCLIENT, _foreignKeysCLIENT, _indicesCLIENT);
        final TableInfo _existingCLIENT = TableInfo.read(_db, "CLIENT");
        if (! _infoCLIENT.equals(_existingCLIENT)) {
          return new RoomOpenHelper.ValidationResult(false, "CLIENT(com.sylaro.anep_client.basic_db.Client).\n"
                  + " Expected:\n" + _infoCLIENT + "\n"
                  + " Found:\n" + _existingCLIENT);
        }
        final HashMap<String, TableInfo.Column> _columnsCOMMENTS = new HashMap<String, TableInfo.Column>(5);
        _columnsCOMMENTS.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCOMMENTS.put("USER", new TableInfo.Column("USER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCOMMENTS.put("COMMENTABLE", new TableInfo.Column("COMMENTABLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCOMMENTS.put("COMMENT", new TableInfo.Column("COMMENT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCOMMENTS.put("HAS_BEEN_SENT", new TableInfo.Column("HAS_BEEN_SENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCOMMENTS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCOMMENTS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCOMMENTS = new TableInfo("COMMENTS", _columnsCOMMENTS, _foreignKeysCOMMENTS, _indicesCOMMENTS);
        final TableInfo _existingCOMMENTS = TableInfo.read(_db, "COMMENTS");
        if (! _infoCOMMENTS.equals(_existingCOMMENTS)) {
          return new RoomOpenHelper.ValidationResult(false, "COMMENTS(com.sylaro.anep_client.basic_db.Comment).\n"
                  + " Expected:\n" + _infoCOMMENTS + "\n"
                  + " Found:\n" + _existingCOMMENTS);
        }
        final HashMap<String, TableInfo.Column> _columnsCONTRACT = new HashMap<String, TableInfo.Column>(2);
        _columnsCONTRACT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTRACT.put("DOC_REF", new TableInfo.Column("DOC_REF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONTRACT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONTRACT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCONTRACT = new TableInfo("CONTRACT", _columnsCONTRACT, _foreignKeysCONTRACT, _indicesCONTRACT);
        final TableInfo _existingCONTRACT = TableInfo.read(_db, "CONTRACT");
        if (! _infoCONTRACT.equals(_existingCONTRACT)) {
          return new RoomOpenHelper.ValidationResult(false, "CONTRACT(com.sylaro.anep_client.basic_db.Contract).\n"
                  + " Expected:\n" + _infoCONTRACT + "\n"
                  + " Found:\n" + _existingCONTRACT);
        }
        final HashMap<String, TableInfo.Column> _columnsUSER = new HashMap<String, TableInfo.Column>(4);
        _columnsUSER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("FIRST_NAME", new TableInfo.Column("FIRST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER.put("LAST_NAME", new TableInfo.Column("LAST_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSER = new TableInfo("USER", _columnsUSER, _foreignKeysUSER, _indicesUSER);
        final TableInfo _existingUSER = TableInfo.read(_db, "USER");
        if (! _infoUSER.equals(_existingUSER)) {
          return new RoomOpenHelper.ValidationResult(false, "USER(com.sylaro.anep_client.basic_db.User).\n"
                  + " Expected:\n" + _infoUSER + "\n"
                  + " Found:\n" + _existingUSER);
        }
        // ORDER has eight columns, all NOT NULL, and ID is the only key column. The three date
        // columns are TEXT, so dates are stored as strings in whatever format the entity writes.
        final HashMap<String, TableInfo.Column> _columnsORDER = new HashMap<String, TableInfo.Column>(8);
        _columnsORDER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("RESERVATION", new TableInfo.Column("RESERVATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("STATUS", new TableInfo.Column("STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("CODE", new TableInfo.Column("CODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("DATE_START", new TableInfo.Column("DATE_START", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("DATE_END", new TableInfo.Column("DATE_END", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDER.put("DATE_CREATED", new TableInfo.Column("DATE_CREATED", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysORDER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesORDER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoORDER = new TableInfo("ORDER", _columnsORDER, _foreignKeysORDER, _indicesORDER);
        final TableInfo _existingORDER = TableInfo.read(_db, "ORDER");
        if (! _infoORDER.equals(_existingORDER)) {
          return new RoomOpenHelper.ValidationResult(false, "ORDER(com.sylaro.anep_client.basic_db.Order).\n"
                  + " Expected:\n" + _infoORDER + "\n"
                  + " Found:\n" + _existingORDER);
        }
        final HashMap<String, TableInfo.Column> _columnsORDERPANELFACE = new HashMap<String, TableInfo.Column>(6);
        _columnsORDERPANELFACE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDERPANELFACE.put("COMMENTABLE", new TableInfo.Column("COMMENTABLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDERPANELFACE.put("PANEL_FACE_ID", new TableInfo.Column("PANEL_FACE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDERPANELFACE.put("ORDER_ID", new TableInfo.Column("ORDER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsORDERPANELFACE.put("STATUS", new TableInfo.Column("STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This false must match the missing NOT NULL on IMAGE in createAllTables. If one side
        // changes without the other, every open of a correct file fails validation.
        _columnsORDERPANELFACE.put("IMAGE", new TableInfo.Column("IMAGE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysORDERPANELFACE = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other tables, ORDER_PANEL_FACE expects one index. If the index is absent or
        // different on disk, validation fails even when all the columns match.
        final HashSet<TableInfo.Index> _indicesORDERPANELFACE = new HashSet<TableInfo.Index>(1);
        // The arguments are index name, unique flag and column order. The order (PANEL_FACE_ID,
        // ORDER_ID) must equal the CREATE UNIQUE INDEX statement exactly for the sets to compare
        // equal.
        _indicesORDERPANELFACE.add(new TableInfo.Index("index_ORDER_PANEL_FACE_PANEL_FACE_ID_ORDER_ID", true, Arrays.asList("PANEL_FACE_ID","ORDER_ID")));
        final TableInfo _infoORDERPANELFACE = new TableInfo("ORDER_PANEL_FACE", _columnsORDERPANELFACE, _foreignKeysORDERPANELFACE, _indicesORDERPANELFACE);
        final TableInfo _existingORDERPANELFACE = TableInfo.read(_db, "ORDER_PANEL_FACE");
        if (! _infoORDERPANELFACE.equals(_existingORDERPANELFACE)) {
          return new RoomOpenHelper.ValidationResult(false, "ORDER_PANEL_FACE(com.sylaro.anep_client.basic_db.OrderPanelFace).\n"
                  + " Expected:\n" + _infoORDERPANELFACE + "\n"
                  + " Found:\n" + _existingORDERPANELFACE);
        }
        // PANEL is the widest table, with nine columns. TYPE, TTYPE, FORMAT and CITY are integer
        // columns with no declared link to the lookup tables that follow.
        final HashMap<String, TableInfo.Column> _columnsPANEL = new HashMap<String, TableInfo.Column>(9);
        _columnsPANEL.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("TTYPE", new TableInfo.Column("TTYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("FORMAT", new TableInfo.Column("FORMAT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("CITY", new TableInfo.Column("CITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("COMMUNE", new TableInfo.Column("COMMUNE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANEL.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANEL = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANEL = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANEL = new TableInfo("PANEL", _columnsPANEL, _foreignKeysPANEL, _indicesPANEL);
        final TableInfo _existingPANEL = TableInfo.read(_db, "PANEL");
        if (! _infoPANEL.equals(_existingPANEL)) {
          return new RoomOpenHelper.ValidationResult(false, "PANEL(com.sylaro.anep_client.basic_db.Panel).\n"
                  + " Expected:\n" + _infoPANEL + "\n"
                  + " Found:\n" + _existingPANEL);
        }
        final HashMap<String, TableInfo.Column> _columnsPANELCITY = new HashMap<String, TableInfo.Column>(3);
        _columnsPANELCITY.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELCITY.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELCITY.put("CODE", new TableInfo.Column("CODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANELCITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANELCITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANELCITY = new TableInfo("PANEL_CITY", _columnsPANELCITY, _foreignKeysPANELCITY, _indicesPANELCITY);
        final TableInfo _existingPANELCITY = TableInfo.read(_db, "PANEL_CITY");
        if (! _infoPANELCITY.equals(_existingPANELCITY)) {
          return new RoomOpenHelper.ValidationResult(false, "PANEL_CITY(com.sylaro.anep_client.basic_db.PanelCity).\n"
                  + " Expected:\n" + _infoPANELCITY + "\n"
                  + " Found:\n" + _existingPANELCITY);
        }
        final HashMap<String, TableInfo.Column> _columnsPANELFACE = new HashMap<String, TableInfo.Column>(3);
        _columnsPANELFACE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELFACE.put("PANEL", new TableInfo.Column("PANEL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELFACE.put("NUMBER", new TableInfo.Column("NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANELFACE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANELFACE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANELFACE = new TableInfo("PANEL_FACE", _columnsPANELFACE, _foreignKeysPANELFACE, _indicesPANELFACE);
        final TableInfo _existingPANELFACE = TableInfo.read(_db, "PANEL_FACE");
        if (! _infoPANELFACE.equals(_existingPANELFACE)) {
          return new RoomOpenHelper.ValidationResult(false, "PANEL_FACE(com.sylaro.anep_client.basic_db.PanelFace).\n"
                  + " Expected:\n" + _infoPANELFACE + "\n"
                  + " Found:\n" + _existingPANELFACE);
        }
        final HashMap<String, TableInfo.Column> _columnsPANELFORMAT = new HashMap<String, TableInfo.Column>(2);
        _columnsPANELFORMAT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELFORMAT.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANELFORMAT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANELFORMAT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANELFORMAT = new TableInfo("PANEL_FORMAT", _columnsPANELFORMAT, _foreignKeysPANELFORMAT, _indicesPANELFORMAT);
        final TableInfo _existingPANELFORMAT = TableInfo.read(_db, "PANEL_FORMAT");
        if (! _infoPANELFORMAT.equals(_existingPANELFORMAT)) {
          return new RoomOpenHelper.ValidationResult(false, "PANEL_FORMAT(com.sylaro.anep_client.basic_db.PanelFormat).\n"
                  + " Expected:\n" + _infoPANELFORMAT + "\n"
                  + " Found:\n" + _existingPANELFORMAT);
        }
        final HashMap<String, TableInfo.Column> _columnsPANELTTYPES = new HashMap<String, TableInfo.Column>(2);
        _columnsPANELTTYPES.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELTTYPES.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANELTTYPES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANELTTYPES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANELTTYPES = new TableInfo("PANEL_TTYPES", _columnsPANELTTYPES, _foreignKeysPANELTTYPES, _indicesPANELTTYPES);
        final TableInfo _existingPANELTTYPES = TableInfo.read(_db, "PANEL_TTYPES");
        if (! _infoPANELTTYPES.equals(_existingPANELTTYPES)) {
          // The table name is PANEL_TTYPES, and its message names the entity class PanelTTypes.
          // Both strings must change together with the CREATE and DROP statements if the table is
          // renamed.
          return new RoomOpenHelper.ValidationResult(false, "PANEL_TTYPES(com.sylaro.anep_client.basic_db.PanelTTypes).\n"
                  + " Expected:\n" + _infoPANELTTYPES + "\n"
                  + " Found:\n" + _existingPANELTTYPES);
        }
        final HashMap<String, TableInfo.Column> _columnsPANELTYPES = new HashMap<String, TableInfo.Column>(2);
        _columnsPANELTYPES.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPANELTYPES.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPANELTYPES = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPANELTYPES = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPANELTYPES = new TableInfo("PANEL_TYPES", _columnsPANELTYPES, _foreignKeysPANELTYPES, _indicesPANELTYPES);
        final TableInfo _existingPANELTYPES = TableInfo.read(_db, "PANEL_TYPES");
        if (! _infoPANELTYPES.equals(_existingPANELTYPES)) {
          return new RoomOpenHelper.ValidationResult(false, "PANEL_TYPES(com.sylaro.anep_client.basic_db.PanelTypes).\n"
                  + " Expected:\n" + _infoPANELTYPES + "\n"
                  + " Found:\n" + _existingPANELTYPES);
        }
        final HashMap<String, TableInfo.Column> _columnsRATING = new HashMap<String, TableInfo.Column>(5);
        _columnsRATING.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRATING.put("USER", new TableInfo.Column("USER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRATING.put("RATEBLE", new TableInfo.Column("RATEBLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRATING.put("RATING", new TableInfo.Column("RATING", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRATING.put("HAS_BEEN_SENT", new TableInfo.Column("HAS_BEEN_SENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRATING = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRATING = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRATING = new TableInfo("RATING", _columnsRATING, _foreignKeysRATING, _indicesRATING);
        final TableInfo _existingRATING = TableInfo.read(_db, "RATING");
        if (! _infoRATING.equals(_existingRATING)) {
          return new RoomOpenHelper.ValidationResult(false, "RATING(com.sylaro.anep_client.basic_db.Rating).\n"
                  + " Expected:\n" + _infoRATING + "\n"
                  + " Found:\n" + _existingRATING);
        }
        final HashMap<String, TableInfo.Column> _columnsRESERVATION = new HashMap<String, TableInfo.Column>(7);
        _columnsRESERVATION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATION.put("CLIENT", new TableInfo.Column("CLIENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATION.put("CONTRACT", new TableInfo.Column("CONTRACT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // STATE is expected nullable, mirroring its CREATE statement. Every other RESERVATION
        // column is expected NOT NULL.
        _columnsRESERVATION.put("STATE", new TableInfo.Column("STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATION.put("DATE_START", new TableInfo.Column("DATE_START", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATION.put("DATE_END", new TableInfo.Column("DATE_END", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRESERVATION.put("DATE_CREATED", new TableInfo.Column("DATE_CREATED", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRESERVATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRESERVATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRESERVATION = new TableInfo("RESERVATION", _columnsRESERVATION, _foreignKeysRESERVATION, _indicesRESERVATION);
        final TableInfo _existingRESERVATION = TableInfo.read(_db, "RESERVATION");
        if (! _infoRESERVATION.equals(_existingRESERVATION)) {
          return new RoomOpenHelper.ValidationResult(false, "RESERVATION(com.sylaro.anep_client.basic_db.Reservation).\n"
                  + " Expected:\n" + _infoRESERVATION + "\n"
                  + " Found:\n" + _existingRESERVATION);
        }
        // Reached only when all fifteen tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6814b02654208aad7b9e4b0f74a01db6", "32f1335e0e19fd7c6957647b7f142298");
    // configuration.name becomes the file name. A null name gives an in-memory database in the
    // SQLite support library. The callback built above is what drives creation, migration,
    // validation and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper. The
    // file is not opened here; the callback runs on the first request for a readable or writable
    // database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly these fifteen names. A table added to createAllTables but left
    // out here would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RESERVATION_PANEL_FACE","CLIENT","COMMENTS","CONTRACT","USER","ORDER","ORDER_PANEL_FACE","PANEL","PANEL_CITY","PANEL_FACE","PANEL_FORMAT","PANEL_TTYPES","PANEL_TYPES","RATING","RESERVATION");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below can be
    // slow.
    super.assertNotMainThread();
    // The writable handle is fetched before the transaction opens, and it opens the file first if
    // that has not happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes run in one transaction, so an error in any of them rolls back the ones
      // before it and leaves every table as it was.
      super.beginTransaction();
      // DELETE keeps each table's structure and only removes rows. With no foreign keys, the order
      // of the statements does not matter.
      _db.execSQL("DELETE FROM `RESERVATION_PANEL_FACE`");
      _db.execSQL("DELETE FROM `CLIENT`");
      _db.execSQL("DELETE FROM `COMMENTS`");
      _db.execSQL("DELETE FROM `CONTRACT`");
      _db.execSQL("DELETE FROM `USER`");
      _db.execSQL("DELETE FROM `ORDER`");
      _db.execSQL("DELETE FROM `ORDER_PANEL_FACE`");
      _db.execSQL("DELETE FROM `PANEL`");
      _db.execSQL("DELETE FROM `PANEL_CITY`");
      _db.execSQL("DELETE FROM `PANEL_FACE`");
      _db.execSQL("DELETE FROM `PANEL_FORMAT`");
      _db.execSQL("DELETE FROM `PANEL_TTYPES`");
      _db.execSQL("DELETE FROM `PANEL_TYPES`");
      _db.execSQL("DELETE FROM `RATING`");
      _db.execSQL("DELETE FROM `RESERVATION`");
      // Only reached when all fifteen deletes succeed. Without it, endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a delete throws. The checkpoint
      // and VACUUM after it also run in that case.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so the deleted rows leave
      // the log. The returned cursor is closed straight away because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. The file is compacted only when no transaction
      // is still open on this connection, for example none opened by a caller outside this method.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. After the first call, every call returns the same instance
   * without taking the lock.
   */
  @Override
  public ReservationPanelFaceDAO reservationPanelFaceDAO() {
    // Fast path: once the field is set, no lock is taken. This relies on the field being volatile.
    if (_reservationPanelFaceDAO != null) {
      return _reservationPanelFaceDAO;
    } else {
      // The lock is taken only while the field is still null, which can happen on several threads
      // at once during first use.
      synchronized(this) {
        // A second check inside the lock stops two threads that both saw null from building two
        // instances. Only the first one through constructs.
        if(_reservationPanelFaceDAO == null) {
          // The implementation is given this database, so it runs through the same open helper,
          // transactions and invalidation tracker as every other DAO.
          _reservationPanelFaceDAO = new ReservationPanelFaceDAO_Impl(this);
        }
        // Returned inside the lock, so the value returned is the one this thread or the winning
        // thread stored.
        return _reservationPanelFaceDAO;
      }
    }
  }

  /**
   * Returns the same instance for the life of this database object, so any state the
   * implementation holds is shared by every caller.
   */
  @Override
  public ClientDAO clientDAO() {
    if (_clientDAO != null) {
      return _clientDAO;
    } else {
      synchronized(this) {
        if(_clientDAO == null) {
          _clientDAO = new ClientDAO_Impl(this);
        }
        return _clientDAO;
      }
    }
  }

  /**
   * Every getter locks on this, so a thread building one DAO briefly blocks a thread building a
   * different one, but only during first use.
   */
  @Override
  public UserDAO userDAO() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  /**
   * No code here resets a DAO field, including clearAllTables, so a DAO keeps working after all
   * its rows are deleted.
   */
  @Override
  public CommentDAO commentDAO() {
    if (_commentDAO != null) {
      return _commentDAO;
    } else {
      synchronized(this) {
        if(_commentDAO == null) {
          _commentDAO = new CommentDAO_Impl(this);
        }
        return _commentDAO;
      }
    }
  }

  /**
   * If the implementation's constructor throws, the field stays null and the next call tries to
   * build it again.
   */
  @Override
  public ContractDAO contractDAO() {
    if (_contractDAO != null) {
      return _contractDAO;
    } else {
      synchronized(this) {
        if(_contractDAO == null) {
          _contractDAO = new ContractDAO_Impl(this);
        }
        return _contractDAO;
      }
    }
  }

  @Override
  public OrderPanelFaceDAO orderPanelFaceDAO() {
    if (_orderPanelFaceDAO != null) {
      return _orderPanelFaceDAO;
    } else {
      synchronized(this) {
        if(_orderPanelFaceDAO == null) {
          _orderPanelFaceDAO = new OrderPanelFaceDAO_Impl(this);
        }
        return _orderPanelFaceDAO;
      }
    }
  }

  @Override
  public OrderDAO orderDAO() {
    if (_orderDAO != null) {
      return _orderDAO;
    } else {
      synchronized(this) {
        if(_orderDAO == null) {
          _orderDAO = new OrderDAO_Impl(this);
        }
        return _orderDAO;
      }
    }
  }

  /**
   * PANEL's integer TYPE, TTYPE, FORMAT and CITY values are resolved by their own separate DAOs.
   * Getting this DAO does not build the lookup DAOs.
   */
  @Override
  public PanelDAO panelDAO() {
    if (_panelDAO != null) {
      return _panelDAO;
    } else {
      synchronized(this) {
        if(_panelDAO == null) {
          _panelDAO = new PanelDAO_Impl(this);
        }
        return _panelDAO;
      }
    }
  }

  @Override
  public PanelFaceDAO panelFaceDAO() {
    if (_panelFaceDAO != null) {
      return _panelFaceDAO;
    } else {
      synchronized(this) {
        if(_panelFaceDAO == null) {
          _panelFaceDAO = new PanelFaceDAO_Impl(this);
        }
        return _panelFaceDAO;
      }
    }
  }

  @Override
  public PanelFormatDAO panelFormatDAO() {
    if (_panelFormatDAO != null) {
      return _panelFormatDAO;
    } else {
      synchronized(this) {
        if(_panelFormatDAO == null) {
          _panelFormatDAO = new PanelFormatDAO_Impl(this);
        }
        return _panelFormatDAO;
      }
    }
  }

  @Override
  public PanelTypeDAO panelTypeDAO() {
    if (_panelTypeDAO != null) {
      return _panelTypeDAO;
    } else {
      synchronized(this) {
        if(_panelTypeDAO == null) {
          _panelTypeDAO = new PanelTypeDAO_Impl(this);
        }
        return _panelTypeDAO;
      }
    }
  }

  /**
   * panelTTypeDAO and panelTypeDAO are separate getters with separate fields, and the validation
   * code maps them to the separate tables PANEL_TTYPES and PANEL_TYPES.
   */
  @Override
  public PanelTTypeDAO panelTTypeDAO() {
    if (_panelTTypeDAO != null) {
      return _panelTTypeDAO;
    } else {
      synchronized(this) {
        if(_panelTTypeDAO == null) {
          _panelTTypeDAO = new PanelTTypeDAO_Impl(this);
        }
        return _panelTTypeDAO;
      }
    }
  }

  @Override
  public PanelCityDAO panelCityDAO() {
    if (_panelCityDAO != null) {
      return _panelCityDAO;
    } else {
      synchronized(this) {
        if(_panelCityDAO == null) {
          _panelCityDAO = new PanelCityDAO_Impl(this);
        }
        return _panelCityDAO;
      }
    }
  }

  @Override
  public RatingDAO ratingDAO() {
    if (_ratingDAO != null) {
      return _ratingDAO;
    } else {
      synchronized(this) {
        if(_ratingDAO == null) {
          _ratingDAO = new RatingDAO_Impl(this);
        }
        return _ratingDAO;
      }
    }
  }

  /**
   * reservationDAO and reservationPanelFaceDAO have independent caches, so building one never
   * creates the other.
   */
  @Override
  public ReservationDAO reservationDAO() {
    if (_reservationDAO != null) {
      return _reservationDAO;
    } else {
      synchronized(this) {
        if(_reservationDAO == null) {
          _reservationDAO = new ReservationDAO_Impl(this);
        }
        return _reservationDAO;
      }
    }
  }
}
