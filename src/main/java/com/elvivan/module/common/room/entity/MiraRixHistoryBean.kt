package com.elvivan.module.common.room.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * 方块钢琴最近进度
 *
 * 存储最近播放的歌曲进度
 */
@Keep
@Entity(tableName = "piano_tiles_history", primaryKeys = ["user_id", "song_id"])
data class MiraRixHistoryBean(
    @ColumnInfo(name = "user_id") val userId: Long,
    @ColumnInfo(name = "song_id") val songId: Long,
    @ColumnInfo(name = "song_name") val songName: String,
    @ColumnInfo(name = "score") val score: Int,
    @ColumnInfo(name = "difficulty") val difficulty: Int,
    @ColumnInfo(name = "cover_url") val coverUrl: String?,
    @ColumnInfo(name = "midi_url") val midiUrl: String?,
    @ColumnInfo(name = "update_time") val updateTime: Long
)
