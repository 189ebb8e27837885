/*
 * Implements the Room database holding two tables of piano-tiles data: per-user high scores and
 * per-user play history. createOpenHelper gives Room the callbacks that create, drop, open and
 * validate those tables at schema version 3. createInvalidationTracker registers both tables for
 * change notifications, and clearAllTables empties them. historyDao and scoreDao each lazily build
 * one DAO and share it across threads.
 */
package com.elvivan.module.common.room.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.piano.db.MiraRixHistoryDao;
import app.piano.db.MiraRixHistoryDaoImpl;
import app.piano.db.MiraRixScoreDao;
import app.piano.db.MiraRixScoreDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PianoRoomDatabase_Impl extends PianoRoomDatabase {
  // Volatile, so the double-checked lazy creation in scoreDao and historyDao publishes a fully
  // built DAO to other threads.
  public volatile MiraRixScoreDao _miraRixScoreDao;

  public volatile MiraRixHistoryDao _miraRixHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room accepts an existing database file only when its stored identity_hash equals one of the
    // two strings passed after this delegate, and throws otherwise.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Both tables are keyed on the pair (user_id, song_id), so each user has at most one score
        // row and one history row per song. IF NOT EXISTS makes re-running harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `piano_tiles_score` (`user_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `high_score` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `song_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `piano_tiles_history` (`user_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `song_name` TEXT NOT NULL, `score` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `cover_url` TEXT, `midi_url` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `song_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records this schema's identity hash, the same first string later passed to
        // RoomOpenHelper, so a later open can recognise the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1720c02efd53d850f2c78e3b46658176')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays. Every registered
        // callback is then told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `piano_tiles_score`");
        db.execSQL("DROP TABLE IF EXISTS `piano_tiles_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised before user onOpen
        // callbacks run, so those callbacks find both already set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before migrations run. No shadow tables
        // are declared here, as createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. It returns a failed result with both descriptions on the first mismatch, so the
        // history table is not checked if the score table already differs.
        final HashMap<String, TableInfo.Column> _columnsMiraRixScore = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the column's position in the primary key: user_id is 1 and
        // song_id is 2, matching PRIMARY KEY(user_id, song_id), and 0 marks a non-key column.
        _columnsMiraRixScore.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixScore.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixScore.put("high_score", new TableInfo.Column("high_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiraRixScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiraRixScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiraRixScore = new TableInfo("piano_tiles_score", _columnsMiraRixScore, _foreignKeysMiraRixScore, _indicesMiraRixScore);
        final TableInfo _existingMiraRixScore = TableInfo.read(db, "piano_tiles_score");
        if (!_infoMiraRixScore.equals(_existingMiraRixScore)) {
          return new RoomOpenHelper.ValidationResult(false, "piano_tiles_score(com.elvivan.module.common.room.entity.MiraRixScoreBean).\n"
                  + " Expected:\n" + _infoMiraRixScore + "\n"
                  + " Found:\n" + _existingMiraRixScore);
        }
        final HashMap<String, TableInfo.Column> _columnsMiraRixHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsMiraRixHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("song_id", new TableInfo.Column("song_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("song_name", new TableInfo.Column("song_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cover_url and midi_url are the only nullable columns, matching their lack of NOT NULL in
        // createAllTables.
        _columnsMiraRixHistory.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("midi_url", new TableInfo.Column("midi_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiraRixHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiraRixHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiraRixHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiraRixHistory = new TableInfo("piano_tiles_history", _columnsMiraRixHistory, _foreignKeysMiraRixHistory, _indicesMiraRixHistory);
        final TableInfo _existingMiraRixHistory = TableInfo.read(db, "piano_tiles_history");
        if (!_infoMiraRixHistory.equals(_existingMiraRixHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "piano_tiles_history(com.elvivan.module.common.room.entity.MiraRixHistoryBean).\n"
                  + " Expected:\n" + _infoMiraRixHistory + "\n"
                  + " Found:\n" + _existingMiraRixHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1720c02efd53d850f2c78e3b46658176", "fee89c8f5bff7c7665ca42b4336e9982");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are observed, so queries reading them are notified when either changes. The
    // empty maps mean there are no FTS shadow tables and no database views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "piano_tiles_score","piano_tiles_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread; Room's assertNotMainThread throws there unless
    // main-thread queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      _db.execSQL("DELETE FROM `piano_tiles_score`");
      _db.execSQL("DELETE FROM `piano_tiles_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint and VACUUM happen even after a failed delete. VACUUM is
      // skipped while an outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, so getRequiredAutoMigrationSpecs likewise returns an empty
    // set.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that they were supplied.
    _typeConvertersMap.put(MiraRixScoreDao.class, MiraRixScoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MiraRixHistoryDao.class, MiraRixHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MiraRixHistoryDao historyDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside synchronized makes two threads racing on first use share one MiraRixHistoryDaoImpl.
    if (_miraRixHistoryDao != null) {
      return _miraRixHistoryDao;
    } else {
      synchronized(this) {
        if(_miraRixHistoryDao == null) {
          _miraRixHistoryDao = new MiraRixHistoryDaoImpl(this);
        }
        return _miraRixHistoryDao;
      }
    }
  }

  @Override
  public MiraRixScoreDao scoreDao() {
    if (_miraRixScoreDao != null) {
      return _miraRixScoreDao;
    } else {
      synchronized(this) {
        if(_miraRixScoreDao == null) {
          _miraRixScoreDao = new MiraRixScoreDaoImpl(this);
        }
        return _miraRixScoreDao;
      }
    }
  }
}
