package app.db.di;

import android.app.Application;

import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.common.room.data.PianoRoomModule;

import ui.c_2;

import nh.e_2;
import nh.h_2;
import nh.p_2;
import nh.r_2;
import nh.s_2;

/**
 * Builds the PianoRoomDatabase from the Application that applicationProvider supplies. This class
 * keeps no instance, so each get() runs provideDatabase again.
 */
@e_2
@r_2
@s_2("javax.inject.Singleton")
public final class PianoRoomDatabaseFactory implements h_2<PianoRoomDatabase> {
  public final c_2<Application> applicationProvider;

  public PianoRoomDatabaseFactory(c_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PianoRoomDatabase get() {
    return provideDatabase(applicationProvider.get());
  }

  public static PianoRoomDatabaseFactory create(c_2<Application> applicationProvider) {
    return new PianoRoomDatabaseFactory(applicationProvider);
  }

  /**
   * Static, so code that already holds an Application can build the database without a factory
   * instance.
   */
  public static PianoRoomDatabase provideDatabase(Application application) {
    return p_2.f(PianoRoomModule.Companion.provideDatabase(application));
  }
}
