/*
 * Dagger factory whose get() and static provider each construct a fresh TrackItemPresenter per
 * call, with no caching between calls. create() reuses a single factory instance kept in its
 * holder class.
 */
package com.fendavo.app.tracklist.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackListPresenterFactory implements Factory<TrackItemPresenter> {

    @Override
    public TrackItemPresenter get() {
        return provideTrackListPresenter();
    }

    public static TrackListPresenterFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static TrackItemPresenter provideTrackListPresenter() {
        // Each call returns a distinct presenter, so two injections never share one presenter
        // instance.
        return new TrackItemPresenter();
    }

    public static final class SingletonHolder {
        public static final TrackListPresenterFactory INSTANCE = new TrackListPresenterFactory();
    }
}
