package com.elvivan.module.common.room.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 方块钢琴分数库
 *
 * 存储各个歌曲的最高分数
 */
@Keep
@Entity(tableName = "piano_tiles_score", primaryKeys = ["user_id", "song_id"])
data class MiraRixScoreBean(
    @ColumnInfo(name = "user_id") val userId: Long,
    @ColumnInfo(name = "song_id") val songId: Long,
    @ColumnInfo(name = "high_score") val highScore: Int
)
