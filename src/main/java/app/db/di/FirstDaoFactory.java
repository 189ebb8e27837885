/*
 * Supplies the history DAO by taking a database from the injected provider and passing it to
 * PianoRoomModule's history-DAO method. get() and the static provideDao run the same path, so a
 * caller that already holds a database can call provideDao directly. create() wraps a provider in
 * a new factory.
 */
package app.db.di;

import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.common.room.data.PianoRoomModule;

import app.piano.db.MiraRixHistoryDao;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the MiraRixHistoryDao taken from the database that databaseProvider supplies.
 * Nothing is cached here; each get() asks the provider and PianoRoomModule again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FirstDaoFactory implements Factory<MiraRixHistoryDao> {
  public final Provider<PianoRoomDatabase> databaseProvider;

  public FirstDaoFactory(Provider<PianoRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MiraRixHistoryDao get() {
    // The database is fetched before the DAO is built; whether repeated calls see the same
    // database depends on the provider.
    return provideDao(databaseProvider.get());
  }

  public static FirstDaoFactory create(Provider<PianoRoomDatabase> databaseProvider) {
    return new FirstDaoFactory(databaseProvider);
  }

  public static MiraRixHistoryDao provideDao(PianoRoomDatabase database) {
    // checkNotNullFromProvides turns a null DAO from the module into an exception here, so null
    // never reaches callers.
    return Preconditions.checkNotNullFromProvides(PianoRoomModule.INSTANCE.provideHistoryDao(database));
  }
}
