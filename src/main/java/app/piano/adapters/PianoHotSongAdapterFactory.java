/*
 * Dagger factory whose create() returns one shared factory object, held in a nested holder class
 * initialized on first access, while get() builds a PianoHotSongAdapter through its no-argument
 * constructor.
 */
package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoHotSongAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * @see PianoHotSongAdapter#PianoHotSongAdapter()
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PianoHotSongAdapterFactory implements Factory<PianoHotSongAdapter> {
  public static final class InstanceHolder {
    public static final PianoHotSongAdapterFactory INSTANCE = new PianoHotSongAdapterFactory();

    public static PianoHotSongAdapterFactory getInstance() {
      return INSTANCE;
    }
  }

  public static PianoHotSongAdapterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PianoHotSongAdapter newAdapter() {
    return new PianoHotSongAdapter();
  }

  @Override
  public PianoHotSongAdapter get() {
    // No caching: each call yields a separate adapter instance.
    return newAdapter();
  }
}
