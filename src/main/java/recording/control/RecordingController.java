/*
 * Contract for a recording session: start it from an AdConfig, then pause, resume, cancel or
 * dispose it, check whether it is active or paused, read its samples and set an optional string
 * listener.
 */
package recording.control;

import kotlin.jvm.functions.Function1;
import adconfig.AdConfig;

import java.util.List;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Controls a recording session.
 */
public interface RecordingController {
    void start(@NonNull AdConfig vc) throws Exception;
    void cancel();

    @NonNull
    List<Double> getSamples();

    void dispose();

    boolean isActive();
    boolean isPaused();

    void pause();
    void resume();

    void setListener(@Nullable Function1<? super String, Unit> onTap);
}
