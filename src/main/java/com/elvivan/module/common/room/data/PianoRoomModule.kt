/*
 * Hilt module that gives the app one shared database and one instance of each of its two DAOs. The
 * database is built on the application context as PIANO_TILES.db with both migrations registered.
 * A version 1 file is therefore upgraded 1→2→3, and a version 2 file is upgraded 2→3. Each DAO
 * provider obtains its DAO from that singleton database.
 */
package com.elvivan.module.common.room.data

import android.app.Application

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import app.piano.db.MiraRixHistoryDao
import app.piano.db.MiraRixScoreDao

@Module
@InstallIn(SingletonComponent::class)
object PianoRoomModule {

    @Provides
    @Singleton
    fun provideDatabase(
        application: Application
    ): PianoRoomDatabase =
        Room.databaseBuilder(
            application,
            PianoRoomDatabase::class.java,
            "PIANO_TILES.db"
        )
            .addMigrations(
                PianoRoomDatabase.getMigration1To2(),
                PianoRoomDatabase.getMigration2To3()
            ).build()

    @Provides
    @Singleton
    fun provideScoreDao(
        database: PianoRoomDatabase
    ): MiraRixScoreDao = database.scoreDao()

    @Provides
    @Singleton
    fun provideHistoryDao(
        database: PianoRoomDatabase
    ): MiraRixHistoryDao = database.historyDao()
}
