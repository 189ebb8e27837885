/*
 * Room database holding a per-user high-score table and a recent-progress history table, currently
 * at schema version 3. Two hand-written migrations bring older files forward. The 1→2 migration
 * creates the history table, and the 2→3 migration adds its difficulty column. Both are exposed
 * through getters so the database builder can register them.
 */
package com.elvivan.module.common.room.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.elvivan.module.common.room.entity.MiraRixHistoryBean
import com.elvivan.module.common.room.entity.MiraRixScoreBean

import app.piano.db.MiraRixHistoryDao
import app.piano.db.MiraRixScoreDao

/**
 * Raising the version requires a new Migration from the previous number; otherwise the builder has
 * no upgrade path for existing files.
 */
@Database(entities = [MiraRixScoreBean::class, MiraRixHistoryBean::class], exportSchema = false, version = 3)
abstract class PianoRoomDatabase : RoomDatabase() {

    companion object {

        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }

        fun getMigration2To3(): Migration {
            return MIGRATION_2_3
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The columns, nullability and composite key (user_id, song_id) must match
                // MiraRixHistoryBean minus difficulty, or Room's schema check fails after
                // migrating. IF NOT EXISTS lets the statement pass if the table is already
                // present.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `piano_tiles_history` (`user_id` INTEGER NOT NULL, `song_id` INTEGER NOT NULL, `song_name` TEXT NOT NULL, `score` INTEGER NOT NULL, `cover_url` TEXT, `midi_url` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `song_id`))"
                )
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A NOT NULL column added to an existing table needs a default, so every history
                // row from version 2 gets difficulty 0.
                db.execSQL("ALTER TABLE `piano_tiles_history` ADD COLUMN `difficulty` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    abstract fun scoreDao(): MiraRixScoreDao

    abstract fun historyDao(): MiraRixHistoryDao
}
