package com.fendavo.app.tracklist.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

@e_2
@r_2
@s_2
public final class TrackListPresenterFactory implements h_2<TrackItemPresenter> {

    @Override
    public TrackItemPresenter get() {
        // Each call builds a fresh presenter; nothing is cached here.
        return provideTrackListPresenter();
    }

    /**
     * Always returns the same shared factory, created on first access through the holder class.
     */
    public static TrackListPresenterFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static TrackItemPresenter provideTrackListPresenter() {
        return new TrackItemPresenter();
    }

    public static final class SingletonHolder {
        public static final TrackListPresenterFactory INSTANCE = new TrackListPresenterFactory();
    }
}
