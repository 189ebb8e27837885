package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoHotSongAdapter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * @see PianoHotSongAdapter#PianoHotSongAdapter()
 */
@e_2
@r_2
@s_2
public final class PianoHotSongAdapterFactory implements h_2<PianoHotSongAdapter> {
  /**
   * The instance is built when the holder is first used. The JVM runs this class initialization
   * once, even across threads.
   */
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
    // Each call builds a new adapter; only the factory itself is shared.
    return newAdapter();
  }
}
