/*
 * Presenter with no behavior of its own, tied to NoOpContractB's view type and built by Dagger
 * through the injectable constructor.
 */
package app.presenter;

import app.vip.mvp.NoOpContractB;

import me.charity.core.base.mvp.BasePresenter;

public final class EmptyPresenterImpl extends BasePresenter<NoOpContractB.NoOpViewB> implements NoOpContractB.NoOpPresenterB {
    @javax.inject.Inject
    public EmptyPresenterImpl() { }
}
