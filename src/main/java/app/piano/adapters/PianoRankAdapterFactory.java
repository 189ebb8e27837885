package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoRankAdapter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * @see PianoRankAdapter#PianoRankAdapter()
 */
@e_2
@r_2
@s_2
public final class PianoRankAdapterFactory implements h_2<PianoRankAdapter> {
  /**
   * The instance is built when the holder is first used. The JVM runs this class initialization
   * once, even across threads.
   */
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
    // Each call builds a new adapter; only the factory is shared.
    return newAdapter();
  }
}
