/*
 * Dagger factory whose create() returns one shared factory object, held in a nested holder class
 * initialized on first access, while get() builds a PianoRankAdapter through its no-argument
 * constructor.
 */
package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoRankAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * @see PianoRankAdapter#PianoRankAdapter()
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PianoRankAdapterFactory implements Factory<PianoRankAdapter> {
  public static final class InstanceHolder {
    public static final PianoRankAdapterFactory INSTANCE = new PianoRankAdapterFactory();

    public static PianoRankAdapterFactory getInstance() {
      return INSTANCE;
    }
  }

  public static PianoRankAdapterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PianoRankAdapter newAdapter() {
    return new PianoRankAdapter();
  }

  @Override
  public PianoRankAdapter get() {
    // No caching: each call yields a separate adapter instance.
    return newAdapter();
  }
}
