/*
 * Builds the Room database from the Application that the injected provider supplies, leaving
 * construction to PianoRoomModule. get() reads the provider on every call and goes through the
 * static provideDatabase, which a caller already holding the Application can use directly.
 * create() wraps a provider in a new factory.
 */
package app.db.di;

import android.app.Application;

import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.common.room.data.PianoRoomModule;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PianoRoomDatabaseFactory implements Factory<PianoRoomDatabase> {
  public final Provider<Application> applicationProvider;

  public PianoRoomDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PianoRoomDatabase get() {
    return provideDatabase(applicationProvider.get());
  }

  public static PianoRoomDatabaseFactory create(Provider<Application> applicationProvider) {
    return new PianoRoomDatabaseFactory(applicationProvider);
  }

  public static PianoRoomDatabase provideDatabase(Application application) {
    // A null database from the module is rejected here with an exception instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(PianoRoomModule.INSTANCE.provideDatabase(application));
  }
}
