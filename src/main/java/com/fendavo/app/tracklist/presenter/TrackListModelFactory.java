package com.fendavo.app.tracklist.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

@e_2
@r_2
@s_2
public final class TrackListModelFactory implements h_2<TrackListModel> {
    @Override
    public TrackListModel get() {
        // Each call builds a new model instance.
        return provideTrackListModel();
    }

    public static TrackListModelFactory create() {
        // Always returns the same shared factory instance from the holder.
        return SingletonHolder.INSTANCE;
    }

    public static TrackListModel provideTrackListModel() {
        return new TrackListModel();
    }

    public static final class SingletonHolder {
        public static final TrackListModelFactory INSTANCE = new TrackListModelFactory();
    }
}
