/*
 * Supplies the score DAO by taking a database from the injected provider and passing it to
 * PianoRoomModule's score-DAO method. get() and the static provideDao run the same path, so a
 * caller that already holds a database can call provideDao directly. create() wraps a provider in
 * a new factory.
 */
package app.db.di;

import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.common.room.data.PianoRoomModule;

import app.piano.db.MiraRixScoreDao;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the MiraRixScoreDao taken from the database that databaseProvider supplies. Nothing
 * is cached here; each get() asks the provider and PianoRoomModule again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SecondDaoFactory implements Factory<MiraRixScoreDao> {
  public final Provider<PianoRoomDatabase> databaseProvider;

  public SecondDaoFactory(Provider<PianoRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MiraRixScoreDao get() {
    // The database is fetched before the DAO is built; whether repeated calls see the same
    // database depends on the provider.
    return provideDao(databaseProvider.get());
  }

  public static SecondDaoFactory create(Provider<PianoRoomDatabase> databaseProvider) {
    return new SecondDaoFactory(databaseProvider);
  }

  public static MiraRixScoreDao provideDao(PianoRoomDatabase database) {
    // checkNotNullFromProvides turns a null DAO from the module into an exception here, so null
    // never reaches callers.
    return Preconditions.checkNotNullFromProvides(PianoRoomModule.INSTANCE.provideScoreDao(database));
  }
}
