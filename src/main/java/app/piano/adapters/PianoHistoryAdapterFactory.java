package app.piano.adapters;

import com.elvivan.module.mirarix.home.adapter.PianoHistoryAdapter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * @see PianoHistoryAdapter#PianoHistoryAdapter()
 */
@e_2
@r_2
@s_2
public final class PianoHistoryAdapterFactory implements h_2<PianoHistoryAdapter> {
  /**
   * The holder class, and with it the instance, is initialized on the first create(). The JVM runs
   * class initialization once, even across threads.
   */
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
    // Each call builds a new adapter; only the factory itself is shared.
    return newAdapter();
  }
}
