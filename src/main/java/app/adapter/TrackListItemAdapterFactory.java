package app.adapter;

import com.fendavo.app.tracklist.adapter.TrackListItemAdapter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * Stateless provider: get() builds a new TrackListItemAdapter on every call, and create() always
 * returns the single holder instance.
 */
@e_2
@r_2
@s_2
public final class TrackListItemAdapterFactory implements h_2<TrackListItemAdapter> {
  @Override
  public TrackListItemAdapter get() {
    return newInstance();
  }

  public static TrackListItemAdapterFactory create() {
    return InstanceHolder.instance();
  }

  public static TrackListItemAdapter newInstance() {
    return new TrackListItemAdapter();
  }

  public static final class InstanceHolder {
    public static final TrackListItemAdapterFactory INSTANCE = new TrackListItemAdapterFactory();

    public static TrackListItemAdapterFactory instance() {
      return INSTANCE;
    }
  }
}
