/*
 * Implements the history DAO on a RoomDatabase with hand-bound SQLite statements. The insert
 * adapter and the delete statement are built once in the constructor and reused on every call.
 * Each query acquires a pooled RoomSQLiteQuery, binds its arguments, reads the cursor into
 * MiraRixHistoryBean objects and releases cursor and query in finally. Writes run in a transaction
 * marked successful only after the statement completes, so an exception leaves it unmarked and
 * endTransaction rolls it back.
 */
package app.piano.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivan.module.common.room.entity.MiraRixHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiraRixHistoryDaoImpl implements MiraRixHistoryDao {
  // Database every statement runs against; it also owns the transactions opened here.
  public final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement for one bean; its column list and bind indexes must stay
  // in the same order.
  public final EntityInsertionAdapter<MiraRixHistoryBean> __insertionAdapterOfMiraRixHistoryBean;

  // Shared delete statement: one caller holds it between acquire and release, and a concurrent
  // caller gets a separate statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldHistory;

  public MiraRixHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiraRixHistoryBean = new EntityInsertionAdapter<MiraRixHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow this column order: user_id, song_id, song_name, score,
        // difficulty, cover_url, midi_url, update_time.
        return "INSERT OR REPLACE INTO `piano_tiles_history` (`user_id`,`song_id`,`song_name`,`score`,`difficulty`,`cover_url`,`midi_url`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiraRixHistoryBean value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSongId());
        // The three text fields may be null and are then bound as SQL NULL; the numeric fields,
        // including the int score and difficulty, are always bound as longs.
        if (value.getSongName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongName());
        }
        stmt.bindLong(4, value.getScore());
        stmt.bindLong(5, value.getDifficulty());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getMidiUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMidiUrl());
        }
        stmt.bindLong(8, value.getUpdateTime());
      }
    };
    this.__preparedStmtOfDeleteOldHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // userId is used by both the outer delete and the inner select, so it is bound at
        // positions 1 and 2, and limit at 3.
        final String _query = "DELETE FROM piano_tiles_history WHERE user_id = ? AND song_id NOT IN (SELECT song_id FROM piano_tiles_history WHERE user_id = ? ORDER BY update_time DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(final MiraRixHistoryBean bean) {
    // Room check that throws when this blocking call is made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row whose key conflicts is replaced rather than raising an error.
      __insertionAdapterOfMiraRixHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldHistory(final long userId, final int limit) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released in finally after it ends,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHistory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldHistory.release(_stmt);
    }
  }

  @Override
  public MiraRixHistoryBean findHistory(final long userId, final long songId) {
    final String _sql = "SELECT * FROM piano_tiles_history WHERE user_id = ? AND song_id = ? LIMIT 1";
    // Pooled query sized for 2 bound arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, songId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name because the query selects *; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "song_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_url");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final MiraRixHistoryBean _result;
      // Only the first row is read; when no entry exists for this user and song, the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpSongId;
        _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
        final String _tmpSongName;
        // Text columns are checked for NULL first so that a stored NULL comes back as a Java null.
        if (_cursor.isNull(_cursorIndexOfSongName)) {
          _tmpSongName = null;
        } else {
          _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDifficulty;
        _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpMidiUrl;
        if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
          _tmpMidiUrl = null;
        } else {
          _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new MiraRixHistoryBean(_tmpUserId,_tmpSongId,_tmpSongName,_tmpScore,_tmpDifficulty,_tmpCoverUrl,_tmpMidiUrl,_tmpUpdateTime);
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
  public List<MiraRixHistoryBean> getRecentHistory(final long userId, final int limit) {
    final String _sql = "SELECT * FROM piano_tiles_history WHERE user_id = ? ORDER BY update_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "song_name");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_url");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is pre-sized to the row count and is empty, never null, when the user has no
      // history.
      final List<MiraRixHistoryBean> _result = new ArrayList<MiraRixHistoryBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in the query's
      // newest-first order.
      while(_cursor.moveToNext()) {
        final MiraRixHistoryBean _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpSongId;
        _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
        final String _tmpSongName;
        if (_cursor.isNull(_cursorIndexOfSongName)) {
          _tmpSongName = null;
        } else {
          _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDifficulty;
        _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final String _tmpMidiUrl;
        if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
          _tmpMidiUrl = null;
        } else {
          _tmpMidiUrl = _cursor.getString(_cursorIndexOfMidiUrl);
        }
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item = new MiraRixHistoryBean(_tmpUserId,_tmpSongId,_tmpSongName,_tmpScore,_tmpDifficulty,_tmpCoverUrl,_tmpMidiUrl,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
