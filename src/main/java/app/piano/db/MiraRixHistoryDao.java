/*
 * Room data access for each user's recent song practice history in the piano_tiles_history table:
 * write or overwrite an entry, look up one song, list the newest entries and trim older ones.
 */
package app.piano.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvivan.module.common.room.entity.MiraRixHistoryBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 乐谱：最近练习历史 Dao。
 */
@Dao
public interface MiraRixHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(@NotNull MiraRixHistoryBean bean);

    @Nullable
    @Query("SELECT * FROM piano_tiles_history WHERE user_id = :userId AND song_id = :songId LIMIT 1")
    MiraRixHistoryBean findHistory(long userId, long songId);

    @NotNull
    @Query("SELECT * FROM piano_tiles_history WHERE user_id = :userId ORDER BY update_time DESC LIMIT :limit")
    List<MiraRixHistoryBean> getRecentHistory(long userId, int limit);

    /**
     * Keeps only the limit most recently updated songs of the user: with limit 20 and 25 stored
     * songs, the 5 with the oldest update_time are deleted. A limit of 0 deletes all of the user's
     * rows, and a negative limit deletes none, since SQLite treats it as no limit.
     */
    @Query("DELETE FROM piano_tiles_history WHERE user_id = :userId AND song_id NOT IN (SELECT song_id FROM piano_tiles_history WHERE user_id = :userId ORDER BY update_time DESC LIMIT :limit)")
    void deleteOldHistory(long userId, int limit);
}
