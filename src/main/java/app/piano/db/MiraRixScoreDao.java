/*
 * Room data access for each user's stored score per song in piano_tiles_score: write a score and
 * read it back.
 */
package app.piano.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvivan.module.common.room.entity.MiraRixScoreBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 乐谱：本地最高成绩 Dao。
 */
@Dao
public interface MiraRixScoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertScore(@NotNull MiraRixScoreBean bean);

    /**
     * Returns null both when no row exists for the user and song and when the stored high_score is
     * NULL.
     */
    @Nullable
    @Query("SELECT high_score FROM piano_tiles_score WHERE user_id = :userId AND song_id = :songId LIMIT 1")
    Integer findHighScore(long userId, long songId);
}
