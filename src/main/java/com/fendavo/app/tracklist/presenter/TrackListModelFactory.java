/*
 * Dagger factory that builds a new TrackListModel on every get() or provideTrackListModel() call.
 * create() always returns the one shared factory instance held in the nested holder class.
 */
package com.fendavo.app.tracklist.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackListModelFactory implements Factory<TrackListModel> {
    @Override
    public TrackListModel get() {
        return provideTrackListModel();
    }

    public static TrackListModelFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static TrackListModel provideTrackListModel() {
        return new TrackListModel();
    }

    public static final class SingletonHolder {
        /**
         * The JVM initialises this field the first time SingletonHolder is touched, which is the
         * first create() call, so every caller receives the same factory object.
         */
        public static final TrackListModelFactory INSTANCE = new TrackListModelFactory();
    }
}
