package app.db.di;

import com.elvivan.module.common.room.data.PianoRoomDatabase;
import com.elvivan.module.common.room.data.PianoRoomModule;

import app.piano.db.MiraRixScoreDao;

import ui.c_2;

import nh.e_2;
import nh.h_2;
import nh.p_2;
import nh.r_2;
import nh.s_2;

/**
 * Hands out the MiraRixScoreDao taken from the database that databaseProvider supplies. Nothing
 * is cached here; each get() asks the provider and PianoRoomModule again.
 */
@e_2
@r_2
@s_2("javax.inject.Singleton")
public final class SecondDaoFactory implements h_2<MiraRixScoreDao> {
  public final c_2<PianoRoomDatabase> databaseProvider;

  public SecondDaoFactory(c_2<PianoRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MiraRixScoreDao get() {
    return provideDao(databaseProvider.get());
  }

  public static SecondDaoFactory create(c_2<PianoRoomDatabase> databaseProvider) {
    return new SecondDaoFactory(databaseProvider);
  }

  /**
   * Static, so code that already holds the database can skip the provider.
   */
  public static MiraRixScoreDao provideDao(PianoRoomDatabase database) {
    return p_2.f(PianoRoomModule.Companion.provideHistoryDao(database));
  }
}
