/*
 * Dagger factory for TrackListItemAdapter. get() and the static newInstance() each build a new
 * adapter with its no-argument constructor, so no adapter is ever cached. create() hands out one
 * shared factory object.
 */
package app.adapter;

import com.fendavo.app.tracklist.adapter.TrackListItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackListItemAdapterFactory implements Factory<TrackListItemAdapter> {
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

  /**
   * The JVM builds INSTANCE when it first initializes this nested class, so the shared factory
   * appears on first use.
   */
  public static final class InstanceHolder {
    public static final TrackListItemAdapterFactory INSTANCE = new TrackListItemAdapterFactory();

    public static TrackListItemAdapterFactory instance() {
      return INSTANCE;
    }
  }
}
