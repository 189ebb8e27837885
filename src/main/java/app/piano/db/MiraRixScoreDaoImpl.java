/*
 * Implements the score DAO on a RoomDatabase. A reusable INSERT OR REPLACE adapter writes the
 * user, song and score inside a transaction, and a pooled query reads back the single high_score
 * column for one user and song, releasing cursor and query in finally.
 */
package app.piano.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivan.module.common.room.entity.MiraRixScoreBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiraRixScoreDaoImpl implements MiraRixScoreDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MiraRixScoreBean> __insertionAdapterOfMiraRixScoreBean;

  public MiraRixScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiraRixScoreBean = new EntityInsertionAdapter<MiraRixScoreBean>(__db) {
      @Override
      public String createQuery() {
        // The bean's highScore overwrites any conflicting row; nothing here compares it with the
        // stored value, so keeping the best score is up to the caller.
        return "INSERT OR REPLACE INTO `piano_tiles_score` (`user_id`,`song_id`,`high_score`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiraRixScoreBean value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSongId());
        stmt.bindLong(3, value.getHighScore());
      }
    };
  }

  @Override
  public long insertScore(final MiraRixScoreBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row, returned only after the
      // transaction is marked successful.
      long _result = __insertionAdapterOfMiraRixScoreBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer findHighScore(final long userId, final long songId) {
    final String _sql = "SELECT high_score FROM piano_tiles_score WHERE user_id = ? AND song_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, songId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // Index 0 is high_score, the only selected column; a NULL there and a missing row both
        // yield null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
