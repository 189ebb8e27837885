/*
 * Pairs a presenter with its view through attach and detach calls.
 */
package me.charity.core.base.mvp;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

public interface MvpPresenter<V extends MvpView> {

    void attachView(@NonNull V view);

    void detachView();
}
