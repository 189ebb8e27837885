/*
 * Dagger factory whose create() returns one shared factory object, held in a nested holder class
 * initialized on first access, while get() builds a PianoHistoryAdapter through its no-argument
 * constructor.
 */
package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoHistoryAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * @see PianoHistoryAdapter#PianoHistoryAdapter()
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PianoHistoryAdapterFactory implements Factory<PianoHistoryAdapter> {
  public static final class InstanceHolder {
    public static final PianoHistoryAdapterFactory INSTANCE = new PianoHistoryAdapterFactory();

    public static PianoHistoryAdapterFactory getInstance() {
      return INSTANCE;
    }
  }

  public static PianoHistoryAdapterFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PianoHistoryAdapter newAdapter() {
    return new PianoHistoryAdapter();
  }

  @Override
  public PianoHistoryAdapter get() {
    // No caching: each call yields a separate adapter instance.
    return newAdapter();
  }
}
