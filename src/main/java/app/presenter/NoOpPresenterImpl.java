/*
 * Presenter with no behavior of its own, tied to NoOpContract's view type and created by Dagger
 * through its injectable constructor.
 */
package app.presenter;

import app.vip.mvp.NoOpContract;

import me.charity.core.base.mvp.BasePresenter;

public final class NoOpPresenterImpl extends BasePresenter<NoOpContract.NoOpView> implements NoOpContract.NoOpPresenter {
    @javax.inject.Inject
    public NoOpPresenterImpl() { }
}
